/*
 * Raises a product's quantity by one on click, capped at the store stock, and refreshes the row's
 * quantity field and total label. The product object is changed in place, so the adapter's list
 * sees the new quantity.
 */
package app.ui.list

import androidx.core.text.parseAsHtml
import android.os.Handler
import android.os.Looper
import android.view.View
import app.converter.DateNumberFormatter
import app.fragments.StrictModeRunnable
import com.pelsara.mogi.model.DataProductModel
import java.math.BigDecimal

class IncrementQtyClickListener(
    private val isIncrement: Boolean,
    private val product: DataProductModel,
    private val holder: ProductSalesAdapter.ProductSalesViewHolder
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val data: DataProductModel = product
        val viewHolder: ProductSalesAdapter.ProductSalesViewHolder = holder
        if (isIncrement) {
            // A null quantity starts at 1. A null stokToko counts as 0, so nothing is added.
            var count = data.jmlSatuan?.plus(1) ?: 1
            // Never go above the store's stock
            if (count <= (data.stokToko ?: 0)) {
                data.jmlSatuan = count
                viewHolder.binding.priceInput.setText(
                    data.jmlSatuan?.toString())
                // The total is quantity times multiplier (default 1) times harga (default 0), e.g.
                // 3 × 12 × 1500 = 54000.
                val total = (data.jmlSatuan?.toBigDecimal() ?: BigDecimal.ZERO).multiply((data.multiplier ?: 1).toBigDecimal()).multiply((data.harga ?: BigDecimal.ZERO))
                viewHolder.binding.stockLabel.text =
                    "Total: <b>IDR ${DateNumberFormatter.formatNumber(total.toString())} </b>".parseAsHtml()
                Handler(Looper.getMainLooper()).postDelayed(StrictModeRunnable(3, viewHolder, data), 250)
            }
        }
    }
}
