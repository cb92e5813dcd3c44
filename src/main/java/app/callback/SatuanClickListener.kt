package app.callback

import com.pelsara.mogi.model.SatuanModel

/** The product form behind the unit rows (SatuanAdapter): each row picks a unit and its multiplier. */
interface SatuanClickListener {
    fun onItemRemove(position: Int, data: SatuanModel)
    /** The unit names the row at position may still choose. */
    fun onItemSelect(position: Int, data: SatuanModel): ArrayList<String>
    fun onItemClick(position: Int, data: SatuanModel)
    /** The name of the base unit, the first row's. */
    fun getDefaultSatuan(): String
    fun findSatuan(data: String): SatuanModel

    fun loadSatuanNames(position: Int, data: SatuanModel) = onItemSelect(position, data)
    val satuanTitle: String get() = getDefaultSatuan()
    fun findSatuanByName(data: String) = findSatuan(data)
    fun onSatuanSelected(position: Int, data: SatuanModel) = onItemClick(position, data)
    fun onItemSelected(position: Int, data: SatuanModel) = onItemRemove(position, data)
}
