/*
 * Reacts to a unit picked in a product row's spinner by copying that unit's name and multiplier
 * onto the product, redrawing the row total and posting SafeRunnable(1) with the holder and
 * product 250 ms later. It acts only when isPreview is true.
 */
package app.ui.list

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.AdapterView
import androidx.core.text.HtmlCompat
import app.converter.DateNumberFormatter
import app.task.product.SafeRunnable
import com.pelsara.mogi.model.DataProductModel
import com.pelsara.mogi.model.SatuanModel
import java.math.BigDecimal
import java.util.ArrayList

class SatuanSelectedListener(
        val isPreview: Boolean,
        val data: DataProductModel,
        val holder: ProductSelectAdapter.ProductSaleViewHolder
) : AdapterView.OnItemSelectedListener {

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (!isPreview) return
        try {
            data.nmSatuan = (data.satuan ?: ArrayList<SatuanModel>())[position].nmSatuan
            data.multiplier = (data.satuan ?: ArrayList<SatuanModel>())[position].multiplier

        } catch (e: Exception) {
            // A missing unit list or a position past its end lands here, giving multiplier 0 and
            // so a total of 0.
            data.nmSatuan = ""
            data.multiplier = 0
        }

        // Total is quantity times multiplier times price, e.g. 3 × 12 × 1500 = 54000 before
        // formatting; a null multiplier counts as 1 and a null quantity as 0.
        holder.binding.totalText.text =
            HtmlCompat.fromHtml("""Total: <b>IDR ${DateNumberFormatter.formatNumber(
                (BigDecimal.valueOf((data.jmlSatuan?:0).toLong()) * BigDecimal.valueOf((data.multiplier?:1).toLong()) *
                        (data.harga ?: BigDecimal.ZERO)).toString()
            )} </b>""", HtmlCompat.FROM_HTML_MODE_LEGACY)
        val runnable = SafeRunnable(1, holder, data)
        Handler(Looper.getMainLooper()).postDelayed(runnable, 250)
    }
}
