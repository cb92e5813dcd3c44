/*
 * Runs a form screen for creating a business: name in passwordInput, slug in usernameInput,
 * address, phone and a category spinner. setupViews wires the fields, filters, watchers and
 * spinner, then loads categories, while observeViewModel turns the view model's LiveData into
 * spinner contents, field states, snackbars and navigation. A submit goes from onSubmitClick
 * through validateForm to submitUsaha, and the reply arrives in the getResponseResult observer,
 * which decides where to go next. The fields hasErrors, slugTaken, lastSlug and categoryId are
 * shared between the listeners, the observers and validation. viewModel is only assigned in
 * createViewModel, so every method that touches it depends on that having run first.
 */
package com.pelsara.mogi.feature.data_usaha

import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.ArraySet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity2
import app.converter.AppInfo
import app.converter.DateNumberFormatter
import app.converter.NameInputFilter
import app.converter.LayoutObserver as ToolbarHelper
import message.MessageUtil
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.EmployeeFormBinding as ActivityAddUsahaBinding
import com.pelsara.mogi.feature.auth.login.LoginActivity
import com.pelsara.mogi.feature.auth.login.TabLoginActivity
import com.pelsara.mogi.feature.data_toko.DataTokoActivity
import com.pelsara.mogi.feature.main.master.MainNewActivity
import com.pelsara.mogi.model.CategoryModel
import com.pelsara.mogi.utils.GsonControl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.math.roundToInt

/**
 * The binding type is handed to the base class as an inflate function reference, so binding is
 * available inside every override below.
 */
class RalveNixActivity :
    BaseActivity2<RalveNixViewModel, ActivityAddUsahaBinding>(ActivityAddUsahaBinding::inflate) {

    private lateinit var viewModel: RalveNixViewModel
    private lateinit var token: String
    private lateinit var adapter: ArrayAdapter<String>
    /**
     * Set only by validateForm; while true, edits and category picks clear a field's error look,
     * so error styling is only reset after a failed submit.
     */
    private var hasErrors: Boolean = false
    private lateinit var normalDrawable: Drawable
    private lateinit var errorDrawable: Drawable
    /**
     * Set to true by any status message and cleared by a username edit or a response result; while
     * true, validateForm blocks the submit.
     */
    private var slugTaken: Boolean = false
    /**
     * Filled in setupViews as name, slug, address, phone; the filter loop and the reset loops walk
     * this list.
     */
    private val editTexts = ArrayList<EditText>()

    /**
     * Replaced by the "type" extra in setupViews, so it is null when no extra was passed; a
     * non-null value locks the slug field and, after a successful save, skips navigation and just
     * finishes.
     */
    private var usahaType: String? = ""
    /**
     * Empty means no category is chosen, which validateForm reports as an error.
     */
    private var categoryId = ""
    /**
     * Holds the raw username text last seen by the watcher, before spaces are removed and it is
     * lowercased; it also gates the slug fetch when the name field loses focus.
     */
    private var lastSlug: String = ""
    /**
     * Backing list of the spinner adapter, so adapter.clear and adapter.add change this list as
     * well.
     */
    private val categoryNames = ArrayList<String>()
    /**
     * Replaced wholesale by the categories observer and searched by display name when the spinner
     * selection changes.
     */
    private var categories = ArrayList<CategoryModel>()

    override fun setupViews() {
        ToolbarHelper(this, binding.contentLayout).setup()
        // On tablets the ID photo view is hidden and the other image view shows the splash
        // background stretched to fill.
        if (isTablet()) {
            binding.fotoKtpImage.visibility = View.GONE
            binding.fotoKaryawanImage.visibility = View.VISIBLE
            Glide.with(this).load(R.drawable.bg_splash_tab_15_9).into(binding.fotoKaryawanImage)
            binding.fotoKaryawanImage.scaleType = ImageView.ScaleType.FIT_XY
        } else {
            binding.fotoKtpImage.visibility = View.VISIBLE
        }

        // A missing extra yields null here, which later sends a successful save on to another
        // screen.
        usahaType = intent.getStringExtra("type")
        if (usahaType != null) {
            binding.usernameInput.isEnabled = false
            binding.assignTokoButton.text = getString(R.string.title_screen_open_usaha)
        }

        // The non-null assertions throw during setup if either form background can't be loaded.
        normalDrawable = ResourcesCompat.getDrawable(resources, R.drawable.form_bg, null)!!
        errorDrawable = ResourcesCompat.getDrawable(resources, R.drawable.form_bg_error, null)!!

        // The order here fixes the order of the filter loop below; resetFieldBackground maps each
        // field to its own error label.
        editTexts.add(binding.passwordInput)
        editTexts.add(binding.usernameInput)
        editTexts.add(binding.namaKaryawanInput)
        editTexts.add(binding.phoneInput)

        binding.phoneInput.setInputType(InputType.TYPE_CLASS_PHONE)

        // All three controls open the same back-to-login confirmation.
        binding.fotoKaryawanDeleteImage.setOnClickListener { showBackConfirm() }
        binding.categoryTitle.setOnClickListener { showBackConfirm() }
        binding.addButton.setOnClickListener { onSubmitClick(this, it) }
        binding.usernameInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard()
                true
            } else {
                false
            }
        }
        binding.assignTokoButton.setOnClickListener { showBackConfirm() }
        // Looks up the slug using the name text, only when focus leaves a non-blank name field and
        // the username watcher has not yet recorded any text.
        binding.passwordInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && !binding.passwordInput.text.isNullOrBlank() && lastSlug.isEmpty()) {
                fetchSlug(
                    token,
                    binding.passwordInput.text.toString()
                )
            }
        }

        token = MultiDexApp.prefs().getString("token", "")!!
        // The watchers and filters are attached further down, so these sample values skip phone
        // formatting, slug normalization and length limits, and lastSlug stays empty.
        if (MultiDexApp.isAutoFilled) {
            binding.passwordInput.setText(getString(R.string.sample_usaha_name))
            binding.usernameInput.setText(getString(R.string.sample_usaha_username))
            binding.namaKaryawanInput.setText(getString(R.string.sample_usaha_address))
            binding.phoneInput.setText(getString(R.string.sample_usaha_phone))
        }

        // Despite its name this requests the business categories, which fill the spinner through
        // the categories observer.
        checkSlug(token)
        binding.assignTokoButton.isEnabled = true

        // Starts empty; the categories observer later adds the placeholder and the names.
        adapter = ArrayAdapter<String>(
            this,
            R.layout.simple_spinner_item,
            categoryNames
        )
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)

        binding.positionSpinner.adapter = adapter

        binding.positionSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Position 0 is the placeholder row, so choosing it clears the selected category.
                if (position == 0) {
                    categoryId = ""

                    if (hasErrors) {
                        for (editText in editTexts) {
                            resetFieldBackground(editText)
                        }
                    }
                    return
                }
                try {
                    // Matches by display name, so with duplicate names the first category wins; if
                    // nothing matches, categoryId keeps its previous value.
                    val selectedCategoryName = parent!!.getItemAtPosition(position) as String

                    val selectedCategory = categories.firstOrNull { it.nmKatUsaha == selectedCategoryName }

                    if (selectedCategory != null) {
                        categoryId = selectedCategory.idKatUsaha.toString()

                        if (hasErrors) {
                            for (editText in editTexts) {
                                resetFieldBackground(editText)
                            }
                        }
                    }
                } catch (ex: Exception) {
                    // Capture the error
                    val tag = AppInfo.tag()
                    // The report combines the tag, the exception message, the context class name
                    // and the line of the top stack frame into one Error for Crashlytics.
                    val msg = ex.message
                    val fileName = binding.root.context.javaClass.simpleName
                    val line = ex.stackTrace[0].lineNumber
                    val err = Error("$tag $msg in a file named: $fileName, in line: $line")
                    FirebaseCrashlytics.getInstance().recordException(err)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Do nothing
            }
        }

        for (editText in editTexts) {
            // Caps per field: the slug is fixed at 10 characters, the others come from integer
            // resources; the else branch is never reached for the four fields in the list.
            val maxLength = when (editText) {
                binding.passwordInput -> resources.getInteger(R.integer.max_name_length)
                binding.usernameInput -> 10
                binding.namaKaryawanInput -> resources.getInteger(R.integer.max_alamat_length)
                binding.phoneInput -> resources.getInteger(R.integer.max_phone_length)
                else -> 0
            }
            // Assigning the array replaces any filters the layout already set on the field.
            editText.filters = arrayOf(NameInputFilter(), InputFilter.LengthFilter(maxLength))
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // The watcher is removed before setText so the reformatting doesn't call
                    // itself again, and the cursor is moved to the end of the formatted number.
                    if (editText == binding.phoneInput) {
                        editText.removeTextChangedListener(this)
                        editText.setText(DateNumberFormatter.formatPhoneNumber(editText.text.toString()))
                        editText.setSelection(editText.length())
                        editText.addTextChangedListener(this)
                    }
                }

                override fun afterTextChanged(s: Editable) {
                    // Any edit to the slug clears its status icon and the taken flag before the
                    // text is normalized.
                    if (editText == binding.usernameInput) {
                        binding.usernameInput.setCompoundDrawables(null, null, null, null)
                        slugTaken = false

                        // For example, typing "My Shop" stores "My Shop" in lastSlug and sets the
                        // field to "myshop"; the watcher is detached during setText, so the
                        // normalized text doesn't come back through here.
                        if (lastSlug != binding.usernameInput.text.toString()) {
                            lastSlug = binding.usernameInput.text.toString()
                            // Taken before setText because removing spaces can shorten the text,
                            // leaving the old cursor position past the end.
                            val selection = editText.selectionStart
                            editText.removeTextChangedListener(this)
                            binding.usernameInput.setText(lastSlug.replace(" ", "").lowercase())
                            editText.addTextChangedListener(this)

                            try {
                                // Keep the cursor position if it still fits in the new text
                                if (binding.usernameInput.length() > selection) {
                                    binding.usernameInput.setSelection(selection)
                                } else {
                                    binding.usernameInput.setSelection(binding.usernameInput.length())
                                }
                            } catch (ex: Exception) {
                                binding.usernameInput.setSelection(binding.usernameInput.length())
                                // Capture the error
                                val tag = AppInfo.version()
                                val msg = ex.message
                                val fileName = binding.root.context.javaClass.simpleName
                                val line = ex.stackTrace[0].lineNumber
                                val err = Error("$tag $msg in a file named: $fileName, in line: $line")
                                FirebaseCrashlytics.getInstance().recordException(err)
                            }
                        }

                        // The slug field is reset on every edit, not only after a failed
                        // validation.
                        resetFieldBackground(editText)
                    }

                    // The other fields lose their error look only after validateForm has failed at
                    // least once.
                    if (hasErrors) {
                        resetFieldBackground(editText)
                    }
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the token on every resume, so a token saved while this screen was in the
        // background is used by the next request.
        token = MultiDexApp.prefs().getString("token", "")!!
    }

    /**
     * Confirming the back-to-login dialog empties the stored token, the login data, the selected
     * store and the cookie set, then opens the login screen for the device type in a fresh task.
     */
    override fun onDialogDismissAltAction() {
        super.onDialogDismissAltAction()

        MultiDexApp.prefs().edit {
            putString("token", "")
            putString("dataL", "")
            putString("selectDataToko", "")
        }

        MultiDexApp.prefs().edit {
            putStringSet("PREF_COOKIES", ArraySet()).apply()
        }

        val intent = if (isTablet()) {
            Intent(this, TabLoginActivity::class.java)
        } else {
            Intent(this, LoginActivity::class.java)
        }
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each update rebuilds the list with the placeholder at index 0, so spinner position n
        // shows categories[n - 1].
        viewModel.getCategories().observe(this) { data ->
            categories = data
            adapter.clear()
            adapter.add("Pilih Kategori Usaha") // Placeholder
            for (category in categories) {
                adapter.add(category.nmKatUsaha)
            }
            adapter.notifyDataSetChanged()
        }
        // The slug result gets an empty observer, so a slug lookup changes nothing on screen by
        // itself.
        viewModel.getSlug().observe(this) { }
        // A save result styles the slug field as valid: normal background, hidden error label and
        // the success icon.
        viewModel.getSaveResult().observe(this) { result ->
            binding.usernameInput.background = normalDrawable
            binding.passwordTitle.visibility = View.GONE

            applySlugSuccessIcon()
        }
        // Every response clears the taken flag and closes the loading dialog; only status 200
        // counts as success, any other status just shows the message.
        viewModel.getResponseResult().observe(this) { result ->
            slugTaken = false
            dismissLoadingDialog()
            if (result?.status == 200) {
                this@RalveNixActivity.showSnackbar(
                    this@RalveNixActivity.binding.rootLayout,
                    result?.message ?: "",
                    1500,
                    MessageUtil.successStyle()
                )
                val data = GsonControl.getUserLogin()

                // The blocking dialog covers the 1750 ms wait while the success snackbar, shown
                // for 1500 ms, is visible.
                showBlockDialog()
                runDelayed({
                    dismissBlockDialog()

                    // Only when no "type" extra was passed: role 101 with hvToko 0 locks the form
                    // and opens the store screen in a new task, anything else opens the main
                    // screen with no transition. Either way this screen finishes after the delay.
                    if (usahaType == null) {
                        if (data.idRole == 101 && data.hvToko == 0) {
                            binding.positionSpinner.isEnabled = false
                            binding.formLayout.isEnabled = false
                            binding.usernameInput.isEnabled = false

                            applySlugSuccessIcon()

                            val finishTo = Intent(this@RalveNixActivity, DataTokoActivity::class.java)
                            finishTo.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(finishTo)
                        } else {
                            val finishTo = Intent(this@RalveNixActivity, MainNewActivity::class.java)
                            finishTo.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(finishTo)
                            overridePendingTransition(0, 0)
                        }
                    }
                    finish()
                }, 1750L)
            } else {
                this@RalveNixActivity.showSnackbar(
                    this@RalveNixActivity.binding.rootLayout,
                    result?.message ?: ""
                )
            }
        }

        // Any status message marks the slug as taken, which blocks the next submit in
        // validateForm. A later responseResult or an edit to the username clears it.
        viewModel.getStatusMessage().observe(this) { result ->
            slugTaken = true
        }
        // Errors close the loading dialog and show the message; only this exact text marks the
        // slug field red with the error icon, and it does not set slugTaken.
        viewModel.errorMessage.observe(this) { message ->
            dismissLoadingDialog()
            showSnackbar(binding.rootLayout, message ?: "")

            // Check if the message indicates the slug is not available
            if (message == "Slug tidak tersedia.") {
                binding.usernameInput.setBackgroundResource(R.drawable.form_bg_error)
                applySlugErrorIcon()
            }
        }
    }


    companion object {
        /** The submit button: checks the form, then saves the business. */
        @JvmStatic
        fun onSubmitClick(activity: RalveNixActivity, view: View) {
            // validateForm returns true when any check failed, so submitting stops there with the
            // fields already marked.
            activity.hideKeyboard()
            val hasValidationErrors = activity.validateForm()
            if (hasValidationErrors) return

            with(activity) {
                // The companion is inside the class, so with(activity) can reach private members;
                // the phone is formatted again here in case the text was never passed through the
                // watcher.
                submitUsaha(
                    token,
                    binding.passwordInput.text.toString(),
                    categoryId,
                    binding.usernameInput.text.toString(),
                    binding.namaKaryawanInput.text.toString(),
                    DateNumberFormatter.formatPhoneNumber(binding.phoneInput.text.toString())
                )
            }
        }
    }

    override fun createViewModel(): RalveNixViewModel {
        viewModel = ViewModelProvider(this).get(RalveNixViewModel::class.java)
        return viewModel
    }

    /**
     * The labels are paired the same way validateForm fills them: name uses usernameTitle, slug
     * uses passwordTitle, and any field other than the first three is handled as the phone.
     */
    private fun resetFieldBackground(editText: EditText) {
        when (editText) {
            binding.passwordInput -> {
                binding.passwordInput.setBackgroundResource(R.drawable.form_bg)
                binding.usernameTitle.visibility = View.GONE
            }
            binding.usernameInput -> {
                binding.usernameInput.setBackgroundResource(R.drawable.form_bg)
                binding.passwordTitle.visibility = View.GONE
            }
            binding.namaKaryawanInput -> {
                binding.namaKaryawanInput.setBackgroundResource(R.drawable.form_bg)
                binding.namaKaryawanTitle.visibility = View.GONE
            }
            else -> {
                binding.phoneInput.setBackgroundResource(R.drawable.form_bg)
                binding.phoneTitle.visibility = View.GONE
            }
        }
    }

    private fun showBackConfirm() {
        showErrorDialog("Kembali ke Login", "Apakah Kamu yakin akan membatalkan membuat usaha ?")
    }

    /**
     * Runs every check without stopping early, so all bad fields are marked at once, and returns
     * true when at least one failed.
     */
    private fun validateForm(): Boolean {
        hasErrors = false

        if (binding.passwordInput.text.toString().length == 0) {
            binding.passwordInput.background = errorDrawable
            binding.usernameTitle.text = getString(R.string.warn_empty_name_usaha)
            binding.usernameTitle.visibility = View.VISIBLE
            hasErrors = true
        }
        if (binding.usernameInput.text.toString().length == 0) {
            binding.usernameInput.setBackgroundResource(R.drawable.form_bg_error)
            binding.passwordTitle.text = getString(R.string.warn_empty_slug_usaha)
            binding.passwordTitle.visibility = View.VISIBLE
            hasErrors = true
        }
        if (binding.namaKaryawanInput.getText().toString().length == 0) {
            binding.namaKaryawanInput.setBackgroundResource(R.drawable.form_bg_error)
            binding.namaKaryawanTitle.text = getString(R.string.warn_empty_address_usaha)
            binding.namaKaryawanTitle.visibility = View.VISIBLE
            hasErrors = true
        }
        if (binding.phoneInput.text.toString().length == 0) {
            binding.phoneInput.setBackgroundResource(R.drawable.form_bg_error)
            binding.phoneTitle.text = getString(R.string.warn_empty_phone_usaha)
            binding.phoneTitle.visibility = View.VISIBLE
            hasErrors = true
        }
        // An empty phone fails both checks, so the length warning replaces the empty-field
        // warning; the length counts the text as it is shown in the field.
        if ((binding.phoneInput.text?.length ?: 0) <
            resources.getInteger(R.integer.min_phone_length)
        ) {
            binding.phoneInput.setBackgroundResource(R.drawable.form_bg_error)
            binding.phoneTitle.text = getString(R.string.warning_msg_phone_limit)
            binding.phoneTitle.visibility = View.VISIBLE
            hasErrors = true
        }
        // A taken slug replaces any empty-slug message on the shared label and shows the error
        // icon.
        if (slugTaken) {
            binding.usernameInput.setBackgroundResource(R.drawable.form_bg_error)
            binding.passwordTitle.text = getString(R.string.warn_slug_not_available)
            binding.passwordTitle.visibility = View.VISIBLE
            hasErrors = true

            applySlugErrorIcon()
        }
        // A missing category has no field to mark, so only a snackbar reports it.
        if (categoryId == "") {
            showSnackbar(
                binding.rootLayout,
                getString(R.string.warn_category_usaha_not_selected)
            )
            hasErrors = true
        }
        return hasErrors
    }

    private fun submitUsaha(
        token: String,
        name: String,
        categoryId: String,
        slug: String,
        alamat: String,
        telepon: String
    ) {
        // The loading dialog is closed by the response-result or error-message observer.
        this.showLoadingDialog()

        // The view model takes the category before the name and an empty string in the second
        // slot; onErrorComplete passes failures to handleError and then completes, so the response
        // observer never receives an error.
        val subscription = viewModel.saveRalveNix(token, "", categoryId, name, slug, alamat, telepon)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
            .onErrorComplete { throwable ->
                viewModel.handleError(throwable)
                true
            }

        compositeDisposable.add(subscription.subscribeWith(viewModel.responseObserver()))
    }

    /**
     * Loads categories for the spinner and reports failures through handleError in the same way as
     * the save.
     */
    private fun checkSlug(token: String) {
        val subscription = viewModel.fetchKategoriUsaha(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
            .onErrorComplete { throwable ->
                viewModel.handleError(throwable)
                true
            }
        compositeDisposable.add(subscription.subscribeWith(viewModel.successKategoriUsaha()))
    }

    /**
     * Only the response's data goes on, and with no error handler here a failure reaches
     * slugObserver directly.
     */
    private fun fetchSlug(token: String, slug: String) {
        val subscription = viewModel.fetchSlug(token, slug)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { response -> response.data }

        compositeDisposable.add(subscription.subscribeWith(viewModel.slugObserver()))
    }

    /**
     * setCompoundDrawables draws with the bounds set on the drawable, so the icon is sized to 90%
     * of the line height; a line height of 40 px gives a 36 x 36 icon.
     */
    private fun applySlugSuccessIcon() {
        val iconDrawable = ContextCompat.getDrawable(
            this,
            R.drawable.ic_slug_success
        )
        val scaleFactor = 0.9
        val scaledWidth = (binding.usernameInput.lineHeight * scaleFactor).roundToInt()
        val scaledHeight = (binding.usernameInput.lineHeight * scaleFactor).roundToInt()
        iconDrawable?.setBounds(0, 0, scaledWidth, scaledHeight)
        binding.usernameInput.setCompoundDrawables(null, null, iconDrawable, null)
    }

    /**
     * Same sizing as the success icon, using the error drawable in the end slot of the slug field.
     */
    private fun applySlugErrorIcon() {
        val iconDrawable = ContextCompat.getDrawable(
            this,
            R.drawable.ic_slug_error
        )
        val scaleFactor = 0.9
        val scaledWidth = (binding.usernameInput.lineHeight * scaleFactor).roundToInt()
        val scaledHeight = (binding.usernameInput.lineHeight * scaleFactor).roundToInt()
        iconDrawable?.setBounds(0, 0, scaledWidth, scaledHeight)
        binding.usernameInput.setCompoundDrawables(null, null, iconDrawable, null)
    }
}
