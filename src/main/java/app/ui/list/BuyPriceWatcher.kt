package app.ui.list

import android.text.Editable
import android.text.TextWatcher
import androidx.core.text.HtmlCompat
import app.converter.DateNumberFormatter
import com.pelsara.mogi.model.DataProductModel
import java.math.BigDecimal

/**
 * Keeps model.hargaBeli in step with a purchase row's buy price, shown with thousands separators,
 * and the row total (quantity × price) with it; the screen is told of the change.
 */
class BuyPriceWatcher(val holder: ProductAdapter.ProductViewHolder, val model: DataProductModel) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        val input = holder.binding.etBuyPrice
        val digits = s.toString().replace(",", "").ifEmpty { "0" }
        val formatted = DateNumberFormatter.formatNumber(digits)
        if (formatted != s.toString()) {
            // Written back without this watcher, so the rewrite does not come round again.
            input.removeTextChangedListener(this)
            input.setText(formatted)
            input.setSelection(input.length())
            input.addTextChangedListener(this)
        }
        model.hargaBeli = digits.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val total = BigDecimal.valueOf((model.jml ?: 0).toLong()).multiply(model.hargaBeli ?: BigDecimal.ZERO)
        holder.binding.priceText.text = HtmlCompat.fromHtml(
            "<b>IDR " + DateNumberFormatter.formatNumber(total.toString()) + " </b>", HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        holder.viewInterface.onItemChanged(holder.bindingAdapterPosition, model)
    }
}
