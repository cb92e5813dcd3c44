/*
 * Handles a tap on a product card in ProductAdapter3. The adapter-wide pending flag blocks further
 * taps for 250 ms. The tapped item goes to the adapter's item interface and, if a callback exists,
 * to a new ProductAddFragment as JSON.
 */
package app.ui.list

import app.callback.RecyclerInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.gson.Gson
import com.pelsara.mogi.feature.setting_toko.product.productlist.ProductAddFragment
import com.pelsara.mogi.model.DataProductModel

//card clicker
class ProductClickListener2(
    val owner: ProductAdapter3,
    val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // All listeners share the owner's pending flag, so a tap on any card within the 250 ms
        // window does nothing.
        if (!owner.pending) {
            owner.pending = true
            Handler(Looper.getMainLooper()).postDelayed({ owner.pending = false }, 250)
            val data = owner.items[position]
            (owner.viewInterface as RecyclerInterface<DataProductModel>).onItemClick(position, data)
            owner.callback?.let{ handler->
                val fragment = ProductAddFragment.newInstance(handler)
                // The fragment reads the item from its arguments under "data", as a Gson JSON
                // string.
                val dataPass = Gson().toJson(owner.items[position])
                val bundle = Bundle()
                bundle.putString("data", dataPass)
                fragment.setArguments(bundle)

                handler.showFragment(fragment, true)
            }
        }
    }
}
