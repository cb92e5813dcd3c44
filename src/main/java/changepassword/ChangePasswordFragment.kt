/*
 * Runs a password change form: three masked fields for the old, new and repeated password, each
 * with a show/hide toggle and an error text below it. Tapping save runs validateInputs, and only
 * if nothing failed reads the stored token and hands the old and new password to changePassword,
 * which shows a loader and subscribes to the view model's request off the main thread. The outcome
 * comes back through the view model's response and error streams observed in initObservers, which
 * dismiss the loader and either show success and leave or show the error. The hasInputError flag
 * is shared between validation and the text watchers, so edits after a failed save clear the error
 * styling. The descriptive view names used throughout are extension properties over the generic
 * binding, declared at the end.
 */
package changepassword

import app.binding.ToolbarDetailBinding
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.FormDialogBinding as ActivityChangePasswordBinding
import app.base.BaseBindingFragment
import helper.inputLength
import app.converter.NameInputFilter
import app.callback.HomeMainInterface
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import message.MessageUtil
import app.graph.PreferenceHelper

/**
 * Inflates the generic form binding through the base class and gets its view model from
 * createViewModel, which also stores it in the viewModel field used by changePassword and
 * initObservers.
 */
class ChangePasswordFragment : BaseBindingFragment<ChangePasswordViewModel, ActivityChangePasswordBinding>(ActivityChangePasswordBinding::inflate) {

    companion object{
        /**
         * The callback is stored on the instance only, so a fragment not created through this
         * method keeps interfaceHomeMain null and gets a top margin of 0.
         */
        fun newInstance(interfaceHomeMain: HomeMainInterface): ChangePasswordFragment {
            val fragment = ChangePasswordFragment()
            fragment.interfaceHomeMain = interfaceHomeMain
            return fragment
        }

        /**
         * Static entry point for Java callers to apply the top inset at once, without the 50 ms
         * delay of postAdjustTopMargin.
         */
        @JvmStatic
        fun adjustTopMarginListener(fragment: ChangePasswordFragment) = fragment.adjustTopMarginListener()
    }

    /**
     * Assigned only in createViewModel; being lateinit, any use before that call throws.
     */
    private lateinit var viewModel: ChangePasswordViewModel

    /**
     * Each flag starts false, matching the masked state, and is flipped by its eye toggle to pick
     * both the icon and the transformation.
     */
    private var oldPasswordVisible = false
    private var newPasswordVisible = false
    private var confirmPasswordVisible = false

    /**
     * Set by validateInputs and never cleared by resetFieldState, so after a failed save every
     * text change in any field resets the styling until the next save attempt.
     */
    private var hasInputError = false

    private var interfaceHomeMain: HomeMainInterface? = null
    /**
     * Filled in initViews with the three fields so that filter and watcher setup runs once per
     * field.
     */
    private val editTexts = ArrayList<EditText>()


    // Marks every invalid field and returns true when at least one check failed.
    private fun validateInputs(): Boolean {
        // Checks run in sequence and later ones overwrite the same error text, so the message
        // shown is the last failed check: an empty new password also fails the length check below
        // for any non-negative minimum, and a mismatch overrides both.
        hasInputError = false
        if (getBinding().etNewPassword.inputLength() == 0) {
            getBinding().etNewPassword.background = ResourcesCompat.getDrawable(resources, R.drawable.form_bg_error, null)
            getBinding().tvNewPasswordError.text = getString(R.string.warn_empty_new_pass)
            getBinding().tvNewPasswordError.visibility = View.VISIBLE
            hasInputError = true
        }
        if (getBinding().etConfirmPassword.inputLength() == 0) {
            getBinding().etConfirmPassword.background = ResourcesCompat.getDrawable(resources, R.drawable.form_bg_error, null)
            getBinding().tvConfirmPasswordError.text = getString(R.string.warn_empty_new_pass_conf)
            getBinding().tvConfirmPasswordError.visibility = View.VISIBLE
            hasInputError = true
        }
        // The old password only gets the empty check; it has no length or match rule.
        if (getBinding().etOldPassword.inputLength() == 0) {
            getBinding().etOldPassword.background = ResourcesCompat.getDrawable(resources, R.drawable.form_bg_error, null)
            getBinding().tvOldPasswordError.text = getString(R.string.warn_empty_pass_old)
            getBinding().tvOldPasswordError.visibility = View.VISIBLE
            hasInputError = true
        }

        // The comparison is inclusive, so the length must exceed the resource value: with a
        // minimum of 6, a six-character entry is rejected and seven passes.
        if (getBinding().etNewPassword.length() <= resources.getInteger(R.integer.min_pass_length)) {
            getBinding().etNewPassword.background = ResourcesCompat.getDrawable(resources, R.drawable.form_bg_error, null)
            getBinding().tvNewPasswordError.text = getString(R.string.warn_limit_new_pass)
            getBinding().tvNewPasswordError.visibility = View.VISIBLE
            hasInputError = true
        }

        if (getBinding().etConfirmPassword.length() <= resources.getInteger(R.integer.min_pass_length)) {
            getBinding().etConfirmPassword.background = ResourcesCompat.getDrawable(resources, R.drawable.form_bg_error, null)
            getBinding().tvConfirmPasswordError.text = getString(R.string.warn_limit_new_pass_conf)
            getBinding().tvConfirmPasswordError.visibility = View.VISIBLE
            hasInputError = true
        }
        // Compares the raw text of both fields; on a mismatch only the new password field is
        // marked, though the confirm field may still carry its own length error.
        if (getBinding().etNewPassword.text.toString() != getBinding().etConfirmPassword.text.toString()) {
            getBinding().etNewPassword.background = ResourcesCompat.getDrawable(resources, R.drawable.form_bg_error, null)
            getBinding().tvNewPasswordError.text = getString(R.string.warn_pass_missmatch)
            getBinding().tvNewPasswordError.visibility = View.VISIBLE
            hasInputError = true
        }

        return hasInputError
    }

    /**
     * Hides all three error texts at once but restores the normal background only for the given
     * field, so other fields keep the error background until they are reset themselves. The else
     * branch covers the confirm field and any other view passed in.
     */
    private fun resetFieldState(editText: EditText) {
        getBinding().tvConfirmPasswordError.visibility = View.GONE
        getBinding().tvNewPasswordError.visibility = View.GONE
        getBinding().tvOldPasswordError.visibility = View.GONE

        when (editText) {
            getBinding().etOldPassword -> {
                getBinding().etOldPassword.background = ResourcesCompat.getDrawable(resources, R.drawable.form_bg, null)
                getBinding().tvOldPasswordError.visibility = View.GONE
            }
            getBinding().etNewPassword -> {
                getBinding().etNewPassword.background = ResourcesCompat.getDrawable(resources, R.drawable.form_bg, null)
                getBinding().tvNewPasswordError.visibility = View.GONE
            }
            else -> {
                getBinding().etConfirmPassword.background = ResourcesCompat.getDrawable(resources, R.drawable.form_bg, null)
                getBinding().tvConfirmPasswordError.visibility = View.GONE
            }
        }
    }

    /**
     * The request runs on the io scheduler and is delivered on the main thread to the view model's
     * own observer; the result reaches this fragment through getResponse and errorMessage in
     * initObservers, where the loader shown here is dismissed.
     */
    private fun changePassword(token: String, oldPassword: String, newPassword: String) {
        showLoadingDialog()
        // Kept in the base class's composite disposable instead of being left unreferenced.
        getCompositeDisposable().add(
            viewModel.changePassword(
                token,
                oldPassword,
                newPassword
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { response -> response }
                .subscribeWith(viewModel.createObserver())
        )
    }

    override fun initViews() {
        super.initViews()
        // Also runs from onResume, so the inset is reapplied each time the screen returns.
        postAdjustTopMargin()
        // When embedded, only the action icon is hidden, keeping its space; standalone, the
        // fragment colours the status bar and paints its root white.
        if (isEmbedded()) {
            getBinding().toolbarDetail.ivAction.visibility = View.INVISIBLE
        } else {
            setupStatusBar()
            getBinding().viewParent.setBackgroundColor(Color.WHITE)
        }
        getBinding().toolbarDetail.toolbarTitle.text = getString(R.string.action_change_password)
        getBinding().toolbarDetail.toolbarTitle.setOnClickListener { v ->
            navigateBack()
        }
        getBinding().toolbarDetail.ivBack.setOnClickListener { v ->
            navigateBack()
        }
        getBinding().btnCancel.setOnClickListener { v ->
            navigateBack()
        }
        // validateInputs returns true on failure, so the early return stops the request; the
        // confirm field is only checked, never sent.
        getBinding().btnSave.setOnClickListener {
            if (validateInputs()) return@setOnClickListener
            // A missing token is read as an empty string and still sent.
            val token = PreferenceHelper.getString(MultiDexApp, "token", "")
            val oldPassword = getBinding().etOldPassword.text.toString()
            val newPassword = getBinding().etNewPassword.text.toString()
            changePassword(token, oldPassword, newPassword)
        }

        editTexts.add(getBinding().etOldPassword)
        editTexts.add(getBinding().etNewPassword)
        editTexts.add(getBinding().etConfirmPassword)

        // Only the new and confirm fields clear errors on focus; the old password field is reset
        // only through its text watcher.
        getBinding().etNewPassword.setOnFocusChangeListener { view, hasFocus -> if (hasFocus) resetFieldState(view as AppCompatEditText) }
        getBinding().etConfirmPassword.setOnFocusChangeListener { view, hasFocus -> if (hasFocus) resetFieldState(view as AppCompatEditText) }


        // The masking method is set first and removed only when switching to visible, so each tap
        // ends in a definite state; the cursor position is saved before and restored after because
        // replacing the transformation method can move it.
        getBinding().ivShowOldPassword.setOnClickListener {
            val cursorPosition = getBinding().etOldPassword.selectionStart
            oldPasswordVisible = !oldPasswordVisible
            getBinding().etOldPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            val resId = if (oldPasswordVisible) {
                getBinding().etOldPassword.transformationMethod = null
                R.drawable.ic_baseline_visibility
            } else {
                R.drawable.ic_baseline_visibility_off
            }
            getBinding().etOldPassword .setSelection(cursorPosition)
            getBinding().ivShowOldPassword.setImageDrawable(
                ContextCompat.getDrawable(
                    getBinding().root.context,
                    resId
                )
            )
        }
        // Same toggle as for the old password, driven by newPasswordVisible.
        getBinding().ivShowNewPassword.setOnClickListener {
            val cursorPosition = getBinding().etNewPassword.selectionStart
            newPasswordVisible = !newPasswordVisible
            getBinding().etNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            val resId = if (newPasswordVisible) {
                getBinding().etNewPassword.transformationMethod = null
                R.drawable.ic_baseline_visibility
            } else {
                R.drawable.ic_baseline_visibility_off
            }
            getBinding().etNewPassword .setSelection(cursorPosition)
            getBinding().ivShowNewPassword.setImageDrawable(
                ContextCompat.getDrawable(
                    getBinding().root.context,
                    resId
                )
            )
        }
        // Same toggle again, driven by confirmPasswordVisible.
        getBinding().ivShowConfirmPassword.setOnClickListener {
            val cursorPosition = getBinding().etConfirmPassword.selectionStart
            confirmPasswordVisible = !confirmPasswordVisible
            getBinding().etConfirmPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            val resId = if (confirmPasswordVisible) {
                getBinding().etConfirmPassword.transformationMethod = null
                R.drawable.ic_baseline_visibility
            } else {
                R.drawable.ic_baseline_visibility_off
            }
            getBinding().etConfirmPassword .setSelection(cursorPosition)
            getBinding().ivShowConfirmPassword.setImageDrawable(
                ContextCompat.getDrawable(
                    getBinding().root.context,
                    resId
                )
            )

        }
        // Assigning filters replaces any set before, so each field ends with only NameInputFilter
        // and the max_password length limit; the else value of 0 is never reached since the list
        // holds just these three fields.
        for (editText in editTexts){
            val maxLength = when (editText) {
                getBinding().etOldPassword, getBinding().etNewPassword, getBinding().etConfirmPassword -> resources.getInteger(R.integer.max_password)
                else -> 0
            }
            editText.filters = arrayOf(NameInputFilter(), InputFilter.LengthFilter(maxLength))

            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s:CharSequence, start:Int, count:Int, after:Int) {}
                override fun onTextChanged(s:CharSequence, start:Int, before:Int, count:Int) {}
                // Fires for programmatic changes too, such as the auto-fill below, but does
                // nothing until a save has failed.
                override fun afterTextChanged(s: Editable) {
                    if (hasInputError) {
                        resetFieldState(editText)
                    }
                }
            })
        }

        // All three fields get the same value, so the match check passes and only the length rule
        // can still reject it.
        if (MultiDexApp.isAutoFilled) {
            getBinding().etOldPassword.setText("Demo1234")
            getBinding().etNewPassword.setText("Demo1234")
            getBinding().etConfirmPassword.setText("Demo1234")
        }
    }


    // Pushes the content below the top inset provided by the home screen.
    private fun adjustTopMarginListener() {
        // The cast requires the container's layout params to be ConstraintLayout params, otherwise
        // it throws; reassigning them afterwards makes the view lay out again with the new margin.
        val layoutParams = getBinding().layoutContainer.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = interfaceHomeMain?.getTopInset() ?: 0
        getBinding().layoutContainer.layoutParams = layoutParams
    }

    override fun onResume() {
        super.onResume()
        postAdjustTopMargin()
    }

    override fun createViewModel(): ChangePasswordViewModel {
        viewModel = ViewModelProvider(this).get(ChangePasswordViewModel::class.java)
        return viewModel
    }
    /**
     * Posts to the main looper with a 50 ms delay; the binding is read when the callback runs, not
     * when it is posted.
     */
    fun postAdjustTopMargin() {
        Handler(Looper.getMainLooper()).postDelayed({
            adjustTopMarginListener()
        }, 50)
    }
    override fun initObservers() {
        super.initObservers()
        viewModel.apply {
            // On success the snackbar shows for 1500 ms and the keyboard is hidden at once; 1750
            // ms later, 250 ms after the snackbar's time, the keyboard is hidden again and the
            // screen goes back.
            getResponse().observe(this@ChangePasswordFragment) { response ->
                dismissLoadingDialog()
                showSnackbar(getBinding().viewParent, getString(R.string.msg_chg_pwd_success), 1500, MessageUtil.successStyle())
                actionBack()
                Handler(Looper.getMainLooper()).postDelayed({
                    hideKeyboard()
                    navigateBack()
                }, 1750)
            }
            // Failure keeps the user on the form; a null message is shown as an empty string for
            // 3000 ms.
            errorMessage.observe(this@ChangePasswordFragment) { errorMsg ->
                dismissLoadingDialog()
                MessageUtil.showMessage(getBinding().viewParent, errorMsg ?: "", 3000)
            }
        }
    }

    /** On a phone the form fills the screen under the app's status bar colour. */
    private fun setupStatusBar() {
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.status_bar)
    }

    /** The password changed: the keyboard goes down while the success message shows, before going back. */
    private fun actionBack() = hideKeyboard()
}

/* The names this screen gives the layout's views (ids: edittextold_pass, edittext_pass, edittext_conf_pass, their toggles and error texts, btBack, btSubmit, pos) */
private val ActivityChangePasswordBinding.toolbarDetail get() = toolbar
/**
 * viewParent is the binding root, which hosts the snackbars and, outside embedded mode, gets the
 * white background.
 */
private val ActivityChangePasswordBinding.viewParent get() = root
/**
 * layoutContainer is the view whose top margin takes the home screen inset.
 */
private val ActivityChangePasswordBinding.layoutContainer get() = divider
private val ActivityChangePasswordBinding.etOldPassword get() = noteInput
private val ActivityChangePasswordBinding.etNewPassword get() = codeInput
private val ActivityChangePasswordBinding.etConfirmPassword get() = nameInput
private val ActivityChangePasswordBinding.ivShowOldPassword get() = iconFirst
private val ActivityChangePasswordBinding.ivShowNewPassword get() = iconSecond
private val ActivityChangePasswordBinding.ivShowConfirmPassword get() = iconThird
private val ActivityChangePasswordBinding.tvOldPasswordError get() = messageText
private val ActivityChangePasswordBinding.tvNewPasswordError get() = hintText
private val ActivityChangePasswordBinding.tvConfirmPasswordError get() = titleText
/**
 * btnCancel resolves to the binding's saveButton and btnSave to cancelButton, so the click
 * handlers in initViews follow these mappings.
 */
private val ActivityChangePasswordBinding.btnCancel get() = saveButton
private val ActivityChangePasswordBinding.btnSave get() = cancelButton
private val ToolbarDetailBinding.ivAction get() = toolbarAction
/**
 * toolbarTitle reads titleText of the toolbar binding, which is distinct from the form's titleText
 * used for the confirm error.
 */
private val ToolbarDetailBinding.toolbarTitle get() = titleText
private val ToolbarDetailBinding.ivBack get() = iconImage
