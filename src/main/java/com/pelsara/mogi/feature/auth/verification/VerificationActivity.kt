/*
 * Runs the OTP verification screen: it lays out the views for tablet or phone, reads the flow type
 * from the launching intent and the saved token, and sends the typed code or a resend request
 * through the view model. Each request runs on the io scheduler and is observed on the main
 * thread. Its subscription is added to compositeDisposable, and the view model's LiveData results
 * drive what follows. A successful verify marks the stored user as authenticated and routes by
 * role. A five-minute countdown keeps the resend button disabled and is restarted after each
 * resend.
 */
package com.pelsara.mogi.feature.auth.verification

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.ArraySet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity2 as BaseActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.feature.auth.login.LoginActivity
import com.pelsara.mogi.feature.auth.login.TabLoginActivity
import com.pelsara.mogi.feature.data_toko.DataTokoActivity
import com.pelsara.mogi.feature.data_usaha.RalveNixActivity
import com.pelsara.mogi.feature.main.master.MainNewActivity
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.model.datacom.SimpleResponseModel
import com.pelsara.mogi.utils.GsonControl
import com.pelsara.mogi.utils.otp.OtpEditText
import app.binding.OtpVerificationBinding as ActivityVerificationBinding
import message.MessageUtil
import io.reactivex.rxjava3.functions.Function
import verification.VerificationViewModel

/**
 * The base class gets BindingInflater to build the binding, and it gets the view model from
 * createViewModel.
 */
class VerificationActivity : BaseActivity<VerificationViewModel, ActivityVerificationBinding>(BindingInflater) {

    override fun setupViews() {
        // On tablets, iconTimer shows the splash drawable, stretched with FIT_XY, in place of
        // iconLogo.
        if (isTablet()) {
            binding.iconLogo.visibility = View.GONE
            binding.iconTimer.visibility = View.VISIBLE
            Glide.with(this)
                .load(com.pelsara.mogi.R.drawable.bg_splash_tab_15_9)
                .into(binding.iconTimer)
            binding.iconTimer.scaleType = ImageView.ScaleType.FIT_XY
        } else {
            binding.iconLogo.visibility = View.VISIBLE
        }
        // The string template turns a missing extra into the text "null", which falls into the
        // else branch and shows the e-mail title.
        val typeExtra = "${intent.getStringExtra("type")}"
        flowType = typeExtra

        // Configure based on flow type
        if (typeExtra == "forgot") {
            binding.tvTitle.text = "Kendala Login"
        } else {
            binding.ivLogo.visibility = View.GONE
            binding.tvTitle.text = "Verifikasi E-mail"
        }

        binding.ivLogo.setOnClickListener { handleLogoutClick(it) }
        // A completed OTP enables submit directly, apart from the text watcher below.
        binding.otpInput.setOnCompleteListener(OtpEditText.OnCompleteListener { otp ->
            binding.submitButton.isEnabled = true
        })

        binding.otpInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitEnabled()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Submit starts disabled until the OTP input has text.
        binding.submitButton.isEnabled = false
        binding.submitButton.setOnClickListener { handleVerifyClick(it) }
        binding.resendButton.setOnClickListener { handleResendClick(it) }
        binding.tvBackToLogin.setOnClickListener { handleCloseClick(it) }
        // The countdown starts at once, so resend stays disabled for the first five minutes even
        // in the login flow.
        startCountdown()

        val app = MultiDexApp.Companion
        tkn = app.getPrefs().getString("token", "").toString()

        // Only the login flow requests a code on opening; other flows wait for the resend button.
        if (flowType == "login") {
            resendCode(tkn)
        }
    }

    override fun createViewModel(): VerificationViewModel {
        viewModel = ViewModelProvider(this)[VerificationViewModel::class.java]
        return viewModel
    }

    // --- Validation ---

    private fun updateSubmitEnabled() {
        val text = binding.otpInput.text
        // Any non-blank text enables submit; the six-character minimum is checked only when it is
        // clicked.
        binding.submitButton.isEnabled = !text.isNullOrBlank() && (binding.otpInput.text?.isNotEmpty() == true)
    }

    // --- Actions ---
    private fun handleCloseClick(view: View) { finish() }

    private fun handleVerifyClick(view: View) {
        hideKeyboard()
        // Verify code with backend
        if (binding.otpInput.text.toString().length < 6) return
        // Only "regist" and "login" send a verify request; any other flow type, such as "forgot",
        // does nothing after hiding the keyboard.
        when (flowType) {
            "regist", "login" -> {
                verifyCode(tkn, binding.otpInput.text.toString())
            }
        }
    }

    private fun handleResendClick(view: View) {
        hideKeyboard()
        // Resend OTP
        resendCode(tkn)
    }

    /**
     * Blanks the token, dataL and selectDataToko preferences, empties the PREF_COOKIES set, then
     * opens the login screen for the device type and finishes.
     */
    private fun handleLogoutClick(view: View) {
        val app = MultiDexApp.Companion
        val sp = app.getPrefs()
        sp.edit().apply {
            putString("token", "")
            putString("dataL", "")
            putString("selectDataToko", "")
        }.apply()

        app.getPrefs().edit().apply {
            putStringSet("PREF_COOKIES", ArraySet<String>()).apply()
        }.apply()

        val it = if (isTablet()) Intent(this, TabLoginActivity::class.java)
        else Intent(this, LoginActivity::class.java)
        it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(it)
        finish()
    }

    // --- Resend countdown (5 minutes) ---
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set from the "type" extra in setupViews and read by the title choice, the send on open, and
     * handleVerifyClick.
     */
    private var flowType: String = ""

    private fun startCountdown() {
        // Cancelling any running timer first means a restart after a resend never leaves two
        // timers updating the same views.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(300000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // For example, 125000 ms left gives 125 seconds, 2 minutes and 5 seconds, shown as
                // "02:05".
                val totalSeconds = (millisUntilFinished / 1000).toInt()
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60
                val minutesText = minutes.toString()
                val secondsText = seconds.toString()
                val minutesShown = if (minutes < 10) "0$minutes" else minutesText
                val secondsShown = if (seconds < 10) "0$secondsText" else secondsText
                binding.timerText.visibility = View.VISIBLE
                binding.timerText.text = "kirim ulang di: $minutesShown:$secondsShown"
                binding.resendButton.isEnabled = false
            }

            override fun onFinish() {
                binding.timerText.visibility = View.GONE
                binding.resendButton.isEnabled = true
            }
        }
        countDownTimer?.start()
    }

    override fun onDestroy() {
        // Stops ticks after destruction, since onTick and onFinish write to binding views.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.sendResult.observe(this) { response ->
            dismissLoadingDialog()
        }
        viewModel.verifyResult.observe(this) { response ->
            dismissLoadingDialog()
            // The stored user is reloaded, flagged isAuth = 1 and written back as JSON under dataL
            // before routing reads its role fields.
            val rUser = GsonControl.getUserLoginModel()
            rUser.isAuth = 1
            val pref = MultiDexApp.Companion.getPrefs().edit()
            pref.putString("dataL", Gson().toJson(rUser))
            pref.apply()
            showSnackbar(
                binding.viewParent,
                response?.message ?: "",
                1500,
                MessageUtil.success()
            )
            showBlockDialog()
            // The block dialog stays up for 1750 ms before the next screen opens.
            runDelayed({
                dismissBlockDialog()
                val intent = when {
                    // Order matters: role 101 without an idUsaha (null counts as empty) goes to
                    // RalveNix first; only with an idUsaha and hvToko 0 does it reach DataToko;
                    // everyone else goes to the main screen.
                    rUser.idRole == 101 && (rUser.idUsaha ?: "") == "" -> {
                        Intent(this, RalveNixActivity::class.java)
                    }

                    rUser.idRole == 101 && rUser.hvToko == 0 -> {
                        Intent(this, DataTokoActivity::class.java)
                    }

                    else -> {
                        Intent(this, MainNewActivity::class.java)
                    }
                }

                // NEW_TASK with CLEAR_TOP, plus finish, keeps this screen out of the back stack.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                overridePendingTransition(0, 0)
                finish()
            }, 1750L)
        }
        viewModel.resendResult.observe(this) { response ->
            dismissLoadingDialog()
            // A successful resend restarts the five-minute lock on the resend button.
            startCountdown()
        }
        viewModel.errorMessage.observe(this) { error ->
            dismissLoadingDialog()
            showSnackbar(
                binding.viewParent,
                error ?: ""
            )
        }
    }

    /**
     * userId receives the saved token. The result is delivered through the view model's verify
     * observer, so verifyResult and errorMessage handle the outcome, not this method.
     */
    private fun verifyCode(userId: String, otp: String) {
        showLoadingDialog()
        val disposable =
            viewModel.checkVerification(userId, otp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(PassResponseMapper)
        compositeDisposable.add(viewModel.createVerifyObserver().let { disposable.subscribeWith(it) })
    }

    /**
     * An identity map: the response passes through unchanged.
     */
    object PassResponseMapper : Function<BaseResponse<Boolean>, BaseResponse<Boolean>> {
        override fun apply(t: BaseResponse<Boolean>): BaseResponse<Boolean> {
            return t
        }
    }

    /**
     * Like verifyCode, but uses the view model's send observer, so it ends in sendResult or
     * errorMessage.
     */
    private fun resendCode(userId: String) {
        showLoadingDialog()
        val disposable =
            viewModel.sendVerification(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(PassModelMapper)
        compositeDisposable.add(viewModel.createSendObserver().let { disposable.subscribeWith(it) })
    }

    /**
     * An identity map: the model passes through unchanged.
     */
    object PassModelMapper : Function<SimpleResponseModel, SimpleResponseModel> {
        override fun apply(t: SimpleResponseModel): SimpleResponseModel {
            return t
        }
    }

    private lateinit var viewModel: VerificationViewModel
    /**
     * Assigned in setupViews; any handler that runs before that throws, because the property is
     * lateinit.
     */
    private lateinit var tkn: String


    /**
     * Gives the base class a way to inflate this screen's binding from a LayoutInflater.
     */
    object BindingInflater : (LayoutInflater) -> ActivityVerificationBinding {
        override fun invoke(p1: LayoutInflater): ActivityVerificationBinding {
            return ActivityVerificationBinding.inflate(p1)
        }
    }
}

// The screen's names for the views of activity_verification.
private val ActivityVerificationBinding.ivLogo get() = root.findViewById<View>(com.pelsara.mogi.R.id.ivLogo)
/**
 * These aliases forward to binding views with other names: the title text set in setupViews is
 * written into resendText.
 */
private val ActivityVerificationBinding.tvTitle get() = resendText
/**
 * The back-to-login click listener is attached to titleText.
 */
private val ActivityVerificationBinding.tvBackToLogin get() = titleText
/**
 * The resend button that the countdown enables and disables is backButton.
 */
private val ActivityVerificationBinding.resendButton get() = backButton
/**
 * The countdown text is written into subtitleText.
 */
private val ActivityVerificationBinding.timerText get() = subtitleText
/**
 * Snackbars are anchored to formLayout.
 */
private val ActivityVerificationBinding.viewParent get() = formLayout
