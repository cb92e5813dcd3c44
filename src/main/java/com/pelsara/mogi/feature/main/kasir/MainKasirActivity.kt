/*
 * Hosts the cashier main screen: a three-entry menu (a bottom sheet grid on phones, a vertical
 * list in the header on tablets) that drives a single fragment container, navFragment, and
 * implements the MenuInterface and HomeMainInterface callbacks that hosted fragments call to
 * navigate. Navigation goes through replaceFragment, which adds a screen on top, and showTab,
 * which replaces the container with a tab root. Both pass through handleFragmentChange to show or
 * hide the bottom bar, and through selectMenuItem to move the highlight. Most steps run in
 * runDelayed blocks with fixed delays and share selectedIndex, bottomBarHidden, profileImageUrl
 * and authToken, so their order depends on those timings. Profile, FCM token and notification
 * count load through the view model's Rx streams, and the results arrive in the LiveData observers
 * set up in observeViewModel.
 */
package com.pelsara.mogi.feature.main.kasir

import app.binding.TabMenuBinding
import helper.SnackbarHelper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.google.gson.Gson
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.messaging.FirebaseMessaging
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.MainScreenBinding as ActivityMainKasirBinding
import com.pelsara.mogi.feature.dashboard.DashboardFragment
import com.pelsara.mogi.feature.dashboard.DashboardPenjualanFragment
import com.pelsara.mogi.feature.data_toko.ZendeRioFragment
import com.pelsara.mogi.feature.penjualan.PenjualanParentFragment
import com.pelsara.mogi.feature.setting_account.SettingAccountKasirFragment
import com.pelsara.mogi.feature.setting_account.SettingAccountKasirTabActivity
import com.pelsara.mogi.feature.setting_account.notification.NotificationActivity
import com.pelsara.mogi.feature.setting_toko.product.ProductAssignFragment
import com.pelsara.mogi.model.MenuModel
import com.pelsara.mogi.model.UserLoginModel
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.utils.GsonControl
import app.converter.AppInfo
import app.converter.ViewSlide
import app.ui.list.MenuAdapter
import message.MessageUtil
import app.callback.HomeMainInterface
import app.interfaces.MenuInterface
import notification2.NotificationFragment
import zenderio.ZendeRioFragment3

/**
 * Overrides setupViews, createViewModel and observeViewModel from BaseActivity2, which inflates
 * the layout through MainScreenBinding under the alias ActivityMainKasirBinding. The remaining
 * overrides answer calls from the screens shown in navFragment.
 */
class MainKasirActivity: BaseActivity2<MainKasirViewModel, ActivityMainKasirBinding>(ActivityMainKasirBinding::inflate), MenuInterface,
    HomeMainInterface {

    /**************** VARIABLES ********************************/
    private var menuItems = ArrayList<MenuModel>()
    /**
     * Built inside the delayed block of setupViews. A selectMenuItem call made before then hits an
     * uninitialized property, and that exception is caught and recorded there.
     */
    private lateinit var adapter: MenuAdapter
    /**
     * Only assigned on phones, and each access in this class checks isTablet first.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    /**
     * Written by getToolbarOffset on phones: the measured toolbar height plus 24 dp.
     */
    private var toolbarHeight = 0

    /**
     * Index in menuItems currently marked selected. selectMenuItem clears this entry before
     * marking the new one, so it must stay within the bounds of menuItems.
     */
    private var selectedIndex = 0

    /**
     * Set by the first exitApp call and cleared again 2000 ms later.
     */
    private var backPressedOnce = false

    /**
     * While true, getContentHeight returns 0 on phones. It is set by setSheetVisible and
     * handleFragmentChange.
     */
    private var bottomBarHidden = false

    /**
     * Assigned in createViewModel. Every Rx loader and observer below uses this instance.
     */
    private lateinit var viewModel: MainKasirViewModel
    /**
     * Last avatar URL handed to Glide. All three avatar loaders skip Glide when gambar equals it,
     * so the first comparison loads the image unless gambar holds exactly this initial text.
     */
    private var profileImageUrl = "empty"
    /**
     * Read from the "token" preference in onResume and reused by the back stack listener when it
     * reloads the profile.
     */
    private var authToken = ""

    /**
     * Registered for the local "updateCountNotif" action in setupViews and unregistered in
     * onDestroy. Each broadcast refetches the notification count.
     */
    private val notificationReceiver: BroadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadBadgeCount()
        }
    }

    /**************** METHODS **********************************/

    private fun loadStoreData(token: String) {
        // The profile request runs on the io scheduler and is delivered on the main thread to
        // profileObserver. Its disposable joins compositeDisposable.
        val subscribeWith = viewModel.fetchProfile(token).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { response: BaseResponse<String> -> response }
            .subscribeWith(viewModel.profileObserver())

        compositeDisposable.add(subscribeWith)
    }

    private fun loadUserData(fcmToken: String) {
        // Sends the FCM token to the server. The profile observer calls this only after a fresh
        // token has been saved under "fcmToken".
        val subscribeWith = viewModel.updateFcm(fcmToken).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { response: BaseResponse<String> -> response }
            .subscribeWith(viewModel.fcmObserver())

        compositeDisposable.add(subscribeWith)
    }

    private fun loadBadgeCount() {
        // The count reaches getNotifCount, whose observer in observeViewModel shows or hides the
        // badge label.
        val subscribeWith = viewModel.fetchNotifCount().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { response: BaseResponse<String> -> response }
            .subscribeWith(viewModel.notifCountObserver())

        compositeDisposable.add(subscribeWith)
    }

    private fun selectMenuItem(position: Int) {
        // Moves the highlight by clearing the old entry, marking the new one and redrawing only
        // those two rows. For example, selectedIndex 1 and position 2 redraw rows 1 and 2, and
        // selectedIndex becomes 2. Any exception, such as a position outside 0 to 2 or a call
        // before adapter exists, is recorded to Crashlytics instead of thrown.
        try {
            val index = selectedIndex
            (menuItems[index]).selected = false
            (menuItems[position]).selected = true
            adapter.notifyItemChanged(index)
            adapter.notifyItemChanged(position)
            // Updated last, so a failed lookup above leaves the previous index in place.
            selectedIndex = position
        } catch (ex: Exception) {
            // The report text joins a tag from AppInfo, the exception message, a name from
            // SnackbarHelper and the line of the first stack frame. Every catch block below builds
            // its report the same way, each with its own tag.
            val st = AppInfo.instance.selectMenuTag()
            val missingMethod = ex.message
            val fileName = SnackbarHelper.fileNameOf(binding.root)
            val lineNumb = ex.stackTrace[0].lineNumber
            val errorMessageFormat = "$st $missingMethod in a file named: $fileName, in line: $lineNumb"
            val error = Error(errorMessageFormat)
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }

    override fun setupViews() {
        // Sizes the divider to getContentHeight now. On phones it is sized again after 100 ms.
        try {
            (binding.divider?.layoutParams)?.apply { height = getContentHeight() }
            // Assigning the params back makes the view request a new layout, so the changed height
            // takes effect.
            binding.divider?.layoutParams = binding.divider?.layoutParams
        } catch (ex: Exception) {
            val st = AppInfo.instance.setupViewsTag()
            val missingMethod = ex.message
            val fileName = SnackbarHelper.fileNameOf(binding.root)
            val lineNumb = ex.stackTrace[0].lineNumber
            val errorMessageFormat = "$st $missingMethod, p1 in a file named: $fileName, in line: $lineNumb"
            val error = Error(errorMessageFormat)
            FirebaseCrashlytics.getInstance().recordException(error)
        }

        // Every touch on the root view goes to onTouchSheet, which collapses the sheet on
        // ACTION_DOWN.
        binding.viewParent.setOnTouchListener { v: View, event: MotionEvent ->
            onTouchSheet(
                v,
                event
            )
        }
        // Each back stack change re-resumes the top fragment and reloads profile and badge data.
        supportFragmentManager.addOnBackStackChangedListener(createBackCallback())

        // Everything in this block runs 100 ms later, so menuItems, adapter and
        // bottomSheetBehavior are not ready during the first 100 ms after setupViews.
        runDelayed({
            if (!isTablet) {
                (binding.divider?.layoutParams)?.apply { height = getContentHeight() }
                binding.divider?.layoutParams = binding.divider?.layoutParams
            }

            // Paired with unregisterReceiver in onDestroy.
            LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, IntentFilter("updateCountNotif"))

            // This order fixes the indices that showTab and handleBackPressed rely on: 0 is
            // Beranda, 1 is Penjualan and 2 is Kelola Toko.
            menuItems.add(
                MenuModel(
                    "Beranda",
                    R.drawable.ic_ilustrate_beranda_menu_unselected,
                    R.drawable.ic_ilustrate_beranda_menu,
                    false
                )
            )
            menuItems.add(
                MenuModel(
                    "Penjualan",
                    R.drawable.ic_ilustrate_penjualan_menu_unselected,
                    R.drawable.ic_ilustrate_penjualan_menu
                )
            )
            menuItems.add(
                MenuModel(
                    "Kelola Toko",
                    R.drawable.ic_ilustrate_kelola_menu_unselected,
                    R.drawable.ic_ilustrate_kelola_menu
                )
            )

            adjustSoftInputMode()

            // One adapter feeds either the phone grid or the tablet list, and the activity is
            // passed in as its MenuInterface.
            adapter = MenuAdapter(this, menuItems, this, isTablet)

            if (!isTablet) {
                // The peek height equals getContentHeight, so the collapsed sheet shows a strip as
                // tall as the divider. On a screen 1080 px wide that is 135 px.
                bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet))
                bottomSheetBehavior.isDraggable = true
                bottomSheetBehavior.setPeekHeight(getContentHeight(), true)

                binding.itemList?.setAdapter(adapter)
                // Three columns put all three entries on a single row.
                binding.itemList?.setLayoutManager(GridLayoutManager(this, 3))

                val callback = object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                    override fun onStateChanged(bottomSheet: View, newState: Int) {}
                }

                bottomSheetBehavior.addBottomSheetCallback(callback)

                // Phones start on the sales screen with entry 1 highlighted, committed at once.
                // replace clears whatever navFragment held before.
                val transaction = supportFragmentManager.beginTransaction()
                transaction.setCustomAnimations(R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim)
                transaction.replace(
                    R.id.navFragment,
                    PenjualanParentFragment.newInstance(this)
                )
                transaction.commit()

                showTabOnUiThread(1)
            } else {
                // Tablets show the logo in the header and list the entries vertically.
                binding.includedHeader?.emptyIcon?.let {
                    val app = MultiDexApp.app()
                    Glide.with(app).load(R.drawable.ic_logo_new).into(it)
                }
                binding.includedHeader?.recyclerView?.let {
                    it.adapter = adapter
                    it.layoutManager = LinearLayoutManager(this)
                }

                // On tablets the first sales screen is committed another 100 ms later, 200 ms
                // after setupViews.
                runDelayed({
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.setCustomAnimations(R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim)
                    transaction.replace(
                        R.id.navFragment,
                        PenjualanParentFragment.newInstance(this)
                    )
                    transaction.commit()

                    showTabOnUiThread(1)
                }, 100)
            }

            // Click handlers differ by device: tablets use the banner and the header logo, while
            // phones use the toolbar's left and right icons.
            if (isTablet) {
                binding.bannerImage?.let {
                    it.setOnClickListener {
                        // Tablets open notifications as a separate activity. Phones push
                        // NotificationFragment inside navFragment instead.
                        startActivity(Intent(this, NotificationActivity::class.java ))
                    }
                }
                // The header logo returns to the dashboard tab, index 0.
                binding.includedHeader?.emptyIcon?.setOnClickListener {
                    selectMenu(0)
                }
                binding.ivProfile.setOnClickListener {
                    if (!isTablet) {
                        setSheetExpanded(false)
                    } else {
                        // On tablets, account settings open as SettingAccountKasirTabActivity with
                        // the extra type set to "akun".
                        val intent = Intent(this, SettingAccountKasirTabActivity::class.java)
                        intent.putExtra("type", "akun")
                        startActivity(intent)
                    }
                }
            } else {
                binding.includedToolbar?.rightIcon?.let {
                    it.setOnClickListener {
                        // Added above the current screen through replaceFragment with
                        // addToBackStack false.
                        replaceFragment(NotificationFragment.FACTORY.newInstance(this), false)
                    }
                }

                binding.includedToolbar?.leftIcon?.setOnClickListener {
                    selectMenu(0)
                }

                binding.ivProfile.setOnClickListener {
                    // false maps to STATE_EXPANDED in setSheetExpanded, so the sheet opens before
                    // the account screen is added.
                    setSheetExpanded(false)

                    // Store and product assignment screens are closed before the account screen opens
                    val fragment = supportFragmentManager.fragments.last()
                    if (fragment.javaClass.toString() == ZendeRioFragment().javaClass.toString() ||
                        fragment.javaClass.toString() == ProductAssignFragment().javaClass.toString()) {
                        supportFragmentManager.popBackStack()
                    }

                    replaceFragment(SettingAccountKasirFragment.newInstance(this), true)
                }
            }
        }, 100)

        // Every back press, including the back gesture, goes through handleBackPressed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPressed()
            }
        })
    }

    /**
     * Does nothing once state is saved. After 25 ms it walks the fragment list from the top down
     * and removes each fragment it passes, stopping at the first one whose class name equals
     * fragmentName. After 150 ms, for four root screens, it re-resumes the top fragment and shows
     * the bottom bar.
     */
    override fun popToFragment(fragmentName: String){
        if (supportFragmentManager.isStateSaved) return

        runDelayed({
            // Each removal is committed rather than run at once, so the indices the walk uses
            // refer to the list as it stood when the walk began.
            if (supportFragmentManager.fragments.isNotEmpty()) {
                var fragment: Fragment
                for (i in ((supportFragmentManager.fragments).size - 1) downTo 0) {
                    fragment = (supportFragmentManager.fragments)[i]
                    if (fragmentName == fragment.javaClass.name) {
                        break
                    }
                    if (!supportFragmentManager.isStateSaved) {
                        if (supportFragmentManager.fragments.isEmpty()) {
                            showTab(0)
                            return@runDelayed
                        }
                        supportFragmentManager.beginTransaction().remove(fragment).commit()
                    }
                }
            }
        }, 25)

        // The 150 ms delay leaves time for the 25 ms removals to run before the top fragment is
        // read.
        runDelayed({
            when (fragmentName) {
                "com.pelsara.mogi.feature.setting_toko.SettingTokoFragment",
                "com.pelsara.mogi.feature.data_toko.FenroRenParentFragment",
                "com.pelsara.mogi.feature.penjualan.PenjualanParentFragment",
                "com.pelsara.mogi.feature.setting_account.SettingAccountFragment" -> {
                    supportFragmentManager.fragments.last().onResume()
                    // false means show: the bar slides in and becomes visible 300 ms later.
                    setSheetVisible(false)
                }
            }
        }, 150)
    }

    /**
     * Removes only the lowest-index fragment whose class name equals fragmentName. If nothing
     * matches, nothing changes.
     */
    override fun removeFragment(fragmentName: String) {
        var fragment: Fragment
        for (i in 0 until (supportFragmentManager.fragments).size) {
            fragment = (supportFragmentManager.fragments)[i]
            if (fragmentName == fragment.javaClass.name) {
                supportFragmentManager.beginTransaction().remove(fragment).commit()

                break
            }
        }
    }

    fun handleBackPressed() {
        // With no fragments, the sales tab is opened and exitApp is called. If the top screen is
        // the purchase or sales parent, exitApp is called instead of popping.
        if (supportFragmentManager.fragments.isNotEmpty()) {
            if (supportFragmentManager.fragments[
                    (supportFragmentManager.fragments).size - 1
                ].javaClass.name != "com.pelsara.mogi.feature.pembelian.PembelianParentFragment" &&
                supportFragmentManager.fragments[
                        (supportFragmentManager.fragments).size - 1
                    ].javaClass.name != "com.pelsara.mogi.feature.penjualan.PenjualanParentFragment") {
                // The same helper-fragment sweep as in clearFragments, run before the delayed
                // reads of the top fragment.
                var z: Boolean
                for (it in 0 until (supportFragmentManager.fragments).size) {
                    z = supportFragmentManager.fragments[it].javaClass.name.contains("com.google.android.gms.common.api.internal.zzd")
                    if (!z) {
                        z = supportFragmentManager.fragments[it].javaClass.name.contains("com.bumptech.glide.manager.SupportRequestManagerFragment")
                    }
                    if (z) {
                        supportFragmentManager.beginTransaction().remove(supportFragmentManager.fragments[it]).commit()
                    }
                }

                // Back-press timeline: the top fragment is checked at 100 ms and re-read at 200
                // ms. clearFragments runs at 210 ms and the tab is chosen at 275 ms. Each step
                // reads the fragment list at that moment rather than reusing an earlier snapshot.
                runDelayed({
                    var finalFragment: Fragment = supportFragmentManager.fragments.last()

                    // If the top screen 100 ms later is still a sales screen, back exits instead
                    // of popping.
                    if (finalFragment.javaClass.name != "com.pelsara.mogi.feature.penjualan.PenjualanParentFragment" &&
                        finalFragment.javaClass.name != "com.pelsara.mogi.feature.penjualan.PenjualanFragment") {
                        runDelayed({
                            finalFragment = supportFragmentManager.fragments.last()

                            runDelayed({
                                clearFragments()
                            }, 10)

                            runDelayed({
                                finalFragment = supportFragmentManager.fragments.last()

                                // The dashboard screens map to menu index 0, the sales parent to 1
                                // and ZendeRioFragment3 to 2, matching the order menuItems is
                                // built in. Any other screen highlights index 1 and leaves the
                                // bottom bar as it is.
                                when (finalFragment) {
                                    is DashboardFragment -> {
                                        showTabOnUiThread(0)

                                        bottomBarHidden = false
                                        binding.rootLayout?.let { ViewSlide.slideInUp(it) }
                                    }
                                    is DashboardPenjualanFragment -> {
                                        showTabOnUiThread(0)

                                        bottomBarHidden = false
                                        binding.rootLayout?.let { ViewSlide.slideInUp(it) }
                                    }
                                    is PenjualanParentFragment -> {
                                        showTabOnUiThread(1)

                                        bottomBarHidden = false
                                        binding.rootLayout?.let { ViewSlide.slideInUp(it) }
                                    }
                                    is ZendeRioFragment3 -> {
                                        showTabOnUiThread(2)

                                        bottomBarHidden = false
                                        binding.rootLayout?.let { ViewSlide.slideInUp(it) }
                                    }
                                    else -> showTabOnUiThread(1)
                                }

                                // handleFragmentChange then collapses the sheet and sets the bar
                                // for that screen. The four matched screens keep the bar, and any
                                // other screen hides it.
                                handleFragmentChange(finalFragment)
                            }, 75)
                        }, 100)
                    } else {
                        exitApp()
                    }
                }, 100)
            } else {
                exitApp()
            }
        } else {
            showTab(1)
            exitApp()
        }
    }

    /**
     * Reloads the avatar from the stored user's gambar, and a null gambar becomes an empty string.
     * Glide is skipped when the URL equals profileImageUrl, and a failed load shows
     * ic_account_sample.
     */
    override fun onProfileUpdated(name: String) {
        var str = GsonControl.instance.getUser().gambar ?: ""

        if (str != profileImageUrl) {
            profileImageUrl = str
            val avatarImage = binding.ivProfile
            val app = MultiDexApp.app()

            // The application context ties the Glide request to the app rather than to this
            // activity's lifecycle.
            Glide.with(app)
                .load(str)
                .centerCrop()
                .apply(RequestOptions.placeholderOf(R.drawable.ic_account_sample).error(R.drawable.ic_account_sample))
                .into(avatarImage)
        }
    }

    /**
     * true sets STATE_COLLAPSED (4) and false sets STATE_EXPANDED (3). Tablets have no sheet and
     * skip this entirely.
     */
    override fun setSheetExpanded(collapsed: Boolean) {
        if (!isTablet) {
            // Before the delayed block of setupViews assigns bottomSheetBehavior, the lateinit
            // access throws, and the exception is recorded instead.
            try {
                if (collapsed) {
                    bottomSheetBehavior.state = 4
                } else {
                    bottomSheetBehavior.state = 3
                }
            } catch (ex: Exception) {
                val st = AppInfo.instance.sheetTag()
                val missingMethod = ex.message
                val fileName = SnackbarHelper.fileNameOf(binding.root)
                val lineNumb = ex.stackTrace[0].lineNumber
                val errorMessageFormat = "$st $missingMethod in a file named: $fileName, in line: $lineNumb"
                val error = Error(errorMessageFormat)
                FirebaseCrashlytics.getInstance().recordException(error)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The token is read 50 ms after resume, and the profile and badge requests both use it.
        runDelayed({
            authToken = MultiDexApp.preferences().getString("token", "").toString()

            loadStoreData(authToken)
            loadBadgeCount()
        }, 50)

        // The same avatar refresh as onProfileUpdated, run at once on every resume.
        var str = GsonControl.instance.getUser().gambar ?: ""

        if (str != profileImageUrl) {
            profileImageUrl = str
            val avatarImage = binding.ivProfile
            val app = MultiDexApp.app()

            Glide.with(app)
                .load(str)
                .centerCrop()
                .apply(RequestOptions.placeholderOf(R.drawable.ic_account_sample).error(R.drawable.ic_account_sample))
                .into(avatarImage)
        }
    }

    /**
     * Adds the fragment on top of navFragment instead of replacing it, always with a back stack
     * entry, so back returns to the screen below. Returns early when the top fragment already has
     * the same class, so two taps on the same target add one copy. A null fragment does nothing.
     */
    override fun replaceFragment(fragment: Fragment?, addToBackStack: Boolean) {
        if (supportFragmentManager.fragments.isNotEmpty()) {
            if ((supportFragmentManager.fragments)[(supportFragmentManager.fragments).size - 1].javaClass == fragment?.javaClass)
                return
        }

        if (fragment != null) {
            // Bar visibility and sheet collapse are updated before the commit. They are updated
            // even when state is saved and no commit follows.
            handleFragmentChange(fragment)

            if (!supportFragmentManager.isStateSaved) {
                try {
                    val transaction = supportFragmentManager.beginTransaction()
                    // Zero animation resources, so the new screen appears without a transition.
                    transaction.setCustomAnimations(0, 0)
                    if (addToBackStack) {
                        transaction.add(R.id.navFragment, fragment, null)
                        transaction.addToBackStack(fragment.tag)
                    } else {
                        transaction.add(R.id.navFragment, fragment, null)
                        transaction.addToBackStack(null)
                    }
                    transaction.commit()
                } catch (ex: Exception) {
                    val st = AppInfo.instance.navigateTag()
                    val missingMethod = ex.message
                    val fileName = SnackbarHelper.fileNameOf(binding.root)
                    val lineNumb = ex.stackTrace[0].lineNumber
                    val errorMessageFormat = "$st $missingMethod in a file named: $fileName, in line: $lineNumb"
                    val error = Error(errorMessageFormat)
                    FirebaseCrashlytics.getInstance().recordException(error)
                }
            }
        }
    }

    /**
     * On phones this is one eighth of the screen width in px while the bar is shown, and 0 while
     * bottomBarHidden is set. For example, 1080 px gives 2*1080/16 = 135 and 720 px gives 90. On
     * tablets it is 20 dp in px, for example 40 px at density 2.0.
     */
    override fun getContentHeight(): Int {
        var height = 0

        if (!isTablet) {
            if (!bottomBarHidden) {
                try {
                    // Uses the system display metrics rather than this activity's. The
                    // multiplication comes first, so the integer division truncates only once.
                    height = 2 * Resources.getSystem().displayMetrics.widthPixels / 16
                } catch (ex: Exception) {
                    val st = AppInfo.instance.sheetTag()
                    val missingMethod = ex.message
                    val fileName = SnackbarHelper.fileNameOf(binding.root)
                    val lineNumb = ex.stackTrace[0].lineNumber
                    val errorMessageFormat = "$st $missingMethod in a file named: $fileName, in line: $lineNumb"
                    val error = Error(errorMessageFormat)
                    FirebaseCrashlytics.getInstance().recordException(error)
                }
            }
        } else {
            height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20.0f, resources.displayMetrics
            ).toInt()
        }

        return height
    }

    /**
     * Sweeps helper fragments now, removes the top fragment and pops the back stack after 15 ms,
     * then sweeps again at 25 ms.
     */
    override fun clearFragments() {
        var finalFragment: Fragment? = null
        var z: Boolean

        // Drops the helper fragments that Play services and Glide attach to the activity
        for (fragment in 0 until (supportFragmentManager.fragments).size) {
            z = supportFragmentManager.fragments[fragment].javaClass.name.contains("com.google.android.gms.common.api.internal.zzd")
            if (!z) {
                z = supportFragmentManager.fragments[fragment].javaClass.name.contains("com.bumptech.glide.manager.SupportRequestManagerFragment")
            }

            if (z) {
                supportFragmentManager.beginTransaction().remove(supportFragmentManager.fragments[fragment]).commit()
            }
        }

        // finalFragment is read when this runs at 15 ms, not when clearFragments is called.
        runDelayed({
            finalFragment = supportFragmentManager.fragments.last()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(finalFragment!!)
            transaction.commit()
            supportFragmentManager.popBackStack()
        }, 15)

        // Repeats the helper sweep against the fragment list as it stands 25 ms after the call.
        runDelayed({
            for (it in 0 until (supportFragmentManager.fragments).size) {
                var z = supportFragmentManager.fragments[it].javaClass.name.contains(
                        "com.google.android.gms.common.api.internal.zzd")
                if (!z) {
                    z = supportFragmentManager.fragments[it].javaClass.name.contains(
                        "com.bumptech.glide.manager.SupportRequestManagerFragment")
                }
                if (z) {
                    supportFragmentManager.beginTransaction()
                        .remove(supportFragmentManager.fragments[it]).commit()
                }
            }
        }, 25)
    }

    override fun createViewModel(): MainKasirViewModel {
        // Scoped to this activity through ViewModelProvider, so the same instance survives
        // configuration changes.
        viewModel = ViewModelProvider(this)[MainKasirViewModel::class.java]
        return viewModel
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Each profile result updates the shared user held by GsonControl, saves it, and then
        // checks the role.
        viewModel.getProfile().observe(this) { profile ->
            val profileSingleton = GsonControl.instance.getUser()
            // A null profile is treated as an empty UserLoginModel, and its nm, email and gambar
            // are still copied into the shared user.
            val p = profile ?: UserLoginModel()

            profileSingleton.nm = p.nm
            profileSingleton.email = p.email
            profileSingleton.gambar = p.gambar

            var fcmExist = MultiDexApp.preferences().getString("fcmToken", "").toString()

            // The FCM token is requested and sent only when none is stored under "fcmToken". An
            // empty token is neither stored nor sent.
            if (fcmExist.isEmpty()) {
                FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                    val result = token as String

                    if (result.isNotEmpty()) {
                        MultiDexApp.preferences().edit().apply {
                            putString("fcmToken", result)
                            apply()
                        }

                        loadUserData(result)
                    }
                }
            }

            // The updated user is saved as JSON under "dataL" on every profile result, whatever
            // the role.
            MultiDexApp.preferences().edit().apply {
                val gson = Gson()

                putString("dataL", gson.toJson(profileSingleton))
                apply()
            }

            // Any idRole other than 102, including a null profile, posts an empty
            // unauthorizedMessage. Only 102 gets the avatar, the header texts and the loading
            // dialog dismissal.
            if (profile?.idRole != 102) {
                viewModel.unauthorizedMessage.postValue("")
            } else {
                var str = profileSingleton.gambar ?: ""

                if (str != profileImageUrl) {
                    profileImageUrl = str
                    val avatarImage = binding.ivProfile

                    // Here Glide is scoped to the activity, unlike the application-context loads
                    // in onResume and onProfileUpdated.
                    Glide.with(this)
                        .load(str)
                        .centerCrop()
                        .apply(RequestOptions.placeholderOf(R.drawable.ic_account_sample).error(R.drawable.ic_account_sample))
                        .into(avatarImage)
                }

                dismissLoadingDialog()
                runOnUiThread {
                    binding.includedHeader?.subtitleText?.text = p.nm

                    // The header always shows the fixed label Kasir under titleText, with the
                    // profile name under subtitleText.
                    binding.includedHeader?.titleText?.text = "Kasir"
                }
            }
        }

        viewModel.getNotifCount().observe(this) { countText ->
            val labelView: TextView? = if (isTablet) binding.titleText else binding.includedToolbar?.labelView

            // Badge text "0" hides the label, and any other value is shown as is. Tablets use
            // titleText and phones the toolbar label, the same views resetBadgeCounts clears.
            if (countText == "0") {
                labelView?.visibility = View.GONE
            } else {
                labelView?.text = countText.toString()
                labelView?.visibility = View.VISIBLE
            }
        }

        // Each error closes the loading dialog and shows the message for 3000 ms. A null message
        // shows as empty text.
        viewModel.errorMessage.observe(this) {
            dismissLoadingDialog()
            try {
                MessageUtil.make(
                    binding.viewParent, it ?: "", MessageUtil.defaultType()
                ).setDuration(3000).show()
            } catch (ex: Exception) {
                val st = AppInfo.instance.setupViewsTag()
                val missingMethod = ex.message
                val fileName = SnackbarHelper.fileNameOf(binding.root)
                val lineNumb = ex.stackTrace[0].lineNumber
                val errorMessageFormat = "$st $missingMethod in a file named: $fileName, in line: $lineNumb"
                val error = Error(errorMessageFormat)
                FirebaseCrashlytics.getInstance().recordException(error)
            }
        }
    }

    override fun refreshView() {}

    override fun onDestroy() {
        // Removes the receiver registered in the delayed block of setupViews.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver)
        super.onDestroy()
    }

    /**
     * On phones this is the measured toolbar height plus 24 dp, also stored in toolbarHeight.
     * Before layout the measured height is 0, leaving just the 24 dp. On tablets it is 24 dp only,
     * for example 48 px at density 2.0.
     */
    override fun getToolbarOffset(): Int {
        var height = 0

        if (!isTablet) {
            toolbarHeight = findViewById<View>(R.id.toolbar).height
            toolbarHeight += TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24.0f, resources.displayMetrics
            ).toInt()

            height = toolbarHeight
        } else {
            height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24.0f, resources.displayMetrics
            ).toInt()
        }

        return height
    }

    override fun openFragment(fragment: Fragment?) {}

    /**
     * Visibility changes 300 ms after the slide starts, so the animation plays on a visible view.
     * bottomBarHidden changes at once, so getContentHeight reflects the new state before the slide
     * ends.
     */
    override fun setSheetVisible(hide: Boolean) {
        if (hide) {
            binding.rootLayout?.let {
                ViewSlide.slideOutDown(it)
            }

            runDelayed({
                binding.rootLayout?.visibility = View.GONE
            }, 300)
        } else {
            binding.rootLayout?.let {
                ViewSlide.slideInUp(it)
            }

            runDelayed({
                binding.rootLayout?.visibility = View.VISIBLE
            }, 300)
        }

        // Assigned after either branch starts, so calling with the current value still replays the
        // slide.
        bottomBarHidden = hide
    }

    /**
     * Sets the badge text back to "0" and hides it, matching what the count observer does when it
     * receives "0".
     */
    override fun resetBadgeCounts() {
        if (isTablet) {
            binding.titleText?.text = "0"
            binding.titleText?.visibility = View.GONE
        } else {
            binding.includedToolbar?.labelView?.text = "0"
            binding.includedToolbar?.labelView?.visibility = View.GONE
        }
    }

    override fun showFragment(fragment: Fragment?, addToBackStack: Boolean) {
        replaceFragment(fragment, addToBackStack)
    }

    /**
     * hide true hides the toolbar, the footer and the avatar together, and false shows all three.
     */
    override fun setBadgeVisible(hide: Boolean) {
        val visibility = if (hide) View.GONE else View.VISIBLE

        binding.includedToolbar?.rootLayout?.visibility = visibility
        binding.footerLayout?.visibility = visibility
        binding.ivProfile.visibility = visibility
    }

    /**
     * Also called with 0 by the header logo on tablets and the toolbar's left icon on phones.
     */
    override fun selectMenu(position: Int) {
        showTab(position)
    }

    private fun handleFragmentChange(fragment: Fragment) {
        // On phones, true collapses the sheet through setSheetExpanded.
        setSheetExpanded(true)
        // These five screens keep the bottom bar. Any other screen hides it, skipping the slide
        // when the bar is already hidden.
        val shouldShowBottomBar = fragment is DashboardFragment ||
                fragment is DashboardPenjualanFragment ||
                fragment is PenjualanParentFragment ||
                fragment is ZendeRioFragment3 ||
                fragment is SettingAccountKasirFragment

        if (shouldShowBottomBar) {
            bottomBarHidden = false
            // The bar is made visible first and slides in 50 ms later.
            binding.rootLayout?.visibility = View.VISIBLE
            runDelayed({
                binding.rootLayout?.let {
                    ViewSlide.slideInUp(it)
                }
            }, 50)
        } else if (!bottomBarHidden) {
            bottomBarHidden = true
            binding.rootLayout?.let {
                ViewSlide.slideOutDown(it)
            }
            // GONE is set 150 ms after the slide starts, so the slide plays on a visible view.
            runDelayed({
                binding.rootLayout?.visibility = View.GONE
            }, 150)
        }

        // If no fragments are left 250 ms later, the dashboard tab is opened to refill the
        // container.
        runDelayed({
            if (!supportFragmentManager.isStateSaved && supportFragmentManager.fragments.size == 0) {
                showTab(0)
            }
        }, 250)
    }

    /**
     * Fires on every back stack change, including pushes from replaceFragment and showTab, not
     * only on pops. currentFragment is captured at once. Its onResume is called again 50 ms later,
     * together with a profile and badge reload that uses authToken.
     */
    private fun createBackCallback(): FragmentManager.OnBackStackChangedListener {
        return FragmentManager.OnBackStackChangedListener {
            val currentFragment = supportFragmentManager.fragments.last()
            adjustSoftInputMode()

            runDelayed({
                currentFragment.onResume()
                loadStoreData(authToken)
                loadBadgeCount()
            }, 50)
        }
    }

    /**
     * Phones collapse the sheet first. Orders 0, 1 and 2 build the dashboard, sales and
     * ZendeRioFragment3 screens, and any other order builds nothing and only moves the highlight.
     * The highlight moves at once, but the swap waits 50 ms and is skipped if the top fragment
     * already has that class or state is saved. For example, showTab(2) while ZendeRioFragment3 is
     * on top only highlights entry 2.
     */
    private fun showTab(order: Int) {
        if (!isTablet) {
            bottomSheetBehavior.state = 4
            setSheetExpanded(true)
        }

        val targetFragment: Fragment? = when (order) {
            0 -> DashboardFragment.newInstance(1, this)
            1 -> PenjualanParentFragment.newInstance(this)
            2 -> ZendeRioFragment3.FACTORY.newInstance(this)
            else -> null
        }

        showTabOnUiThread(order)

        runDelayed({
            if (targetFragment != null &&
                supportFragmentManager.fragments.last().javaClass != targetFragment.javaClass &&
                !supportFragmentManager.isStateSaved) {
                try {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.setCustomAnimations(0,0)
                    // replace removes every fragment in navFragment before adding the tab root.
                    transaction.replace(R.id.navFragment, targetFragment)
                    transaction.addToBackStack(targetFragment.tag)
                    transaction.addToBackStack(targetFragment.tag)
                    transaction.commit()
                } catch (ex: Exception) {
                    val st = AppInfo.instance.navigateTag()
                    val missingMethod = ex.message
                    val fileName = SnackbarHelper.fileNameOf(binding.root)
                    val lineNumb = ex.stackTrace[0].lineNumber
                    val errorMessageFormat = "$st $missingMethod in a file named: $fileName, in line: $lineNumb"
                    val error = Error(errorMessageFormat)
                    FirebaseCrashlytics.getInstance().recordException(error)
                }
            }
        }, 50)
    }

    /**
     * runOnUiThread runs the change at once when already on the main thread and posts it
     * otherwise.
     */
    private fun showTabOnUiThread(order: Int) = runOnUiThread {
        selectMenuItem(order)
    }

    /**
     * Phones resize the window for the keyboard and tablets pan it. This is applied in setupViews
     * and again on each back stack change.
     */
    private fun adjustSoftInputMode() {
        window.setSoftInputMode(
            if (!isTablet) WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            else WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
    }

    // A second back press within two seconds closes the app
    private fun exitApp() {
        // A press while the flag is still set finishes the task and kills the process.
        if (backPressedOnce) {
            finishAndRemoveTask()
            android.os.Process.killProcess(android.os.Process.myPid())
        }

        backPressedOnce = true
        Toast.makeText(this, getString(R.string.action_kill_apps), Toast.LENGTH_SHORT).show()

        runDelayed({
            backPressedOnce = false
        }, 2000)
    }

    /**
     * Returns true, so the root view consumes every touch event it receives.
     */
    private fun onTouchSheet(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) setSheetExpanded(true)
        return true
    }
}

/* The names this screen gives the layout's views: the tablet header shows the name (tvName) and the role (tvEmail) */
private val ActivityMainKasirBinding.viewParent get() = root
/**
 * ivProfile is the avatarImage view that every avatar load and both profile click handlers target.
 */
private val ActivityMainKasirBinding.ivProfile get() = avatarImage
private val TabMenuBinding.emptyIcon get() = emptyImg
private val TabMenuBinding.recyclerView get() = rvTabMenu
/**
 * In the header, subtitleText is tvTitle, which receives the profile name, and titleText is
 * tvCaption, which receives the text Kasir.
 */
private val TabMenuBinding.subtitleText get() = tvTitle
private val TabMenuBinding.titleText get() = tvCaption
