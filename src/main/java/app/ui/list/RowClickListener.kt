/*
 * Routes taps from three kinds of list rows by type: opening an employee row, adding one unit to a
 * purchase product and recomputing its subtotal, or opening a promo row. Holder and model are
 * untyped and cast back in each branch, so each caller must pass them in the order its branch
 * expects.
 */
package app.ui.list

import android.view.View
import com.pelsara.mogi.adapter.recyclerview.ProductPembelian2Adapter
import com.pelsara.mogi.model.DataKaryawanModel
import com.pelsara.mogi.model.DataProductModel
import com.pelsara.mogi.model.DataPromoModel
import java.math.BigDecimal

class RowClickListener(private val type: Int, private val holder: Any, private val model: Any): View.OnClickListener   {
    override fun onClick(p0: View?) {
        when(type) {
            TYPE_1 -> {
                (holder as KaryawanAdapter.KaryawanViewHolder).also { hostHolder ->
                    (model as DataKaryawanModel).also { model ->
                        hostHolder.binding.root.clearFocus()
                        hostHolder.recyclerInterface.onItemClick(hostHolder.adapterPosition, model)
                    }
                }
            }
            TYPE_3 -> {
                // For this type the product comes first and the holder second
                (holder as DataProductModel).also {
                    val holderControl = model as ProductPembelian2Adapter.ProductViewHolder
                    val product = holder
                    // A quantity of 2 becomes 3, while a null quantity becomes 1.
                    product.jmlSatuan = product.jmlSatuan?.plus(1) ?: 1
                    holderControl.binding.tvQuantity.text = product.jmlSatuan?.toString()
                    // subTotal is the unit count times hargaBeli, with a null price counted as
                    // zero, so 3 units at 1500 give 4500.
                    product.subTotal =
                        BigDecimal.valueOf((product.jmlSatuan?:0).toLong()).multiply(product.hargaBeli?:BigDecimal.ZERO)
                    // The adapter's RecyclerInterface is told of the change only after the
                    // quantity and the subtotal are both updated.
                    holderControl.viewInterface.onItemChanged(holderControl.bindingAdapterPosition, product)
                }
            }
            else -> {
                (holder as PromoAdapter.PromoViewHolder).also { hostHolder ->
                    (model as DataPromoModel).also { model ->
                        val viewHeader = PromoAdapter.PromoViewHolder.DEFAULT_VIEW_TYPE
                        // Every type other than TYPE_1 and TYPE_3, including TYPE_4, is treated as
                        // a promo row.
                        hostHolder.listener.onItemClick(hostHolder.adapterPosition, model)
                    }
                }
            }
        }
    }
    companion object{
        const val TYPE_1 = 0
        const val TYPE_3 = 1
        const val TYPE_4 = 3
    }
}
