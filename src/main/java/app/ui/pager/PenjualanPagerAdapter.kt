/*
 * Hosts a single sales page in a ViewPager2 inside PenjualanParentFragment and exposes the created
 * page through penjualanFragment.
 */
package app.ui.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelsara.mogi.feature.penjualan.PenjualanFragment
import com.pelsara.mogi.feature.penjualan.PenjualanParentFragment
import app.callback.HomeMainInterface

class PenjualanPagerAdapter(activity: PenjualanParentFragment) : FragmentStateAdapter(activity){

    var penjualanFragment: PenjualanFragment? = null
    var homeInterface: HomeMainInterface? = null

    init {
        registerFragmentTransactionCallback(PenjualanCallbackFactory())
    }

    override fun getItemCount(): Int {
        return 1
    }
    override fun createFragment(position: Int): Fragment {

        // homeInterface must be set before the page is requested: when it is null, let returns
        // null and the cast below throws.
        penjualanFragment = homeInterface?.let { PenjualanFragment.create(it) }
        return penjualanFragment as PenjualanFragment
    }
}
