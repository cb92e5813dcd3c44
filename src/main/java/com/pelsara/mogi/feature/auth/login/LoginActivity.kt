/*
 * Signs a user in by username and password, Google or Facebook, and on success saves the user and
 * a store in preferences and hands off to TabLoginActivity.RoleRedirectRunnable. Each path first
 * records its kind in loginMethod and calls submitLoginRequest, which only fetches a session
 * cookie; the statusMessage observer then starts the matching login call, so loginMethod must be
 * set before that request. Every login call reports to the same loginResult and errorMessage
 * observers, and loginResult reads loginMethod again to pick the email to save. setupViews asks
 * for location and, on first start, notification permission, and onResume blanks the saved token
 * each time the screen returns.
 */
package com.pelsara.mogi.feature.auth.login

import android.Manifest
import android.app.Activity
import android.content.Intent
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
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity2
import app.binding.ProfileFormBinding2 as ActivityLoginBinding
import app.converter.AppInfo
import app.signin.SignInViewModel
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import app.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import com.pelsara.mogi.feature.auth.forgot_pass.ForgotPassActivity
import com.pelsara.mogi.feature.auth.register.RegisterActivity
import com.pelsara.mogi.feature.auth.verification.VerificationActivity
import com.pelsara.mogi.model.UserLoginModel
import com.pelsara.mogi.model.datacom.BaseResponse
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import message.MessageUtil
import org.json.JSONObject

/**
 * The phone login, the one way out of onboarding: the same sign-in as TabLoginActivity (username
 * and password, Google, Facebook; a session cookie first, then the login call) on activity_login,
 * without the tablet's onboarding pages.
 */
class LoginActivity : BaseActivity2<SignInViewModel, ActivityLoginBinding>(ActivityLoginBinding::inflate) {

    /**
     * The same instance createViewModel returns; the observers and every login call use this
     * field.
     */
    private lateinit var viewModel: SignInViewModel
    private lateinit var callbackManager: CallbackManager
    private lateinit var mGoogleSignInClient: GoogleSignInClient
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private var googleSignInAccount: GoogleSignInAccount? = null
    private var facebookUser: JSONObject? = null
    /**
     * One of "Login", "LoginGoogle" or "LoginFb"; any other value, including the empty start
     * value, makes the statusMessage observer run the username and password validation.
     */
    private var loginMethod = ""
    private var androidId = ""
    /**
     * Empty until a last known location arrives, then "latitude,longitude", e.g. "1.5,2.25"; only
     * the username and password call sends it.
     */
    private var currentLocation = ""
    private var isPasswordVisible = false
    /**
     * True for two seconds after a back press; a second press in that window ends the process.
     */
    private var backPressedOnce = false

    /** The posted reset of the press-back-again-to-exit flag. */
    object Actions {
        fun handle(activity: LoginActivity) {
            activity.backPressedOnce = false
        }
    }

    /**
     * Location is read only when coarse location is granted; the answer for notifications, when it
     * was asked, is not looked at.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true) requestLocation()
        }

    private val googleSignInLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK gets here; getResult throws ApiException when the account could
                // not be read, and the catch records it to Crashlytics and shows its message.
                try {
                    googleSignInAccount = GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java)
                    loginMethod = "LoginGoogle"
                    submitLoginRequest()
                } catch (ex: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(Error("${AppInfo.loginPrefix()} ${ex.message} in a file named: ${javaClass.name}"))
                    showSnackbar(binding.viewParent, ex.message.orEmpty())
                }
            }
        }

    override fun createViewModel(): SignInViewModel {
        viewModel = ViewModelProvider(this)[SignInViewModel::class.java]
        return viewModel
    }

    override fun setupViews() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // As on the tablet, notifications are asked for only on the first start.
        val prefs = MultiDexApp.prefs()
        // A missing key counts as true, so a fresh install asks for notifications once; the flag
        // is written false before the request, so later starts ask only for location.
        val permissions = if (prefs.getBoolean("isOnboardingShow", true)) {
            prefs.edit().putBoolean("isOnboardingShow", false).apply()
            arrayOf(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_COARSE_LOCATION)
        } else arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
        permissionLauncher.launch(permissions)
        // A null id becomes an empty string; this value is sent with every login call, credential
        // or social.
        androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""

        val aspectRatio = getScreenAspectRatio()
        // Picks the background by the aspect ratio's height: 20 or more takes 21_9, 18.7 up to 20
        // takes 20_9, 17.3 up to 18.7 takes 18_9, anything lower 16_9; e.g. 19.5 gives
        // bg_other_20_9, and a null height counts as 0. The ?. call skips layouts without this
        // view.
        binding.ivBgLogin?.setImageResource(
            when {
                (aspectRatio.height ?: 0.0) >= 20.0 -> R.drawable.bg_other_21_9
                (aspectRatio.height ?: 0.0) >= 18.7 -> R.drawable.bg_other_20_9
                (aspectRatio.height ?: 0.0) >= 17.3 -> R.drawable.bg_other_18_9
                else -> R.drawable.bg_other_16_9
            }
        )

        callbackManager = CallbackManager.Factory.create()
        mGoogleSignInClient = GoogleSignIn.getClient(this, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build())

        // Every click on these six views goes through onViewClick, which tells them apart by
        // identity.
        for (view in listOf(binding.btnLogin, binding.tvRegister, binding.tvTrouble, binding.btnLoginFb, binding.btnLoginGoogle, binding.btnTogglePassword)) {
            view.setOnClickListener { onViewClick(this, it) }
        }
        binding.tvRegister.text = HtmlCompat.fromHtml("Belum punya Akun? <b>Daftar akun</b>", HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Focusing either field clears its red background and hides its error text.
        binding.etUsername.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) clearFieldError(v as AppCompatEditText) }
        binding.etPassword.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) clearFieldError(v as AppCompatEditText) }

        if (MultiDexApp.isAutoFilled) {
            binding.etUsername.setText("3@company.example")
            binding.etPassword.setText("YOUR_TEST_PASSWORD")
        }
        // Any cookies saved under PREF_COOKIES are dropped each time the screen is set up, before
        // any login request is made.
        MultiDexApp.prefs().edit().putStringSet("PREF_COOKIES", ArraySet()).apply()

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The check comes before the flag is set, so only a press while the flag is still
                // true ends the process; the first press sets it and posts its reset 2000 ms
                // later.
                if (backPressedOnce) Process.killProcess(Process.myPid())
                Handler(Looper.getMainLooper()).postDelayed({ backPressedOnce = false }, 2000)
                backPressedOnce = true
                Toast.makeText(this@LoginActivity, getString(R.string.action_kill_apps), Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The saved token is blanked each time the screen returns to the front, not only on first
        // start.
        MultiDexApp.prefs().edit().putString("token", "").apply()
        fetchFcmToken()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The posted value is ignored; loginMethod alone picks the call. Facebook passes no
        // picture, and any null field is sent as an empty string by performSocialLogin.
        viewModel.statusMessage.observe(this) { _ ->
            val account = googleSignInAccount
            val user = facebookUser
            when (loginMethod) {
                "LoginGoogle" -> performSocialLogin(false, account?.email, account?.displayName, account?.id, account?.photoUrl?.toString())
                "LoginFb" -> performSocialLogin(true, user?.optString("email"), user?.optString("name"), user?.optString("id"), null)
                else -> validateAndLogin()
            }
        }
        // A null response or data becomes an empty UserLoginModel, so the save below still runs;
        // its email is then replaced by the address the chosen method used.
        viewModel.loginResult.observe(this) { response: BaseResponse<UserLoginModel>? ->
            val data = response?.data ?: UserLoginModel()
            dismissLoadingDialog()
            data.email = when (loginMethod) {
                "LoginGoogle" -> googleSignInAccount?.email.orEmpty()
                "LoginFb" -> facebookUser?.optString("email").orEmpty()
                else -> binding.etUsername.text.toString()
            }
            // The default store, else the first, becomes the selected one.
            val editor = MultiDexApp.prefs().edit()
            editor.putString("dataL", Gson().toJson(data))
            // E.g. stores with defToko 0, 1, 1 give the second; with 0, 0 the first; with no
            // stores, selectDataToko keeps whatever it held before.
            val toko = data.toko.firstOrNull { it.defToko == 1 } ?: data.toko.firstOrNull()
            if (toko != null) editor.putString("selectDataToko", Gson().toJson(toko))
            editor.apply()
            showSnackbar(binding.viewParent, getString(R.string.msg_login_success), 1500, MessageUtil.successType())
            showBlockDialog()
            // The redirect runs 1750 ms later, after the 1500 ms success snackbar has had its
            // time.
            runDelayed(TabLoginActivity.RoleRedirectRunnable(this, data), 1750)
        }
        viewModel.errorMessage.observe(this) { message: String? ->
            dismissLoadingDialog()
            showSnackbar(binding.viewParent, message ?: "")
            // Every error, including one from a social login, is shown on the password field.
            binding.etPassword.background = ResourcesCompat.getDrawable(resources, R.drawable.form_bg_error, null)
            binding.tvPasswordError.text = message ?: ""
            binding.tvPasswordError.visibility = View.VISIBLE
        }
    }

    private fun submitLoginRequest() {
        // Its disposable joins compositeDisposable, so it ends with the others when that is
        // cleared.
        compositeDisposable.add(
            viewModel.fetchCookie()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(viewModel.createCookieObserver())
        )
    }

    private fun validateAndLogin() {
        clearFieldError(binding.etUsername)
        clearFieldError(binding.etPassword)
        var hasError = false
        // Both fields are checked before returning, so an empty username and password show both
        // errors at once; the keyboard is hidden either way.
        if (binding.etUsername.text.isNullOrBlank()) {
            showFieldError(binding.etUsername, binding.tvUsernameError, getString(R.string.warn_no_username))
            hasError = true
        }
        if (binding.etPassword.text.isNullOrBlank()) {
            showFieldError(binding.etPassword, binding.tvPasswordError, getString(R.string.warn_empty_password))
            hasError = true
        }
        hideKeyboard()
        if (hasError) return
        // Clearing disposes every subscription still held, the cookie fetch included, before the
        // login call is added.
        compositeDisposable.clear()
        // With no response within 5 seconds, timeout ends the stream with an error that reaches
        // the login observer's onError.
        compositeDisposable.add(
            viewModel.signInWithCredentials(binding.etUsername.text.toString(), binding.etPassword.text.toString(), androidId, currentLocation)
                .timeout(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(viewModel.createLoginObserver())
        )
    }

    /** Google and Facebook send the same fields, the account's email, name, id and picture. */
    private fun performSocialLogin(facebook: Boolean, email: String?, name: String?, id: String?, picture: String?) {
        // Any earlier subscriptions are disposed first, as in validateAndLogin.
        compositeDisposable.clear()
        compositeDisposable.add(
            (if (facebook) viewModel.signInWithFacebook(email.orEmpty(), name.orEmpty(), id.orEmpty(), picture.orEmpty(), androidId)
            else viewModel.signInWithGoogle(email.orEmpty(), name.orEmpty(), id.orEmpty(), picture.orEmpty(), androidId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(viewModel.createLoginObserver())
        )
    }

    private fun showFieldError(field: AppCompatEditText, label: android.widget.TextView, message: String) {
        field.background = ResourcesCompat.getDrawable(resources, R.drawable.form_bg_error, null)
        label.text = message
        label.visibility = View.VISIBLE
    }

    /**
     * Any field other than etUsername is taken to be the password field when choosing the error
     * label to hide.
     */
    private fun clearFieldError(editText: AppCompatEditText) {
        editText.background = ResourcesCompat.getDrawable(resources, R.drawable.form_bg, null)
        (if (editText == binding.etUsername) binding.tvUsernameError else binding.tvPasswordError).visibility = View.GONE
    }

    private fun requestLocation() {
        // lastLocation can be null when the device has no known fix; currentLocation then stays
        // empty.
        fusedLocationClient.lastLocation.addOnSuccessListener(this) { location: Location? ->
            if (location != null) currentLocation = "${location.latitude},${location.longitude}"
        }
    }

    private fun fetchFcmToken() {
        // A token already stored skips the request; a failed fetch is only logged, and the next
        // resume tries again.
        if (MultiDexApp.prefs().getString("fcmToken", "").orEmpty().isNotEmpty()) return
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w("Warning", "Fetching FCM registration token failed", task.exception)
                return@addOnCompleteListener
            }
            MultiDexApp.prefs().edit().putString("fcmToken", task.result).apply()
        }
    }

    private fun loginWithFacebook() {
        val loginManager = LoginManager.getInstance()
        // On success the profile is requested with the access token; cancel and error are only
        // logged.
        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                // The Graph response may carry no user; facebookUser is then null and every field
                // reaches performSocialLogin as empty.
                val request = GraphRequest.newMeRequest(result.accessToken) { user, _ ->
                    facebookUser = user
                    loginMethod = "LoginFb"
                    submitLoginRequest()
                }
                // Asks only for id, name and email, the three fields later read from facebookUser.
                request.parameters = Bundle().apply { putString("fields", "id,name,email") }
                request.executeAsync()
            }

            override fun onCancel() {
                Log.d("LoginActivity", "Facebook onCancel.")
            }

            override fun onError(error: FacebookException) {
                Log.d("LoginActivity", "Facebook onError.")
            }
        })
        loginManager.logInWithReadPermissions(this, callbackManager, listOf("public_profile", "email"))
    }

    private fun togglePassword() {
        // The caret position is read first and set back after the transformation changes, so the
        // switch keeps it where it was.
        val selection = binding.etPassword.selectionStart
        isPasswordVisible = !isPasswordVisible
        // A null transformation method shows the text as typed.
        binding.etPassword.transformationMethod = if (isPasswordVisible) null else PasswordTransformationMethod.getInstance()
        binding.etPassword.setSelection(selection)
        binding.btnTogglePassword.setImageDrawable(ContextCompat.getDrawable(this,
            if (isPasswordVisible) R.drawable.ic_baseline_visibility else R.drawable.ic_baseline_visibility_off))
    }

    companion object {
        /** The screen's clicks, by view. */
        @JvmStatic
        fun onViewClick(activity: LoginActivity, view: View) {
            val binding = activity.binding
            // Each branch compares against the binding's view objects; a view not listed does
            // nothing.
            when (view) {
                binding.btnLogin -> {
                    // Username and password login also goes through the cookie fetch; validation
                    // happens later in the statusMessage observer.
                    activity.loginMethod = "Login"
                    activity.submitLoginRequest()
                }
                binding.tvRegister -> activity.startActivity(Intent(activity, RegisterActivity::class.java))
                binding.tvTrouble -> activity.startActivity(Intent(activity, ForgotPassActivity::class.java))
                binding.btnLoginFb -> activity.loginWithFacebook()
                binding.btnLoginGoogle -> activity.googleSignInLauncher.launch(activity.mGoogleSignInClient.signInIntent)
                binding.btnTogglePassword -> activity.togglePassword()
            }
        }
    }
}

// The screen's names for the views of activity_login.
private val ActivityLoginBinding.viewParent get() = layoutRoot
private val ActivityLoginBinding.ivBgLogin get() = ivLogo
private val ActivityLoginBinding.etUsername get() = etSlug
private val ActivityLoginBinding.etPassword get() = etName
private val ActivityLoginBinding.tvUsernameError get() = tvHeading
private val ActivityLoginBinding.tvPasswordError get() = tvNote
private val ActivityLoginBinding.btnTogglePassword get() = ivBack
private val ActivityLoginBinding.btnLogin get() = btnBack
private val ActivityLoginBinding.btnLoginFb get() = btnCancel
private val ActivityLoginBinding.btnLoginGoogle get() = btnSave
private val ActivityLoginBinding.tvRegister get() = tvError1
private val ActivityLoginBinding.tvTrouble get() = tvError2
