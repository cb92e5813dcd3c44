/*
 * Applies a unit chosen in a product row's spinner. It copies that entry's nmSatuan and multiplier
 * onto the model, redraws the row total and posts a DataRunnable to the main thread after 250 ms.
 * A listener built with enabled false ignores selections.
 */
package app.ui.list

import androidx.core.text.HtmlCompat
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.AdapterView
import app.converter.DateNumberFormatter
import app.runner.DataRunnable
import com.pelsara.mogi.model.DataProductModel
import com.pelsara.mogi.model.SatuanModel
import java.math.BigDecimal

class UnitSpinnerListener(private val enabled: Boolean, private val model: DataProductModel, private val holder: ProductSalesAdapter.ProductSalesViewHolder) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (!enabled) return
        try {
            // A null satuan list is replaced by an empty one, so the index fails and the catch
            // stores an empty nmSatuan and a multiplier of 0.
            model.nmSatuan = (model.satuan ?: ArrayList<SatuanModel>())[position].nmSatuan
            model.multiplier = (model.satuan ?: ArrayList<SatuanModel>())[position].multiplier
        } catch (e: Exception) {
            model.nmSatuan = ""
            model.multiplier = 0
        }
        // The total is jmlSatuan × multiplier × harga, with null read as 0, 1 and 0 respectively.
        // For example, 3 × 12 × 1500 gives 54000 before formatting.
        holder.binding.stockLabel.text = HtmlCompat.fromHtml("Total: <b>" + "IDR " + DateNumberFormatter.helper.formatNumber(BigDecimal.valueOf((model.jmlSatuan ?: 0).toLong()).multiply(BigDecimal.valueOf((model.multiplier ?: 1).toLong())).multiply(model.harga ?: BigDecimal.ZERO).toString()) + " </b>", HtmlCompat.FROM_HTML_MODE_LEGACY)
        Handler(Looper.getMainLooper()).postDelayed(
            DataRunnable(
                2,
                holder, model
            ), 250
        )
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

}
