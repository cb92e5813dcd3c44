package app.ui.pager

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Transaction callbacks of the dashboard, report and purchase pagers: a page raised to RESUMED
 * becomes its manager's primary navigation fragment once the update is done. Other states keep
 * the default listener.
 */
class DashboardCallbackFactory : FragmentStateAdapter.FragmentTransactionCallback() {
    override fun onFragmentMaxLifecyclePreUpdated(f: Fragment, state: Lifecycle.State): OnPostEventListener =
        if (state == Lifecycle.State.RESUMED) RemoveFragmentCallbackA(f) else super.onFragmentMaxLifecyclePreUpdated(f, state)
}

class LaporanCallbackFactory : FragmentStateAdapter.FragmentTransactionCallback() {
    override fun onFragmentMaxLifecyclePreUpdated(f: Fragment, state: Lifecycle.State): OnPostEventListener =
        if (state == Lifecycle.State.RESUMED) RemoveFragmentCallbackC(f) else super.onFragmentMaxLifecyclePreUpdated(f, state)
}

class PembelianCallbackFactory : FragmentStateAdapter.FragmentTransactionCallback() {
    override fun onFragmentMaxLifecyclePreUpdated(f: Fragment, state: Lifecycle.State): OnPostEventListener =
        if (state == Lifecycle.State.RESUMED) RemoveFragmentCallbackD(f) else super.onFragmentMaxLifecyclePreUpdated(f, state)
}
