package app.ui.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * onPost runs after the lifecycle update it was returned for, not when the listener is built.
 */
class RemoveFragmentCallbackD(val fragment: Fragment) : FragmentStateAdapter.FragmentTransactionCallback.OnPostEventListener {
    /**
     * Throws if the fragment has lost its fragment manager by the time onPost runs.
     */
    override fun onPost() {
        // Runs a transaction for the fragment on its parent fragment manager
        val transaction = fragment.parentFragmentManager.beginTransaction()
        transaction.setPrimaryNavigationFragment(fragment)
        transaction.commitNow()
    }
}
