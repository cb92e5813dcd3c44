/*
 * Handles quantity controls and a store row, chosen by kind. Kind 0 lowers a product's count by
 * one, or hands the item to onItemAction once the count is one or less; kind 1 hands the item to
 * onItemAction and clears focus from both inputs; any other kind reports a store selection. For
 * kinds 0 and 1 target is the product and payload the holder, while the other kind reverses these
 * roles.
 */
package app.ui.list

import android.view.View
import com.pelsara.mogi.adapter.recyclerview.ProductPembelian2Adapter
import com.pelsara.mogi.model.DataProductModel
import com.pelsara.mogi.model.DataTokoModel
import java.math.BigDecimal

// kind selects which holder and payload this listener serves
class ProductQuantityClickListener(val kind: Int, val target: Any, val payload: Any) : View.OnClickListener {
    /**
     * The secondary constructor builds a kind 1 listener, putting data in target and the holder in
     * payload as the kind 1 branch expects.
     */
    constructor(holder2: ProductPembelian2Adapter.ProductViewHolder, data: DataProductModel) : this(1, data, holder2)
    override fun onClick(view: View) {
        var number: BigDecimal
        when (kind) {
            0 -> {
                val data = target as DataProductModel
                val holder = payload as ProductPembelian2Adapter.ProductViewHolder
                // A null count is treated as 0; for example, a count of 3 at price 1500 becomes 2
                // with subTotal 3000, while a count of 1 goes to onItemAction unchanged.
                if ((data.jmlSatuan ?: 0) <= 1) {
                    val c = holder.bindingAdapterPosition
                    holder.viewInterface.onItemAction(c, data)
                } else {
                    data.jmlSatuan = data.jmlSatuan?.minus(1)
                    holder.binding.stockInput.setText(data.jmlSatuan?.toString())
                    number = java.math.BigDecimal.valueOf(
                        (data.jmlSatuan ?: 0).toLong())
                    val price = data.hargaBeli ?: java.math.BigDecimal.ZERO
                    data.subTotal = number.multiply(price)
                    val c2 = holder.bindingAdapterPosition
                    holder.viewInterface.onQuantityChanged(c2, data)
                }
            }
            1 -> {
                val holder3 = payload as ProductPembelian2Adapter.ProductViewHolder
                val binding = target as DataProductModel
                holder3.viewInterface.onItemAction(holder3.bindingAdapterPosition, binding)
                val binding2 = holder3.binding
                binding2.stockInput.clearFocus()
                binding2.priceInput.clearFocus()
            }
            else -> {
                val holder2 = target as TokoListAdapter3.TokoHolder
                val data2 = payload as DataTokoModel
                // A null itemPosition is reported as 0.
                holder2.viewInterface?.onItemSelected(holder2.itemPosition ?: 0, data2)
            }
        }
    }

}
