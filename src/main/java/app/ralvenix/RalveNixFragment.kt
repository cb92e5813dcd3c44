package app.ralvenix

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBindingFragment
import app.callback.HomeMainInterface
import app.converter.DateNumberFormatter
import app.converter.NameInputFilter
import app.graph.PreferenceHelper
import message.MessageUtil
import helper.SnackbarHelper
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.FormBinding as FragmentRalveNixBinding
import com.pelsara.mogi.feature.setting_account.profile.EditProfileViewModel
import com.pelsara.mogi.model.RalveNixModel

/**
 * RalveNixFragment displays and manages small business information.
 *
 * It allows users to view their business details (name, address, phone number)
 * and update them through a form.
 *
 * Key behavior:
 * - Loads the business/profile data via EditProfileViewModel
 * - Validates user input before submission
 * - Submits updated business information
 * - Loads business category based on idKatUsaha
 * - Provides field-level validation feedback and form reset behavior
 */
class RalveNixFragment : BaseBindingFragment<EditProfileViewModel, FragmentRalveNixBinding>(FragmentRalveNixBinding::inflate){

    private lateinit var viewModel: EditProfileViewModel

    // Tracks an in-flight profile request to avoid duplicate loads
    private var isSubmitting = false

    // Track validation state for form inputs
    private var hasError = false

    // Reference to home navigation controller
    private var interfaceHomeMain: HomeMainInterface? = null

    // List of editable fields for validation and reset handling
    private val editTexts = mutableListOf<EditText>()

    // Business data states
    private var token: String = ""
    private var idUsaha: String = ""
    private var idKatUsaha: String = ""

    /**
     * Reads the token saved under "token", defaulting to empty, and loads the profile after a 250
     * ms delay. loadUserProfile checks hasBinding, so a delayed call that runs after the view is
     * gone does nothing.
     */
    override fun onStart() {
        super.onStart()

        token = PreferenceHelper.getString(MultiDexApp, "token", "")

        Handler(Looper.getMainLooper()).postDelayed({
            loadUserProfile(token)
        }, 250)
    }

    companion object {
        /* The click handlers the app.base click dispatchers call */
        @JvmStatic
        fun onBackClickFor(fragment: RalveNixFragment, view: View) = fragment.onBackClick(view)

        @JvmStatic
        fun onSubmitClickFor(fragment: RalveNixFragment, view: View) = fragment.onSubmitClick(view)

        /**
         * This is the only place interfaceHomeMain is set. A fragment built any other way keeps it
         * null, and back clicks are then ignored.
         */
        fun newInstance(interfaceHomeMain: HomeMainInterface): RalveNixFragment {
            val fragment = RalveNixFragment()
            fragment.interfaceHomeMain = interfaceHomeMain
            return fragment
        }
    }

    /**
     * Re-reads the token so later loads and the submit use the newest stored value.
     */
    fun refreshToken(){
        this.token = PreferenceHelper.getString(MultiDexApp, "token", "")

        Handler(Looper.getMainLooper()).postDelayed({
            loadUserProfile(token)
        }, 250)
    }

    override fun onBindingReady() {
        super.onBindingReady()
        // Drop the Play services internal lifecycle fragment from the fragment list
        val size = requireActivity().supportFragmentManager.fragments.size
        for (i in 0 until size) {
            val fragment = requireActivity().supportFragmentManager.fragments[i]
            val name = fragment.javaClass.name
            if (name == "com.google.android.gms.common.api.internal.zzd") {
                requireActivity().supportFragmentManager.beginTransaction().remove(fragment).commit()
            }
        }
        // Configure phone input field
        binding.etPhoneUsaha.inputType = InputType.TYPE_CLASS_PHONE

        // Register input fields for validation and reset handling
        editTexts.clear()
        editTexts.add(binding.etNameUsaha)           // Company name
        editTexts.add(binding.etAlamatUsaha)      // Company address
        editTexts.add(binding.etPhoneUsaha)           // Business phone number

        // Setup action buttons
        binding.primaryButton.setOnClickListener(::onSubmitClick)
        binding.secondaryButton.setOnClickListener(::onBackClick)

        // Setup each edit text
        for (editText in editTexts) {

            // Only the three registered fields reach this point, so the else branch is never
            // taken.
            val maxLength = when (editText) {
                binding.etNameUsaha -> resources.getInteger(R.integer.max_name_length)
                binding.etAlamatUsaha -> resources.getInteger(R.integer.max_alamat_length)
                binding.etPhoneUsaha -> resources.getInteger(R.integer.max_phone_length)
                else -> 0
            }

            // Apply input filters for name formatting and length restriction
            editText.filters = arrayOf(
                NameInputFilter(),
                InputFilter.LengthFilter(maxLength)
            )

            // Reset error UI when user types
            editText.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }
                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
                // hasError stays true until the next validation, so after a failed submit each
                // edit restores only the field being typed in.
                override fun afterTextChanged(s: Editable) {
                    if (hasError)
                        resetFieldState(editText)
                }
            })
        }
        // Category and slug are shown read-only. The slug is still sent back unchanged on submit.
        binding.amountInput.isEnabled = false
        binding.extraInput.isEnabled = false
    }

    /**
     * Resets the visual state of a field after validation error.
     * Restores normal background and hides error message.
     */
    private fun resetFieldState(editText: EditText) {
        val errorLabel = when (editText) {
            binding.etNameUsaha -> {
                binding.etNameUsaha.setBackgroundResource(R.drawable.form_bg)
                binding.subtitleLabel
            }

            binding.etAlamatUsaha -> {
                binding.etAlamatUsaha.setBackgroundResource(R.drawable.form_bg)
                binding.titleLabel
            }

            else -> {
                binding.etPhoneUsaha.setBackgroundResource(R.drawable.form_bg)
                binding.footerLabel
            }
        }
        errorLabel.visibility = View.GONE
    }

    /**
     * Loads category information for the business.
     */
    private fun loadCategory(token: String) {
        disposables.add(
            viewModel.fetchCategories(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.successKategoriUsaha())
        )
    }

    /**
     * Loads current business/profile data for editing.
     */
    private fun loadUserProfile(token: String) {
        // isSubmitting blocks a second profile load until an observer clears it. The profile,
        // category, update and error observers all reset it.
        if (!isSubmitting && hasBinding()) {
            isSubmitting = true

            disposables.add(
                viewModel.fetchRalveNix(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { it }
                    .subscribeWith(viewModel.successGetRalveNix())
            )
        }
    }

    /**
     * Forwards back navigation to the home callback.
     */
    private fun onBackClick(view: View) {
        interfaceHomeMain?.onBack()
    }

    /**
     * Handles submit button click.
     */
    private fun onSubmitClick(view: View) {
        hideKeyboard()
        showInfoDialog(
            "Ubah Data Usaha",
            "Kamu yakin akan mengubah data usaha ini ?"
        )
    }

    override fun createViewModel(): EditProfileViewModel{
        viewModel = ViewModelProvider(
            this
        )[EditProfileViewModel::class.java]
        return viewModel
    }

    /**
     * validateForm returns true when there are errors, so the update is sent only when it returns
     * false.
     */
    override fun onInfoActionDone() {
        super.onInfoActionDone()
        if(!validateForm()){
            // Submit updated business data to API
            updateUsaha(
                token,
                idUsaha,
                idKatUsaha,
                binding.etNameUsaha.text.toString(),      // Updated business name
                binding.extraInput.text.toString(),     // Company slug or identifier
                binding.etAlamatUsaha.text.toString(),      // Business address
                DateNumberFormatter.formatPhone(binding.etPhoneUsaha.text.toString()) // Business phone number
            )
        }
    }

    /**
     * Observes ViewModel LiveData and reacts to data or error changes.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.ralveNixLiveData.observe(this){ data ->
            // Clear the loading flag
            isSubmitting = false
            dismissLoadingDialog()

            // Fallback empty model if null
            var data = data
            // A null result is shown as an empty RalveNixModel, so the form is cleared instead of
            // left stale.
            if(data == null)
                data = RalveNixModel()

            // Bind data to UI
            this.idUsaha = data.idUsaha.toString()
            this.idKatUsaha = data.idKatUsaha.toString()
            binding.model = data
            // The categories are fetched after idKatUsaha is set, so the category observer can
            // match against it.
            loadCategory(token)

            // setText fires the field watchers. If hasError is still true, this also clears the
            // error state of each field.
            binding.etNameUsaha.setText(data.nmUsaha)
            binding.etAlamatUsaha.setText(data.alamat)
            binding.extraInput.setText(data.slug)
            binding.etPhoneUsaha.setText(DateNumberFormatter.formatPhone(data.noHp.toString()))
        }

        // Observe category data from API
        viewModel.categoryListLiveData.observe(this){ data ->
            isSubmitting = false
            // Match category ID with fetched category list
            for(kat in data){
                // This takes the first category whose id matches. If none matches, amountInput
                // keeps its old text.
                if(this.idKatUsaha == kat.idKatUsaha.toString()){
                    binding.amountInput.setText(kat.nmKatUsaha)
                    break
                }
            }
        }

        // Handle successful update
        viewModel.updateRalveNixResult.observe(this){
            isSubmitting = false
            dismissLoadingDialog()
            // On success the form is reloaded from the server, so the fields show the stored
            // values rather than what was typed.
            showSnackbar(
                binding.viewData,
                getString(R.string.msg_chg_usaha_success),
                1500,
                MessageUtil.DEFAULT
            )

            // Reload updated data
            loadUserProfile(token)
        }

        // Handle API or network errors
        viewModel.errorMessage.observe(this) { error ->
            dismissLoadingDialog()
            isSubmitting = false
            // A null error message is shown as an empty snackbar.
            MessageUtil.show(binding.viewData,
                error ?: "",
                3000
            )
        }
    }

    /**
     * Validates business form inputs before submission.
     * @return true if form contains validation errors
     */
    private fun validateForm():Boolean{
        // Reset validation state
        hasError = false

        // Validate company name
        if (binding.etNameUsaha.text.toString().isEmpty()) {
            binding.etNameUsaha.setBackgroundResource(R.drawable.form_bg_error)
            binding.subtitleLabel.text = getString(R.string.warn_empty_name_usaha)
            binding.subtitleLabel.visibility = View.VISIBLE
            hasError = true
        }

        // Validate company address
        if (binding.etAlamatUsaha.text.toString().isEmpty()) {
            binding.etAlamatUsaha.setBackgroundResource(R.drawable.form_bg_error)
            binding.titleLabel.text = getString(R.string.warn_empty_address_usaha)
            binding.titleLabel.visibility = View.VISIBLE
            hasError = true
        }

        // Validate empty phone number
        if (binding.etPhoneUsaha.text.toString().isEmpty()) {
            binding.etPhoneUsaha.setBackgroundResource(R.drawable.form_bg_error)
            binding.footerLabel.text = getString(R.string.warn_empty_phone_usaha)
            binding.footerLabel.visibility = View.VISIBLE
            hasError = true
        }

        // Validate minimum phone length
        if ((binding.etPhoneUsaha.text?.length ?: 0) < resources.getInteger(R.integer.min_phone_length)) {
            binding.etPhoneUsaha.setBackgroundResource(R.drawable.form_bg_error)
            binding.footerLabel.text = getString(R.string.warning_msg_phone_limit)
            binding.footerLabel.visibility = View.VISIBLE
            hasError = true
        }
        return hasError
    }

    /**
     * Sends updated business/ company data to server
     */
    private fun updateUsaha(
        usrToken:String,
        idUsaha:String,
        idKatUsaha:String,
        nmUsaha:String,
        slug:String,
        alamat:String,
        noHp:String
    ){
        // The loading dialog is dismissed by the update-success and error observers.
        showLoadingDialog()
        disposables.add(
            viewModel.saveRalveNix(
                usrToken,
                idUsaha,
                idKatUsaha,
                nmUsaha,
                slug,
                alamat,
                noHp
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.successUpdateRalveNix())
        )
    }

}

/* The names this screen gives the layout's views (ids: etNameUsaha, etAlamatUsaha, etPhoneUsaha, viewData) */
private val FragmentRalveNixBinding.etNameUsaha get() = nameInput
private val FragmentRalveNixBinding.etAlamatUsaha get() = textInput
private val FragmentRalveNixBinding.etPhoneUsaha get() = noteInput
private val FragmentRalveNixBinding.viewData get() = contentLayout
