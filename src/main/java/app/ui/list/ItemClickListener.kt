/*
 * Handles a card tap for two adapters, picked by the action code. Each branch blocks repeat taps
 * for 250 ms and reports the tapped item to the adapter's item interface. If the adapter has a
 * callback, it also opens an edit fragment that receives the item as JSON.
 */
package app.ui.list

import app.callback.RecyclerInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.pelsara.mogi.feature.setting_toko.karyawan.KaryawanAddFragment
import com.pelsara.mogi.feature.setting_toko.product.promo_product.ProductPromoProductAddFragment
import com.pelsara.mogi.model.DataKaryawanModel
import com.pelsara.mogi.model.DataPromoModel

class ItemClickListener(
val owner:RecyclerView.Adapter<*>,
val position: Int,
val action: Int) : View.OnClickListener {
override fun onClick(view: View?) {
    // Action 0 expects a KaryawanAdapter and any other value expects a PromoAdapter; a mismatched
    // owner makes the cast throw ClassCastException.
    when (action) {
        0->{
            val adapter = owner as KaryawanAdapter
            // The pending flag on the adapter is shared by every row's listener, so a second tap
            // on any row within 250 ms is ignored.
            if (!adapter.pending) {
                adapter.pending = true
                Handler(Looper.getMainLooper()).postDelayed({ adapter.pending = false }, 250)
                val data = adapter.items[position]
                (adapter.viewInterface as RecyclerInterface<DataKaryawanModel>).onItemClick(position, data)
                adapter.callback?.let { handler ->
                    val fragment = KaryawanAddFragment.newInstance(handler)
                    // The item is read again by position and serialized with Gson, and the
                    // fragment gets the JSON string under the "data" key.
                    val dataPass = Gson().toJson(adapter.items[position])
                    val bundle = Bundle()
                    bundle.putString("data", dataPass)
                    fragment.setArguments(bundle)
                    // The employee fragment is shown with false as the second argument, while the
                    // promo branch passes true.
                    handler.showFragment(fragment, false)
                }
            }
        }
        else->{
            val adapter = owner as PromoAdapter
            // Works like the pending guard above, but uses the adapter's hasSelection flag.
            if (!adapter.hasSelection) {
                adapter.hasSelection = true
                Handler(Looper.getMainLooper()).postDelayed({ adapter.hasSelection = false }, 250)
                val data = adapter.items[position]
                (adapter.recyclerInterface as RecyclerInterface<DataPromoModel>).onItemClick(position, data)
                adapter.interfaceCallback?.let { handler ->
                    val fragment = ProductPromoProductAddFragment.newInstance(handler)
                    val dataPass = Gson().toJson(adapter.items[position])
                    val bundle = Bundle()
                    bundle.putString("data", dataPass)
                    fragment.setArguments(bundle)
                    handler.showFragment(fragment, true)
                }
            }
        }
    }
}
}
