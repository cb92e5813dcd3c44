package com.pelsara.mogi

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pelsara.mogi.feature.main.master.MainNewActivity
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/**
 * Taps the home menu entry at the position (1 Pembelian, 3 Stok, 4 Laporan) and lets the section load. The tablet
 * layout has no menu grid yet (the home's own job), so there the entry is chosen as a menu row chooses it.
 */
fun MainNewActivity.openMenu(server: ServerRule, position: Int) {
    binding.menuList?.let { laidOut(it).findViewHolderForAdapterPosition(position)!!.itemView.performClick() }
        ?: selectMenu(position)
    server.idle(3000)
}

/** The top fragment of the class on the home's stack. */
inline fun <reified T : Fragment> MainNewActivity.top(): T = supportFragmentManager.fragments.filterIsInstance<T>().last()

/** Lays a list out on a screen-sized area, so its rows exist as they would on the device. */
fun laidOut(list: RecyclerView): RecyclerView = list.apply {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
}

/** Taps the row at the position. */
fun RecyclerView.tapRow(position: Int) = laidOut(this).findViewHolderForAdapterPosition(position)!!.itemView.performClick()

/**
 * Starts a test's home screens and ends them after it: their delayed loads and requests would otherwise run on in
 * the next test, with this test's session, and sign that test's user out.
 */
class Homes : ExternalResource() {
    private val started = ArrayList<ActivityController<*>>()

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { started.add(it) }.get()

    override fun after() = started.forEach { it.pause().stop().destroy() }
}
