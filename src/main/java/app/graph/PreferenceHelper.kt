package app.graph

import com.pelsara.mogi.MultiDexApp

/**
 * Reads a string preference of the app, callers pass the application's companion first.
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
}
