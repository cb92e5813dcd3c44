/*
 * As an RxJava Action, recomputes a product's subtotal as quantity times purchase price. It shows
 * the result as bold IDR text in the row and reports the product at the holder's current adapter
 * position.
 */
package app.ui.list

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.disposables.CompositeDisposable
import androidx.core.text.parseAsHtml
import com.pelsara.mogi.model.DataProductModel
import java.math.BigDecimal
import app.converter.DateNumberFormatter

class ProductSubTotalRunnable(
    val holder: ProductAdapter.ProductViewHolder,
    val product: DataProductModel
) : Action {
    override fun run() {
        // A disposed CompositeDisposable disposes anything added to it later. So the holder gets a
        // fresh one after the pending work is disposed.
        holder.disposables.dispose()
        holder.disposables.clear().let { holder.disposables = CompositeDisposable() }

        // A null quantity or price counts as zero. For example, jml 3 and hargaBeli 2500 give
        // 7500, which is shown as IDR with formatNumber's grouping.
        val hargaTotal =
            BigDecimal.valueOf(product.jml?.toLong() ?: 0).multiply(product.hargaBeli ?: BigDecimal.ZERO)
        product.subTotal = hargaTotal
        val formattedHargaTotal = DateNumberFormatter.formatNumber(hargaTotal.toString())
        val updateString =
            "<b>IDR $formattedHargaTotal </b>"
        holder.binding.priceText.text = updateString.parseAsHtml()

        holder.viewInterface.onItemChanged(
            holder.bindingAdapterPosition,
            product
        )
    }

}
