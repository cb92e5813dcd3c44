/*
 * Backs a three-page product settings pager in a FragmentActivity: product categories,
 * SatuanListFragment and the product list. createFragment builds each page from homeInterface and
 * settingInterface and keeps it in a field. dispatchData uses those fields to refresh a page when
 * the store changes. A transaction callback hands each page that reaches RESUMED to
 * RemoveFragmentCallbackF, which makes it the primary navigation fragment.
 */
package app.ui.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelsara.mogi.feature.setting_toko.product.product_category.ProductCategoryFragment
import com.pelsara.mogi.feature.setting_toko.product.productlist.ProductListFragment
import com.pelsara.mogi.model.DataTokoModel
import app.callback.HomeMainInterface
import app.callback.ViewPagerInterface
import calrozo.SatuanListFragment

class SettingTokoProductPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    init {
        registerFragmentTransactionCallback(object : FragmentStateAdapter.FragmentTransactionCallback() {
            override fun onFragmentMaxLifecyclePreUpdated(
                f: Fragment,
                state: Lifecycle.State
            ): FragmentStateAdapter.FragmentTransactionCallback.OnPostEventListener {
                // Only the RESUMED update gets the custom listener, and every other state keeps
                // the superclass one.
                return if (state == Lifecycle.State.RESUMED) {
                    RemoveFragmentCallbackF(f)
                } else {
                    super.onFragmentMaxLifecyclePreUpdated(f, state)
                }
            }
        })
    }

    var categoryFragment : ProductCategoryFragment? = null
    var satuanFragment: SatuanListFragment? = null
    var productListFragment: ProductListFragment? = null

    var homeInterface: HomeMainInterface? = null
    var settingInterface: ViewPagerInterface? = null

    /**
     * Pages 1 and 2 receive the store id as a string, while position 0 and any unmatched position
     * only reload the category page and ignore dataTokoModel. Example: pos 2 calls
     * productListFragment.updateIdToko with idToko.toString(), and pos 5 calls
     * categoryFragment.reloadData(). A page that has not been created yet is skipped.
     */
    fun dispatchData(pos: Int, dataTokoModel: DataTokoModel) {

        when (pos) {
            1 -> satuanFragment?.setTokoId(dataTokoModel.idToko.toString())
            2 -> productListFragment?.updateIdToko(dataTokoModel.idToko.toString())
            else -> categoryFragment?.reloadData()
        }
    }
    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment {

        return when (position) {
            0 -> {
                // If homeInterface is null, let yields null and the cast throws. If homeInterface
                // is set but settingInterface is null, the !! throws instead, so both must be
                // assigned first.
                categoryFragment = homeInterface?.let { ProductCategoryFragment.newInstance(it, settingInterface!!) }
                categoryFragment as ProductCategoryFragment
            }
            1 -> {
                satuanFragment = homeInterface?.let { SatuanListFragment.newInstance(it, settingInterface!!) }
                satuanFragment as SatuanListFragment
            }
            else -> {
                productListFragment = homeInterface?.let { ProductListFragment.newInstance(it, settingInterface!!) }
                productListFragment as ProductListFragment
            }
        }
    }
}
