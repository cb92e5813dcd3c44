package app.ui.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * FragmentStateAdapter calls onPost once the lifecycle event that returned this listener is done.
 */
class RemoveFragmentCallbackC(val fragment: Fragment) : FragmentStateAdapter.FragmentTransactionCallback.OnPostEventListener {
    /**
     * parentFragmentManager throws at this point if the fragment is no longer attached.
     */
    override fun onPost() {
        // Runs a transaction for the fragment on its parent fragment manager
        val transaction = fragment.parentFragmentManager.beginTransaction()
        transaction.setPrimaryNavigationFragment(fragment)
        transaction.commitNow()
    }
}
