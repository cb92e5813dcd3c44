/*
 * Handles one list click in one of three ways chosen by kind: 0 casts target to CategoryAdapter,
 * reports the category and opens a category screen; 1 casts it to PaymentMethodAdapter2 and
 * reports the payment method; any other value passes the click to ProductTabAdapter.handleTabClick
 * with a ProductFragment. The target's type must match kind, or the cast throws
 * ClassCastException.
 */
package app.ui.list

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import app.callback.RecyclerInterface
import com.google.gson.Gson
import com.pelsara.mogi.feature.setting_toko.product.ProductFragment
import com.pelsara.mogi.feature.setting_toko.product.ProductFragment.ProductTabAdapter
import com.pelsara.mogi.feature.setting_toko.product.product_category.ProductCategoryAddFragment
import com.pelsara.mogi.model.DataProductKategoriModel
import com.pelsara.mogi.model.MethodePembayaranModel

class MultiSwitchClickListener(
    private val position: Int,
    private val kind: Int,
    private val target: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val p = position
        when (kind) {
            0 -> {
                val adapter = target as CategoryAdapter
                // selectAll serves as the click lock here: while it is true, taps are ignored
                // until the posted reset 250 ms later.
                if (!adapter.selectAll) {
                    adapter.selectAll = true
                    // Release the click lock shortly after, so double taps open only one screen
                    Handler(Looper.getMainLooper()).postDelayed({
                        adapter.selectAll = false
                    }, 250)
                    val mArrayList = adapter.items
                    val itemModel = mArrayList[p]
                    @Suppress("UNCHECKED_CAST")
                    (adapter.recyclerInterface as RecyclerInterface<DataProductKategoriModel>)
                        .onItemClick(p, itemModel)
                    // The item is reported to recyclerInterface even when fragmentHost is null;
                    // only the navigation is skipped then.
                    adapter.fragmentHost?.let { navigator ->
                        val detailFragment = ProductCategoryAddFragment.newInstance(navigator)
                        val bundle = Bundle()
                        // The category is handed over as JSON under the key "data", which the
                        // opened fragment has to read.
                        bundle.putString("data", Gson().toJson(mArrayList[p]))
                        detailFragment.arguments = bundle
                        navigator.addFragment(detailFragment, true)
                    }
                }
            }
            1 -> {
                val adapter = target as PaymentMethodAdapter2
                // With readOnly set the click is dropped, and this path has no timed lock.
                if (!adapter.readOnly) {
                    // Every item in that adapter must be a MethodePembayaranModel for this cast to
                    // hold.
                    val methodePembayaranModel = adapter.items[p] as MethodePembayaranModel
                    adapter.interfaceMethodePembayaran.onItemClick(p, methodePembayaranModel)
                }
            }
            else -> {
                val fragment = target as ProductFragment
                ProductTabAdapter.handleTabClick(fragment, p, v)
            }
        }
    }
}
