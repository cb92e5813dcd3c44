/*
 * Hosts a single purchase page in a ViewPager2 inside PembelianParentFragment and keeps the
 * created page so that a selected store can be handed to it.
 */
package app.ui.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelsara.mogi.feature.pembelian.PembelianFragment
import com.pelsara.mogi.feature.pembelian.PembelianParentFragment
import com.pelsara.mogi.model.DataTokoModel
import app.callback.HomeMainInterface

class PembelianPagerAdapter(activity: PembelianParentFragment) : FragmentStateAdapter(activity) {
    init {
        registerFragmentTransactionCallback(PembelianCallbackFactory())
    }
    var pembelianFragment: PembelianFragment? = null
    var homeInterface: HomeMainInterface? = null

    /**
     * pos is not used: with one page, every store goes to pembelianFragment, or nowhere if that
     * page does not exist yet.
     */
    fun dispatchData(pos: Int, data: DataTokoModel) {
        pembelianFragment?.setToko(data)
    }
    override fun getItemCount(): Int {
        return 1
    }

    override fun createFragment(position: Int): Fragment {
        // If homeInterface is unset, let yields null and the cast on the next line throws, so the
        // interface must be set first.
        pembelianFragment = homeInterface?.let { PembelianFragment.newInstance(it) }
        return pembelianFragment as PembelianFragment
    }
}
