/*
 * Holds restriction rules parsed from fetched app settings and reports which type a rule assigns
 * to a parameter. loadRules fills rules and processEventNames from the restrictiveDataSetting
 * JSON. getMatchedRuleType then searches those rules, so it returns null until a load has added
 * some. Both methods stop early once CrashReporter.isReported(this) is true, and both pass any
 * Throwable to CrashReporter.report.
 */
package app.rules

import android.util.Log
import com.facebook.FacebookSdk as BackgroundExecutor
import com.facebook.internal.Utility as IoDispatcher
import com.facebook.internal.FetchedAppSettingsManager as RemoteConfigStore
import crashreport.CrashReporter
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

object RuleRegistry {
    val TAG = RuleRegistry::class.java.canonicalName
    /**
     * Each Rule here comes from an event entry that had a restrictive_param object.
     */
    val rules: ArrayList<Rule> = ArrayList<Rule>()
    /**
     * Event names whose entry had a process_event_name key, whatever its value.
     */
    val processEventNames = CopyOnWriteArraySet<String>()
    var enabled = false

    /**
     * Returns the value under paramName in the first rule named ruleName, or null when nothing
     * matches. For example, rule "purchase" with {"card":"1"} returns "1" for ("purchase",
     * "card").
     */
    fun getMatchedRuleType(ruleName: String?, paramName: String?): String? {
        if (CrashReporter.isReported(this)) {
            return null
        }
        try {
            try {
                // Iterates a copy, so a loadRules call that clears or adds during the loop does
                // not change the list being walked.
                for (rule in ArrayList<Rule>(rules)) {
                    if (rule == null) continue
                    if (ruleName == rule.name) {
                        // A rule with null params throws here. The exception is logged as a
                        // warning and null is returned.
                        for (param in rule.params!!.keys) {
                            if (paramName == param) {
                                return rule.params!!.get(param)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.w(TAG, "getMatchedRuleType failed", e)
            }
            return null
        } catch (e: Throwable) {
            CrashReporter.report(this, e)
            return null
        }
    }


    fun loadRules() {
        if (CrashReporter.isReported(this)) {
            return
        }
        try {
            try {
                // Missing settings or an empty string leave the current rules as they were.
                val cfg = RemoteConfigStore.queryAppSettings(BackgroundExecutor.getApplicationId(), false) ?: return
                val rulesStr = cfg.restrictiveDataSetting
                if (rulesStr == null || rulesStr.isEmpty()) return
                val ruleObject = JSONObject(rulesStr)
                // Clearing happens only after parsing succeeds, so unparseable text keeps the
                // earlier rules. A failure later in the loop leaves a partly rebuilt set.
                rules.clear()
                processEventNames.clear()
                for (eventName in ruleObject.keys()) {
                    val ruleInfo = ruleObject.getJSONObject(eventName) ?: continue
                    // Example: {"purchase":{"restrictive_param":{"card":"1"}}} yields rule
                    // purchase with {card:1}. An entry without restrictive_param adds no rule.
                    val rp = ruleInfo.optJSONObject("restrictive_param")
                    val r = Rule(eventName, HashMap<String, String>())
                    if (rp != null) {
                        r.params = IoDispatcher.convertJSONObjectToStringMap(rp)
                        rules.add(r)
                    }
                    if (ruleInfo.has("process_event_name")) {
                        processEventNames.add(eventName)
                    }

                }
            } catch (e: Exception) {
                // malformed rule settings are ignored
            }
        } catch (e: Throwable) {
            CrashReporter.report(this, e)
        }
    }

    /**
     * params starts as the constructor map, and loadRules replaces it with the converted JSON map.
     */
    class Rule (val name: String?, params: HashMap<String, String>){
        var params: Map<String, String>? = null

        init {
            this.params = params
        }
    }

}
