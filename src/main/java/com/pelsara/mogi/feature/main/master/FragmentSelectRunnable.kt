/*
 * Re-reads the last fragment after a back navigation and brings the menu selection and overlay in
 * line with it. It writes the fragment into the reference shared with CheckFragmentRunnable and
 * calls its onResume directly. It then picks a menu index from the fragment's type: each of the
 * four dashboards gives 0, PembelianParentFragment 1, PenjualanParentFragment 2, StockFragment 3,
 * LaporanFragment 4 and SettingTokoFragment 5. Most branches also hide the overlay and slide the
 * root layout down. After the type check, removeStrayFragments2 runs.
 */
package com.pelsara.mogi.feature.main.master

import android.content.Intent
import androidx.fragment.app.Fragment
import app.binding.AbstractHomeBinding as ActivityMainNewBinding
import app.converter.AppInfo
import app.converter.ViewSlide.slideOutDown
import helper.SnackbarHelper
import com.pelsara.mogi.feature.dashboard.DashboardFragment
import com.pelsara.mogi.feature.dashboard.DashboardPembelianFragment
import com.pelsara.mogi.feature.dashboard.DashboardPenjualanFragment
import com.pelsara.mogi.feature.dashboard.DashboardProductFragment
import com.pelsara.mogi.feature.pembelian.PembelianParentFragment
import com.pelsara.mogi.feature.penjualan.PenjualanParentFragment
import com.pelsara.mogi.feature.setting_account.SettingAccountFragment
import com.pelsara.mogi.feature.setting_account.SettingTabActivity
import com.pelsara.mogi.feature.setting_toko.SettingTokoFragment
import stock.StockFragment
import purchasereport.LaporanFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.jvm.internal.Ref

class FragmentSelectRunnable(private val fragmentRef: Ref.ObjectRef<Fragment?>, private val activity: MainNewActivity) : Runnable {
  override fun run() {
    // The list is read again here because it can change in the delay between scheduling and
    // running.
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
    try {
      // With no fragment attached, the !! throws a NullPointerException. The catch below handles
      // it like any other Exception, so the run goes on to the type check.
      fragmentRef.element!!.onResume()
    } catch (e: Exception) {
      // The reported message joins the app name, the exception message, the text of the binding's
      // titleView and the line number of the first stack frame.
      FirebaseCrashlytics.getInstance().recordException(
        Error(
          AppInfo.instance.name() + " " + e.message + " in a file named: " + SnackbarHelper.textOf((activity.binding as ActivityMainNewBinding).titleView) + ", in line: " + e.stackTrace[0].lineNumber)
      )
    }

    // Branches test with is, so subclasses match here, unlike with r_2.g. A null or unlisted
    // fragment falls to else, which selects index 0 and leaves the overlay and layout as they are.
    when (fragmentRef.element) {
      is DashboardFragment -> {
        activity.selectMenuItem2(0); activity.setOverlayVisible(false)
        (activity.binding as ActivityMainNewBinding).rootLayout?.let { view ->
          slideOutDown(view)
        }
      }

      is DashboardPenjualanFragment -> {
        activity.selectMenuItem2(0); activity.setOverlayVisible(false)
        (activity.binding as ActivityMainNewBinding).rootLayout?.let { view ->
          slideOutDown(view)
        }
      }

      is DashboardPembelianFragment -> {
        activity.selectMenuItem2(0); activity.setOverlayVisible(false)
        (activity.binding as ActivityMainNewBinding).rootLayout?.let { view ->
          slideOutDown(view)
        }
      }

      is DashboardProductFragment -> {
        activity.selectMenuItem2(0); activity.setOverlayVisible(false)
        (activity.binding as ActivityMainNewBinding).rootLayout?.let { view ->
          slideOutDown(view)
        }
      }

      is PembelianParentFragment -> {
        activity.selectMenuItem2(1); activity.setOverlayVisible(false)
        (activity.binding as ActivityMainNewBinding).rootLayout?.let { view ->
          slideOutDown(view)
        }
      }

      is PenjualanParentFragment -> {
        activity.selectMenuItem2(2); activity.setOverlayVisible(false)
        (activity.binding as ActivityMainNewBinding).rootLayout?.let { view ->
          slideOutDown(view)
        }
      }

      is StockFragment -> {
        activity.selectMenuItem2(3); activity.setOverlayVisible(false)
        (activity.binding as ActivityMainNewBinding).rootLayout?.let { view ->
          slideOutDown(view)
        }
      }

      is LaporanFragment -> {
        activity.selectMenuItem2(4); activity.setOverlayVisible(false)
        (activity.binding as ActivityMainNewBinding).rootLayout?.let { view ->
          slideOutDown(view)
        }
      }

      is SettingTokoFragment -> {
        // Index 5 is chosen only when isTokoActive returns false. When it returns true,
        // SettingTabActivity is started with extra type set to toko, and the overlay and layout
        // are left alone.
        if (!activity.isTokoActive()) {
          activity.selectMenuItem2(5); activity.setOverlayVisible(false)
          (activity.binding as ActivityMainNewBinding).rootLayout?.let { view ->
            slideOutDown(view)
          }
        } else {
          activity.startActivity(Intent(activity, SettingTabActivity::class.java).apply {
            putExtra(
              "type", "toko"
            )
          })
        }
      }

      is SettingAccountFragment -> {
        // SettingAccountFragment gets no menu index; a new instance replaces the current fragment
        // and is added to the back stack.
        activity.replaceFragment(
          SettingAccountFragment.newInstance(activity),
          addToBackStack = true
        ); activity.setOverlayVisible(false)
        (activity.binding as ActivityMainNewBinding).rootLayout?.let { view ->
          slideOutDown(view)
        }
      }

      else -> activity.selectMenuItem2(0)
    }; activity.removeStrayFragments2()
  }
}
