/*
 * Holds the running Application in a companion property set in onCreate, and every static
 * accessor, whatever its name, reads through it. The preference accessors open the
 * SharedPreferences file named after the package, the database accessors go through
 * MogiRoomDatabase.getDatabase, and the activity-visibility flag lives in the companion, so it is
 * shared. None of these may be read before onCreate has run, because app is a lateinit property.
 */
package com.pelsara.mogi

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.FirebaseApp
import com.pelsara.mogi.database.MogiRoomDatabase

/**
 * The application class named in the manifest. Callers reach the same few things under many
 * names: the application instance, its SharedPreferences and the static flags below.
 */
class MultiDexApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set first, so every accessor works from this point of onCreate onward; reading app any
        // earlier throws UninitializedPropertyAccessException.
        app = this
        // Crash reports and push messaging need the default Firebase app.
        FirebaseApp.initializeApp(this)
    }

    /**
     * The flag holds whichever of activityResumed and activityPaused was called last;
     * isActivityVisible only reads it.
     */
    fun activityResumed() {
        activityVisible = true
    }

    fun activityPaused() {
        activityVisible = false
    }

    fun isActivityVisible(): Boolean = activityVisible

    companion object {
        @JvmField var isAutoFilled: Boolean = false
        @JvmField var isInternetAvailable: Boolean = true
        @JvmField var isScreenSet: Boolean = false
        private var activityVisible: Boolean = false

        @get:JvmName("appValue")
        lateinit var app: MultiDexApp
            private set

        @get:JvmName("instanceValue") val instance: MultiDexApp get() = app
        @get:JvmName("INSTANCEValue") val INSTANCE: MultiDexApp get() = app
        @get:JvmName("applicationValue") val application: MultiDexApp get() = app
        @get:JvmName("contextValue") val context: MultiDexApp get() = app
        @get:JvmName("appContextValue") val appContext: MultiDexApp get() = app

        @JvmStatic fun getInstance(): MultiDexApp = app
        @JvmStatic fun instance(): MultiDexApp = app
        @JvmStatic fun app(): MultiDexApp = app
        @JvmStatic fun getApp(): MultiDexApp = app
        @JvmStatic fun get(): MultiDexApp = app
        @JvmStatic fun application(): MultiDexApp = app
        @JvmStatic fun appContext(): MultiDexApp = app
        @JvmStatic fun getAppContext(): MultiDexApp = app
        @JvmStatic fun getContext(): MultiDexApp = app

        /** The app's one SharedPreferences file. */
        @get:JvmName("prefsValue") val prefs: SharedPreferences
            get() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
        @get:JvmName("preferencesValue") val preferences: SharedPreferences get() = prefs
        @get:JvmName("sharedPrefValue") val sharedPref: SharedPreferences get() = prefs
        @get:JvmName("spfValue") val spf: SharedPreferences get() = prefs
        /**
         * Each read of prefsEditor, like each call of prefsEditor(), returns a fresh Editor from
         * edit(), so changes must be applied or committed on the same object they were made on.
         */
        @get:JvmName("prefsEditorValue") val prefsEditor: SharedPreferences.Editor get() = prefs.edit()

        @JvmStatic fun prefs(): SharedPreferences = prefs
        @JvmStatic fun getPrefs(): SharedPreferences = prefs
        @JvmStatic fun preferences(): SharedPreferences = prefs
        @JvmStatic fun getPreferences(): SharedPreferences = prefs
        @JvmStatic fun sharedPreferences(): SharedPreferences = prefs
        @JvmStatic fun getAppPreferenceHelper(): SharedPreferences = prefs
        @JvmStatic fun prefsEditor(): SharedPreferences.Editor = prefs.edit()

        /**
         * The default is also returned when getString gives null, which keeps the result non-null
         * for Kotlin callers.
         */
        @JvmStatic fun getPrefString(key: String, default: String): String = prefs.getString(key, default) ?: default
        @JvmStatic fun getPreferenceString(key: String, default: String): String = getPrefString(key, default)
        @JvmStatic fun getPreference(key: String, default: String): String = getPrefString(key, default)
        @JvmStatic fun getPref(key: String, default: String): String = getPrefString(key, default)
        @JvmStatic fun readPreference(key: String, default: String): String = getPrefString(key, default)

        /** The app's Room database, mogi_database. */
        @get:JvmName("databaseValue") val database: MogiRoomDatabase get() = MogiRoomDatabase.getDatabase(app)
        @get:JvmName("DBValue") val DB: MogiRoomDatabase get() = database

        @JvmStatic fun database(): MogiRoomDatabase = database
        @JvmStatic fun getDatabase(): MogiRoomDatabase = database
    }
}
