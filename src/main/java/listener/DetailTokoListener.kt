package listener

import com.pelsara.mogi.model.DataTokoModel

/** The store-detail host that its tabs (store data, tax and service, receipt) report to. */
interface DetailTokoListener {
    fun showToko(toko: DataTokoModel)
    fun showConfirmDialog(title: String, message: String)
    /** Whether the list and the detail are shown side by side (tablet). */
    fun isTwoPane(): Boolean
    fun isLoading(): Boolean
    /** Whether the store's detail is already loaded. */
    fun hasData(): Boolean
    fun showLoading()
    fun hideLoading()
    fun showProgress() = showLoading()
    fun hideProgress() = hideLoading()
}
