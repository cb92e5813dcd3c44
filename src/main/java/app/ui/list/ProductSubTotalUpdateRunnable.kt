/*
 * Computes and stores a product's subtotal in the same way as ProductSubTotalRunnable, without
 * touching the price text, then reports the product at the holder's current position.
 */
package app.ui.list

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.pelsara.mogi.model.DataProductModel
import java.math.BigDecimal

class ProductSubTotalUpdateRunnable(
    val holder: ProductAdapter.ProductViewHolder,
    val product: DataProductModel
) : Action {

    override fun run() {
        // The holder's subscriptions are disposed and replaced with a new set, so later additions
        // are not disposed at once.
        holder.disposables.dispose()
        holder.disposables.clear().let { holder.disposables = CompositeDisposable() }

        // jml 4 with hargaBeli 1250.50 gives 5002.00. A null on either side gives zero.
        product.subTotal =
            BigDecimal.valueOf(product.jml?.toLong() ?: 0)
                .multiply(product.hargaBeli ?: BigDecimal.ZERO)

        holder.viewInterface.onItemChanged(
            holder.bindingAdapterPosition,
            product
        )
    }

}
