/*
 * Handles the remove button of a ProductSalesAdapter row, and with isRemove false a click does
 * nothing. A count of 1 or less hands the product to onItemRemove. A higher count is lowered by
 * one, shown with a recomputed total, and followed 250 ms later by a ProductRunnable on the main
 * thread.
 */
package app.ui.list

import androidx.core.text.HtmlCompat
import app.converter.DateNumberFormatter
import android.os.Handler
import android.os.Looper
import android.view.View
import com.pelsara.mogi.model.DataProductModel
import app.fragments.ProductRunnable
import java.math.BigDecimal

internal class ProductRemoveListener(private val isRemove: Boolean, private val product: DataProductModel, private val holder: ProductSalesAdapter.ProductSalesViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Jika Remove Button
        if (isRemove) {
            // Jika Item yang sedang diclick Masih 1:
            if ((product.jmlSatuan ?: 0) <= 1) {
                // A null count counts as 0 and also removes. The position is read from
                // bindingAdapterPosition at click time, not at binding.
                holder.binding.root.clearFocus()

                // Jalankan onItemRemove
                holder.viewInterface.onItemRemove(holder.bindingAdapterPosition, product)
            } else {
                // Kurangin Item Stok Terpilih:
                product.jmlSatuan = product.jmlSatuan?.minus(1)

                // Ubah Field Jumlah:
                holder.binding.priceInput.setText(product.jmlSatuan?.toString())

                // BigDecimal Untuk Hasil Operasi
                val total = (product.jmlSatuan?.toBigDecimal()?:BigDecimal.ZERO) *
                        (product.multiplier?: 1).toBigDecimal()*
                        (product.harga?: BigDecimal.ZERO)
                // Total is count times multiplier times harga, with a null multiplier as 1 and a
                // null harga as 0. For example, count 2, multiplier 12 and harga 1500 give 36000.
                holder.binding.stockLabel.text = HtmlCompat.fromHtml("Total: <b>IDR ${DateNumberFormatter.formatNumber(total.toString())} </b>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                Handler(Looper.getMainLooper())
                        .postDelayed(ProductRunnable(2, holder, product), 250L)
            }
        }
    }
}
