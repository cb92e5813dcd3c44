package app.ui.list

import android.view.View
import android.widget.AdapterView
import com.pelsara.mogi.model.DataProductModel

/**
 * Writes the unit picked in a sale row's spinner back into the product: its name, and in satuanKnv
 * the spinner index.
 */
class ProductSpinnerListener(private val product: DataProductModel) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        product.nmSatuan = parent.getItemAtPosition(position).toString()
        product.satuanKnv = position
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
