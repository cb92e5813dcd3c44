/*
 * Supplies a two-page profile pager to a FragmentActivity, with an edit-profile page at position 0
 * and a RalveNixFragment at position 1. Both pages are built from the lateinit interfaces, which
 * must be assigned before ViewPager2 requests a page, and each new page is kept in its field. A
 * transaction callback passes a page that reaches RESUMED to RemoveFragmentCallbackG, which makes
 * it the primary navigation fragment of its fragment manager.
 */
package app.ui.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ralvenix.RalveNixFragment
import app.ralvenix.EditProfileFragment
import listener.CropFragmentInterface
import app.callback.HomeMainInterface

class ProfilePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity){

    init {
        registerFragmentTransactionCallback(object : FragmentStateAdapter.FragmentTransactionCallback() {
            override fun onFragmentMaxLifecyclePreUpdated(
                f: Fragment,
                state: Lifecycle.State
            ): FragmentStateAdapter.FragmentTransactionCallback.OnPostEventListener {
                // Lifecycle updates other than RESUMED fall back to the superclass listener.
                return if (state == Lifecycle.State.RESUMED) {
                    RemoveFragmentCallbackG(f)
                } else {
                    super.onFragmentMaxLifecyclePreUpdated(f, state)
                }
            }
        })
    }

    var diriFragment: EditProfileFragment? = null
    var usahaFragment: RalveNixFragment? = null
    /**
     * Reading either property before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var interfaceCropFragmentInterface: CropFragmentInterface
    lateinit var interfaceHomeMain: HomeMainInterface

    override fun getItemCount(): Int {
        return 2
    }
    /**
     * Position 0 is EditProfileFragment, which also takes the crop interface. Every other position
     * gives RalveNixFragment.
     */
    override fun createFragment(position: Int): Fragment {

        return when (position) {
            0 -> {
                diriFragment = EditProfileFragment.newInstance(interfaceCropFragmentInterface, getHomeInterface())
                diriFragment as EditProfileFragment
            }
            else -> {
                usahaFragment =  RalveNixFragment.newInstance(getHomeInterface())
                usahaFragment as RalveNixFragment
            }
        }
    }

    /**
     * This returns the lateinit interfaceHomeMain, so it throws in the same way if that field is
     * unassigned.
     */
    fun getHomeInterface(): HomeMainInterface {
        return interfaceHomeMain
    }
}
