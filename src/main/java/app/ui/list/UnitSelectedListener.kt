package app.ui.list

import android.view.View
import android.widget.AdapterView
import com.pelsara.mogi.model.DataProductModel
import com.pelsara.mogi.model.SatuanModel

/**
 * The unit picked for a purchase row: its name and multiplier go into the product. A position
 * outside the product's units clears them, as UnitSpinnerListener does.
 */
class UnitSelectedListener(private val model: DataProductModel) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val unit = (model.satuan ?: ArrayList<SatuanModel>()).getOrNull(position)
        model.nmSatuan = unit?.nmSatuan ?: ""
        model.multiplier = unit?.multiplier ?: 0
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
