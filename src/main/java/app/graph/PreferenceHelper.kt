/*
 * All four string readers end in getString, which asks the companion's getPrefString for key and
 * passes default on. All three editor functions end in getPrefsEditor, which returns the
 * companion's prefsEditor().
 */
package app.graph

import android.content.SharedPreferences
import com.pelsara.mogi.MultiDexApp

/**
 * Reads a string preference of the app or opens its editor; callers pass the application's
 * companion first.
 */
object PreferenceHelper {
    @JvmStatic
    fun getString(app: MultiDexApp.Companion, key: String, default: String): String = app.getPrefString(key, default)

    @JvmStatic
    fun getValue(app: MultiDexApp.Companion, key: String, default: String): String = getString(app, key, default)

    @JvmStatic
    fun getPreference(app: MultiDexApp.Companion, key: String, default: String): String = getString(app, key, default)

    @JvmStatic
    fun get(app: MultiDexApp.Companion, key: String, default: String): String = getString(app, key, default)

    /**
     * Writes made through the returned editor take effect only after the caller calls apply or
     * commit on it.
     */
    @JvmStatic
    fun getPrefsEditor(app: MultiDexApp.Companion): SharedPreferences.Editor = app.prefsEditor()

    @JvmStatic
    fun editorOf(app: MultiDexApp.Companion): SharedPreferences.Editor = getPrefsEditor(app)

    @JvmStatic
    fun edit(app: MultiDexApp.Companion): SharedPreferences.Editor = getPrefsEditor(app)
}
