/*
 * Two-page ViewPager2 adapter for a store's promotion screens: page 0 is ProductPromoFragment and
 * page 1 is ProductPromoProductFragment. Each page is kept in a field when it is created, so
 * setTokoId can push a new store id to it later. A registered transaction callback makes the
 * resumed page the parent's primary navigation fragment.
 */
package app.ui.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelsara.mogi.feature.setting_toko.product.promo.ProductPromoFragment
import com.pelsara.mogi.feature.setting_toko.product.promo_product.PromoProductFragment as ProductPromoProductFragment
import com.pelsara.mogi.model.DataTokoModel
import app.callback.HomeMainInterface
import app.callback.ViewPagerInterface

class TokoPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    var settingsRepo: ViewPagerInterface? = null
    var productRepo: HomeMainInterface? = null
    var promoFragment: ProductPromoFragment? = null
    var productFragment: ProductPromoProductFragment? = null

    init {
        registerFragmentTransactionCallback(ResumedStateFactory())
    }

    /**
     * Example: tab 1 with idToko 42 calls setShopId("42"), while any other tab goes to
     * changeStore. A page that has not been created yet is skipped by the safe call.
     */
    fun setTokoId(tabPosition: Int, tokoData: DataTokoModel) {
        val tokoId = tokoData.idToko.toString()
        if (tabPosition == 1) {
            productFragment?.setShopId(tokoId)
        } else {
            promoFragment?.changeStore(tokoId)
        }
    }

    override fun getItemCount(): Int = 2

    /**
     * productRepo and settingsRepo must both be set before the first page is built. A null
     * productRepo makes the cast fail, and a null settingsRepo fails the !! check.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 1) {
            productRepo?.let { repo ->
                ProductPromoProductFragment.newInstance(repo, settingsRepo!!)
            }.also { productFragment = it } as ProductPromoProductFragment
        } else {
            productRepo?.let { repo ->
                ProductPromoFragment.newInstance(repo, settingsRepo!!)
            }.also { promoFragment = it } as ProductPromoFragment
        }

    /**
     * Only the move to RESUMED, which is the page currently shown, gets the listener; all other
     * states use the default.
     */
    class ResumedStateFactory : FragmentStateAdapter.FragmentTransactionCallback() {
        override fun onFragmentMaxLifecyclePreUpdated(
            fragment: Fragment,
            maxLifecycleState: Lifecycle.State
        ): FragmentStateAdapter.FragmentTransactionCallback.OnPostEventListener =
            if (maxLifecycleState == Lifecycle.State.RESUMED) AttachFragmentCallback(fragment)
            else super.onFragmentMaxLifecyclePreUpdated(fragment, maxLifecycleState)
    }
}
