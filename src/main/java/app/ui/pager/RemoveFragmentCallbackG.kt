package app.ui.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * onPost runs after ProfilePagerAdapter's update of this fragment to RESUMED.
 */
class RemoveFragmentCallbackG(val fragment: Fragment) :  FragmentStateAdapter.FragmentTransactionCallback.OnPostEventListener {

    /**
     * parentFragmentManager is read when onPost runs and throws if the fragment is detached.
     */
    override fun onPost() {
        // Runs a transaction for the fragment on its parent fragment manager
        val transaction = fragment.parentFragmentManager.beginTransaction()
        transaction.setPrimaryNavigationFragment(fragment)
        transaction.commitNow()
    }
}
