/*
 * Handles the plus button on a sale row. When the next quantity fits within the shop stock, it
 * raises the quantity, redraws the count with the unit name and the line total, and reports the
 * change after a short delay. A listener built with enabled false ignores taps.
 */
package app.ui.list

import androidx.core.text.HtmlCompat
import android.os.Handler
import android.os.Looper
import android.view.View
import app.ui.list.ProductSelectAdapter as ProductSaleAdapter
import com.pelsara.mogi.model.DataProductModel
import app.converter.DateNumberFormatter
import java.math.BigDecimal

class ProductIncrementListener2(
    private val enabled: Boolean,
    private val data: DataProductModel,
    private val holder: ProductSaleAdapter.ProductSaleViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (enabled) {
            val nextQuantity = (data.jmlSatuan ?: 0) + 1
            // The cap is inclusive, and a null stock counts as 0. With stock 5, a tap at 4 makes
            // 5, but a tap at 5 changes nothing and reports nothing.
            if (nextQuantity <= (data.stokToko ?: 0)) {
                data.jmlSatuan = nextQuantity

                val binding = holder.binding
                binding.titleText.text = "${data.jmlSatuan ?: 0}${holder.satuanName}"

                // Uses the same formula as the minus button: quantity × multiplier (null as 1) ×
                // price (null as 0).
                val currentTotal = DateNumberFormatter.formatNumber(
                    BigDecimal
                        .valueOf(data.jmlSatuan?.toLong() ?: 0)
                        .multiply(
                            BigDecimal.valueOf(data.multiplier?.toLong() ?: 1)
                        ).multiply(
                            data.harga ?: BigDecimal.ZERO
                        )
                        .toString()
                )

                binding.totalText.text = HtmlCompat.fromHtml(
                    "Total: <b>IDR $currentTotal </b>", HtmlCompat.FROM_HTML_MODE_LEGACY
                )

                val handler = Handler(Looper.getMainLooper())
                // The row is reported on the main thread 250 ms after the tap.
                handler.postDelayed({ holder.viewInterface.onItemSelected(holder.bindingAdapterPosition, data) }, 250)
            }
        }
    }
}
