/*
 * Feeds a ViewPager2 inside DashboardFragment with three or two dashboard pages, and mode decides
 * which pages exist. createFragment builds each page through its newInstance factory with
 * homeInterface and keeps the new instance in the matching field. dispatchData later uses those
 * fields to pass a DataTokoModel to whichever page sits at a position. Both methods share the same
 * position-to-page mapping, so mode and homeInterface must be set before ViewPager2 asks for
 * pages.
 */
package app.ui.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelsara.mogi.feature.dashboard.DashboardFragment
import com.pelsara.mogi.feature.dashboard.DashboardPembelianFragment
import com.pelsara.mogi.feature.dashboard.DashboardPenjualanFragment
import com.pelsara.mogi.feature.dashboard.DashboardProductFragment
import com.pelsara.mogi.model.DataTokoModel
import app.callback.HomeMainInterface

class DashboardPagerAdapter(activity: DashboardFragment) : FragmentStateAdapter(activity) {
    init {
        registerFragmentTransactionCallback(DashboardCallbackFactory())
    }

    /**
     * Each field holds the latest instance that createFragment made for that page type, or null
     * until that page has been created.
     */
    var penjualanFragment: DashboardPenjualanFragment? = null
    var pembelianFragment: DashboardPembelianFragment? = null
    var productFragment: DashboardProductFragment? = null

    var homeInterface: HomeMainInterface? = null

    /**
     * Selects the page set: 0 gives penjualan, pembelian and product; 1 gives penjualan and
     * product; any other value gives pembelian and product.
     */
    var mode = 0


    /**
     * A page that has not been created yet is skipped by the safe call. Example: with mode 1 and
     * pos 1 the store goes to productFragment.setToko, and with mode 2 and pos 0 it goes to
     * pembelianFragment.setStore.
     */
    fun dispatchData(pos: Int, dataTokoModel: DataTokoModel) {

        when (pos) {
            0 -> if (mode == 0 || mode == 1) penjualanFragment?.onTokoSelected(dataTokoModel) else pembelianFragment?.setStore(dataTokoModel)
            1 -> if (mode == 0) pembelianFragment?.setStore(dataTokoModel) else productFragment?.setToko(dataTokoModel)
            else -> productFragment?.setToko(dataTokoModel)
        }
    }
    override fun getItemCount(): Int {
        // Mode 0 has three pages and every other mode has two, which matches the branches in
        // createFragment.
        return if (mode == 0) 3 else 2
    }

    override fun createFragment(position: Int): Fragment {

        // homeInterface!! throws if the interface has not been set when ViewPager2 requests a
        // page.
        return when (position) {
            0 -> {
                if (mode == 0 || mode == 1) {
                    penjualanFragment = DashboardPenjualanFragment.newInstance(homeInterface!!)
                    penjualanFragment as DashboardPenjualanFragment
                } else {
                    pembelianFragment = DashboardPembelianFragment.newInstance(homeInterface!!)
                    pembelianFragment as DashboardPembelianFragment
                }
            }
            1 -> {
                if (mode == 0) {
                    pembelianFragment = DashboardPembelianFragment.newInstance(homeInterface!!)
                    pembelianFragment as DashboardPembelianFragment
                } else {
                    productFragment = DashboardProductFragment.newInstance(homeInterface!!)
                    productFragment as DashboardProductFragment
                }
            }
            else -> {
                productFragment = DashboardProductFragment.newInstance(homeInterface!!)
                productFragment as DashboardProductFragment
            }
        }
    }
}
