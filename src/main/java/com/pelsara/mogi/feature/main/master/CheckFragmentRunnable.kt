/*
 * Runs after a fragment change and checks which fragment now sits last in the activity's fragment
 * manager, storing it in the shared reference. If that fragment is one of the four dashboard
 * classes, the overlay is hidden and the root layout slides down. Otherwise, while the back stack
 * is non-empty, it posts a fragment clear and then a menu resync.
 */
package com.pelsara.mogi.feature.main.master

import androidx.fragment.app.Fragment
import app.binding.AbstractHomeBinding as ActivityMainNewBinding
import app.converter.ViewSlide.slideOutDown
import kotlin.jvm.internal.Ref

class CheckFragmentRunnable(private val fragmentRef: Ref.ObjectRef<Fragment?>,
                            private val activity: MainNewActivity) : Runnable {
  override fun run() {
    // lastOrNull gives null when no fragment is attached, and null matches no class name, so the
    // second branch is taken.
    fragmentRef.element = activity.supportFragmentManager.fragments.lastOrNull()
    if (r_2.g(fragmentRef.element, "com.pelsara.mogi.feature.dashboard.DashboardFragment")
      || r_2.g(fragmentRef.element, "com.pelsara.mogi.feature.dashboard.DashboardPenjualanFragment")
      || r_2.g(fragmentRef.element, "com.pelsara.mogi.feature.dashboard.DashboardPembelianFragment")
      || r_2.g(fragmentRef.element, "com.pelsara.mogi.feature.dashboard.DashboardProductFragment")) {
      activity.setOverlayVisible(false)
      (activity.binding as ActivityMainNewBinding).rootLayout?.let { view ->
        slideOutDown(view)
      }
    }
    if (!r_2.g(fragmentRef.element, "com.pelsara.mogi.feature.dashboard.DashboardFragment")
      && !r_2.g(fragmentRef.element, "com.pelsara.mogi.feature.dashboard.DashboardPenjualanFragment")
      && !r_2.g(fragmentRef.element, "com.pelsara.mogi.feature.dashboard.DashboardPembelianFragment")
      && !r_2.g(fragmentRef.element, "com.pelsara.mogi.feature.dashboard.DashboardProductFragment")) if (activity.supportFragmentManager.backStackEntryCount > 0) {
      // With delays of 10 ms and 75 ms, PostSetupRunnable is scheduled to run before
      // FragmentSelectRunnable.
      activity.postDelayed(PostSetupRunnable(activity), 10L)
      activity.postDelayed(FragmentSelectRunnable(fragmentRef,activity), 75L)
    }

  }
}

/** R8 outlined this check into a helper under this name: whether the fragment is of the named class. */
internal object r_2 {
  /**
   * Compares the exact runtime class name, so subclasses do not match and a null fragment gives
   * false.
   */
  fun g(fragment: Fragment?, className: String) = fragment?.javaClass?.name == className
}
