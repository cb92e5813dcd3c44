/*
 * Opens a screen for a tapped transaction in a SalesReportAdapter list. The transaction is passed
 * as JSON under "data", and the screen is shown through the adapter's navigator. The adapter's
 * clickLocked flag, shared by all its rows, blocks further taps for 250 ms.
 */
package app.ui.list

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.pelsara.mogi.feature.penjualan.PenjualanAddFragment
import com.pelsara.mogi.feature.penjualan.PenjualanDetailFragment
import com.pelsara.mogi.feature.penjualan.PenjualanTabFragment

class SalesOpenBillClickListener(
    val holder: SalesReportAdapter,
    val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!holder.clickLocked) {
            holder.clickLocked = true
            // Release the click lock shortly after, so double taps open only one screen
            Handler(Looper.getMainLooper()).postDelayed({
                holder.clickLocked = false
            }, 250)
            val mArrayList = holder.items
            val listener = holder.navigator
            // With no navigator nothing opens, yet the lock is still held until the reset runs.
            if (listener != null) {
                // A paid transaction opens the detail screen. An unpaid one opens the tab screen
                // when tabMode is set and the add screen otherwise.
                val navigateFragment: Fragment = if (mArrayList[position].isPaid == true) {
                    PenjualanDetailFragment.newInstance(listener)
                } else if (holder.tabMode) {
                    PenjualanTabFragment.newInstance(listener)
                } else {
                    PenjualanAddFragment.newInstance(listener)
                }

                val bundle = Bundle()
                bundle.putString("data", Gson().toJson(mArrayList[position]))
                navigateFragment.arguments = bundle

                listener.openFragment(navigateFragment, true)
            }
        }
    }
}
