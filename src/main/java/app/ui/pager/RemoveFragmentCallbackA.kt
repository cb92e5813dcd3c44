package app.ui.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * FragmentStateAdapter calls onPost after the lifecycle update this listener was returned for.
 */
class RemoveFragmentCallbackA(val fragment: Fragment) : FragmentStateAdapter.FragmentTransactionCallback.OnPostEventListener {
    /**
     * Reads parentFragmentManager at call time, which throws if the fragment is detached.
     */
    override fun onPost() {
        // Runs a transaction for the fragment on its parent fragment manager
        val transaction = fragment.parentFragmentManager.beginTransaction()
        transaction.setPrimaryNavigationFragment(fragment)
        transaction.commitNow()
    }
}
