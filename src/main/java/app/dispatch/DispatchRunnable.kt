/*
 * Runs one of five actions chosen by kind on a single target. Kind 0 hands app locales to the
 * framework on API 33 and later and then sets frameworkSyncChecked. Kind 1 casts its target and
 * throws, kind 2 updates a toggle's icon and label and then notifies its listener, kind 3 closes a
 * SettingAccountKasirTabActivity, and any other kind disposes an RxJava observer.
 */
package app.dispatch

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.runner.RunnerHost
import com.pelsara.mogi.feature.setting_account.SettingAccountKasirTabActivity
import locale.LocaleListWrapper
import locale.PlatformLocaleList
import locale.SdkVersions
import io.reactivex.rxjava3.observers.DisposableObserver
import toggle.ToggleTask

class DispatchRunnable(val kind: Int, val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val context = target as Context
                // Below API 33 the whole handover is skipped, but the flag at the end is still
                // set.
                if (Build.VERSION.SDK_INT >= 33) {
                    val name = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
                    // The component is enabled at the end of this block, so on later runs this
                    // check fails and stored locales are pushed only while it is still disabled.
                    if (context.packageManager.getComponentEnabledSetting(name) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        val locales: LocaleListWrapper
                        // On T and later the current locales come from the platform locale
                        // service; earlier, from the locales AppDelegate recorded, or an empty
                        // list if none were.
                        if (SdkVersions.isAtLeastT()) {
                            // Ask the locale service of the first delegate that still has a context
                            var localeManager: Any? = null
                            for (ref in AppDelegate.activeDelegates) {
                                val delegate = ref.get() ?: continue
                                val delegateContext = delegate.findContext() ?: continue
                                localeManager = delegateContext.getSystemService("locale")
                                break
                            }
                            // If no live delegate had a context, the list is treated as empty,
                            // which leads to the stored locales being pushed.
                            locales = if (localeManager != null) {
                                LocaleListWrapper(
                                    PlatformLocaleList(AppDelegate.LocaleManagerCalls.getApplicationLocales(localeManager))
                                )
                            } else {
                                LocaleListWrapper.EMPTY
                            }
                        } else {
                            locales = AppDelegate.requestedLocales ?: LocaleListWrapper.EMPTY
                        }
                        // An empty list means the framework has no app locales yet; a non-empty
                        // list is left as it is.
                        if (locales.impl.isEmpty()) {
                            // Hand the locales kept in app storage over to the framework
                            val stored = LocaleStorage.readLocales(context)
                            val systemService = context.getSystemService("locale")
                            if (systemService != null) {
                                AppDelegate.LocaleManagerCalls.setApplicationLocales(
                                    systemService,
                                    AppDelegate.LocaleListCalls.forLanguageTags(stored)
                                )
                            }
                        }
                        // DONT_KILL_APP keeps the running process alive while the component state
                        // changes.
                        context.packageManager.setComponentEnabledSetting(
                            name,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    }
                }
                AppDelegate.frameworkSyncChecked = true
            }
            1 -> {
                target as RunnerHost
                throw NullPointerException()
            }
            2 -> {
                val task = target as ToggleTask
                val controller = task.controller
                val on = task.enabled
                val state = controller.state
                // Icon and label are switched together under the state lock, so a reader holding
                // the same lock sees a matching on or off pair.
                synchronized(state) {
                    state.icon = if (on) state.onIcon else state.offIcon
                    state.label = if (on) state.onLabel else state.offLabel
                }
                // The listener is called after the lock is released, with the same on value used
                // for the icon and label.
                controller.listener.onChanged(on)
            }
            3 -> SettingAccountKasirTabActivity.closeOnClickStatic(target as SettingAccountKasirTabActivity)
            else -> (target as DisposableObserver<*>).dispose()
        }
    }
}
