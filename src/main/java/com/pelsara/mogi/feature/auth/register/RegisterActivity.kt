/*
 * Runs the registration screen, which validates an email, password, confirmation, full name and
 * phone field and then registers in two network steps. Pressing Save calls validateForm; if it
 * finds no problem, requestCode runs, and each value emitted by codeResult starts registerUser
 * with the current field texts. A successful registerResult saves the returned token and user
 * model to preferences and opens VerificationActivity after 1750 ms. setupViews also picks a
 * background image from the screen's aspect ratio and changes the form's bottom padding while the
 * keyboard is open. passwordMismatch is shared between the validation and the text watchers so
 * that a mismatch error is cleared on both password fields together.
 */
package com.pelsara.mogi.feature.auth.register

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import androidx.core.text.HtmlCompat
import androidx.core.content.ContextCompat
import app.base.BaseActivity2
import app.converter.AppInfo
import app.converter.DateNumberFormatter
import app.converter.DensityUtils
import app.converter.KeyboardWatcher
import app.converter.LayoutObserver
import app.converter.NameInputFilter
import app.converter.ViewUtils
import helper.SnackbarHelper
import app.graph.PreferenceHelper
import message.MessageUtil
import app.register.RegisterViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.FormBinding2 as ActivityRegisterBinding
import com.pelsara.mogi.feature.auth.verification.VerificationActivity
import com.pelsara.mogi.feature.setting_account.webview.WebViewActivity
import com.pelsara.mogi.model.UserBaseModel

class RegisterActivity : BaseActivity2<RegisterViewModel, ActivityRegisterBinding>(ActivityRegisterBinding::inflate),
   KeyboardWatcher.Listener{

   /**
    * Assigned only in createViewModel. Because it is lateinit, any read before that call throws
    * UninitializedPropertyAccessException.
    */
   private lateinit var viewModel: RegisterViewModel

   private var passwordVisible = false
   private var confirmPasswordVisible = false
   /**
    * Set only by validateForm, when both passwords are long enough but differ. resetField clears
    * it for either password field. While it is true, typing in either password field clears the
    * error on both.
    */
   private var passwordMismatch = false
   /**
    * The form container's bottom padding as captured in setupViews, before any keyboard change, so
    * the keyboard-closed branch can restore it.
    */
   private var basePaddingBottom = 0
   /**
    * Set by onKeyboardHeightChanged and treated as dp by the keyboard-open branch. Until that
    * callback fires it stays 0, so the padding is only 8 dp.
    */
   private var keyboardHeight = 0

   /**
    * Filled in setupViews so that one loop can give every field its filters and text watcher.
    */
   private val inputFields = ArrayList<EditText>()

   override fun setupViews() {
      val keyboardLayout =  binding.rightView
      val layoutObserver = LayoutObserver(this, keyboardLayout)
      layoutObserver.attach()
      // Check screen aspect ratio
      val aspectRatio = this.getScreenAspectRatio()
      if (this.isTablet()) {
         // Missing width or height values count as 0.0, which selects the last branch. For
         // example, a tablet width of 16.0 gives bg_other_tab_16_10 and 15.9 gives
         // bg_other_tab_15_9.
         if ((aspectRatio.width ?: 0.0) >= 16.0)  {
            val view = binding.iconTwo
            view.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.bg_other_tab_16_10))
         } else {
            val view = binding.iconTwo
            view.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.bg_other_tab_15_9))
         }
         val layoutParams = binding.iconOne.layoutParams
         val constraintLayout = (layoutParams as ConstraintLayout.LayoutParams)
         // On tablets iconOne is constrained to a 16:0.75 width-to-height ratio. This needs its
         // layout params to be ConstraintLayout params, otherwise the cast throws.
         constraintLayout.dimensionRatio = "16:0.75"
      } else {
         var imageId  = 0
         // The thresholds are checked from highest to lowest and the first match wins. A height of
         // 19.5 fails the 20.0 check, passes 18.7 and gets bg_other_20_9.
         if ((aspectRatio.height ?: 0.0) >= 20.0) {
            imageId = R.drawable.bg_other_21_9
         } else if ((aspectRatio.height ?: 0.0) >= 18.7){
            imageId = R.drawable.bg_other_20_9
         } else if ((aspectRatio.height ?: 0.0) >= 17.3) {
            imageId = R.drawable.bg_other_18_9
         } else {
            imageId = R.drawable.bg_other_16_9
         }
         try {
            binding.iconTwo.setImageResource(imageId)
         } catch (ex: Exception) {
            val app = AppInfo.instance.label()
            val msg = ex.message
            val desc = SnackbarHelper.describe(binding.root)
            // The report joins the app label, the exception message, SnackbarHelper's description
            // of the root view and the line number of the top stack frame.
            val line = ex.stackTrace[0].lineNumber
            val error = Error("$app $msg in a file named:  $desc, in line: $line")
            (FirebaseCrashlytics.getInstance()).recordException(error)
         }
      }

      // Register keyboard height listener
      basePaddingBottom = binding.rightView.paddingBottom // store original padding
      val keysboardLayout = binding.rightView
      // This watcher reports keyboard heights back to this activity through
      // onKeyboardHeightChanged.
      val keyboardWatcher = KeyboardWatcher(keysboardLayout)
      keyboardWatcher.attach(this)

      // This listener only reports open or closed. The height comes from keyboardHeight, which the
      // separate KeyboardWatcher last stored.
      ViewUtils.attachKeyboardListener(this) { isOpen ->
         runDelayed(if (isOpen) Runnable {
            binding.iconOne.visibility = View.GONE

            // Apply padding to the form container...
            val extra = DensityUtils.dpToPx(keyboardHeight) + DensityUtils.dpToPx(8)
            // This replaces the bottom padding instead of adding to basePaddingBottom. A
            // keyboardHeight of 300 gives dpToPx(300) + dpToPx(8).
            binding.rightView.setPadding(binding.rightView.paddingLeft, binding.rightView.paddingTop, binding.rightView.paddingRight, extra)
         } else Runnable {
            binding.iconOne.visibility = View.VISIBLE

            // Reset to original padding value...
            val reset = basePaddingBottom + DensityUtils.dpToPx(0)
            binding.rightView.setPadding(binding.rightView.paddingLeft, binding.rightView.paddingTop, binding.rightView.paddingRight, reset)
         }, 0)

      }

      // Attach input fields to a list for looping purposes...
      inputFields.add(binding.nameInput)
      inputFields.add(binding.etPass)
      inputFields.add(binding.etPassConf)
      inputFields.add(binding.etFullname)
      inputFields.add(binding.noteInput)

      binding.saveButton.setOnClickListener { hideKeyboard()
         // validateForm returns true when it finds an error, so this returns early. Only a clean
         // form goes on to request the code.
         if (validateForm()) return@setOnClickListener
         // Only the code request is sent here. registerUser runs later, when codeResult emits in
         // observeViewModel.
         requestCode()
      }

      binding.noteInput.inputType = InputType.TYPE_CLASS_PHONE

      binding.errorText.setOnClickListener {
         finish()
      }

      binding.photoView.setOnClickListener {
         finish()
      }

      binding.cancelButton.setOnClickListener {
         finish()
      }

      binding.agreeCheckBox.setOnCheckedChangeListener { _, _ -> }

      // Prefill the form with sample values
      if (MultiDexApp.isAutoFilled) {
         binding.nameInput.setText(getString(R.string.sample_regist_email))
         binding.etPass.setText(getString(R.string.sample_regist_pass))
         binding.etPassConf.setText(getString(R.string.sample_regist_conf_pass))
         binding.etFullname.setText(getString(R.string.sample_regist_fullname))
         binding.noteInput.setText(getString(R.string.sample_regist_phone))
      }

      // Terms link code block...
      val removeHtml = HtmlCompat.fromHtml(resources.getString(R.string.terms_service), HtmlCompat.FROM_HTML_MODE_LEGACY)
      // The link target is found by matching this plain text inside the parsed terms text, so it
      // must appear there exactly as written.
      val clickText = HtmlCompat.fromHtml(resources.getString(R.string.terms_service_click), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()


      val spannableString = SpannableString(removeHtml)
      val clickableSpan = object : ClickableSpan() {
         override fun onClick(widget: View) {
            // The span is inside the checkbox's own label. The box is disabled while the terms
            // page opens and re-enabled 500 ms later.
            binding.agreeCheckBox.isEnabled = false
            runDelayed({
               // Enable the widget after 500ms
               binding.agreeCheckBox.isEnabled = true
            }, 500)

            val intent = Intent(this@RegisterActivity, WebViewActivity::class.java)
            intent.putExtra("type", "terms")
            startActivity(intent)
         }

         override fun updateDrawState(ds: TextPaint) {
            // super is not called, so neither the default underline nor the link color is applied
            // and the link keeps the checkbox's text style.
            ds.isUnderlineText = false
         }
      }
      val start = removeHtml.indexOf(clickText)
      val end = removeHtml.indexOf(clickText) + clickText.length
      spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

      binding.agreeCheckBox.text = spannableString
      // Clicks on a ClickableSpan only reach onClick when the TextView has a LinkMovementMethod.
      binding.agreeCheckBox.movementMethod = LinkMovementMethod.getInstance()

      // Handle visibility toggle clicks...
      binding.iconThree.setOnClickListener { onPasswordToggleClick(it) }
      binding.iconFour.setOnClickListener {
         // Changing transformationMethod moves the cursor, so its position is saved first and
         // restored below.
         val selection = binding.etPassConf.selectionStart // Store the cursor position
         confirmPasswordVisible = !confirmPasswordVisible
         // The mask is always set first and removed again when the text should be visible, so each
         // click leaves exactly one of the two states.
         binding.etPassConf.transformationMethod = PasswordTransformationMethod.getInstance()
         val resId: Int
         if (confirmPasswordVisible) {
            binding.etPassConf.transformationMethod = null
            resId = R.drawable.ic_baseline_visibility
         } else {
            resId = R.drawable.ic_baseline_visibility_off
         }

         try {
            // Ensures the cursor remains within the field bounds
            val pos: Int = binding.etPassConf.length()
            // The saved position is clamped to the text length. With selection 8 and length 6 the
            // cursor goes to 6.
            binding.etPassConf.setSelection(if (selection <= pos) selection else pos)
         } catch (ex: Exception) {
            // If out of bounds, move cursor to end of text
            binding.etPassConf.setSelection(binding.etPassConf.length())

            // Record the error...
            val error = Error("${AppInfo.instance.packageName()} ${ex.message} in a file named: ${RegisterActivity::class.java.name}")
            (FirebaseCrashlytics.getInstance()).recordException(error)
         }

         binding.iconFour.setImageDrawable(ContextCompat.getDrawable(binding.root.context, resId))
      }

      // Apply length limits and clear errors while typing...
      for (element: EditText in inputFields) {
         // Each of the five listed fields matches one branch, so the else value is not used for
         // them.
         val maxLength = when {
            element === binding.nameInput -> resources.getInteger(R.integer.max_email)
            (element === binding.etPass) || (element === binding.etPassConf) -> resources.getInteger(
               R.integer.max_password
            )

            element === binding.etFullname -> resources.getInteger(R.integer.max_name_length)
            element === binding.noteInput -> resources.getInteger(R.integer.max_phone_length)
            else -> 0
         }
         // Assigning filters replaces any existing filters with NameInputFilter plus this field's
         // length limit.
         element.filters = arrayOf(NameInputFilter(), InputFilter.LengthFilter(maxLength))
         element.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
               // Check for password mismatch error...
               if (passwordMismatch && (element === binding.etPass || element === binding.etPassConf)) {
                  resetField(binding.etPass)
                  resetField(binding.etPassConf)
                  return
               }
               // Reset the input fields...
               resetField(element)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
               // Format the phone number...
               if (element === binding.noteInput) {
                  // setText would call this watcher again, so it is removed first to avoid endless
                  // recursion. It is re-added once the formatted text and cursor are set.
                  element.removeTextChangedListener(this)
                  element.setText(DateNumberFormatter.helper.formatNumber(element.text.toString()))
                  // After formatting, the cursor is always placed at the end of the text, whatever
                  // its previous position.
                  element.setSelection(element.length())
                  element.addTextChangedListener(this)
               }
            }

            override fun afterTextChanged(s: Editable) {}
         })
      }
      // Reset the full name field.
      resetField(binding.etFullname)
   }


   private fun resetField(view: EditText) {
      // Each branch restores the normal background and returns that field's label. The chained
      // visibility call then hides whichever label was returned. Any view other than the first
      // four falls into the else branch, which resets noteInput.
      when {
         view === binding.nameInput -> {
            binding.nameInput.setBackgroundResource(R.drawable.form_bg)
            binding.textLabel1
         }

         view === binding.etPass -> {
            passwordMismatch = false
            binding.etPass.setBackgroundResource(R.drawable.form_bg)
            binding.textLabel4
         }

         view === binding.etPassConf -> {
            passwordMismatch = false
            binding.etPassConf.setBackgroundResource(R.drawable.form_bg)
            binding.textLabel3
         }

         view === binding.etFullname -> {
            binding.etFullname.setBackgroundResource(R.drawable.form_bg)
            binding.textLabel2
         }

         else -> {
            binding.noteInput.setBackgroundResource(R.drawable.form_bg)
            binding.textLabel5
         }
      }.visibility = View.GONE
   }

   /**
    * Returns true when at least one check fails. Every check runs, so all errors show at once.
    * Later checks can overwrite an earlier label: an empty etPass next to a filled etPassConf
    * first gets warn_empty_password, then warning_msg_pass_limit, because length 0 is below the
    * minimum.
    */
   private fun validateForm(): Boolean {
      var hasError = false

      if (SnackbarHelper.textLength(binding.nameInput) == 0) {
         binding.nameInput.setBackgroundResource(R.drawable.form_bg_error)
         binding.textLabel1.text = getString(R.string.warn_no_email)
         binding.textLabel1.visibility = View.VISIBLE
         hasError = true
      } else if (!isValidEmail(binding.nameInput.text.toString())) {
         binding.nameInput.setBackgroundResource(R.drawable.form_bg_error)
         binding.textLabel1.text = getString(R.string.warn_wrong_format_email)
         binding.textLabel1.visibility = View.VISIBLE
         hasError = true
      }
      // The length is measured on the text as it stands after the phone formatter has run.
      if ((binding.noteInput.text?.length ?: 0) < resources.getInteger(R.integer.min_phone_length)) {
         binding.noteInput.setBackgroundResource(R.drawable.form_bg_error)
         binding.textLabel5.text = getString(R.string.warning_msg_phone_limit)
         binding.textLabel5.visibility = View.VISIBLE
         hasError = true
      }
      if (SnackbarHelper.textLength(binding.etFullname) == 0) {
         binding.etFullname.setBackgroundResource(R.drawable.form_bg_error)
         binding.textLabel2.text = getString(R.string.warn_no_name)
         binding.textLabel2.visibility = View.VISIBLE
         hasError = true
      }
      if (SnackbarHelper.textLength(binding.etPass) == 0) {
         binding.etPass.setBackgroundResource(R.drawable.form_bg_error)
         binding.textLabel4.text = getString(R.string.warn_empty_password)
         binding.textLabel4.visibility = View.VISIBLE
         hasError = true
      }
      if (SnackbarHelper.textLength(binding.etPassConf) == 0) {
         binding.etPassConf.setBackgroundResource(R.drawable.form_bg_error)
         binding.textLabel3.text = getString(R.string.warn_empty_password)
         binding.textLabel3.visibility = View.VISIBLE
         hasError = true
      }
      // Runs when either password has text. It reports only the first failure, checking etPass
      // length, then etPassConf length, then equality.
      if (SnackbarHelper.textLength(binding.etPass) > 0 || SnackbarHelper.textLength(binding.etPassConf) > 0 ) {
         if ((binding.etPass.text?.length ?: 0) < resources.getInteger(R.integer.min_pass_length)) {
            binding.etPass.setBackgroundResource(R.drawable.form_bg_error)
            binding.textLabel4.text = getString(R.string.warning_msg_pass_limit)
            binding.textLabel4.visibility = View.VISIBLE
            hasError = true
         } else if ((binding.etPassConf.text?.length ?: 0) < resources.getInteger(R.integer.min_pass_length)) {
            binding.etPassConf.setBackgroundResource(R.drawable.form_bg_error)
            binding.textLabel3.text = getString(R.string.warning_msg_pass_limit)
            binding.textLabel3.visibility = View.VISIBLE
            hasError = true
         } else if (binding.etPass.text.toString() != binding.etPassConf.text.toString()) {
            passwordMismatch = true
            hasError = true
            binding.etPass.setBackgroundResource(R.drawable.form_bg_error)
            binding.etPassConf.setBackgroundResource(R.drawable.form_bg_error)
            binding.textLabel4.text = getString(R.string.warn_diff_pass)
            // A mismatch marks both backgrounds but puts the message only on textLabel4.
            binding.textLabel4.visibility = View.VISIBLE
         }
      }
      // An unchecked terms box counts as an error. It shows a snackbar instead of a field label.
      if (!binding.agreeCheckBox.isChecked) {
         hasError = true
         showSnackbar(binding.viewParent, getString(R.string.warn_not_approved_terms))
      }

      return hasError
   }

   private fun registerUser(password: String, email: String, fullName: String, phone: String) {
      // The loading dialog stays up until registerResult or getErrorMessage dismisses it in
      // observeViewModel.
      showLoadingDialog()
      // The request runs on the io scheduler and is observed on the main thread. The map is an
      // identity step.
      val response = viewModel.register(password, email, fullName, phone)
         .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
         .map { it }
      // Adding the subscription to compositeDisposable keeps it with the activity's other
      // subscriptions.
      compositeDisposable.add(response.subscribeWith(viewModel.registerObserver()))
   }

   private fun requestCode() {
      // Unlike registerUser, this step shows no loading dialog.
      val code = viewModel.requestCode().subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .map { it }

      compositeDisposable.add(code.subscribeWith(viewModel.requestCodeObserver()))
   }


   override fun onKeyboardHeightChanged(height:Int) {
      // The stored height is used the next time the keyboard-open branch in setupViews runs.
      keyboardHeight = height
   }

   override fun onKeyboardHidden() {
   }

   private fun onPasswordToggleClick(view: View) {
      val selection = binding.etPass.selectionStart // Store the cursor position
      passwordVisible = !passwordVisible
      binding.etPass.transformationMethod = PasswordTransformationMethod.getInstance()
      val resId: Int
      if (passwordVisible) {
         binding.etPass.transformationMethod = null
         resId = R.drawable.ic_baseline_visibility
      } else {
         resId = R.drawable.ic_baseline_visibility_off
      }
      binding.etPass.setSelection(selection)
      binding.iconThree.setImageDrawable(ContextCompat.getDrawable(binding.root.context, resId))
   }

   override fun createViewModel(): RegisterViewModel {
      viewModel = ViewModelProvider(this)[RegisterViewModel::class.java]
      return viewModel
   }

   override fun observeViewModel() {
      super.observeViewModel()
      // Each emission starts registration with whatever the fields hold at that moment. The
      // arguments follow registerUser's order: password, email, full name, phone.
      viewModel.codeResult().observe(this) {
         registerUser(binding.etPass.text.toString(), binding.nameInput.text.toString(),
            binding.etFullname.text.toString(), binding.noteInput.text.toString())
      }

      viewModel.registerResult.observe(this) { response ->
         viewModel.registerResult = MutableLiveData()
         dismissLoadingDialog()
         // A null response still goes through as an empty UserBaseModel with an empty message,
         // marked with logEmail = 1.
         val responseBody = response?.data ?: UserBaseModel()
         responseBody.logEmail = 1
         val message = response?.message ?: ""
         showSnackbar(binding.viewParent, message, 1500, MessageUtil.successType())
         val prefs = PreferenceHelper.getPrefsEditor(MultiDexApp)
         prefs.putString("token", responseBody.tkn)
         // The token is saved under "token" and the whole model, serialized with Gson, under
         // "dataL".
         prefs.putString("dataL", Gson().toJson(responseBody))
         prefs.apply()
         showBlockDialog()
         // The screen waits 1750 ms before dismissing the block dialog and opening verification.
         runDelayed({
            dismissBlockDialog()
            val intent = Intent(this, VerificationActivity::class.java)
            // The email is passed as the field's Editable, that is, as a CharSequence extra,
            // together with type "regist".
            intent.putExtra("email", binding.nameInput.text)
            intent.putExtra("type", "regist")
            startActivity(intent)
         }, 1750)
      }

      viewModel.getErrorMessage().observe(this) {
         dismissLoadingDialog()
         // A null error message is shown as an empty snackbar text.
         showSnackbar(binding.viewParent, it ?: "")
      }
   }

   override fun onDestroy() {
      super.onDestroy()
      LayoutObserver(this, binding.scrollView).detach()
   }
}

// The screen's names for the views of activity_register.
private val ActivityRegisterBinding.etPass get() = emailInput
private val ActivityRegisterBinding.etPassConf get() = addressInput
private val ActivityRegisterBinding.etFullname get() = phoneInput
/**
 * The view whose bottom padding setupViews changes when the keyboard opens and closes.
 */
private val ActivityRegisterBinding.rightView get() = formContainer
private val ActivityRegisterBinding.viewParent get() = footerLayout
