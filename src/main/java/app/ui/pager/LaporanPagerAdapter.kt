/*
 * Backs a three-page report pager inside LaporanFragment with sales, purchase and stock report
 * pages. createFragment builds each page from the two lateinit listeners and keeps it in a field.
 * dispatchData uses those fields to hand a selected store to the page at a position.
 */
package app.ui.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelsara.mogi.model.DataTokoModel
import app.callback.HomeMainInterface
import app.listener.LaporanListener
import purchasereport.LaporanFragment
import purchasereport.PurchaseReportFragment
import purchasereport.ReportFragment
import purchasereport.StockReportFragment

class LaporanPagerAdapter(activity: LaporanFragment) : FragmentStateAdapter(activity) {
    init {
        registerFragmentTransactionCallback(LaporanCallbackFactory())
    }

    var penjualanFragment: ReportFragment? = null
    var pembelianFragment: PurchaseReportFragment? = null
    var productFragment: StockReportFragment? = null

    /**
     * Both must be assigned before the first page is created, because reading an unassigned
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var interfaceHomeMain: HomeMainInterface
    lateinit var interfaceLaporan: LaporanListener


    /**
     * A page that has not been created yet is skipped by the safe call, and positions other than 0
     * to 2 do nothing.
     */
    fun dispatchData(pos: Int, toko: DataTokoModel) {

        when (pos) {
            0 -> penjualanFragment?.setToko(toko)
            1 -> pembelianFragment?.setStore(toko)
            2 -> productFragment?.loadProductsForStore(toko)
        }
    }
    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment {

        return when (position) {
            0 -> {
                penjualanFragment = ReportFragment.create(interfaceHomeMain, interfaceLaporan)
                penjualanFragment as ReportFragment
            }
            1 -> {
                pembelianFragment = PurchaseReportFragment.create(interfaceHomeMain, interfaceLaporan)
                pembelianFragment as PurchaseReportFragment
            }
            else -> {
                // The stock page takes only the home interface, and every position above 1 lands
                // here.
                productFragment = StockReportFragment.create(interfaceHomeMain)
                productFragment as StockReportFragment
            }
        }
    }
}
