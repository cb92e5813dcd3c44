/*
 * Supplies three fixed store-settings pages to a ViewPager2 hosted by a FragmentActivity: a detail
 * page, a tax page and a receipt page. createFragment builds each page with tokoInterface and
 * homeInterface, stores it in its field, and gives it the current dataToko serialized by Gson
 * under the "data" argument key. dispatchData later pushes a new DataTokoModel straight into a
 * page that has already been created. A transaction callback makes each page that reaches RESUMED
 * the primary navigation fragment of its fragment manager.
 */
package app.ui.pager

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.gson.Gson
import com.pelsara.mogi.model.DataTokoModel
import fenroren.FenroRenFragment
import fenroren.ReceiptAddFragment
import fenroren.TaxServiceFragment
import listener.DetailTokoListener
import app.callback.HomeMainInterface

class DataTokoPagerAdapter(activity: FragmentActivity,) : FragmentStateAdapter(activity)  {

    init {
        registerFragmentTransactionCallback(object : FragmentStateAdapter.FragmentTransactionCallback() {
            override fun onFragmentMaxLifecyclePreUpdated(
                f: Fragment,
                state: Lifecycle.State
            ): FragmentStateAdapter.FragmentTransactionCallback.OnPostEventListener {
                // Only the move to RESUMED gets RemoveFragmentCallbackB, whose onPost makes the
                // resumed page the primary navigation fragment through commitNow. Other lifecycle
                // updates keep the superclass listener.
                return if (state == Lifecycle.State.RESUMED) {
                    RemoveFragmentCallbackB(f)
                } else {
                    super.onFragmentMaxLifecyclePreUpdated(f, state)
                }
            }
        })
    }

    var detailFragment: FenroRenFragment? = null
    var taxFragment: TaxServiceFragment? = null
    var receiptFragment : ReceiptAddFragment? = null

    /**
     * This is read only when a page is created, so it must be set before pages are built. Later
     * changes reach created pages through dispatchData, not through their arguments. If it is
     * null, Gson writes the string "null" into the arguments.
     */
    var dataToko : DataTokoModel? = null

    var tokoInterface: DetailTokoListener? = null
    var homeInterface: HomeMainInterface? = null

    /**
     * Positions outside 0 to 2 are ignored, and a page that has not been created yet is skipped by
     * the safe call.
     */
    fun dispatchData(pos: Int, dataTokoModel: DataTokoModel) {

        when (pos) {
            0 -> detailFragment?.bindToko(dataTokoModel)
            1 -> taxFragment?.setToko(dataTokoModel)
            2 -> receiptFragment?.setToko(dataTokoModel)
        }
    }


    override fun getItemCount(): Int {
        return 3
    }

    /**
     * Any position other than 1 or 2 gives FenroRenFragment. tokoInterface and homeInterface
     * must both be set before a page is created, or !! throws.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            1 -> {
                taxFragment = TaxServiceFragment.create(tokoInterface!!, homeInterface!!)
                // The arguments are attached before the fragment is returned, so they are in place
                // before ViewPager2 adds it.
                taxFragment?.setArguments(Bundle().apply {
                    putString("data", Gson().toJson(dataToko))
                })
                return taxFragment as TaxServiceFragment
            }
            2 -> {
                receiptFragment = ReceiptAddFragment.newInstance(tokoInterface!!, homeInterface!!)
                receiptFragment?.setArguments(Bundle().apply {
                    putString("data", Gson().toJson(dataToko))
                })
                return receiptFragment as ReceiptAddFragment
            }
            else -> {
                detailFragment = FenroRenFragment.factory.create(tokoInterface!!, homeInterface!!)
                detailFragment?.setArguments(Bundle().apply {
                    putString("data", Gson().toJson(dataToko))
                })
                return detailFragment as FenroRenFragment
            }
        }
    }
}
