/*
 * Handles the minus button on a sale row. At one unit or less it asks for the row to be removed.
 * Otherwise it lowers the quantity by one, redraws the count and line total, and reports the
 * change after a short delay. A listener built with enabled false ignores taps.
 */
package app.ui.list

import androidx.core.text.HtmlCompat
import android.os.Handler
import android.os.Looper
import android.view.View
import app.converter.DateNumberFormatter
import app.ui.list.ProductSelectAdapter as ProductSaleAdapter
import com.pelsara.mogi.model.DataProductModel
import java.math.BigDecimal

class ProductDecrementListener2(
    private val enabled: Boolean,
    private val data: DataProductModel,
    private val holder: ProductSaleAdapter.ProductSaleViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (enabled) {
            // A null quantity counts as 0, so it also leads to removal rather than going negative.
            if (data.jmlSatuan ?: 0 <= 1) {
                holder.binding
                    .root
                    .clearFocus()
                holder.viewInterface.onRemoveItem(holder.bindingAdapterPosition, data)
            } else {
                data.jmlSatuan = (data.jmlSatuan ?: 0) - 1

                val binding = holder.binding
                binding.titleText.text = "${data.jmlSatuan ?: 0}"

                // Total is quantity × multiplier × price, with a null multiplier taken as 1 and a
                // null price as 0. For example, 3 × 2 × 5000 gives 30000 before formatting.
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
