package app.ui.pager

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The sales pager's transaction callback: the page being resumed becomes its manager's primary
 * navigation fragment once the adapter's update has run.
 */
class PenjualanCallbackFactory : FragmentStateAdapter.FragmentTransactionCallback() {
    override fun onFragmentMaxLifecyclePreUpdated(
        fragment: Fragment,
        maxLifecycleState: Lifecycle.State
    ): OnPostEventListener =
        if (maxLifecycleState == Lifecycle.State.RESUMED) AttachFragmentCallback(fragment)
        else super.onFragmentMaxLifecyclePreUpdated(fragment, maxLifecycleState)
}
