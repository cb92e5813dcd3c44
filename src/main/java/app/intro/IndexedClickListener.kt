/*
 * Handles clicks that depend on the clicked item's position. Kind 0 is the tutorial pager's next
 * button, with a TutorPagerAdapter target, and it finishes the tutorial on the last page instead
 * of advancing. Any other kind is a SupplierAdapter row: its item is reported to the selection
 * callback and opened in SupplierAddFragment as JSON.
 */
package app.intro

import app.ui.list.SupplierAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.gson.Gson
import com.pelsara.mogi.feature.setting_toko.supplier.SupplierAddFragment

class IndexedClickListener(val index: Int, val kind: Int, val target: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val itemsTutorialTemp = (target as TutorPagerAdapter).itemList
                val sizeItems = if (itemsTutorialTemp == null) 0 else itemsTutorialTemp.size
                // For example, with 4 tutorial items indexLayout is 3, so a click on page 3
                // finishes the tutorial and pages 0 to 2 go forward. With a null list it is -1 and
                // never matches.
                val indexLayout = sizeItems - 1 // indexLayout will be Zero Based

                val adapter = target as TutorPagerAdapter
                if (adapter.navigator != null) {
                    if (indexLayout == index) {
                        adapter.navigator!!.finishTutorial()
                    } else
                        adapter.navigator!!.navigate(true)
                }
            }
            else -> {
                val adapter = target as SupplierAdapter
                // Ignore further clicks for a short while after one is handled
                if (!adapter.isSelectionMode) {
                    // The flag is reset on the main looper after 250 ms, so clicks on any row of
                    // this adapter are dropped during that window.
                    adapter.isSelectionMode = true
                    Handler(Looper.getMainLooper()).postDelayed({
                        adapter.isSelectionMode = false
                    }, 250)

                    val mData = adapter.items
                    adapter.recyclerInterface!!.onItemSelected(index, mData[index])
                    val context = adapter.listener
                    if (context != null) {
                        val fr = SupplierAddFragment.newInstance(context)
                        val args = Bundle()
                        args.putString("data", Gson().toJson(mData[index]))
                        fr.arguments = args
                        context.addFragment(fr, true)
                    }
                }
            }
        }
    }

}
