package com.pelsara.mogi.feature.setting_account

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.auth.login.LoginActivity
import com.pelsara.mogi.feature.auth.login.TabLoginActivity
import com.pelsara.mogi.feature.main.master.MainNewActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.pelsara.mogi.feature.setting_toko.top

/**
 * An owner with a business and a store who signs in through the phone login (which keeps the token, the user,
 * the store and the session cookie), the tutorial already seen. Returns the intent of the home the login opens.
 */
fun ServerRule.ownerSignsIn(email: String = "budi@toko.example", password: String = "rahasia1"): Intent {
    val user = owner(email, password)
    val tkn = user.get("tkn").asString
    call("auth-data", mapOf("a" to "svRalveNix", "idKatUsaha" to "2", "nmUsaha" to "Warung Budi",
        "alamat" to "Jl. Melati 5", "slug" to "budijaya", "noHp" to "81234567890"), tkn)
    call("settings-toko", mapOf("a" to "saveToko", "nmToko" to "Toko Budi Pusat"), tkn)
    val home = signInThroughLogin(email, password)!!
    MultiDexApp.prefs().edit().putBoolean("${user.get("userId").asString}isTutorShow", false).commit()
    return home
}

/**
 * Types the name and password into the login (the tablet form on a tablet) and taps log in; returns the intent of
 * the screen it opens. The FCM token is kept as the login screen keeps it where Firebase can give one.
 */
fun ServerRule.signInThroughLogin(user: String, password: String): Intent? {
    val app = ApplicationProvider.getApplicationContext<Application>()
    if (app.resources.configuration.smallestScreenWidthDp >= 600) {
        val login = Robolectric.buildActivity(TabLoginActivity::class.java).setup().get()
        login.binding.editSecond.setText(user)
        login.binding.editFirst.setText(password)
        login.binding.actionButton.performClick()
    } else {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.etSlug.setText(user)
        login.binding.etName.setText(password)
        login.binding.btnBack.performClick()
    }
    var next: Intent? = null
    // The location permission request comes first; the screen the login opens is the one with a component.
    val seen = ArrayList<String?>()
    idle(8000) { shadowOf(app).nextStartedActivity?.also { seen.add(it.component?.className) }
        ?.takeIf { it.component != null && !it.component!!.className.contains("LoginActivity") }?.also { next = it } != null }
    if (next == null) throw AssertionError("the login opened no screen: $seen, ${MultiDexApp.prefs().getString("dataL", "")}")
    MultiDexApp.prefs().edit().putString("fcmToken", "fcm-$user").commit()
    return next
}

/** The owner's phone home, with the account menu opened from the profile picture. */
fun ServerRule.ownerAccountMenu(): MainNewActivity {
    val home = Robolectric.buildActivity(MainNewActivity::class.java, ownerSignsIn()).setup().get()
    idle(2000)
    home.binding.profileImage.performClick()
    idle(2000) { home.top() is SettingAccountFragment }
    return home
}

/** The fragment of that class the activity shows, once it is there. */
fun <T : Fragment> ServerRule.shown(activity: FragmentActivity, type: Class<T>, millis: Long = 5000): T {
    idle(millis) { activity.supportFragmentManager.fragments.any { type.isInstance(it) && it.view != null } }
    val found = activity.supportFragmentManager.fragments.lastOrNull { type.isInstance(it) }
        ?: throw AssertionError("${type.simpleName} not shown: ${activity.supportFragmentManager.fragments.map { it.javaClass.simpleName }}")
    // Screens finish setting up in posted steps (tabs, insets) before a person can tap on.
    idle(500)
    return type.cast(found)!!
}

/** Taps the entry of the account menu with that title; returns the fragment of that class it opens. */
fun <T : Fragment> ServerRule.openEntry(home: FragmentActivity, entry: String, type: Class<T>): T {
    val menu = home.supportFragmentManager.fragments.last { it is SettingAccountFragment } as SettingAccountFragment
    menu.binding.rvItems.tapRow(entry)
    return shown(home, type)
}

/** Taps the row of the list showing the given text. */
fun RecyclerView.tapRow(text: String) {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, measuredHeight)
    for (i in 0 until childCount) {
        val row = getChildAt(i)
        val found = ArrayList<View>()
        row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        if (found.isNotEmpty()) { row.performClick(); return }
    }
    throw AssertionError("no row \"$text\" in $childCount rows of ${adapter?.itemCount}")
}

