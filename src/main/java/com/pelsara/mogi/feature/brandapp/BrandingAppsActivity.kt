/*
 * Shows the branded launch screen, fetches the app version and then sends the user to the screen
 * that fits the stored login. onCreate clears stale preferences, installs the system splash screen
 * on Android 12 and later, and starts the version request; setupViews picks artwork, loads the
 * saved user and starts the device-name lookup. The view model's live data closes the loop. A
 * ready result routes by role after a short delay, an upgrade message shows a blocking update
 * dialog, and an error shows an info dialog whose alternate dismiss action ends the process.
 */
package com.pelsara.mogi.feature.brandapp

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.animation.AnticipateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity2
import com.bumptech.glide.Glide
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import com.pelsara.mogi.feature.auth.login.LoginActivity
import com.pelsara.mogi.feature.auth.login.TabLoginActivity
import com.pelsara.mogi.feature.auth.verification.VerificationActivity
import com.pelsara.mogi.feature.data_toko.DataTokoActivity
import com.pelsara.mogi.feature.main.kasir.MainKasirActivity
import com.pelsara.mogi.feature.main.master.MainNewActivity
import com.pelsara.mogi.feature.main.stock.MainStockActivity
import com.pelsara.mogi.feature.onboarding.OnboardingActivity
import com.pelsara.mogi.model.UserLoginModel
import com.pelsara.mogi.utils.GsonControl
import com.pelsara.mogi.utils.MyDeviceAdminReceiver
import app.binding.AbstractImageBarBinding as ActivityBrandingAppsBinding
import devicename.DeviceNames
import java.util.Locale
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.graph.PreferenceHelper
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider as SplashViewHandle
import app.version.VersionViewModel

class BrandingAppsActivity :
    BaseActivity2<VersionViewModel, ActivityBrandingAppsBinding>(
        ActivityBrandingAppsBinding::inflate
    ) {

    /**
     * Read from the "isOnboardingShow" preference, which defaults to true when absent;
     * openLoginScreen uses it to choose onboarding over the phone login screen.
     */
    private var isOnboardingShown: Boolean = false
        private lateinit var viewModel: VersionViewModel
        private lateinit var userLogin: UserLoginModel
        /**
         * Holds the Bundle given to onCreate; it is null on a fresh start and non-null when the
         * activity is being recreated.
         */
        private var savedState: Bundle? = null
        /**
         * Guards subscribeInitialLoad against starting a second request; it is set when a request
         * starts and cleared only in onDataReady.
         */
        var initStarted = false

        override fun setupViews() {
            // Tablets are locked to sensor landscape and every other device to portrait, so the
            // artwork choice below only has to cover one orientation per device class.
            requestedOrientation = if (isTablet()) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            val bgResId =
                if (isTablet()) {
                    R.drawable.bg_splash_tab_15_9
                } else {
                    // A null height counts as 0.0 and falls to the 18:9 image. For example, a
                    // height of 19.5 fails the 20.0 test but passes 18.7, giving the 20:9 image,
                    // while 20.0 or more gives 21:9.
                    val aspectRatio = getScreenAspectRatio()
                    when {
                        (aspectRatio.height?.toDouble() ?: 0.0) >= 20.0 ->
                            R.drawable.bg_splash_21_9
                        (aspectRatio.height?.toDouble() ?: 0.0) >= 18.7 ->
                            R.drawable.bg_splash_20_9
                        else ->
                            R.drawable.bg_splash_18_9
                    }
                }

            binding.bottomBarImage.run {
                Glide.with(this@BrandingAppsActivity).load(
                    bgResId
                ).into(this)
                // FIT_XY stretches the chosen image to the view's bounds, ignoring its aspect
                // ratio.
                scaleType = ImageView.ScaleType.FIT_XY
            }
            binding.topBarImage.run {
                Glide.with(this@BrandingAppsActivity)
                    .load(R.drawable.ic_logo_new)
                    .into(this)
            }

            binding.logoImage.run {
                Glide.with(this@BrandingAppsActivity)
                    .load(R.drawable.im_motto)
                    .into(this)
            }

            userLogin = GsonControl.getUserLogin()
            isOnboardingShown =
                MultiDexApp.getPrefs()
                    .getBoolean("isOnboardingShow", true)
            // A role-101 account that is not verified or has no store is swapped for a fresh
            // UserLoginModel, so routeUser works from that object's default fields rather than the
            // stored account.
            if (userLogin.idRole == 101 && (userLogin.isAuth != 1 || userLogin.hvToko != 1)) {
                userLogin = UserLoginModel()
            }
            val deviceRequest = DeviceNames.Request(applicationContext)
            // When the request has no device or model of its own, the build's values are filled in
            // so the lookup has something to resolve.
            if (deviceRequest.device == null && deviceRequest.model == null) {
                deviceRequest.device = Build.DEVICE
                deviceRequest.model = Build.MODEL
            }
            val deviceLookup = deviceRequest.LookupRunnable { info, error -> saveDeviceName(info, error) }
            // The lookup must not run on the main thread
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Thread(deviceLookup).start()
            } else {
                deviceLookup.run()
            }

            // The draw listener exists only on Android 12 and later, matching the version check
            // that installs the system splash screen in onCreate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val content = binding.root
                val exitAnimationListener = ViewTreeObserver.OnDrawListener { onSplashDrawn() }
                content.viewTreeObserver.addOnDrawListener(exitAnimationListener)
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            // Runs before super.onCreate, so the preferences are already reset before any
            // base-class setup or setupViews reads them.
            val lastVersion: String? =
                MultiDexApp.getPrefs()
                    .getString("version", "")
            // Any stored value other than this literal clears every preference and then records
            // the literal, so the clear happens once per change of the literal. A missing key
            // returns the default, which cannot match.
            if (lastVersion != "1.0.23") {
                val edit: SharedPreferences.Editor = MultiDexApp.getPrefs().edit()
                edit.clear()
                edit.commit()
                edit.putString("version", "1.0.23")
                edit.commit()
            }
            savedState = savedInstanceState
            val devicePolicyManager =
                getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
            val adminComponent = ComponentName(this, MyDeviceAdminReceiver::class.java)
            // The device-owner status is only logged, and only on a fresh start, not on
            // recreation.
            if (savedInstanceState == null) {
                val devicePolicyManager =
                    getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
                if (devicePolicyManager.isDeviceOwnerApp(applicationContext.packageName)) {
                    Log.e("RoutingActivity", "The app is the device owner.")
                } else {
                    Log.e("RoutingActivity", "The app is not the device owner.")
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // The starting theme and installSplashScreen come before super.onCreate, as the
                // splash-screen library expects; the keep condition and exit listener are set
                // afterwards.
                var themeResId = R.style.Theme_App_Starting
                setTheme(themeResId)
                val splashScreen =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        installSplashScreen()
                    } else {
                        installSplashScreen()
                    }
                super.onCreate(savedInstanceState)
                // shouldSkipSplash always returns false, so the splash is released as soon as the
                // first frame is ready.
                splashScreen.setKeepOnScreenCondition { shouldSkipSplash() }
                setupDrawListeners()
                splashScreen.setOnExitAnimationListener { animateSplashExit(it) }
            } else {
                super.onCreate(savedInstanceState)
            }
            // viewModel is lateinit, so createViewModel must already have run by this point, or
            // reading it throws UninitializedPropertyAccessException.
            startInitialLoad()
        }

        private fun routeUser() {
            // The 1500 ms delay comes on top of the 250 ms delay in onDataReady, so the user moves
            // on about 1.75 s after the version data arrives.
            runDelayed({
                // A null or empty userId fails this test and goes straight to the login flow.
                if (userLogin.userId?.isNotEmpty() == true) {
                    when (userLogin.idRole) {
                        // Role 101 goes to the main screen only when both isAuth and hvToko are 1.
                        // hvToko other than 1 opens store setup, isAuth other than 1 opens
                        // verification, and this screen closes in every case.
                        101 -> {
                            if (userLogin.isAuth == 1) {
                                if (userLogin.hvToko == 1) {
                                    val i =
                                        Intent(this, MainNewActivity::class.java)
                                    i.flags =
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                        Intent.FLAG_ACTIVITY_NEW_TASK
                                    startActivity(i)
                                    overridePendingTransition(0, 0)
                                } else {
                                    startActivity(
                                        Intent(this, DataTokoActivity::class.java),
                                    )
                                }
                            } else {
                                startActivity(
                                    Intent(this, VerificationActivity::class.java),
                                )
                            }
                            finish()
                        }
                        102 -> {
                            val i =
                                Intent(this, MainKasirActivity::class.java)
                            // Roles 102 and 103 clear the whole task, so back cannot return here,
                            // while the role-101 main screen uses CLEAR_TOP instead.
                            i.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                Intent.FLAG_ACTIVITY_NEW_TASK
                            overridePendingTransition(0, 0)
                            startActivity(i)
                            finish()
                        }
                        103 -> {
                            val i =
                                Intent(this, MainStockActivity::class.java)
                            i.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                Intent.FLAG_ACTIVITY_NEW_TASK
                            overridePendingTransition(0, 0)
                            startActivity(i)
                            finish()
                        }
                        else -> {
                            openLoginScreen()
                        }
                    }
                } else {
                    openLoginScreen()
                }
            }, 1500)
            // Close system dialogs
            sendBroadcast(Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"))
        }

        override fun createViewModel(): VersionViewModel {
            // Stores the instance in the lateinit field that subscribeInitialLoad and
            // observeViewModel read.
            viewModel = ViewModelProvider(this)[VersionViewModel::class.java]
            return viewModel
        }

        private fun startInitialLoad() {
            subscribeInitialLoad()
        }

        private fun subscribeInitialLoad() {
            // Because the flag stays true until onDataReady resets it, repeated calls while a
            // request is pending, or after one that never produced data, return without
            // subscribing again.
            if (initStarted) {
                return
            }
            initStarted = true
            showLoadingDialog()
            // The request runs on the IO scheduler and is observed on the main thread. The view
            // model's own observer then feeds the live data watched in observeViewModel, and the
            // disposable is kept in compositeDisposable.
            compositeDisposable.add(
                viewModel
                    .getVersionRequest()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { it }
                    .subscribeWith(viewModel.createObserver()),
            )
        }

        /**
         * Each of the three streams drives one outcome: data routes the user, an upgrade message
         * blocks with the update dialog, and an error shows an info dialog.
         */
        override fun observeViewModel() {
            viewModel
                .getVersionLiveData()
                .observe(
                    this,
                    { onDataReady(it) },
                )
            viewModel
                .getUpgradeMessage()
                .observe(
                    this,
                ) { showUpdateDialog(it) }
            viewModel
                .getErrorMessage()
                .observe(
                    this,
                ) { showError(it) }
        }

        private fun onDataReady(s: String) {
            // Resetting the flag lets a later subscribeInitialLoad call send a new request; the
            // loading dialog and countdown are cleared before routing.
            initStarted = false
            dismissLoadingDialog()
            cancelCountDown()
            runDelayed({ routeUser() }, 250L)
        }

        /*
         * Keeps the splash screen on screen while this returns true.
         */
        private fun shouldSkipSplash(): Boolean {
            return false
        }

        private fun setupDrawListeners() {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val view = binding.contentLayout
                // On Android 12 and later, an extra draw listener on contentLayout calls
                // onSplashPreDrawn on every draw.
                val preDrawListener = ViewTreeObserver.OnDrawListener { onSplashPreDrawn() }
                view.viewTreeObserver.addOnDrawListener(preDrawListener)
            }
            val view = binding.contentLayout
            view.viewTreeObserver.addOnPreDrawListener(
                object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        binding.root.viewTreeObserver
                            .removeOnPreDrawListener(this)
                        // Returning true lets the pending frame draw.
                        return true
                    }
                },
            )
        }

        companion object run {

            private fun onSplashPreDrawn() {}

            private fun onSplashDrawn() {}

            private fun saveDeviceName(info: DeviceNames.DeviceInfo, error: Exception?) {
                val modelName = info.modelName
                // Build.MANUFACTURER gets its first letter title-cased, so "samsung" with model
                // name "X" is saved as "Samsung X" under "deviceName".
                val editor = PreferenceHelper.editorOf(MultiDexApp.Companion)
                val manufacturer =
                    Build.MANUFACTURER.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
                    }
                editor.putString("deviceName", manufacturer + " " + modelName)
                editor.apply()
            }

            private fun animateSplashExit(splash: SplashViewHandle) {
                val icon = splash.iconView
                // Slides the splash icon up by its own height, from 0 to -height, with an
                // anticipate curve.
                val animator =
                    ObjectAnimator.ofFloat(
                        icon,
                        View.TRANSLATION_Y,
                        0f,
                        -icon.height.toFloat()
                    )
                animator.interpolator = AnticipateInterpolator()
                // With a zero duration the animation ends right away, and onAnimationEnd removes
                // the splash view.
                animator.duration = 0L
                animator.addListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {}

                        override fun onAnimationEnd(animator: Animator) {
                            splash.remove()
                        }

                        override fun onAnimationCancel(animator: Animator) {}

                        override fun onAnimationRepeat(animator: Animator) {}
                    },
                )
                animator.start()
            }
        }


        private fun openLoginScreen() {
            // Tablets always get the tablet login. Other devices see onboarding while
            // isOnboardingShown is true, and the phone login otherwise. CLEAR_TOP with NEW_TASK
            // and finish() keep this screen out of the back stack.
            val i =
                if (isTablet()) Intent(this, TabLoginActivity::class.java)
                else
                    if (isOnboardingShown) Intent(
                        this,
                        OnboardingActivity::class.java,
                    ) else Intent(this, LoginActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            overridePendingTransition(0, 0)
            startActivity(i)
            finish()
        }

        private fun showUpdateDialog(updateMsg: String) {
            dismissLoadingDialog()
            cancelCountDown()
            // infoDialog is inherited state. The dialog cannot be cancelled by back or an outside
            // touch, and with the back and close controls hidden, the OK button is its only
            // action.
            infoDialog = Dialog(this, R.style.Theme_Dialog)
            infoDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            infoDialog?.setCancelable(false)
            infoDialog?.setCanceledOnTouchOutside(false)
            infoDialog?.setContentView(R.layout.dialog_info)
            val tvTitle: TextView? = infoDialog?.findViewById(R.id.tvTitle) as TextView?
            val tvText: TextView? = infoDialog?.findViewById(R.id.tvMessage) as TextView?
            val imClose: ImageView? = infoDialog?.findViewById(R.id.ivClose) as ImageView?
            val backB: Button? = infoDialog?.findViewById(R.id.btBack) as Button?
            val btOk: Button? = infoDialog?.findViewById(R.id.btOk) as Button?

            backB?.visibility = View.GONE
            imClose?.visibility = View.GONE
            tvTitle?.text = "Update Info"
            tvText?.text =
                "Versi terbaru dari aplikasi sudah tersedia, silahkan update ke versi terbaru."
            btOk?.setOnClickListener { openStoreOnClick(this, it) }
            infoDialog?.show()
        }

        private fun openStoreOnClick(act: Activity, v: View) {
            infoDialog?.dismiss()
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse("market://details?id=com.pelsara.mogi")
            // When no activity can handle the store link, nothing opens, and the dialog has
            // already been dismissed.
            if (intent.resolveActivity(act.packageManager) != null) {
                act.startActivity(intent)
            }
        }

        private fun showError(err: String) {
            // The countdown starts before the error dialog is shown, and err is shown under a
            // fixed title.
            startCountDown()
            showInfoDialog("Kesalahan", err.toString())
        }

    override fun onDialogDismissAltAction() {
        super.onDialogDismissAltAction()
        // When the dialog is dismissed through its alternate action, the whole app process is
        // killed right after the base handling.
        Process.killProcess(Process.myPid())
    }
}
