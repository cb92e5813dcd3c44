/*
 * Runs a landscape login screen that offers username and password, Google and Facebook sign-in,
 * then sends the user to a screen chosen by role. Every login path first calls submitLoginRequest,
 * which starts the view model's cookie request. The statusMessage observer then reads loginMethod
 * to pick the form, Google or Facebook sign-in call. So each button handler must set loginMethod
 * and its account fields before it submits. A result on loginResult saves the user and a selected
 * store to preferences and posts RoleRedirectRunnable, while errorMessage shows the failure under
 * the password field.
 */
package com.pelsara.mogi.feature.auth.login

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.google.android.gms.tasks.Task
import androidx.core.text.HtmlCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.ContextCompat
import app.converter.DensityUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.text.method.PasswordTransformationMethod
import android.util.ArraySet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity2 as BaseActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import androidx.activity.result.contract.ActivityResultContracts
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import app.login.LoginResult
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.ImagePagerBinding as ActivityLoginTabBinding
import com.pelsara.mogi.feature.auth.forgot_pass.ForgotPassActivity
import com.pelsara.mogi.feature.auth.register.RegisterActivity
import com.pelsara.mogi.feature.auth.verification.VerificationActivity
import com.pelsara.mogi.feature.data_toko.DataTokoActivity
import com.pelsara.mogi.feature.data_usaha.RalveNixActivity
import com.pelsara.mogi.feature.main.kasir.MainKasirActivity
import com.pelsara.mogi.feature.main.master.MainNewActivity
import com.pelsara.mogi.feature.main.stock.MainStockActivity
import com.pelsara.mogi.model.OnboardingModel
import com.pelsara.mogi.model.UserLoginModel
import com.pelsara.mogi.model.datacom.BaseResponse
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.signin.SignInViewModel as LoginViewModel
import app.intro.OnboardingPagerAdapter as OnboardingAdapter
import message.MessageUtil
import app.converter.AppInfo
import app.converter.KeyboardWatcher as KeyboardObserver
import app.converter.ViewUtils

class TabLoginActivity : BaseActivity<LoginViewModel, ActivityLoginTabBinding>(ActivityLoginTabBinding::inflate),
    KeyboardObserver.Listener {

    /**
     * Assigned only in createViewModel; any access before the base class calls that hook throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: LoginViewModel
    /**
     * Reset at the start of each validateAndLogin and set by either empty field, so one run can
     * flag both fields at once.
     */
    private var hasValidationError = false


    /**
     * Any field other than etUsername is treated as the password field, restoring the normal
     * background and hiding that field's error label.
     */
    private fun clearFieldError(editText: AppCompatEditText) {
        if (editText == binding.etUsername) {
            binding.etUsername.background = ResourcesCompat.getDrawable(resources, R.drawable.form_bg, null)
            binding.tvUsernameError.visibility = View.GONE
        } else {
            binding.etPassword.background = ResourcesCompat.getDrawable(resources, R.drawable.form_bg, null)
            binding.tvPasswordError.visibility = View.GONE
        }
    }
    /**
     * Clears earlier subscriptions so only this request stays subscribed. Null inputs become empty
     * strings, and androidId and currentLocation are sent as they stand, which may be empty if no
     * location has arrived yet. After 5 seconds with no result the stream fails with a timeout,
     * and that error goes to the view model's login observer like any other.
     */
    private fun performLogin(user: String?, pass: String?) {
        clearDisposables()
        compositeDisposable.add(
            viewModel
                .signInWithCredentials(user.orEmpty(), pass.orEmpty(), androidId, currentLocation)
                .timeout(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // Identity mapping: the response reaches the observer unchanged.
                    it
                }
                .subscribeWith(viewModel.createLoginObserver())
        )
    }
    /**
     * Same pipeline as performLogin, but without a timeout and without the location string.
     */
    private fun performGoogleLogin(
        email: String?, name: String?,
        id: String?, url: String?,
    ) {
        clearDisposables()
        compositeDisposable.add(
            viewModel
                .signInWithGoogle(email.orEmpty(), name.orEmpty(), id.orEmpty(), url.orEmpty(), androidId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    it
                }
                .subscribeWith(viewModel.createLoginObserver())
        )
    }

    /**
     * Same pipeline as performGoogleLogin; its only caller in this file passes an empty url.
     */
    private fun performFacebookLogin(
        email: String?, name: String?,
        id: String?, url: String?,
    ) {
        clearDisposables()
        compositeDisposable.add(
            viewModel
                .signInWithFacebook(email.orEmpty(), name.orEmpty(), id.orEmpty(), url.orEmpty(), androidId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    it
                }
                .subscribeWith(viewModel.createLoginObserver())
        )
    }

    /**
     * Clears both error states first so a field fixed since the last attempt loses its old error.
     * Both fields are then checked independently. For example, a username of only spaces and a
     * password "x" flags just the username and returns without a request.
     */
    private fun validateAndLogin() {
        clearFieldError(binding.etUsername)
        clearFieldError(binding.etPassword)
        hasValidationError = false

        // isNullOrBlank already covers empty text, so whitespace-only input also counts as
        // missing.
        if (binding.etUsername.text.isNullOrBlank() || binding.etUsername.text.isNullOrEmpty()) {
            binding.etUsername.background = ResourcesCompat.getDrawable(resources, R.drawable.form_bg_error, null)
            binding.tvUsernameError.text = getString(R.string.warn_no_username)
            binding.tvUsernameError.visibility = View.VISIBLE
            hasValidationError = true
        }

        if (binding.etPassword.text.isNullOrBlank() || binding.etPassword.text.isNullOrEmpty()) {
            binding.etPassword.background = ResourcesCompat.getDrawable(resources, R.drawable.form_bg_error, null)
            binding.tvPasswordError.text = getString(R.string.warn_empty_password)
            binding.tvPasswordError.visibility = View.VISIBLE
            hasValidationError = true
        }

        // Runs before the early return, so the keyboard closes and the error labels stay visible
        // even when validation fails.
        hideKeyboard()
        if (hasValidationError) return

        // Reached only when both fields passed the checks above.
        performLogin(binding.etUsername.text.toString(), binding.etPassword.text.toString())
    }

    /**
     * "LoginGoogle" and "LoginFb" select the social sign-ins in the observers; any other value,
     * including this initial empty string, means the form login.
     */
    private var loginMethod = ""
    /**
     * Filled from Settings.Secure in setupViews and sent with every sign-in request.
     */
    private var androidId = ""
    private lateinit var callbackManager: CallbackManager
    private lateinit var mGoogleSignInClient: GoogleSignInClient
    /**
     * Set by handleSignInActivityResult before the Google path submits; null until then, which the
     * observers turn into empty strings.
     */
    private var googleSignInAccount: GoogleSignInAccount? = null
    /**
     * These three fields are filled by the Graph me request in btnLoginFb before loginMethod
     * switches to "LoginFb".
     */
    private var facebookId = ""
    private var facebookName = ""
    private var facebookEmail = ""
    /**
     * Set to list.size - 1 after the onboarding list is built, which is 5 for the six pages.
     */
    private var lastPageIndex = 0
    /**
     * Used as rightView's bottom margin, and as the base of its bottom padding, when the keyboard
     * is reported hidden.
     */
    private var bottomMargin = 0
    /**
     * Checked by the register, forgot-password, Google and form-submit handlers; onPause and
     * onResume reset it to false.
     */
    private var isClickBlocked = false

    override fun setupViews() {
        // Created first because the permission callback launched below can call requestLocation,
        // which reads this client.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // The onboarding flag defaults to true, so the first run asks for notifications and coarse
        // location and stores false. Every later run asks for coarse location only.
        val permissions =
            if (MultiDexApp.prefs().getBoolean("isOnboardingShow", true)) {
                val editor = MultiDexApp.prefs().edit()
                editor.putBoolean("isOnboardingShow", false)
                editor.apply()
                arrayOf(
                    Manifest.permission.POST_NOTIFICATIONS,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            } else {
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            }
        // Results arrive in permissionLauncher, which fetches a location only when coarse location
        // is granted.
        permissionLauncher.launch(permissions)

        androidId = Settings.Secure.getString(
            contentResolver,
            Settings.Secure.ANDROID_ID
        )

        binding.ivBgOnboarding.setImageResource(R.drawable.onboarding_tab_bg)
        binding.ivBgLogin.setImageResource(R.drawable.login_tab_bg)
        binding.ivLogo.setImageResource(R.drawable.ic_logo_new)

        binding.ivBgOnboarding.scaleType = ImageView.ScaleType.FIT_XY
        // Keeps this layout in landscape, following the sensor between the two landscape
        // orientations.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

        binding.btnBack.setOnClickListener {
            btnBack(it)
        }

        binding.tvRegister.setOnClickListener {
            tvRegister(it)
        }

        binding.btnClose.setOnClickListener {
            btnClose(it)
        }

        // Created before any click can reach btnLoginFb, which hands it to the Facebook
        // LoginManager.
        callbackManager = CallbackManager.Factory.create()
        binding.btnLoginFb.setOnClickListener {
            btnLoginFb(it)
        }

        binding.btnLoginGoogle.setOnClickListener {
            btnLoginGoogle(it)
        }

        val drawable = ContextCompat.getDrawable(this, R.drawable.ic_google_bt)
        // Scales the icon to 80 percent with rounding. For example, intrinsic 48 by 40 gives 38
        // (38.4) and 32, and a missing drawable gives 0.
        val desiredHeight = ((drawable?.intrinsicHeight ?: 0) * 0.8).roundToInt()
        val desiredWidth = ((drawable?.intrinsicWidth ?: 0) * 0.8).roundToInt()

        drawable?.setBounds(0, 0, desiredHeight, desiredWidth)

        // Sign-in options built from the default options with one extra scope
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()

        // btnLoginGoogle reads this client's signInIntent to start Google sign-in.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)

        // Renders the register prompt from HTML so the second phrase shows in bold.
        binding.tvRegister.text = HtmlCompat.fromHtml("Belum punya Akun? <b>Daftar akun</b>", HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Focusing either field clears its error through etUsername or etPassword below.
        binding.etUsername.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
            etUsername(v, hasFocus)
        }
        binding.etPassword.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
            etPassword(v, hasFocus)
        }

        binding.btnTogglePassword.setOnClickListener {
            btnTogglePassword(it)
        }
        // Registers this activity as the listener, so keyboard height changes reach
        // onKeyboardHeightChanged with rightView as the observed view.
        KeyboardObserver(binding.rightView).attach(this)

        // Onboarding pages are built in the background, the adapter is attached on the main thread
        CoroutineScope(Dispatchers.IO).launch {
            // Six pages are built; pages five and six reuse the fourth page's texts with their own
            // images.
            val list = ArrayList<OnboardingModel>()
            list.add(
                OnboardingModel(
                    getString(R.string.onboarding_top1),
                    getString(R.string.onboarding_bottom1),
                    R.drawable.onboarding1
                )
            )
            list.add(
                OnboardingModel(
                    getString(R.string.onboarding_top2),
                    getString(R.string.onboarding_bottom2),
                    R.drawable.onboarding2
                )
            )
            list.add(
                OnboardingModel(
                    getString(R.string.onboarding_top3),
                    getString(R.string.onboarding_bottom3),
                    R.drawable.onboarding3
                )
            )
            list.add(
                OnboardingModel(
                    getString(R.string.onboarding_top4),
                    getString(R.string.onboarding_bottom4),
                    R.drawable.onboarding4
                )
            )
            list.add(
                OnboardingModel(
                    getString(R.string.onboarding_top4),
                    getString(R.string.onboarding_bottom4),
                    R.drawable.onboarding5
                )
            )
            list.add(
                OnboardingModel(
                    getString(R.string.onboarding_top4),
                    getString(R.string.onboarding_bottom4),
                    R.drawable.onboarding6
                )
            )
            lastPageIndex = list.size - 1
            // The selected dot is a 16 dp square in the selected tint. If its layout params fail,
            // the error is logged to Crashlytics and the view is still returned without them.
            binding.pageIndicator.setHighlighterViewDelegate {
                val view = View(this@TabLoginActivity)
                try {
                    view.layoutParams = FrameLayout.LayoutParams(DensityUtils.dpToPx(16), DensityUtils.dpToPx(16))
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(Error("${AppInfo.layoutPrefix()} ${e.message} in a file named: ${this@launch.javaClass.name}"))
                }
                view.background = ContextCompat.getDrawable(binding.root.context, R.drawable.rounded_shape_btn8)
                view.backgroundTintList = ContextCompat.getColorStateList(this@TabLoginActivity, R.color.page_indicator_selected2)
                view
            }
            // Unselected dots share the shape and size, but take the unselected tint at 40 percent
            // opacity.
            binding.pageIndicator.setUnselectedViewDelegate {
                val view = View(this@TabLoginActivity)
                try {
                    view.layoutParams = FrameLayout.LayoutParams(DensityUtils.dpToPx(16), DensityUtils.dpToPx(16))
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(Error("${AppInfo.layoutPrefix()} ${e.message} in a file named: ${this@launch.javaClass.name}"))
                }
                view.background = ContextCompat.getDrawable(binding.root.context, R.drawable.rounded_shape_btn8)
                view.backgroundTintList = ContextCompat.getColorStateList(this@TabLoginActivity, R.color.page_indicator_unselected2)
                view.alpha = 0.4f
                view
            }
            val adapter = OnboardingAdapter(list, true)
            // Hands off to the main thread and waits 250 ms before attaching the adapter. Only
            // after that can the indicator count be read from the pager, and then scroll progress
            // is forwarded to the indicator, with progress passed before position.
            launch(Dispatchers.Main) {
                delay(250)
                binding.rvOnboarding.setAdapter(adapter)
                binding.pageIndicator.setIndicatorCount(binding.rvOnboarding.getIndicatorCount())
                binding.rvOnboarding.setOnIndicatorProgress { position: Int, progress: Float ->
                    binding.pageIndicator.onPageScrolled(progress, position)
                }
            }
        }

        // When the app-wide autofill flag is set, the form starts prefilled with fixed
        // credentials.
        if (MultiDexApp.isAutoFilled) {
            binding.etUsername.setText("3@company.example")
            binding.etPassword.setText("YOUR_TEST_PASSWORD")
        }

        // Stores an empty set under PREF_COOKIES; the chained apply and the later apply act on the
        // same editor.
        val editor = MultiDexApp.prefs().edit()
        editor.putStringSet("PREF_COOKIES", ArraySet()).apply()
        editor.apply()

        // The first press shows a toast and sets backPressedOnce, and a delayed runnable clears it
        // after 2000 ms. A second press within that window kills the process. For example, presses
        // 1.5 s apart exit, while presses 2.5 s apart only show the toast again.
        onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Read before the flag is set below, so a first press can never exit.
                    if (backPressedOnce) {
                        Process.killProcess(Process.myPid())
                    }

                    Handler(Looper.getMainLooper()).postDelayed(
                        Runnable { backPressedOnce = false }, 2000
                    )
                    backPressedOnce = true

                    Toast.makeText(
                        this@TabLoginActivity,
                        getString(R.string.action_kill_apps), Toast.LENGTH_SHORT
                    ).show()
                }
            }
        )
    }
    override fun onPause() {
        super.onPause()
        // Unblocks clicks whenever the screen leaves the foreground.
        isClickBlocked = false
    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground stores an empty token before unblocking clicks and
        // checking the FCM token.
        val editor = MultiDexApp.prefs().edit()
        editor.putString("token", "")
        editor.apply()
        isClickBlocked = false
        fetchFcmToken()
    }

    /**
     * First step of every login path. Unlike the perform methods it does not clear earlier
     * subscriptions, and its outcome is handled by the view model's cookie observer.
     */
    fun submitLoginRequest() {
        compositeDisposable.add(
            viewModel
                .fetchCookie()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    it
                }
                .subscribeWith(viewModel.createCookieObserver())
        )
    }


    /**
     * All three observers are bound to this activity's lifecycle and dispatch on loginMethod as it
     * stands when they fire.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel
            .statusMessage
            .observe(this) { _ ->
                when (loginMethod) {
                    "LoginGoogle" -> {
                        // Missing account values, including a null account, are sent as empty
                        // strings.
                        performGoogleLogin(
                            googleSignInAccount?.email ?: "",
                            googleSignInAccount?.displayName ?: "",
                            googleSignInAccount?.id ?: "",
                            googleSignInAccount?.photoUrl?.toString() ?: ""
                        )
                    }

                    "LoginFb" -> {
                        // Uses the values captured by the Graph me request, with an empty photo
                        // url.
                        performFacebookLogin(
                            facebookEmail,
                            facebookName,
                            facebookId,
                            ""
                        )
                    }

                    else -> {
                        // The form path validates here, so empty fields stop the login after the
                        // cookie step.
                        validateAndLogin()
                    }
                }
            }

        viewModel
            .loginResult
            .observe(this) { response: BaseResponse<UserLoginModel>? ->
                run {
                    // A response without data falls back to a default UserLoginModel, so saving
                    // and routing still run.
                    var data = response?.data
                    if (data == null) {
                        data = UserLoginModel()
                    }

                    hideLoadingDialog()
                    // The stored email comes from the active login source, not from the response.
                    data.email = when (loginMethod) {
                        "LoginGoogle" -> googleSignInAccount?.email.orEmpty()
                        "LoginFb" -> facebookEmail
                        else -> binding.etUsername.text.toString()
                    }
                    val editor = MultiDexApp.prefs().edit()
                    // The whole user model is saved as JSON under "dataL".
                    editor.putString("dataL", Gson().toJson(data))
                    // Saves the first store whose defToko equals 1. For example, flags [0, 1, 1]
                    // save the store at index 1, flags [0, null] save index 0 via the fallback
                    // below, and an empty list writes nothing under selectDataToko.
                    var availDefToko = false
                    for (dt in data.toko) {
                        val defToko = dt.defToko
                        if (defToko != null) {
                            if (defToko == 1) {
                                editor
                                    .putString("selectDataToko", Gson().toJson(dt))
                                availDefToko = true
                                break
                            }
                        }
                    }
                    if (data.toko.size > 0) {
                        if (!availDefToko) {
                            editor
                                .putString("selectDataToko", Gson().toJson(data.toko[0]))
                        }
                    }

                    // One apply commits the user and the store selection together.
                    editor.apply()
                    showSnackbar(
                        binding.viewParent,
                        getString(R.string.msg_login_success), 1500, MessageUtil.successType()
                    )
                    // The success snackbar lasts 1500 ms, and the block dialog stays up until
                    // RoleRedirectRunnable dismisses it after 1750 ms.
                    showBlockDialog()
                    runDelayed(RoleRedirectRunnable(this, data), 1750)
                }
            }


        viewModel
            .errorMessage
            .observe(this) { message: String? ->
                hideLoadingDialog()
                // A null message becomes an empty string both in the snackbar and under the
                // password field.
                showSnackbar(binding.viewParent, message ?: "")
                binding.etPassword.background = ResourcesCompat.getDrawable(resources, R.drawable.form_bg_error, null)
                binding.tvPasswordError.text = message ?: ""
                binding.tvPasswordError.visibility = View.VISIBLE
            }
    }

    /**
     * Each call registers a visibility listener through ViewUtils, and each change is applied 100
     * ms later on the UI thread. height is passed to dpToPx, so when it maps to 600 px and 8 dp
     * maps to 16 px, the margin becomes 316 px and the bottom padding 616 px.
     */
    override fun onKeyboardHeightChanged(height: Int) {
        ViewUtils.setKeyboardVisibilityListener(this) { isVisible ->
            runOnUiThread {
                runDelayed(
                    if (isVisible) {
                        Runnable {
                            try {
                                val layoutParams = binding.rightView.layoutParams as FrameLayout.LayoutParams
                                layoutParams.bottomMargin = DensityUtils.dpToPx(height) / 2 + DensityUtils.dpToPx(8)
                                val view = binding.rightView
                                val paddingBottom = DensityUtils.dpToPx(height) + DensityUtils.dpToPx(8)
                                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, paddingBottom)
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().recordException(Error("${AppInfo.layoutPrefix()} ${e.message} in a file named: ${this@TabLoginActivity.javaClass.name}"))
                            }
                        }
                    } else {
                        Runnable {
                            try {
                                val layoutParams = binding.rightView.layoutParams as FrameLayout.LayoutParams
                                // On hide, the stored bottomMargin replaces the keyboard-based
                                // margin and the padding becomes that margin plus 8 dp.
                                layoutParams.bottomMargin = bottomMargin
                                val view = binding.rightView
                                val paddingBottom = bottomMargin + DensityUtils.dpToPx(8)
                                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, paddingBottom)
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().recordException(Error("${AppInfo.layoutPrefix()} ${e.message} in a file named: ${this@TabLoginActivity.javaClass.name}"))
                            }
                        }
                    },
                    100
                )
            }
        }
    }

    /**
     * Intentionally empty: the hidden case is handled by the visibility listener in
     * onKeyboardHeightChanged.
     */
    override fun onKeyboardHidden() {
    }

    override fun createViewModel() = run {
        // Stores the instance in the field before returning it, so the observers and login calls
        // use the same view model the base class receives.
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        viewModel
    }

    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Set by the first back press and cleared 2000 ms later or by BackPressExitCallback.
     */
    private var backPressedOnce = false

    /** The posted reset of the press-back-again-to-exit flag. */
    object BackPressExitCallback {
        /**
         * Clears the flag exactly as the delayed runnable in the back handler does.
         */
        fun onPostedAction(activity: TabLoginActivity) {
            activity.backPressedOnce = false
        }
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts. Only a granted coarse-location entry triggers work; every other result
     * is ignored.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions: Map<String, Boolean> ->
            for ((permission, granted) in permissions) {
                if (permission == Manifest.permission.ACCESS_COARSE_LOCATION && granted) {
                    requestLocation()
                }
            }
        }

    /**
     * Stays empty until a last known location arrives, and performLogin sends whatever value it
     * holds.
     */
    private var currentLocation = ""


    /**
     * lastLocation can be null when the device has no cached fix, leaving currentLocation
     * unchanged. Latitude 1.5 and longitude 2.25 become "1.5,2.25".
     */
    private fun requestLocation() {
        // Last known location request, stored as "latitude,longitude"
        fusedLocationClient.lastLocation
            .addOnSuccessListener(this) { location: Location? ->
                if (location != null) {
                    val lat = location.latitude
                    val lng = location.longitude
                    currentLocation = "$lat,$lng"
                }
            }
    }

    /**
     * Result handler for the Google sign-in intent started by btnLoginGoogle.
     */
    private var googleSignInLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            handleGoogleSignInResult(it)
        }

    /**
     * Only RESULT_OK is processed, so a cancelled sign-in does nothing. Any exception is logged
     * with the login prefix and the line of its first stack frame.
     */
    private fun handleGoogleSignInResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                handleSignInActivityResult(GoogleSignIn.getSignedInAccountFromIntent(result.data))
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(
                    Error(
                        "${AppInfo.loginPrefix()} ${ex.message} in a file named:  " +
                                "${binding.root.context.javaClass.name}, in line: ${ex.stackTrace.first().lineNumber}"
                    )
                )
            }
        }
    }

    /**
     * getResult throws ApiException when sign-in failed. On success, the account and loginMethod
     * are set before submitLoginRequest, because the statusMessage observer reads them. On
     * failure, the exception's message is shown in a snackbar.
     */
    private fun handleSignInActivityResult(task: Task<GoogleSignInAccount>) {
        try {
            googleSignInAccount = task.getResult(ApiException::class.java)
            loginMethod = "LoginGoogle"
            submitLoginRequest()
        } catch (ex: ApiException) {
            FirebaseCrashlytics
                .getInstance()
                .recordException(
                    Error(
                        "${AppInfo.loginPrefix()} ${ex.message} cookies in a file named:  " +
                                "${binding.root.context.javaClass.name}, in line: ${ex.stackTrace.first().lineNumber}"
                    )
                )
            showSnackbar(binding.viewParent, ex.message.orEmpty())
        }
    }

    /**
     * Returns at once when a token is already stored; otherwise it asks Firebase Messaging for one
     * asynchronously. A failed fetch is logged both as a warning and to Crashlytics.
     */
    private fun fetchFcmToken() {
        var fcm: CharSequence = MultiDexApp.prefs().getString("fcmToken", "").toString()

        if (fcm.isNotEmpty()) {
            return
        }
        FirebaseMessaging.getInstance()
            .token
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w("Warning", "Fetching FCM registration token failed", task.exception)
                    FirebaseCrashlytics
                        .getInstance()
                        .recordException(
                            Error(
                                AppInfo.fcmPrefix() +
                                        " Fetching FCM registration token failed " +
                                        "${task.exception?.message}"
                            )
                        )
                    return@addOnCompleteListener
                }

                var token = task.result as String?
                fcm = MultiDexApp.prefs().getString("fcmToken", "").toString()
                // A null or empty token is ignored, leaving the stored value untouched.
                if (token.isNullOrEmpty()) return@addOnCompleteListener

                // The preference is read again after the asynchronous fetch, and the token is
                // saved only if the stored value is still empty.
                if (fcm.isEmpty()) {
                    val editor = MultiDexApp.prefs().edit()
                    editor.putString("fcmToken", token)
                    editor.apply()
                }
            }
    }

    /**
     * Clearing happens only on gaining focus; losing focus keeps any error shown.
     */
    private fun etUsername(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            clearFieldError(v as AppCompatEditText)
        }
    }

    private fun etPassword(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            clearFieldError(v as AppCompatEditText)
        }
    }

    /**
     * Marks the form path and then starts the cookie step; field validation runs later in the
     * statusMessage observer.
     */
    private fun btnBack(v: View) {
        loginMethod = "Login"
        if (isClickBlocked) return
        submitLoginRequest()
    }

    /**
     * Opens RegisterActivity unless clicks are blocked.
     */
    private fun tvRegister(v: View) {
        if (isClickBlocked) return
        startActivity(Intent(this, RegisterActivity::class.java))
    }

    /**
     * Opens ForgotPassActivity unless clicks are blocked.
     */
    private fun btnClose(v: View) {
        if (isClickBlocked) return
        startActivity(Intent(this, ForgotPassActivity::class.java))
    }

    /**
     * Starts false to match the masked password field.
     */
    private var isPasswordVisible = false

    /**
     * Requests public_profile and email and registers a callback on the shared callbackManager. On
     * success, a Graph me request for id, name and email runs asynchronously, and its callback
     * fills the Facebook fields, sets loginMethod and submits. A null response object leaves all
     * three fields as empty strings.
     */
    private fun btnLoginFb(v: View) {
        val loginManager = LoginManager.getInstance()
        loginManager.logInWithReadPermissions(this, callbackManager, listOf("public_profile", "email"))
        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                val accessToken = result.accessToken
                try {
                    Log.d("LoginActivity", "Facebook token received")
                    val request = GraphRequest.newMeRequest(accessToken) { obj, _ ->
                        facebookId = obj?.optString("id") ?: ""
                        facebookName = obj?.optString("name") ?: ""
                        facebookEmail = obj?.optString("email") ?: ""
                        loginMethod = "LoginFb"
                        submitLoginRequest()
                    }
                    val parameters = Bundle()
                    parameters.putString("fields", "id,name,email")
                    request.parameters = parameters
                    request.executeAsync()
                } catch (ex: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(
                        Error(
                            "${AppInfo.loginPrefix()} ${ex.message} in a file named:  " +
                                    "${binding.root.context.javaClass.name}, in line: ${ex.stackTrace.first().lineNumber}"
                        )
                    )
                }
            }

            // Cancel and error are only logged, so no request is made and loginMethod keeps its
            // previous value.
            override fun onCancel() {
                Log.d("LoginActivity", "Facebook onCancel.")
            }

            override fun onError(error: FacebookException) {
                Log.d("LoginActivity", "Facebook onError.")
            }
        })
    }

    /**
     * Starts the Google chooser; its result comes back through googleSignInLauncher.
     */
    private fun btnLoginGoogle(v: View) {
        if (isClickBlocked) return
        googleSignInLauncher.launch(mGoogleSignInClient.signInIntent)
    }

    /**
     * Masking is applied first and then removed when the new state is visible. The cursor position
     * read beforehand is restored afterwards, and the icon shows the new state.
     */
    private fun btnTogglePassword(v: View) {
        val selectionStart = binding.etPassword.selectionStart
        isPasswordVisible = !isPasswordVisible
        binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        val icon: Int
        if (isPasswordVisible) {
            binding.etPassword.transformationMethod = null
            icon = R.drawable.ic_baseline_visibility
        } else {
            icon = R.drawable.ic_baseline_visibility_off
        }
        binding.etPassword.setSelection(selectionStart)
        binding.btnTogglePassword.setImageDrawable(ContextCompat.getDrawable(binding.root.context, icon))
    }

    /**
     * CompositeDisposable.clear disposes every held subscription and keeps the container usable
     * for the next add.
     */
    private fun clearDisposables() = compositeDisposable.clear()


    /** Opens the first screen for the signed-in user; the phone login routes through it too. */
    class RoleRedirectRunnable(
        private val activity: BaseActivity<*, *>,
        private val model: UserLoginModel,
    ) : Runnable {
        // Dismisses the block dialog and opens the first matching target with no transition
        // animation, finishing this activity. For example, role 101 with isAuth 1 and an empty
        // idUsaha opens RalveNixActivity. Role 101 with all three checks passed, or any role other
        // than 102 and 103, opens MainNewActivity. Any exception is logged with the navigation
        // prefix.
        override fun run() {
            try {
                activity.dismissBlockDialog()
                val targetActivity = when {
                    // Conditions are checked in order, so for role 101 the authentication check
                    // wins over the business and store checks.
                    model.idRole == 101 && model.isAuth == 0 -> VerificationActivity::class.java
                    model.idRole == 101 && (model.idUsaha ?: "") == "" -> RalveNixActivity::class.java
                    model.idRole == 101 && model.hvToko == 0 -> DataTokoActivity::class.java
                    model.idRole == 102 -> MainKasirActivity::class.java
                    model.idRole == 103 -> MainStockActivity::class.java
                    else -> MainNewActivity::class.java
                }
                val i = Intent(activity, targetActivity)
                if (targetActivity == VerificationActivity::class.java) {
                    // Only the verification screen receives the "type" extra, set to "login".
                    i.putExtra("type", "login")
                }
                // Clears activities above the target and starts it in a new task when none exists.
                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(i)
                activity.overridePendingTransition(0, 0)
                activity.finish()
                activity.finish()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(Error("${AppInfo.navigationPrefix()} ${e.message} in a file named: ${activity::class.java.name}"))
            }
        }
    }
}

// The screen's names for the views of activity_login_tab.
private val ActivityLoginTabBinding.viewParent get() = footerLayout
private val ActivityLoginTabBinding.ivBgOnboarding get() = imageView
private val ActivityLoginTabBinding.ivBgLogin get() = iconFirst
private val ActivityLoginTabBinding.ivLogo get() = iconSecond
private val ActivityLoginTabBinding.btnTogglePassword get() = iconThird
private val ActivityLoginTabBinding.rvOnboarding get() = pager
private val ActivityLoginTabBinding.pageIndicator get() = pagerIndicator
private val ActivityLoginTabBinding.rightView get() = headerLayout
/**
 * etUsername is editSecond and etPassword is editFirst; clearFieldError compares against
 * etUsername, so this mapping decides which error label each field uses.
 */
private val ActivityLoginTabBinding.etUsername get() = editSecond
private val ActivityLoginTabBinding.etPassword get() = editFirst
private val ActivityLoginTabBinding.tvUsernameError get() = footerText
private val ActivityLoginTabBinding.tvPasswordError get() = headerText
private val ActivityLoginTabBinding.btnBack get() = actionButton
private val ActivityLoginTabBinding.btnLoginFb get() = primaryButton
private val ActivityLoginTabBinding.btnLoginGoogle get() = secondaryButton
private val ActivityLoginTabBinding.tvRegister get() = labelFirst
private val ActivityLoginTabBinding.btnClose get() = labelSecond
