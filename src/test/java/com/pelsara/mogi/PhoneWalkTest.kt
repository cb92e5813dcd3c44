package com.pelsara.mogi

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelsara.mogi.feature.auth.forgot_pass.ForgotPassActivity
import com.pelsara.mogi.feature.auth.login.LoginActivity
import com.pelsara.mogi.feature.main.OwnerShop
import com.pelsara.mogi.feature.main.master.MainNewActivity
import com.pelsara.mogi.feature.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A phone of 360 by 740 dp, laid out and drawn: from the launcher, touch by touch through onboarding and the login
 * to the owner's home, each section of its menu and the store form. On each screen every control and text that
 * shows has a size, lies on the screen or in a list or scroll view that brings it there, a tappable text has its
 * word, and each touch lands on the view it is meant for.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class PhoneWalkTest {
    @get:Rule val server = ServerRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    @get:Rule val homes = Homes()

    @Test
    fun fromTheLauncherEachScreenIsUsableByTouch() {
        OwnerShop(server, "budi@toko.example")
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val onboarding = following(OnboardingActivity::class.java)
        tap(onboarding.findViewById(R.id.btNext))
        tap(onboarding.findViewById(R.id.tvSkip))
        val login = following(LoginActivity::class.java)
        tap(login.findViewById(R.id.tvTrouble))
        following(ForgotPassActivity::class.java).finish()
        login.findViewById<EditText>(R.id.etUsername).setText("budi@toko.example")
        login.findViewById<EditText>(R.id.etPassword).setText("rahasia1")
        tap(login.findViewById(R.id.btLogin))
        val home = following(MainNewActivity::class.java)
        // The first home shows the tutorial over the dashboard; its skip closes it.
        tap(home.findViewById(R.id.ivSkip))
        check(home)
        val sheet = BottomSheetBehavior.from(home.findViewById<View>(R.id.bottom_sheet))
        for (position in 1..5) {
            // The menu sheet is dragged open, then its entry is tapped; the section opens on the home.
            sheet.state = BottomSheetBehavior.STATE_EXPANDED
            server.idle(1000) { sheet.state == BottomSheetBehavior.STATE_EXPANDED }
            val before = home.supportFragmentManager.fragments.last()
            tap(home.findViewById<RecyclerView>(R.id.rvDataMenu).findViewHolderForAdapterPosition(position)!!.itemView)
            server.idle(3000) { home.supportFragmentManager.fragments.last() !== before }
            check(home)
            if (position < 5) home.onBackPressedDispatcher.onBackPressed()
            server.idle(1500)
        }
        // In the store settings, the first entry lists the stores and their add button opens the store form.
        tap(home.top<Fragment>().requireView().findViewById<RecyclerView>(R.id.rvData).findViewHolderForAdapterPosition(0)!!.itemView)
        tap(home.top<Fragment>().requireView().findViewById(R.id.fabAdd))
        check(home)
    }

    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = homes.start(type, intent)
        server.idle(2000)
        return activity.also { check(it) }
    }

    /** Opens the screen the last one started, as Android would. */
    private fun <T : Activity> following(type: Class<T>): T {
        var intent: Intent? = null
        server.idle(8000) { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component != null }?.also { intent = it } != null }
        assertEquals(type.name, intent?.component?.className)
        return type.cast(open(intent!!))!!
    }

    /** Touches the middle of the view, after checking that the touch lands on it and not on a view over it. */
    private fun tap(view: View) {
        val at = Rect().also { assertTrue("${name(view)} is not on the screen", view.getGlobalVisibleRect(it)) }
        val target = touched(view.rootView, at.centerX(), at.centerY())
        assertTrue("a touch on ${name(view)} lands on ${target?.let(::name)}", generateSequence(target) { it.parent as? View }.any { it === view })
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at.centerX().toFloat(), at.centerY().toFloat(), 0))
        server.idle(1500)
    }

    /** The view a touch at the point goes to: the topmost clickable view there, as the views are drawn. */
    private fun touched(view: View, x: Int, y: Int): View? {
        val at = Rect()
        if (view.visibility != View.VISIBLE || !view.getGlobalVisibleRect(at) || !at.contains(x, y)) return null
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) touched(view.getChildAt(i), x, y)?.let { return it }
        return view.takeIf { it.isClickable }
    }

    private fun check(activity: Activity) {
        val root = activity.window.decorView
        val screen = activity.javaClass.simpleName + ((activity as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments?.lastOrNull()?.let { " " + it.javaClass.simpleName } ?: "")
        fun visit(view: View) {
            if (view.visibility != View.VISIBLE) return
            val control = view.hasOnClickListeners() || view is EditText || view is TextView && !view.text.isNullOrEmpty()
            if (control) {
                assertTrue("${name(view)} is 0 px on $screen", view.width > 0 && view.height > 0)
                val at = IntArray(2).also { view.getLocationInWindow(it) }
                val scrolled = generateSequence(view.parent as? View) { it.parent as? View }
                    .any { it is RecyclerView || it is ScrollView || it is NestedScrollView || it is androidx.viewpager.widget.ViewPager }
                assertTrue("${name(view)} is off the screen of $screen", scrolled ||
                    at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= root.width && at[1] + view.height <= root.height)
                assertTrue("${name(view)} has no word", view !is TextView || view is EditText || !view.isClickable ||
                    !view.text.isNullOrEmpty() || view.background != null)
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        visit(root)
    }

    private fun name(view: View) = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("") + " (${view.javaClass.simpleName})"
}
