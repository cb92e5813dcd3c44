/*
 * Hosts the main home screen: it holds a fragment container, a section menu, a profile header and
 * a notification badge, with separate phone and tablet layouts chosen by isTablet. setupViews
 * builds the six-entry menu and shows the dashboard. observeViewModel pushes user, badge-count and
 * message results from MainMasterViewModel into the views. onResume reloads profile, count and
 * store data through Rx calls that the view model's observers consume. Navigation goes through
 * showMenuFragment, which replaces the container, and replaceFragment, which adds on top. After
 * each change removeStrayFragments, popToFragment or handleBack read the top fragment after short
 * delays and show or hide rootLayout to match. isOverlayVisible, selectedMenuIndex and the
 * fragment list are shared by all of these.
 */
package com.pelsara.mogi.feature.main.master

import app.binding.TabMenuBinding
import app.binding.ToolbarMenuBinding
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseActivity2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import com.pelsara.mogi.feature.dashboard.DashboardFragment
import com.pelsara.mogi.feature.dashboard.DashboardPembelianFragment
import com.pelsara.mogi.feature.dashboard.DashboardPenjualanFragment
import com.pelsara.mogi.feature.dashboard.DashboardProductFragment
import com.pelsara.mogi.feature.pembelian.PembelianFragment
import com.pelsara.mogi.feature.pembelian.PembelianParentFragment
import com.pelsara.mogi.feature.penjualan.PenjualanFragment
import com.pelsara.mogi.feature.penjualan.PenjualanParentFragment
import com.pelsara.mogi.feature.setting_account.SettingAccountFragment
import com.pelsara.mogi.feature.setting_account.SettingAccountTabActivity
import com.pelsara.mogi.feature.setting_account.SettingTabActivity
import com.pelsara.mogi.feature.setting_account.notification.NotificationActivity
import com.pelsara.mogi.feature.setting_toko.SettingTokoFragment
import com.pelsara.mogi.feature.setting_toko.list_toko.ListTokoFragment
import com.pelsara.mogi.model.MenuModel
import com.pelsara.mogi.model.UserLoginModel
import com.pelsara.mogi.utils.GsonControl
import app.converter.AppInfo
import app.converter.slideOutDown as hideAnimated
import app.converter.slideInUp as showAnimated
import app.binding.AbstractHomeBinding as ActivityMainNewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import purchasereport.PurchaseReportFragment as LaporanDetailFragment
import purchasereport.LaporanFragment
import purchasereport.ReportFragment as LaporanListFragment
import purchasereport.StockReportFragment as LaporanSummaryFragment
import app.ui.list.MenuAdapter
import app.callback.HomeMainInterface
import app.interfaces.MenuInterface
import notification2.NotificationFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import message.MessageUtil
import stock.StockFragment
import tutor.TutorFragment as TutorialFragment
import java.util.concurrent.TimeUnit

class MainNewActivity : BaseActivity2<MainMasterViewModel, ActivityMainNewBinding>(
    ActivityMainNewBinding::inflate
), MenuInterface, HomeMainInterface {
    /**
     * Assigned in createViewModel, which the base class is expected to call before
     * observeViewModel reads it.
     */
    private lateinit var viewModel: MainMasterViewModel

    /**
     * Only assigned in the phone branch of setupViews, so it stays null on tablets and every sheet
     * call through it is skipped there.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

    /**
     * Assigned inside the IO coroutine in setupViews. updateSelectedMenu catches the exception
     * thrown if it runs before that assignment.
     */
    lateinit var adapter: MenuAdapter

    /**
     * True while rootLayout is hidden behind a full-screen fragment such as the tutorial or
     * notifications. removeStrayFragments, setSheetVisible and the close handlers flip it, and
     * getContentHeight returns 0 while it is true.
     */
    private var isOverlayVisible = false
    /**
     * Session token read from prefs in onResume and handed to the profile and store loaders.
     */
    private var token: String = ""

    /**
     * Index into menuItems of the entry drawn as selected. It is updated only after both adapter
     * notifications succeed.
     */
    private var selectedMenuIndex: Int = 0

    /**
     * Last measured phone toolbar offset. getToolbarOffset returns this cached value if measuring
     * throws, or 0 before the first success.
     */
    private var toolbarHeight: Int = 0

    /**
     * Set when the phone opens the store settings fragment through menu position 5.
     */
    private var isSettingTokoPending = false
    /**
     * First half of the double-back exit. It stays true for 2000 ms after the first exitApp call.
     */
    private var isExitPending = false

    /**
     * Menu entries in the order that showMenuFragment's positions use: 0 home, 1 purchases, 2
     * sales, 3 stock, 4 reports, 5 store settings.
     */
    private var menuItems: ArrayList<MenuModel> = ArrayList()

    /**
     * Profile picture URL currently loaded into ivProfile. It is compared before reloading, so an
     * unchanged URL does not trigger another Glide load.
     */
    private var photoUrl: String = "empty"
    /**
     * Receives the local "updateCountNotif" broadcast registered in setupViews and reloads the
     * badge count.
     */
    private val updateCountReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadNotificationCount()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Runs on every user-profile result. A null result is replaced by an empty UserLoginModel,
        // so the stored name, email and picture are overwritten with its defaults.
        viewModel.userData().observe(this) { user ->
            val currentUser = GsonControl.get()
            // Only when no FCM token is stored yet: fetch one, store it under "fcmToken" and send
            // it through loadSettingData. Once stored, later profile results skip this.
            if (MultiDexApp.prefs().getString("fcmToken", "").toString().isEmpty()) {
                FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                    if (!token.isNullOrEmpty()) {
                        val editor = MultiDexApp.prefs().edit()
                        editor.putString("fcmToken", token)
                        editor.apply()
                        loadSettingData(token)
                    }
                }
            }
            // Copies just nm, email and gambar onto the stored login model and writes it back as
            // JSON under "dataL". The other stored fields keep their values.
            val source = user ?: UserLoginModel()
            currentUser.nm = source.nm
            currentUser.email = source.email
            currentUser.gambar = source.gambar
            val editor = MultiDexApp.prefs().edit()
            editor.putString("dataL", Gson().toJson(currentUser))
            editor.apply()
            val newPhotoUrl = currentUser.gambar ?: ""
            // A reload happens only when the URL changed. onProfileUpdated uses the same
            // comparison, so both paths share photoUrl.
            if (newPhotoUrl != photoUrl) {
                photoUrl = newPhotoUrl
                loadProfileImage(newPhotoUrl)
            }
            // The loading dialog is closed before the header text is written.
            hideLoadingDialog()
            this.runOnUiThread {
                updateUserHeader(this, currentUser)
            }
        }
        // A null, empty or "0" count hides the badge. Any other string is shown as is, so "12"
        // displays "12". Tablets use nameText as the badge, phones the toolbar label.
        viewModel.notificationCountData().observe(this) { count: String? ->
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.Main) {
                    val badge = if (isTablet) binding.nameText else binding.toolbarInclude?.notificationBadge
                    if (count.isNullOrEmpty() || count == "0") {
                        badge?.visibility = View.GONE
                    } else {
                        badge?.text = count
                        badge?.visibility = View.VISIBLE
                    }
                }
            }
        }
        // Every message is shown as a success-type snackbar for 3000 ms. A null message shows an
        // empty one, and a failure to build the snackbar is only recorded.
        viewModel.message().observe(this) { message: String? ->
            hideLoadingDialog()
            try {
                val snackbar = MessageUtil.make(binding.viewParent, message ?: "", MessageUtil.successType())
                snackbar.setDuration(3000)
                snackbar.show()
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(Error("${AppInfo.layoutError()} ${ex.message} in a file named: ${binding.root.javaClass.simpleName}, in line: ${ex.stackTrace[0].lineNumber}"))
            }
        }
    }

    override fun setupViews() {
        // Any touch on the fragment container collapses the phone bottom sheet. The listener
        // returns false, so the touch still reaches the views inside.
        binding.contentContainer.setOnTouchListener { view, event -> onTouchSheet(view, event) }
        // Every back stack change runs resumeFragmentTransition, which refreshes the new top
        // fragment.
        supportFragmentManager.addOnBackStackChangedListener(createBackCallback())
        try {
            // The spacer takes the same height as the sheet's peek height on phones, so content
            // above it is not covered by the collapsed sheet.
            val layoutParams = binding.bottomSpacer?.layoutParams
            if (layoutParams != null) {
                layoutParams.height = getContentHeight()
            }
            binding.bottomSpacer?.layoutParams = layoutParams
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(Error("${AppInfo.layoutError()} ${ex.message}, p1 in a file named: ${binding.root.javaClass.simpleName}, in line: ${ex.stackTrace[0].lineNumber}"))
        }
        updateSoftInputMode()
        // Paired with the unregister in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateCountReceiver, IntentFilter("updateCountNotif"))
        // The menu list is filled on an IO thread and the views are touched only inside
        // launch(Dispatchers.Main) blocks. Only the first entry passes an explicit false selected
        // flag; updateSelectedMenu sets the real selection later.
        CoroutineScope(Dispatchers.IO).launch {
            menuItems.add(MenuModel("Beranda", R.drawable.ic_ilustrate_beranda_menu_unselected, R.drawable.ic_ilustrate_beranda_menu, false))
            menuItems.add(MenuModel("Pembelian", R.drawable.ic_ilustrate_pembelian_menu_unselected, R.drawable.ic_ilustrate_pembelian_menu))
            menuItems.add(MenuModel("Penjualan", R.drawable.ic_ilustrate_penjualan_menu_unselected, R.drawable.ic_ilustrate_penjualan_menu))
            menuItems.add(MenuModel("Stok", R.drawable.ic_ilustrate_stok_menu_unselected, R.drawable.ic_ilustrate_stok_menu))
            menuItems.add(MenuModel("Laporan", R.drawable.ic_ilustrate_laporan_menu_unselected, R.drawable.ic_ilustrate_laporan_menu))
            menuItems.add(MenuModel("Pengaturan Toko", R.drawable.ic_ilustrate_stg_toko_menu_unselected, R.drawable.ic_ilustrate_stg_toko_menu))
            adapter = MenuAdapter(this@MainNewActivity, menuItems, this@MainNewActivity, isTablet)
            if (!isTablet) launch(Dispatchers.Main) {
                binding.menuList?.adapter = adapter
                // Three columns, so the six entries form two rows in the sheet.
                binding.menuList?.layoutManager = GridLayoutManager(this@MainNewActivity, 3)
                bottomSheetBehavior = BottomSheetBehavior.from(findViewById<ConstraintLayout>(R.id.bottom_sheet))
                bottomSheetBehavior?.isDraggable = true
                val peekHeight = getContentHeight()
                // The peek height is computed once here. If isOverlayVisible were already true at
                // this point, getContentHeight would return 0 and the sheet would peek at 0.
                bottomSheetBehavior?.setPeekHeight(peekHeight, true)
                bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {}

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
                // The tutorial flag is stored per user by prefixing userId and defaults to true,
                // so a user with no stored flag sees the tutorial.
                val isTutorShow = MultiDexApp.prefs().getBoolean("${GsonControl.get().userId}isTutorShow", true)
                // The dashboard replaces the container without a back stack entry, so back on it
                // reaches handleBack's exit path instead of popping.
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim)
                    .replace(R.id.navFragment, DashboardFragment.create(0, this@MainNewActivity))
                    .commit()
                selectMenuItem(0)
                // The tutorial is added on top of the dashboard through replaceFragment, after
                // rootLayout is hidden with setSheetVisible(true).
                if (isTutorShow) {
                    isOverlayVisible = true
                    val tutorial = TutorialFragment.newInstance(this@MainNewActivity, true)
                    setSheetVisible(true)
                    replaceFragment(tutorial, false)
                }
            } else {
                // Tablets split the same work into three main-thread launches: menu recycler
                // setup, the dashboard, then the tutorial check. The prefs read stays on the IO
                // thread.
                launch(Dispatchers.Main) {
                    SetupRecyclerCoroutine(this@MainNewActivity)(this)
                }
                launch(Dispatchers.Main) {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.navFragment, DashboardFragment.create(0, this@MainNewActivity))
                        .commit()
                    selectMenuItem(0)
                }
                val isTutorShow = MultiDexApp.prefs().getBoolean("${GsonControl.get().userId}isTutorShow", true)
                launch(Dispatchers.Main) {
                    if (isTutorShow) {
                        isOverlayVisible = true
                        setSheetVisible(true)
                        replaceFragment(TutorialFragment.newInstance(this@MainNewActivity, true), false)
                    }
                }
            }
        }
        // Tablets open notifications as a separate activity and account settings as
        // SettingAccountTabActivity. Phones open both as fragments in this activity.
        if (isTablet) {
            binding.notificationButton?.setOnClickListener { onNotificationClick(it) }
            binding.profileInclude?.closeButton?.setOnClickListener { onCloseSheetClick2(it) }
            binding.ivProfile.setOnClickListener { openAccountSettings(it) }
        } else {
            binding.toolbarInclude?.notificationButton?.setOnClickListener { onOpenFragmentClick(it) }
            binding.toolbarInclude?.closeButton?.setOnClickListener { onCloseSheetClick(it) }
            binding.ivProfile.setOnClickListener { openAccountFragment(it) }
        }
        // Routes the system back button through handleBack instead of the default pop.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBack()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // After a 250 ms delay, reloads the token from prefs, then profile, badge count and store
        // data, and finally redraws the current menu selection on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            delay(250L)
            token = MultiDexApp.prefs().getString("token", "").toString()
            loadUserProfile(token)
            loadNotificationCount()
            loadTokoData(token)
            launch(Dispatchers.Main) { selectMenuItem(selectedMenuIndex) }
        }
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateCountReceiver)
        super.onDestroy()
    }

    /**
     * Removes every fragment whose class name contains either of the two listed patterns, so that
     * the later fragments.last() reads reach an app fragment.
     */
    private fun removeStrayFragments() {
        for (i in this.supportFragmentManager.fragments.indices) {
            if (supportFragmentManager.fragments[i]::class.java.name.contains("com.google.android.gms.common.api.internal.zzd") ||
                supportFragmentManager.fragments[i]::class.java.name.contains("com.bumptech.glide.manager.SupportRequestManagerFragment")) {
                supportFragmentManager.beginTransaction().remove(supportFragmentManager.fragments[i]).commit()
            }
        }
        // The 25 ms delay lets queued commits run before the top fragment is read. A section
        // fragment on top reveals rootLayout; any other fragment hides it. isOverlayVisible
        // prevents repeating an animation that already ran.
        this.runDelayed({
            val currentFragment = supportFragmentManager.fragments.last()
            setSheetExpanded(true)
            when {
                    currentFragment is DashboardFragment ||
                            currentFragment is DashboardPenjualanFragment ||
                            currentFragment is DashboardPembelianFragment ||
                            currentFragment is DashboardProductFragment ||
                            currentFragment is PembelianParentFragment ||
                            currentFragment is PembelianFragment ||
                            currentFragment is PenjualanParentFragment ||
                            currentFragment is PenjualanFragment ||
                            currentFragment is StockFragment ||
                            currentFragment is LaporanFragment ||
                            currentFragment is LaporanDetailFragment ||
                            currentFragment is LaporanListFragment ||
                            currentFragment is LaporanSummaryFragment ||
                            currentFragment is SettingTokoFragment ||
                            currentFragment is SettingAccountFragment -> {
                        if (isOverlayVisible) {
                            isOverlayVisible = false
                            binding.rootLayout?.visibility = View.VISIBLE
                            // Made visible first, then slid in 50 ms later.
                            this.runDelayed({ binding.rootLayout?.let { it.showAnimated() } }, 50L)
                        }
                    }

                    else -> {
                        if (!isOverlayVisible) {
                            isOverlayVisible = true
                            binding.rootLayout?.let { it.hideAnimated() }
                            // Slid out first, then set GONE after 100 ms so the animation can
                            // play.
                            this.runDelayed({ binding.rootLayout?.visibility = View.GONE }, 100L)
                        }
                    }
                }
            }, 25L)
        // If the fragment list is still empty 250 ms later, the dashboard is shown through menu
        // position 0.
        this.runDelayed({
                if (this@MainNewActivity.supportFragmentManager.fragments.size == 0) {
                    showMenuFragment(0)
                }
            }, 250L)
        }

        /**
         * loadTokoData, loadUserProfile, loadSettingData and loadNotificationCount share one
         * pattern. The request runs on the io scheduler, results arrive on the main thread in the
         * matching view model observer, and the subscription is added to the base class's
         * compositeDisposable.
         */
        private fun loadTokoData(token: String) {
            disposables.add(viewModel.getTokoData(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map { it }
                .subscribeWith(viewModel.tokoDataObserver()))
        }

        private fun loadUserProfile(token: String) {
            disposables.add(viewModel.getUserProfile(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map { it }
                .subscribeWith(viewModel.userProfileObserver()))
        }

        private fun loadSettingData(token: String) {
            disposables.add(viewModel.sendFcmToken(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map { it }
                .subscribeWith(viewModel.fcmTokenObserver()))
        }

        /**
         * Loads through the application context with a sample-account placeholder, which is also
         * shown when the load fails. An empty URL goes straight to that drawable.
         */
        private fun loadProfileImage(photoUrl: String) {
            try {
                val app = MultiDexApp.application()
                Glide.with(app).load(photoUrl).centerCrop()
                    .apply(RequestOptions().placeholder(R.drawable.ic_account_sample)
                        .error(R.drawable.ic_account_sample))
                    .into(binding.ivProfile)
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance()
                    .recordException(Error("${AppInfo.photoError()} ${ex.message} in a file named:  ${binding.root.javaClass.simpleName}, in line: ${ex.stackTrace[0].lineNumber}"))
            }
        }

        private fun loadNotificationCount() {
            disposables.add(viewModel.getNotificationCount().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map { it }
                .subscribeWith(viewModel.notificationCountObserver()))
        }

        /**
         * Wraps resumeFragmentTransition so that it can be registered in setupViews.
         */
        private fun createBackCallback(): FragmentManager.OnBackStackChangedListener {
            return FragmentManager.OnBackStackChangedListener {
                resumeFragmentTransition()
            }
        }

        /**
         * The top fragment is captured now, but its onResume is called 100 ms later. If the stack
         * changes again in that time, the fragment captured earlier is still the one refreshed.
         */
        private fun resumeFragmentTransition() {
            if (this@MainNewActivity.supportFragmentManager.fragments.isEmpty()) return
            val currentFragment = supportFragmentManager.fragments.last()
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.Main) { setSheetExpanded(true) }
            }
            updateSoftInputMode()
            // Refresh the top fragment 100 ms after the back stack changed
            disposables.add(Completable.timer(100L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe { refreshFragment(currentFragment) })
        }

        /**
         * Calls the fragment's onResume directly, outside the lifecycle, so it reloads its data,
         * and also refreshes the badge.
         */
        private fun refreshFragment(fragment: Fragment) {
            fragment.onResume()
            loadNotificationCount()
        }

        /**
         * setSheetExpanded(true) moves the sheet to STATE_COLLAPSED.
         */
        private fun onTouchSheet(view: View, event: MotionEvent): Boolean {
            event.action
            setSheetExpanded(true)
            return false
        }

        private fun onNotificationClick(view: View) {
            startActivity(Intent(this, NotificationActivity::class.java))
        }

        /**
         * The phone close button. onCloseSheetClick2 does the same for the tablet: slide
         * rootLayout in, clear the overlay flag, and go back to the dashboard through
         * selectMenu(0).
         */
        private fun onCloseSheetClick(view: View) {
            binding.rootLayout?.let {
                it.showAnimated()
            }
            isOverlayVisible = false
            selectMenu(0)
        }

        private fun openAccountSettings(view: View) {
            setSheetExpanded(true)
            startActivity(Intent(this, SettingAccountTabActivity::class.java).apply {
                putExtra("type", "akun")
            })
        }

        /**
         * Stacked with addToBackStack false. replaceFragment still records a back stack entry with
         * a null name in that case.
         */
        private fun onOpenFragmentClick(view: View) {
            replaceFragment(NotificationFragment.create(this), false)
        }

        private fun onCloseSheetClick2(v: View) {
            binding.rootLayout?.let {
                it.showAnimated()
            }
            isOverlayVisible = false
            selectMenu(0)
        }

        /**
         * The fragment is pushed only when supportFragmentManager.isStateSaved is false and the activity is
         * visible. A failure falls back to the dashboard.
         */
        private fun openAccountFragment(view: View) {
            setSheetExpanded(true)
            val fragment = SettingAccountFragment.create(this)
            binding.rootLayout?.visibility = View.VISIBLE
            binding.rootLayout?.let {
                it.showAnimated()
            }
            // When either check fails nothing is pushed, but rootLayout has already been shown.
            if (!supportFragmentManager.isStateSaved && MultiDexApp().isActivityVisible()) {
                try {
                    replaceFragment(fragment, true)
                } catch (ex: Exception) {
                    showMenuFragment(0)
                    FirebaseCrashlytics.getInstance()
                        .recordException(Error("${AppInfo.navigationError()} ${ex.message}, p1 in a file named: ${binding.root.javaClass.simpleName}, in line: ${ex.stackTrace[0].lineNumber}"))
                }
            }
        }

        /**
         * Phones first collapse the bottom sheet. Positions outside 0..5 give null and do nothing.
         * Position 5 on tablets starts SettingTabActivity with type "toko" and returns before any
         * fragment or selection change.
         */
        private fun showMenuFragment(position: Int) {
            if (!isTablet) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                setSheetExpanded(true)
            }
            val fragment = when (position) {
                0 -> DashboardFragment.create(0, this)
                1 -> PembelianParentFragment.create(this)
                2 -> PenjualanParentFragment.newInstance(this)
                3 -> StockFragment.create(this)
                4 -> LaporanFragment.create(this)
                5 -> if (isTablet) {
                    startActivity(
                        Intent(
                            this,
                            SettingTabActivity::class.java
                        ).apply {
                            putExtra(
                                "type",
                                "toko"
                            )
                        })
                    return
                } else {
                    isSettingTokoPending = true
                    SettingTokoFragment.create(this)
                }

                else -> null
            }
            // The selection is redrawn before the commit. A commit that throws falls back to
            // position 0, and that call goes through these same checks again.
            if (fragment != null && !supportFragmentManager.isStateSaved && MultiDexApp().isActivityVisible()) {
                selectMenuItem(position)
                try {
                    // replace with addToBackStack, so back pops to the previous section instead of
                    // stacking fragments of several sections.
                    supportFragmentManager.beginTransaction().setCustomAnimations(0, 0)
                        .replace(R.id.navFragment, fragment).addToBackStack(fragment.tag).commit()
                } catch (ex: Exception) {
                    showMenuFragment(0)
                    FirebaseCrashlytics.getInstance()
                        .recordException(Error("${AppInfo.navigationError()} ${ex.message}, p2 in a file named: ${binding.root.javaClass.simpleName}, in line: ${ex.stackTrace[0].lineNumber}"))
                }
            }
        }

        /**
         * Clears the old flag, sets the new one and redraws both rows. Selecting the already
         * selected index clears and then sets the same entry, so it stays selected.
         */
        private fun updateSelectedMenu(newIndex: Int) {
            try {
                menuItems[selectedMenuIndex].selected = false
                menuItems[newIndex].selected = true
                adapter.notifyItemChanged(selectedMenuIndex)
                adapter.notifyItemChanged(newIndex)
                selectedMenuIndex = newIndex
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance()
                    .recordException(Error("${AppInfo.menuError()} ${ex.message} in a file named: ${binding.root.javaClass.simpleName}, in line: ${ex.stackTrace[0].lineNumber}"))
            }
        }

        private fun updateSoftInputMode() {
            try {
                // Phones resize the window for the keyboard, tablets pan it. This runs at setup
                // and on every back stack change.
                if (!isTablet) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                } else {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                }
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance()
                    .recordException(Error("${AppInfo.windowError()} ${ex.message} in a file named: Main, in line: ${ex.stackTrace[0].lineNumber}"))
            }
        }

        override fun replaceFragment(fragment: Fragment?, addToBackStack: Boolean) {
            // Adding a fragment of the same class as the one on top is ignored, so repeated taps
            // do not stack copies. A null fragment only passes this check when the list is empty
            // and is then dropped below.
            if ((supportFragmentManager.fragments.isNotEmpty()) && (supportFragmentManager.fragments.last()::class.java == fragment?.javaClass)) return
            if (fragment != null) {
                // Stray fragments are removed before the add, and removeStrayFragments then
                // updates rootLayout for the new top after 25 ms.
                this.removeStrayFragments()
                // If the state is already saved, the fragment is silently not shown.
                if (!supportFragmentManager.isStateSaved) {
                    try {
                        if (addToBackStack) {
                            // Both branches add on top of the current fragment and push a back
                            // stack entry. They differ only in the entry name: the fragment's tag
                            // or null.
                            supportFragmentManager.beginTransaction().setCustomAnimations(0, 0)
                                .add(R.id.navFragment, fragment)
                                .addToBackStack(fragment.tag).commit()
                        } else {
                            supportFragmentManager.beginTransaction().setCustomAnimations(0, 0)
                                .add(R.id.navFragment, fragment)
                                .addToBackStack(null).commit()
                        }
                    } catch (ex: Exception) {
                        FirebaseCrashlytics.getInstance()
                            .recordException(Error("${AppInfo.navigationError()} ${ex.message}, p3 in a file named: ${binding.root.javaClass.simpleName}, in line: ${ex.stackTrace[0].lineNumber}"))
                    }
                }
            }
        }

        /**
         * Phone value is the toolbar's measured height plus 24 dp. At density 2.625, a 147 px
         * toolbar gives 147 + 63 = 210. Tablets return 24 dp alone.
         */
        override fun getToolbarOffset(): Int {
            if (!isTablet) {
                try {
                    toolbarHeight = findViewById<View>(R.id.toolbar).height +
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                24f,
                                resources.displayMetrics
                            ).toInt()
                } catch (ex: Exception) {
                    FirebaseCrashlytics.getInstance()
                        .recordException(Error("${AppInfo.windowError()} ${ex.message} in a file named: ${binding.root.javaClass.simpleName}, in line: ${ex.stackTrace[0].lineNumber}"))
                }
                return toolbarHeight
            } else {
                return TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    24f,
                    resources.displayMetrics
                ).toInt()
            }
        }

        /**
         * Phone height is screenWidth × 2 divided by 16 or 13, depending on the aspect height. For
         * a 1080 px width: 20.0 or more gives 2160 / 16.0 = 135; 19.0 gives 2160 / 13.0 = 166;
         * below 17.3 or null gives 135. It is 0 while the overlay is shown or on error. Tablets
         * get 20 dp.
         */
        override fun getContentHeight(): Int {
            if (!isTablet) {
                if (!isOverlayVisible) {
                    try {
                        val aspectRatio = screenAspectRatio
                        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                        val contentHeight: Int = when {
                            (aspectRatio.height ?: 0.0) >= 20.0 -> (screenWidth * 2 / 16.0).toInt()
                            (aspectRatio.height ?: 0.0) >= 18.7 -> (screenWidth * 2 / 13.0).toInt()
                            (aspectRatio.height ?: 0.0) >= 17.3 -> (screenWidth * 2 / 13.0).toInt()
                            else -> (screenWidth * 2 / 16.0).toInt()
                        }
                        return contentHeight
                    } catch (ex: Exception) {
                        FirebaseCrashlytics.getInstance()
                            .recordException(Error(AppInfo.heightError() + " " + ex.message + " in a file named: " + binding.root.javaClass.simpleName + ", in line: " + ex.stackTrace[0].lineNumber))
                        return 0
                    }
                } else {
                    return 0
                }
            } else {
                return TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f,
                    resources.displayMetrics
                ).toInt()
            }
        }

        /**
         * Menu taps from MenuAdapter and the close handlers both arrive here.
         */
        override fun selectMenu(index: Int) {
            showMenuFragment(index)
        }

        override fun createViewModel(): MainMasterViewModel {
            viewModel = ViewModelProvider(this).get(MainMasterViewModel::class.java)
            return viewModel
        }

        override fun refreshView() {}

        companion object {
        /* The click handlers the app.base click dispatchers call */
            @JvmStatic
            fun onNotificationClick2(activity: MainNewActivity, view: View) = activity.onNotificationClick(view)

            @JvmStatic
            fun onCloseSheetClick4(activity: MainNewActivity, view: View) = activity.onCloseSheetClick(view)

            /**
             * The role label is always the fixed text "Pemilik", whatever the user data holds.
             */
            private fun updateUserHeader(activity: MainNewActivity, user: UserLoginModel) {
                activity.binding.profileInclude?.userNameText?.text = user.nm
                activity.binding.profileInclude?.roleText?.text = "Pemilik"
            }
        }

        /**
         * Hides the badge and resets its text to "0". Tablets use nameText, phones the toolbar
         * label, matching the count observer.
         */
        override fun resetBadgeCounts() {
            if (isTablet) {
                binding.nameText?.text = "0"
                binding.nameText?.visibility = View.GONE
            } else {
                binding.toolbarInclude?.notificationBadge?.text = "0"
                binding.toolbarInclude?.notificationBadge?.visibility = View.GONE
            }
        }

        /**
         * True hides the toolbar's right icon, dataLayout and the profile image; false shows them.
         * menuButton and notificationButton both resolve to rightIcon, so this also hides the
         * phone's notification button.
         */
        override fun setBadgeVisible(isLoading: Boolean) {
            if (isLoading) {
                binding.toolbarInclude?.menuButton?.visibility = View.GONE
                binding.dataLayout?.visibility = View.GONE
            } else {
                binding.toolbarInclude?.menuButton?.visibility = View.VISIBLE
                binding.dataLayout?.visibility = View.VISIBLE
            }
            binding.ivProfile.visibility = if (isLoading) View.GONE else View.VISIBLE
        }

        /**
         * showFragment and openFragment both delegate to replaceFragment. openFragment always
         * names the back stack entry after the fragment's tag.
         */
        override fun showFragment(target: Fragment?, addToStack: Boolean) {
            replaceFragment(target, addToStack)
        }

        override fun openFragment(fragment: Fragment?) {
            replaceFragment(fragment, true)
        }

        /**
         * On phones, true sets the sheet to STATE_COLLAPSED and false to STATE_EXPANDED. Tablets
         * ignore the call.
         */
        override fun setSheetExpanded(expand: Boolean) {
            if (!isTablet) {
                if (expand) {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }

        /**
         * True slides rootLayout out and sets it GONE after 300 ms; false slides it in and sets it
         * VISIBLE after 300 ms. The overlay flag is updated at once, ahead of the delayed
         * visibility change.
         */
        override fun setSheetVisible(expanded: Boolean) {
            if (expanded) {
                binding.rootLayout?.let { it.hideAnimated() }
                this.runDelayed({
                    binding.rootLayout?.visibility = View.GONE
                }, 300L)
                isOverlayVisible = true
            } else {
                binding.rootLayout?.let { it.showAnimated() }
                this.runDelayed({
                    binding.rootLayout?.visibility = View.VISIBLE
                }, 300L)
                isOverlayVisible = false
            }
        }

        /**
         * Removes at most one fragment, the first in list order whose full class name equals
         * fragmentName.
         */
        override fun removeFragment(fragmentName: String) {
            val size = supportFragmentManager.fragments.size
            for (index in 0 until size) {
                if (fragmentName == supportFragmentManager.fragments[index].javaClass.name) {
                    supportFragmentManager.beginTransaction().remove(supportFragmentManager.fragments[index]).commit()
                    break
                }
            }
        }

        /**
         * The name argument is not read. Only the stored picture URL is compared with photoUrl and
         * reloaded when it differs.
         */
        override fun onProfileUpdated(name: String) {
            val gambar = GsonControl.get().gambar ?: ""
            if (gambar != photoUrl) {
                photoUrl = gambar
                loadProfileImage(gambar)
            }
        }

        /**
         * After 25 ms, walks the fragments from the top down. It stops at a sales or purchases
         * parent or the store list and calls that fragment's onResume. It also stops at a fragment
         * named fragmentName. Every fragment passed over is removed.
         */
        override fun popToFragment(fragmentName: String) {
            if (supportFragmentManager.isStateSaved) return
            this.runDelayed({
                if (supportFragmentManager.fragments.isNotEmpty()) {
                    var targetIndex = supportFragmentManager.fragments.size - 1
                    while (targetIndex >= 0) {
                        Log.e("fragments", this@MainNewActivity.supportFragmentManager.fragments[targetIndex].javaClass.name)
                        if (this@MainNewActivity.supportFragmentManager.fragments[targetIndex].javaClass.name == PenjualanParentFragment::class.java.name || this@MainNewActivity.supportFragmentManager.fragments[targetIndex].javaClass.name == PembelianParentFragment::class.java.name || this@MainNewActivity.supportFragmentManager.fragments[targetIndex].javaClass.name == ListTokoFragment::class.java.name
                        ) {
                            setSheetVisible(false)
                            this@MainNewActivity.supportFragmentManager.fragments[targetIndex].onResume()
                            return@runDelayed
                        }
                        if (fragmentName == this@MainNewActivity.supportFragmentManager.fragments[targetIndex].javaClass.name) {
                            setSheetVisible(false)
                            return@runDelayed
                        } else if (!this@MainNewActivity.supportFragmentManager.isStateSaved) {
                            if (this@MainNewActivity.supportFragmentManager.fragments.isEmpty()) {
                                showMenuFragment(0)
                                return@runDelayed
                            }
                            // commit only queues the removal, so the fragment list and targetIndex
                            // stay aligned while the loop keeps walking down.
                            this@MainNewActivity.supportFragmentManager.beginTransaction().remove(
                                this@MainNewActivity.supportFragmentManager.fragments[targetIndex]
                            ).commit()
                        }
                        targetIndex--
                    }
                }
            }, 25L)
        }

        /**
         * Back on a section parent fragment returns to the dashboard. Back on a dashboard fragment
         * goes to exitApp after 100 ms. Any other fragment on top is removed, and its back stack entry
         * popped, after a further 100 ms. An empty fragment list shows the dashboard and then calls exitApp.
         */
        fun handleBack() {
            if (supportFragmentManager.fragments.isNotEmpty()) {
                // The last fragment is compared with the two parents. If it is either parent, back
                // skips to showMenuFragment(0) below.
                if (supportFragmentManager.fragments.last()::class.java.name != PembelianParentFragment::class.java.name && supportFragmentManager.fragments.last()::class.java.name != PenjualanParentFragment::class.java.name) {
                    for (k in supportFragmentManager.fragments.indices) {
                        if (supportFragmentManager.fragments[k]::class.java.name.contains("com.google.android.gms.common.api.internal.zzd") ||
                            supportFragmentManager.fragments[k]::class.java.name.contains("com.bumptech.glide.manager.SupportRequestManagerFragment")) {
                            supportFragmentManager.beginTransaction().remove(supportFragmentManager.fragments[k]).commit()
                        }
                    }
                    // After 100 ms, once the stray removals have run, a dashboard fragment on top
                    // leads to exitApp. Any other fragment is removed by clearFragments after a
                    // further 100 ms.
                    this.runDelayed({
                            val currentFragment = this@MainNewActivity.supportFragmentManager.fragments.last()
                            if (DashboardFragment::class.java.name == currentFragment.javaClass.name ||
                                DashboardPenjualanFragment::class.java.name == currentFragment.javaClass.name ||
                                DashboardPembelianFragment::class.java.name == currentFragment.javaClass.name ||
                                DashboardProductFragment::class.java.name == currentFragment.javaClass.name)
                            { exitApp() }
                            else {
                                this.runDelayed({ clearFragments() }, 100L)
                            }
                        }, 100L)
                    return
                }
                showMenuFragment(0)
                return
            }
            showMenuFragment(0)
            exitApp()
        }

        /**
         * Removes strays, removes the top fragment and pops one back stack entry after 15 ms, then
         * removes any strays again after 25 ms.
         */
        override fun clearFragments() {
            for (index in this@MainNewActivity.supportFragmentManager.fragments.indices) {
                if (supportFragmentManager.fragments[index]::class.java.name.contains("com.google.android.gms.common.api.internal.zzd") ||
                    supportFragmentManager.fragments[index]::class.java.name.contains("com.bumptech.glide.manager.SupportRequestManagerFragment")) {
                    supportFragmentManager.beginTransaction().remove(supportFragmentManager.fragments[index]).commit()
                }
            }
            this.runDelayed({
                    supportFragmentManager.beginTransaction().remove(this@MainNewActivity.supportFragmentManager.fragments.last()).commit()
                    supportFragmentManager.popBackStack()
                }, 15L)
            this.runDelayed({
                for (i in this@MainNewActivity.supportFragmentManager.fragments.indices) {
                    if (supportFragmentManager.fragments[i]::class.java.name.contains("com.google.android.gms.common.api.internal.zzd") ||
                        supportFragmentManager.fragments[i]::class.java.name.contains("com.bumptech.glide.manager.SupportRequestManagerFragment")) {
                        supportFragmentManager.beginTransaction().remove(supportFragmentManager.fragments[i]).commit()
                    }
                }
            }, 25L)
        }

        /**
         * The first call shows a toast and arms isExitPending for 2000 ms. A second call inside
         * that window finishes the task and kills the process.
         */
        private fun exitApp() {
            if (isExitPending) {
                this.finishAndRemoveTask()
                android.os.Process.killProcess(android.os.Process.myPid())
            }
            isExitPending = true
            Toast.makeText(this, getString(R.string.action_kill_apps), Toast.LENGTH_SHORT).show()
            this.runDelayed({ isExitPending = false }, 2000L)
        }

        /**
         * Posts to the UI thread because onResume and setupViews reach it from coroutine threads.
         */
        private fun selectMenuItem(position: Int) {
            runOnUiThread { updateSelectedMenu(position) }
        }

        private val disposables get() = compositeDisposable

        /**
         * Exposed to Java under the getter name screenRatio.
         */
        @get:JvmName("screenRatio") private val screenAspectRatio get() = getScreenAspectRatio()


        /* The names the home screen's runnables and coroutines call these members by */
        fun setOverlayVisible(visible: Boolean) {
            // These members forward to the private ones above. getToken returns the token from the
            // last onResume, and it stays empty until that has run.
            isOverlayVisible = visible
        }

        fun postDelayed(function: Runnable, millis: Long) = runDelayed(function, millis)

        fun removeStrayFragments2() = removeStrayFragments()

        fun showMenuFragment2(position: Int) = showMenuFragment(position)

        fun selectMenuItem2(position: Int) = selectMenuItem(position)

        fun getToken() = token

        fun loadUserProfile2(token: String) = loadUserProfile(token)

        fun loadTokoData2(token: String) = loadTokoData(token)

        fun refreshNotificationCount() = loadNotificationCount()

        /** Tablets open the store settings as their own screen. */
        fun isTokoActive() = isTablet
    }

/* The names the home screen gives the layout's views: the bottom spacer is viewTop, the tablet's bell is ivNotif,
   the logo (ivLogo) closes the sheet, the tablet header shows the name (tvName) and the role (tvEmail) */
private val ActivityMainNewBinding.contentContainer get() = fragmentContainer
/**
 * divider is the view that setupViews sizes to getContentHeight.
 */
private val ActivityMainNewBinding.bottomSpacer get() = divider
private val ActivityMainNewBinding.viewParent get() = root
private val ActivityMainNewBinding.ivProfile get() = profileImage
private val ActivityMainNewBinding.notificationButton get() = logoImage
/**
 * Same view as viewParent, the layout root.
 */
internal val ActivityMainNewBinding.titleView get() = root
private val ToolbarMenuBinding.notificationBadge get() = labelView
private val ToolbarMenuBinding.notificationButton get() = rightIcon
/**
 * Resolves to the same rightIcon as notificationButton.
 */
private val ToolbarMenuBinding.menuButton get() = rightIcon
private val ToolbarMenuBinding.closeButton get() = leftIcon
private val TabMenuBinding.closeButton get() = emptyImg
private val TabMenuBinding.userNameText get() = tvTitle
private val TabMenuBinding.roleText get() = tvCaption
/**
 * Same view as TabMenuBinding.closeButton.
 */
internal val TabMenuBinding.emptyIcon get() = emptyImg
internal val TabMenuBinding.recyclerView get() = rvTabMenu
