package listener

import com.pelsara.mogi.model.DataTokoModel

/** The store-detail host that its tabs (store data, tax and service, receipt) report to. */
interface DetailTokoListener {
    fun showToko(toko: DataTokoModel)
    fun showConfirmDialog(title: String, message: String)
    /** Whether the list and the detail are shown side by side (tablet). */
    fun isTwoPane(): Boolean
    fun isLoading(): Boolean
    /** Whether a tab's request is under way, so another tab doesn't load over it. */
    fun hasData(): Boolean
    fun showLoading()
    fun hideLoading()
    fun showProgress() = showLoading()
    fun hideProgress() = hideLoading()
}
