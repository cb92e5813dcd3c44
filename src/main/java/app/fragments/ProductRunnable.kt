/*
 * Applies product row updates chosen by kind: kind 1 sets a product's jml to 0, reports the item
 * as updated and clears focus from the row's total field; any other kind reports a sales row's
 * item as changed.
 */
package app.fragments

import app.ui.list.ProductAdapter
import app.ui.list.ProductSalesAdapter
import app.ui.list.etTotalProduct
import com.pelsara.mogi.model.DataProductModel

class ProductRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val data = first as DataProductModel
                val holder = second as ProductAdapter.ProductViewHolder
                // jml is reset before the callback, so the listener receives the zeroed value.
                data.jml = 0
                // bindingAdapterPosition is RecyclerView's NO_POSITION (-1) when the holder is no
                // longer bound, and that value is passed on unchanged.
                holder.viewInterface.onItemUpdated(holder.bindingAdapterPosition, data)
                holder.binding.etTotalProduct.clearFocus()
            }

            else -> {
                val holder = first as ProductSalesAdapter.ProductSalesViewHolder
                val data = second as DataProductModel
                holder.viewInterface.onItemChanged(holder.bindingAdapterPosition, data)
            }
        }
    }
}
