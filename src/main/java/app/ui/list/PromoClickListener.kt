/*
 * Handles two kinds of click, chosen by kind. Kind 0 treats owner as a StockProductAdapter and
 * opens StockDetailFragment for the item at position, passing the item as JSON under the key data.
 * Any other kind treats owner as a PromoFragment and moves its view pager to position.
 */
package app.ui.list

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.gson.Gson
import com.pelsara.mogi.feature.setting_toko.promo.PromoFragment
import stock.StockDetailFragment

class PromoClickListener(val position: Int, kind: Int, owner: Any) : View.OnClickListener {
    val kind = kind
    val owner = owner
    override fun onClick(p0: View?) {
        when(kind) {
            0 -> { openStockDetail(owner,position) }
            else -> {
              owner as PromoFragment
              selectTab(owner,position,p0)
            }
        }
    }

    private fun selectTab(owner: PromoFragment, position: Int, p0: View?) {
        owner.binding.viewPager.currentItem = position
    }


    private fun openStockDetail(owner: Any, position: Int) {
        owner as StockProductAdapter
        // selectable works as a busy flag. It is set on a click and cleared 250 ms later, and
        // clicks made while it is set do nothing.
        if (!owner.selectable) {
            owner.selectable = true
            // accept clicks again after a short delay
            Handler(Looper.getMainLooper()).postDelayed({ owner.selectable = false }, 250)
            // The detail screen opens only for an editable owner that has a listener.
            if (owner.isEditable) {
                val homeActionListener = owner.listener
                if (homeActionListener != null) {
                    val detailFragment = StockDetailFragment.newInstance(homeActionListener)
                    val bundle = Bundle()
                    val model = owner.items[position]
                    // The item is read from owner.items at click time.
                    bundle.putString("data", Gson().toJson(model))
                    detailFragment.arguments = bundle
                    homeActionListener.openFragment(detailFragment, false)
                }
            }

        }
    }
}
