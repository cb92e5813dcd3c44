/*
 * Waits 750 ms, then swaps a new dashboard fragment into the navigation container with the default
 * navigation enter and exit animations and marks menu item 0 as selected.
 */
package com.pelsara.mogi.feature.main.master

import com.pelsara.mogi.R
import com.pelsara.mogi.feature.dashboard.DashboardFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ShowDashboardCoroutine(private val activity: MainNewActivity) {

    suspend operator fun invoke(scope: CoroutineScope) {
        delay(750);

        val supportFragmentManager = activity.supportFragmentManager;
        val FragmentTransaction = supportFragmentManager.beginTransaction();
        FragmentTransaction.setCustomAnimations(R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim);
        FragmentTransaction.replace(R.id.navFragment, DashboardFragment.newInstance(0, activity));
        // commit schedules the transaction instead of running it at once, so the menu selection
        // below happens before the swap shows.
        FragmentTransaction.commit();
        activity.selectMenuItem2(0)
    }
}
