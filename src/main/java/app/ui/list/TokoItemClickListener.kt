/*
 * Handles a tap on a TokoListAdapter2 row. It reports the item through onItemChosen and then, when
 * the adapter has an actionListener, opens FenroRenParentFragment with the item as JSON under the
 * key data. The adapter's showSelection flag is set on a tap and cleared 250 ms later, so repeat
 * taps inside that window do nothing.
 */
package app.ui.list

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import app.callback.RecyclerInterface
import com.google.gson.Gson
import com.pelsara.mogi.feature.data_toko.FenroRenParentFragment
import com.pelsara.mogi.model.DataTokoModel

class TokoItemClickListener(val holder: TokoListAdapter2,val position:Int): View.OnClickListener {
    override fun onClick(p0: View?) {
        val holder = holder
        if (!holder.showSelection) {
            holder.showSelection = true
            // accept clicks again after a short delay
            Handler(Looper.getMainLooper()).postDelayed({ holder.showSelection = false }, 250)
            val items = holder.items
            // position is the value captured when the listener was created, not one re-read at
            // click time.
            val position = position
            val data = items[position]
            (holder.recyclerInterface as RecyclerInterface<DataTokoModel>).onItemChosen(position, data)
            val showDetail = holder.actionListener
            if (showDetail != null) {
                val detailFragment = FenroRenParentFragment.newInstance(showDetail)
                val bundle = Bundle()
                val data2 = items[position]
                bundle.putString("data", Gson().toJson(data2))
                detailFragment.arguments = bundle
                showDetail.showFragment(detailFragment,false)
            }
        }
    }
}
