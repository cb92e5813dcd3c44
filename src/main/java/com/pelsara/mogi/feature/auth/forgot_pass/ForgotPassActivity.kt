/*
 * Lets a user ask for a password reset by email. setupViews sizes the background for tablet or
 * phone and wires the input, submit and back controls. A submit that passes validateEmail sends
 * the address through the view model's forgotPassword stream. viewModel is assigned only in
 * createViewModel, so requestReset and observeViewModel need that call to have run first; on
 * success, observeViewModel shows the message and then schedules LogoutRunnable.
 */
package com.pelsara.mogi.feature.auth.forgot_pass

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.content.res.Resources
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity2
import com.pelsara.mogi.R
import app.binding.AccountFormBinding as ActivityForgotPassBinding
import app.converter.AppInfo
import app.converter.DensityUtils
import app.converter.NameInputFilter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import forgotpassword.ForgotPasswordViewModel
import message.MessageUtil
import helper.SnackbarHelper

class ForgotPassActivity :
    BaseActivity2<ForgotPasswordViewModel, ActivityForgotPassBinding>(ActivityForgotPassBinding::inflate) {

    private lateinit var viewModel: ForgotPasswordViewModel
    private var hasErrors = false

    // Setup Views:

    override fun setupViews() {
        val size = getScreenAspectRatio()

        // Apply tablet/phone layout:
        if (isTablet) {
            // A null width counts as zero and picks the 15:9 tablet image; a width of 16 or more
            // picks the 16:10 image.
            val image = if ((size.width ?: 0.0) >= 16) R.drawable.bg_other_tab_16_10 else R.drawable.bg_other_tab_15_9
            binding.imageRight.setImageResource(image)

            val params = binding.rightView.layoutParams as ConstraintLayout.LayoutParams
            // The right panel gets half of the system display width in pixels, and its existing
            // layout params are changed in place.
            params.width = Resources.getSystem().displayMetrics.widthPixels / 2
            params.topMargin = DensityUtils.dpToPx(36)

            val container = binding.rightView
            container.setPadding(container.paddingLeft, DensityUtils.dpToPx(36), container.paddingRight, container.paddingBottom)

            val params2 = binding.imageLeft.layoutParams as ConstraintLayout.LayoutParams
            params2.dimensionRatio = "16:0.75"

        } else {

            // Define the image resource:
            val image = when {
                (size.height ?: 0.0) >= 20 -> R.drawable.bg_other_21_9
                (size.height ?: 0.0) >= 18.7 -> R.drawable.bg_other_20_9
                (size.height ?: 0.0) >= 17.3 -> R.drawable.bg_other_18_9
                else -> R.drawable.bg_other_16_9
            }

            // The height checks above run from the top, and the first match wins: a height of 19.0
            // fails 20, passes 18.7 and picks bg_other_20_9, while null counts as zero and falls
            // to bg_other_16_9.
            try {
                binding.imageRight.setImageResource(image)
            } catch (ex: Exception) {
                // A failure to set the image is sent to Crashlytics instead of crashing. The
                // report joins the app tag, the message, the file name SnackbarHelper gives for
                // footer, and the first stack frame's line.
                val line = ex.stackTrace[0].lineNumber
                val text = AppInfo.instance.tag() + " " +
                        ex.message +
                        " in a file named:  ${SnackbarHelper.fileNameOf(binding.contentView)}" +
                        ", in line: $line"

                val exception = Error(text)
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }

        // Listeners:
        binding.button.setOnClickListener(::onSubmitClicked)
        binding.titleText.setOnClickListener(::onBackClicked)

        // Filters:
        val maxLenEmail = resources.getInteger(R.integer.max_email)
        // Assigning this array replaces any filters set in the layout; the length cap comes from
        // the max_email integer resource.
        val filters = arrayOf(NameInputFilter(), InputFilter.LengthFilter(maxLenEmail))
        binding.input.filters = filters

        // Text change:
        binding.input.addTextChangedListener(object : TextWatcher {
            // Every edit clears the error background and hides the warning that validateEmail
            // shows, so stale errors go away as the user types.
            override fun afterTextChanged(s: Editable) {
                binding.input.setBackgroundResource(R.drawable.form_bg)
                binding.subtitleText.visibility = View.GONE
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        // Focus change:
        binding.input.setOnFocusChangeListener(::onFocusChanged)
    }

    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            view.background = ResourcesCompat.getDrawable(resources, R.drawable.form_bg, null)
            binding.subtitleText.visibility = View.GONE
        }
    }

    // Handlers:
    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onSubmitClicked(view: View) {
        // validateEmail returns true when there are errors, so an empty or badly formatted address
        // stops here with its warning shown.
        if (validateEmail()) return
        val email = binding.input.text.toString()
        requestReset(email)
    }

    // Verify email; returns true when the input has errors:
    private fun validateEmail(): Boolean {
        hasErrors = false
        if (SnackbarHelper.textLength(binding.input) == 0) {
            binding.input.setBackgroundResource(R.drawable.form_bg_error)
            binding.subtitleText.text = getString(R.string.warn_no_email)
            binding.subtitleText.visibility = View.VISIBLE
            hasErrors = true
        }

        // Validate the format:
        if (!hasErrors && !isValidEmail(binding.input.text.toString())) {
            binding.input.setBackgroundResource(R.drawable.form_bg_error)
            binding.subtitleText.text = getString(R.string.warn_wrong_format_email)
            binding.subtitleText.visibility = View.VISIBLE
            hasErrors = true
        }
        return hasErrors
    }

    // Request:
    private fun requestReset(email: String) {
        showLoadingDialog()
        // The request runs on the I/O scheduler, the result reaches the view model's observer on
        // the main thread, and the subscription is kept in compositeDisposable.
        compositeDisposable.add(viewModel.forgotPassword(email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
            .subscribeWith(viewModel.createObserver()))
    }

    // Setup View Model:

    override fun createViewModel(): ForgotPasswordViewModel {
        viewModel = ViewModelProvider(this)[ForgotPasswordViewModel::class.java]
        return viewModel
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Response:
        viewModel.getResponse().observe(this) {
            dismissLoadingDialog()
            showSnackbar(binding.viewParent, it?.message ?: "", 1500, MessageUtil.SUCCESS)
            // The logout runs after 1750 ms, which is 250 ms more than the 1500 passed to
            // showSnackbar, so the message appears before the screen is left.
            runDelayed(LogoutRunnable(this), 1750)
        }

        // Error Message
        viewModel.errorMessage.observe(this) {
            dismissLoadingDialog()
            showSnackbar(binding.viewParent, it ?: "")
        }
    }
}

// The screen's names for the views of activity_forgot_pass.
private val ActivityForgotPassBinding.rightView get() = container
/**
 * contentView and viewParent both resolve to footer, so crash reports and every snackbar use the
 * same view.
 */
private val ActivityForgotPassBinding.contentView get() = footer
private val ActivityForgotPassBinding.viewParent get() = footer
