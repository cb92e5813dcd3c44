package app.action

import androidx.core.text.HtmlCompat
import app.converter.DateNumberFormatter
import app.ui.list.ProductSalesAdapter
import com.pelsara.mogi.model.DataProductModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Action
import java.math.BigDecimal

/**
 * Runs once a sale row's bind has settled: the row's old container is replaced, the line total
 * (jmlSatuan × multiplier × harga, nulls as 0, 1 and 0) is stored and shown, and the change is
 * reported.
 */
class DebounceAction(
    val holder: ProductSalesAdapter.ProductSalesViewHolder,
    val data: DataProductModel
) : Action {

    override fun run() {
        holder.disposables.dispose()
        holder.disposables.clear()
        holder.disposables = CompositeDisposable()

        val total = BigDecimal.valueOf((data.jmlSatuan ?: 0).toLong())
            .multiply(BigDecimal.valueOf((data.multiplier ?: 1).toLong()))
            .multiply(data.harga ?: BigDecimal.ZERO)
        data.subTotal = total
        holder.binding.stockLabel.text = HtmlCompat.fromHtml(
            "Total: <b>IDR " + DateNumberFormatter.formatNumber(total.toString()) + " </b>",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        holder.viewInterface.onItemChanged(holder.bindingAdapterPosition, data)
    }
}
