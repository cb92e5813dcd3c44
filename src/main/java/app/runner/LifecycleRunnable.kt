/*
 * Runs one of several background or deferred jobs chosen by kind, casting target to the type that
 * kind expects. Kind 1 walks the views of an activity held by a weak reference, and kind 2 reads
 * the Firebase Messaging notification-delegation setting. Kind 3 saves a collection to
 * SharedPreferences as one joined string. Kind 4 fills in a manager's fields, builds its
 * application message and then releases its queued tasks. The other kinds clear an adapter flag or
 * call a static onPostedAction.
 */
package app.runner

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import com.google.firebase.messaging.FirebaseMessaging
import com.pelsara.mogi.feature.setting_toko.customer.MemberAssignPenjualanActivity
import app.ralvenix.RalveNixFragment
import app.webview.WebViewFragment
import app.ui.list.PromoTrxAdapter2
import app.runner.s_2
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class LifecycleRunnable(val kind: Int, val target: Any) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                target as s_2
                throw NullPointerException()
            }
            1 -> {
                val instance = target as s4.e_2
                // The whole block is skipped when z4.a_2.b reports true for this class. The inner
                // catch swallows every Exception, so only Errors reach the outer handler, which
                // passes them to z4.a_2.a with the same class.
                if (!z4.a_2.b(s4.e_2::class.java)) {
                    try {
                        try {
                            // The weak reference is read twice, and both the window list and the
                            // activity must be non-null before any view is visited.
                            val windows = o4.f_2.b(instance.l.get() as Activity?)
                            val activity = instance.l.get() as Activity?
                            if (windows != null && activity != null) {
                                for (view in s4.c_2.a(windows)) {
                                    if (!k4.d_2.b(view)) {
                                        val viewText = s4.c_2.d(view)
                                        // Only views whose text is 1 to 300 characters long are
                                        // passed on, so an empty label or a 301-character one is
                                        // skipped.
                                        if (viewText.length > 0 && viewText.length <= 300) {
                                            s4.g_2.a_2.b(view, windows, activity.localClassName)
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Handle gracefully without crashing
                        }
                    } catch (e: Throwable) {
                        z4.a_2.a(s4.e_2::class.java, e)
                    }
                }
            }
            2 -> {
                val firebaseMessaging = target as FirebaseMessaging
                val context = firebaseMessaging.d
                val prefs = (context.applicationContext ?: context).getSharedPreferences("com.google.firebase.messaging", 0)
                // The work runs only while proxy_notification_initialized is false or absent in
                // those preferences.
                if (!prefs.getBoolean("proxy_notification_initialized", false)) {
                    val proxyEnabled = try {
                        val appContext = context.applicationContext
                        val packageManager = appContext.packageManager
                        if (packageManager != null) {
                            val info = packageManager.getApplicationInfo(appContext.packageName, PackageManager.GET_META_DATA)
                            // A missing metadata bundle or key, a null package manager, or an
                            // unknown package name all default to delegation enabled (true).
                            if (info != null && info.metaData != null && info.metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                info.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                            } else true
                        } else true
                    } catch (e: PackageManager.NameNotFoundException) {
                        true
                    }

                    // Below API 29 the computed flag is unused. From 29 on it goes to ya.v_2,
                    // whose run is called directly on the current thread.
                    if (Build.VERSION.SDK_INT < 29) {
                        s7.l_2.e(null)
                    } else {
                        val helper = s7.j_2<Void>()
                        ya.v_2(context, proxyEnabled, helper).run()
                    }
                }
            }
            3 -> {
                val preferenceStore = target as ya.c0_2
                // Locking on the collection itself keeps it from changing mid-join for writers
                // that hold the same lock.
                synchronized(preferenceStore.d) {
                    val preferences = preferenceStore.a
                    val editor = preferences.edit()
                    val key = preferenceStore.b
                    val builder = StringBuilder()
                    // Each element is followed by the separator, so elements a and b with
                    // separator ; give a;b; with a trailing separator. An empty collection stores
                    // an empty string.
                    preferenceStore.d.forEach { builder.append(it).append(preferenceStore.c) }
                    val value = builder.toString()
                    editor.putString(key, value).commit()
                }
            }
            4 -> {
                val manager = target as kb.e_2
                val app = manager.o
                app.a()
                manager.u = app.a
                manager.z = app.a.packageName
                manager.v = cb.a_2.e()

                val context = manager.u
                val queueTerm = lb.g_2(100L, 1L, TimeUnit.MINUTES)
                manager.w = kb.c_2(context, queueTerm)
                manager.x = bb.a_2.a()

                val wrapper = manager.r
                val remoteConfig = manager.v
                // Lazily create the shared instance
                val factory = synchronized(cb.f_2::class.java) {
                    if (cb.f_2.a == null) {
                        cb.f_2.a = cb.f_2()
                    }
                    cb.f_2.a
                }

                // With ab.a_2.a true the source is always FIREPERF. Otherwise a known
                // fpr_log_source value (default -1) is mapped to its name and cached under
                // LogSourceName. An unknown value falls back to remoteConfig.d's result when
                // present, then to FIREPERF.
                val logSource = if (!ab.a_2.a) {
                    val sourceKey = remoteConfig.a.getRemoteConfigValueOrDefault("fpr_log_source", -1L)
                    val logName = if (cb.f_2.b.containsKey(sourceKey)) cb.f_2.b[sourceKey] else null
                    if (logName != null) {
                        remoteConfig.c.e("com.google.firebase.perf.LogSourceName", logName)
                        logName
                    } else {
                        val keyPair = remoteConfig.d(factory)
                        if (keyPair.b()) keyPair.a() else "FIREPERF"
                    }
                } else "FIREPERF"

                manager.s = kb.a_2(wrapper, logSource)

                val monitor = manager.x
                monitor.d(WeakReference(kb.e_2.D))

                val protoBuilder = mb.c_2.R()
                manager.y = protoBuilder

                val firebaseApp = manager.o
                firebaseApp.a()
                val installations = firebaseApp.c.b
                protoBuilder.p()
                mb.c_2.G(protoBuilder.m as mb.c_2, installations)

                val appBuilder = mb.a_2.M()
                val packageName = manager.z
                appBuilder.p()
                mb.a_2.G(appBuilder.m as mb.a_2, packageName)

                appBuilder.p()
                mb.a_2.H(appBuilder.m as mb.a_2)

                val context2 = manager.u
                val packageInfo = try {
                    // A null version name or an unknown package both record an empty string as the
                    // version.
                    context2.packageManager.getPackageInfo(context2.packageName, 0).versionName ?: ""
                } catch (e: PackageManager.NameNotFoundException) {
                    ""
                }

                appBuilder.p()
                mb.a_2.I(appBuilder.m as mb.a_2, packageInfo)

                val nList = appBuilder.n() as mb.a_2
                protoBuilder.p()
                mb.c_2.K(protoBuilder.m as mb.c_2, nList)

                // poll returns null if the queue empties after the isEmpty check, and such null
                // results are skipped. Every other queued task is handed to executor t, wrapped in
                // g4.i_2.
                manager.n.set(true)
                while (!manager.m.isEmpty()) {
                    val task = manager.m.poll()
                    if (task != null) {
                        manager.t.execute(g4.i_2(2, manager, task))
                    }
                }
            }
            5 -> {
                val adapter = target as PromoTrxAdapter2
                adapter.pending = false
            }
            6 -> {
                val fragment = target as RalveNixFragment
                RalveNixFragment.onPostedAction(fragment)
            }
            7 -> {
                val fragment = target as WebViewFragment
                WebViewFragment.onPostedAction(fragment)
            }
            else -> {
                val activity = target as MemberAssignPenjualanActivity
                MemberAssignPenjualanActivity.onPostedAction(activity)
            }
        }
    }
}
