package app.ui.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * onPost runs after the lifecycle update it was returned for, not at construction.
 */
class RemoveFragmentCallbackE(val fragment: Fragment) : FragmentStateAdapter.FragmentTransactionCallback.OnPostEventListener {
    /**
     * parentFragmentManager is read here and throws if the fragment was already detached.
     */
    override fun onPost() {
        // Runs a transaction for the fragment on its parent fragment manager
        val transaction = fragment.parentFragmentManager.beginTransaction()
        transaction.setPrimaryNavigationFragment(fragment)
        transaction.commitNow()
    }
}
