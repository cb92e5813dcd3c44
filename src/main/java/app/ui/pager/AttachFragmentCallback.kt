/*
 * Post-update listener that makes the given fragment the primary navigation fragment of its parent
 * FragmentManager.
 */
package app.ui.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class AttachFragmentCallback(val fragment: Fragment) :
    FragmentStateAdapter.FragmentTransactionCallback.OnPostEventListener {
    override fun onPost() {
        val fm = fragment.parentFragmentManager
        val tx = fm.beginTransaction()
        tx.setPrimaryNavigationFragment(fragment)
        // commitNow applies the change synchronously, so it is already in effect when onPost
        // returns.
        tx.commitNow()
    }
}
