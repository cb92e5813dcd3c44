/*
 * Shows and edits the signed-in user's profile (name, phone and photo) and links or unlinks a
 * Google account for it. Server calls go through EditProfileViewModel as RxJava streams subscribed
 * on the IO scheduler and observed on the main thread. Their results come back through the
 * LiveData observers set up in observeViewModel, which clear the shared loading flag and redraw
 * the form. Every call sends token, which stays empty until loadTokenDelayed reads it from
 * preferences. A picked image becomes a resized, compressed pendingFile in onImageResult, and
 * onInfoActionDone uploads it together with the form once validateInputs finds no errors.
 */
package app.ralvenix

import app.converter.DateNumberFormatter
import android.accounts.Account
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.request.RequestOptions
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.picker.ImagePicker
import app.picker.AttachmentListener
import app.base.BaseBindingFragment
import listener.CropFragmentInterface
import app.callback.HomeMainInterface
import com.bumptech.glide.Glide
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import app.binding.RegisterBinding as FragmentDataDiriBinding
import com.pelsara.mogi.feature.setting_account.profile.EditProfileViewModel
import com.pelsara.mogi.model.UserLoginModel
import com.pelsara.mogi.utils.GsonControl
import helper.fileName
import helper.textLength
import app.converter.AppInfo
import app.converter.NameInputFilter
import com.facebook.CallbackManager
import app.graph.PreferenceHelper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import message.MessageUtil
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

/**
 * Implements AttachmentListener so the ImagePicker built in onBindingReady can report picked,
 * cancelled or failed attachments back to this screen.
 */
class EditProfileFragment : BaseBindingFragment<EditProfileViewModel, FragmentDataDiriBinding>(
    FragmentDataDiriBinding::inflate
), AttachmentListener {
    /**
     * Set in createViewModel and used by every server call and by observeViewModel.
     */
    private lateinit var viewModel: EditProfileViewModel
    /**
     * Lateinit and set only by newInstance; a fragment created any other way throws
     * UninitializedPropertyAccessException as soon as a camera or gallery result arrives.
     */
    private lateinit var interfaceCropFragment: CropFragmentInterface
    /**
     * Becomes true once an upload includes a photo part; after that, the profile observer no
     * longer reloads the server picture over the bitmap already shown.
     */
    private var photoChanged = false

    /**
     * Keeps fetchProfile from starting a second request; every result and error observer sets it
     * back to false.
     */
    private var loading = false
    /**
     * Holds the result of the last validateInputs run; while true, every edit in a field resets
     * that field's error style.
     */
    private var hasErrors = false
    /**
     * Mirrors the server's logGoogle state and decides whether the Google button links or unlinks.
     */
    private var googleLinked = false
    private var isFacebookLinked = false

    /**
     * Sent to the server as the image status. removePhoto sets it to 1, and only when the stored
     * login already has a picture.
     */
    private var imageStatus: Int = 0

    private var googleAccount: GoogleSignInAccount? = null

    private lateinit var callbackManager: CallbackManager

    private lateinit var mGoogleSignInClient: GoogleSignInClient

    private var homeCallback: HomeMainInterface? = null
    /**
     * Empty until loadTokenDelayed runs, so calls made before then send an empty token.
     */
    private var token: String = ""

    /**
     * The full-name and phone fields, filled in onBindingReady; they share the same filters,
     * listeners and focus clearing.
     */
    private val inputFields: MutableList<EditText> = mutableListOf()

    /**
     * Lets the scroll nudge in onInputFocusChanged run only once for the life of this fragment.
     */
    private var firstFocus = true

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created; the Google sign-in result goes to onGoogleResult.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onGoogleResult(this, it) }

    /**
     * Reads the token, then after 500 ms drops any picked but unsaved photo and reloads the
     * profile, so the form shows the server state again.
     */
    fun loadTokenDelayed() {
        token = PreferenceHelper.getString(MultiDexApp.Companion, "token", "")
        Handler(Looper.getMainLooper()).postDelayed({
            pendingFile = null
            photoFileTemp = null
            fetchProfile(token)
        }, 500)
    }

    // Scrolls the form a little the first time an input gets focus
    private fun onInputFocusChanged(view: View, hasFocus: Boolean) {
        // Only the first focus in either field counts; later focus changes do nothing.
        if (hasFocus && firstFocus) {
            firstFocus = false
            if (needsScroll()) {
                runDelayed(Runnable {
                    // Scrolls 100 pixels down from the current position after a 200 ms delay.
                    binding.scrollView.scrollTo(0, binding.scrollView.scrollY + 100)
                }, 200L)
            }
        }
    }

    override fun onCameraResult(data: Intent?) {
        super.onCameraResult(data)
        // The camera writes to photoFileTemp, so the crop step gets that file's URI rather than
        // anything in the intent.
        interfaceCropFragment.onImageSelected(photoFileTemp?.toUri()!!)
    }

    override fun onGalleryResult(data: Intent?) {
        super.onGalleryResult(data)
        // A gallery pick with no URI is ignored.
        val uri = data?.data
        if (uri != null) {
            interfaceCropFragment.onImageSelected(uri)
        }
    }

    override fun createViewModel(): EditProfileViewModel {
        val model = ViewModelProvider(this).get(EditProfileViewModel::class.java)
        this.viewModel = model
        return model
    }

    /**
     * Hands the cropped URI and the device SDK level to the ImagePicker.
     */
    fun cropImage(uri: Uri) {
        attachmentHelper.processImage(uri, Build.VERSION.SDK_INT)
    }

    override fun onAttachmentCanceled() {}

    override fun onAttachmentCleared() {}

    override fun onImageResult(
        path: String?,
        isImage: Boolean,
        isVideo: Boolean,
        isDocument: Boolean,
        mimeType: String?
    ) {
        // A null path leaves photoFileTemp null, and decodeFile then receives a null path.
        photoFileTemp = if (path != null) File(path) else null
        val bitmap = BitmapFactory.decodeFile(photoFileTemp?.absolutePath)
        val resized = resizeBitmap(bitmap)
        // pendingFile is what onInfoActionDone uploads, so a newly picked photo goes to the server
        // only when the form is saved.
        pendingFile = saveBitmapToFile(resized)
        val preview = resized
        binding.ivFotoKtp.setImageBitmap(preview)
        // Passes the default profile drawable as the placeholder for the preview and its delete
        // icon.
        showPhotoPreview(binding.ivFotoKtp, binding.ivFotoKtpDel, com.pelsara.mogi.R.drawable.ic_default_profile)
    }

    override fun onAttachmentError(code: Int) {}

    override fun onInfoActionDone() {
        super.onInfoActionDone()
        // validateInputs returns true when a check failed, so the upload runs only when every
        // check passed.
        if (validateInputs()) return
        uploadProfile(
            token,
            binding.etFullname.text.toString(),
            binding.etEmail.text.toString(),
            DateNumberFormatter.formatPhoneNumber(binding.etPhone.text.toString()),
            imageStatus,
            pendingFile
        )
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.apply {
            // After Facebook is linked, the profile is fetched again so the form shows the
            // server's state.
            facebookLinkedLiveData.observe(this@EditProfileFragment, Observer {
                loading = false
                hideKeyboard()
                isFacebookLinked = true
                this@EditProfileFragment.fetchProfile(token)
                showSnackbar(
                    binding.viewData,
                    "Berhasil menghubungkan Facebook dengan akun ini.",
                    1500,
                    MessageUtil.successColor()
                )
            })

            messageLiveData.observe(this@EditProfileFragment, Observer {
                loading = false
                hideKeyboard()
                // Switches the Google row to connected, with the same icon, label and red
                // disconnect button as the linked branch of the profile observer.
                binding.ivGoogle.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.getContext(),
                        com.pelsara.mogi.R.drawable.ic_google_activate
                    )
                )
                binding.tvGoogleState.setText(getString(com.pelsara.mogi.R.string.state_connected))
                binding.btnGoogle.setText(getString(com.pelsara.mogi.R.string.disconnect))
                binding.btnGoogle.setTextColor(requireActivity().getColor(com.pelsara.mogi.R.color.red))
                showSnackbar(
                    binding.viewData,
                    "Berhasil menghubungkan Google dengan akun ini.",
                    1500,
                    MessageUtil.successColor()
                )
            })

            // After Facebook is unlinked, the profile is fetched again.
            facebookUnlinkedLiveData.observe(this@EditProfileFragment, Observer {
                loading = false
                hideKeyboard()
                this@EditProfileFragment.fetchProfile(token)
                showSnackbar(
                    binding.viewData,
                    "Berhasil memutuskan Facebook dengan akun ini.",
                    1500,
                    MessageUtil.successColor()
                )
            })

            successMessageLiveData.observe(this@EditProfileFragment, Observer {
                loading = false
                hideKeyboard()
                // Switches the Google row to not connected, with the same look as the unlinked
                // branch of the profile observer.
                binding.ivGoogle.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.getContext(),
                        com.pelsara.mogi.R.drawable.ic_google_deactivate
                    )
                )
                binding.tvGoogleState.setText(getString(com.pelsara.mogi.R.string.state_not_connected))
                binding.btnGoogle.setText(getString(com.pelsara.mogi.R.string.connect))
                binding.btnGoogle.setTextColor(
                    requireActivity().getColor(com.pelsara.mogi.R.color.text_color)
                )
                showSnackbar(
                    binding.viewData,
                    "Berhasil memutuskan Google dengan akun ini.",
                    1500,
                    MessageUtil.successColor()
                )
            })

            this.profileLiveData.observe(this@EditProfileFragment, Observer { userLoginModel ->
                loading = false
                hideKeyboard()
                // A null result is treated as an empty model, so the fields below show its
                // defaults.
                val dataLogin = userLoginModel ?: UserLoginModel()

                // Copies only name, email and picture into the stored login model, keeps its other
                // fields, and saves it back as JSON under "dataL".
                val data = GsonControl.getUserLogin()
                data.nm = dataLogin.nm
                data.email = dataLogin.email
                data.gambar = dataLogin.gambar

                val prefs = MultiDexApp.prefsEditor()
                prefs.putString("dataL", Gson().toJson(data))
                prefs.apply()

                // Tells the home screen about the new picture before the local image view is
                // updated.
                homeCallback?.updatePhoto(data.gambar.toString())
                if (!photoChanged) {
                    val app = MultiDexApp.get()
                    Glide.with(app)
                        .load(dataLogin.gambar)
                        .circleCrop()
                        .apply(
                            RequestOptions.placeholderOf(com.pelsara.mogi.R.drawable.ic_default_profile)
                                .error(com.pelsara.mogi.R.drawable.ic_default_profile)
                        )
                        .into(binding.ivFotoKtp)
                }
                binding.etFullname.setText(dataLogin.nm)
                binding.etEmail.setText(dataLogin.email)
                // Shows the stored phone in the same format that onInfoActionDone sends back.
                binding.etPhone.setText(DateNumberFormatter.formatPhoneNumber(dataLogin.noHp.toString()))

                var defaultLogin = false
                // Gets one entry for each linked login method (email, Google); only its size is
                // read below.
                var connectedLoginAccount = ArrayList<Boolean?>()

                if (dataLogin.logEmail == 1) {
                    connectedLoginAccount.add(true)
                }

                // Any value other than "0", including null, counts as a linked Google account.
                if (dataLogin.logGoogle != "0") {
                    connectedLoginAccount.add(true)
                    defaultLogin = true

                    googleLinked = true
                    binding.ivGoogle.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.root.getContext(),
                            com.pelsara.mogi.R.drawable.ic_google_activate
                        )
                    )
                    binding.tvGoogleState.setText(getString(com.pelsara.mogi.R.string.state_connected))
                    binding.btnGoogle.setText(getString(com.pelsara.mogi.R.string.disconnect))
                    binding.btnGoogle.setTextColor(requireActivity().getColor(com.pelsara.mogi.R.color.red))
                } else {
                    googleLinked = false
                    binding.ivGoogle.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.root.getContext(),
                            com.pelsara.mogi.R.drawable.ic_google_deactivate
                        )
                    )
                    binding.tvGoogleState.setText(getString(com.pelsara.mogi.R.string.state_not_connected))
                    binding.btnGoogle.setText(getString(com.pelsara.mogi.R.string.connect))
                    binding.btnGoogle.setTextColor(
                        requireActivity().getColor(com.pelsara.mogi.R.color.text_color)
                    )
                }

                // Shows the delete icon only when the server has a picture; a null or empty value
                // hides it.
                binding.ivFotoKtpDel.setVisibility(if ((dataLogin.gambar ?: "") == "") View.GONE else View.VISIBLE)

                // Google is the only linked login: mark it as the default one
                if (connectedLoginAccount.size == 1 && defaultLogin) {
                    // Example: logEmail 0 and logGoogle not "0" gives one entry and defaultLogin
                    // true, so the button gets the Default suffix; with logEmail 1 there are two
                    // entries and no suffix.
                    binding.btnGoogle.setText(getString(com.pelsara.mogi.R.string.disconnect) + "\n (Default)");
                }
            })

            this.updateProfileResult.observe(this@EditProfileFragment, Observer {
                loading = false
                hideKeyboard()

                showSnackbar(
                    binding.viewData,
                    getString(com.pelsara.mogi.R.string.msg_chg_profile_success),
                    1500,
                    MessageUtil.successColor()
                )
                // Reloads the profile so the stored login model and the home screen's photo pick
                // up the saved values.
                reloadUserProfile()
            })

            this.errorMessage.observe(this@EditProfileFragment, Observer {
                hideKeyboard()
                loading = false
                // Signs out of the Google client on any error, so the next sign-in intent asks for
                // an account again instead of reusing the cached one.
                mGoogleSignInClient.signOut()
                MessageUtil.showErrorMessage(
                    binding.viewData,
                    it ?: "",
                    3000
                )
            })
        }
    }

    /**
     * Runs every check rather than stopping at the first failure, so all faulty fields are marked
     * at once; returns true when any check failed.
     */
    private fun validateInputs(): Boolean {
        hasErrors = false
        if (binding.etFullname.textLength() == 0) {
            binding.etFullname.setBackgroundResource(com.pelsara.mogi.R.drawable.form_bg_error)
            binding.tvErrorName.setText(getString(com.pelsara.mogi.R.string.warn_empty_name_profil))
            binding.tvErrorName.setVisibility(View.VISIBLE)
            hasErrors = true
        }
        if (binding.etPhone.textLength() == 0) {
            binding.etPhone.setBackgroundResource(com.pelsara.mogi.R.drawable.form_bg_error)
            binding.tvErrorPhone.setText(getString(com.pelsara.mogi.R.string.warn_empty_phone_profil))
            binding.tvErrorPhone.setVisibility(View.VISIBLE)
            hasErrors = true
        }
        // This check also runs for an empty phone. When the text is below min_phone_length, its
        // message replaces the empty-phone message set just above.
        if ((binding.etPhone.getText()?.length ?: 0) <
            resources.getInteger(com.pelsara.mogi.R.integer.min_phone_length)
        ) {
            binding.etPhone.setBackgroundResource(com.pelsara.mogi.R.drawable.form_bg_error)
            binding.tvErrorPhone.setText(getString(com.pelsara.mogi.R.string.warning_msg_phone_limit))
            binding.tvErrorPhone.setVisibility(View.VISIBLE)
            hasErrors = true
        }
        return hasErrors
    }

    /**
     * Any field other than the full-name field is treated as the phone field.
     */
    private fun resetFieldStyle(field: EditText) {
        val errorView: View
        if (field == binding.etFullname) {
            binding.etFullname.setBackgroundResource(com.pelsara.mogi.R.drawable.form_bg)
            errorView = binding.tvErrorName
        } else {
            binding.etPhone.setBackgroundResource(com.pelsara.mogi.R.drawable.form_bg)
            errorView = binding.tvErrorPhone
        }
        errorView.setVisibility(View.GONE)
    }

    private fun uploadProfile(
        idUser: String,
        nm: String,
        email: String,
        phone: String,
        imageStatus: Int,
        imageFile: File?
    ) {
        var photo: MultipartBody.Part? = null
        // With no pending file, the request is sent without a photo part.
        if (imageFile != null) {
            val photoRequestBody = RequestBody.create("image/*".toMediaTypeOrNull(), imageFile)
            photo = MultipartBody.Part.createFormData("gambar", imageFile.name, photoRequestBody)
        }

        if (photo != null) photoChanged = true

        showLoadingDialog()
        // The second argument is always sent empty. The result is delivered to the view model's
        // successUpdateDataProfile observer, which presumably feeds updateProfileResult.
        disposables.add(viewModel.editProfile(
            idUser,
            "",
            nm,
            email,
            phone,
            imageStatus,
            photo
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
            .subscribeWith(viewModel.successUpdateDataProfile()))
    }

    private fun fetchProfile(token : String) {
        // Skips the request while another fetch is in progress or when the binding is gone;
        // loading is reset only by the observers.
        if (!loading && this.isViewReady()) {
            loading = true
            // The coroutine on the IO dispatcher only sets up the subscription; the request itself
            // runs on Schedulers.io and its result is delivered on the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                disposables.add(
                    viewModel.fetchProfile(token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { it }
                        .subscribeWith(viewModel.successGetDataProfile())
                )
            }
        }
    }


    /**
     * The user token is passed as idUser and the Google account id as username.
     */
    private fun linkGoogle(idUser: String, username: String) {
        showLoadingDialog()
        disposables.add(viewModel.linkGoogle(idUser, username)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
            .subscribeWith(viewModel.resetMessageObserver()))
    }

    /**
     * The user token is the only argument sent to unlink.
     */
    private fun disconnectGoogle(idUser: String) {
        showLoadingDialog()
        disposables.add(viewModel.unlinkGoogle(idUser)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
            .subscribeWith(viewModel.resetSuccessMessageObserver()))
    }

    private fun handleGoogleSignIn(task: Task<GoogleSignInAccount>) {
        try {
            // The sign-in task's account is stored and its id is sent to the server to link it.
            val account = task.result
            googleAccount = account
            linkGoogle(token, account?.id.toString())
        } catch (e: ApiException) {
            // The Crashlytics report is built from the app's error prefix, the exception message,
            // the root view's fileName result and the line number of the first stack frame.
            val errorMessage = "${AppInfo.errorPrefix()} ${e.message}" +
                    " in a file named:  ${binding.root.fileName()}" +
                    ", in line: ${e.stackTrace.first().lineNumber}"

            FirebaseCrashlytics.getInstance().recordException(Error(errorMessage))
        }
    }

    /**
     * Called from the activity result launcher. homeCallback.onGoogleSignIn(true) runs whenever
     * handleGoogleSignIn returns without throwing; any exception skips it and is reported to
     * Crashlytics.
     */
    private fun onGoogleResult(fragment: EditProfileFragment, result: ActivityResult) {
        try {
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            fragment.handleGoogleSignIn(task)
            fragment.homeCallback?.onGoogleSignIn(true)
        } catch (e: Exception) {
            val errorMessage = "${AppInfo.errorPrefix()} ${e.message}" +
                    " in a file named:  ${fragment.binding.root.fileName()}" +
                    ", in line: ${e.stackTrace.first().lineNumber}"

            FirebaseCrashlytics.getInstance().recordException(Error(errorMessage))
        }
    }

    private fun removePhoto(view: View?) {
        // Only a stored picture makes the server-side delete status 1; clearing a picture that was
        // never saved changes nothing on the server.
        if ((GsonControl.getUserLogin().gambar ?: "") != "") imageStatus = 1
        // Dropping pendingFile makes the next save send no photo part.
        pendingFile = null
        photoFileTemp = null
        val app = MultiDexApp.get()
        Glide.with(app)
            .load(com.pelsara.mogi.R.drawable.ic_default_profile)
            .centerCrop()
            .into(binding.ivFotoKtp)
        binding.ivFotoKtpDel.setVisibility(View.GONE)
    }

    /**
     * Unlinks when the account is linked; otherwise opens the Google sign-in screen, whose result
     * comes back through activityResultLauncher.
     */
    private fun handleGoogleToggle(view: View?) {
        if (googleLinked) {
            disconnectGoogle(token)
        } else {
            val signInIntent = mGoogleSignInClient.signInIntent
            activityResultLauncher.launch(signInIntent)
        }
    }

    override fun onBindingReady() {
        super.onBindingReady()

        // Removes Google API helper fragments (zzd) from the child fragment list
        val childFragmentManager: FragmentManager = getChildFragmentManager()
        // commit() runs asynchronously, so the fragment list keeps the same size and indices for
        // the whole loop.
        for (i in 0 until childFragmentManager.getFragments().size) {
            if (childFragmentManager.getFragments().get(i).javaClass.name.contains("com.google.android.gms.common.api.internal.zzd")) {
                childFragmentManager.beginTransaction().remove(childFragmentManager.getFragments().get(i)).commit()
            }
        }

        // Sign-in options built from the default ones with extra scopes added
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestProfile().build()
        mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), options)
        // Signing out at once clears any cached account, so a link request always goes through the
        // account chooser.
        mGoogleSignInClient.signOut()

        // Built here because it needs a context and an activity, which are available only once the
        // fragment is attached.
        attachmentHelper = ImagePicker(requireContext(), this, requireActivity())

        binding.etPhone.setInputType(InputType.TYPE_CLASS_PHONE)
        // Cleared first so a repeated binding does not add the fields twice.
        inputFields.clear()
        inputFields.add(binding.etFullname)
        inputFields.add(binding.etPhone)

        for (m in inputFields) {
            var maxCount = 0
            if (m == binding.etFullname) {
                // Each field gets its own length limit from resources, alongside the shared
                // NameInputFilter.
                maxCount = resources.getInteger(com.pelsara.mogi.R.integer.max_name_length)
            } else if (m == binding.etPhone) {
                maxCount = resources.getInteger(com.pelsara.mogi.R.integer.max_phone_length)
            }
            m.setFilters(arrayOf(NameInputFilter(), InputFilter.LengthFilter(maxCount)))
            m.setOnFocusChangeListener { view, hasFocus -> onInputFocusChanged(view, hasFocus) }
            m.addTextChangedListener(object : TextWatcher {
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

                override fun afterTextChanged(s: Editable) {
                    // Resets only the field being edited; hasErrors stays true until the next
                    // validateInputs call.
                    if (hasErrors) resetFieldStyle(m)
                }
            })
        }
        binding.ivFotoKtpDel.setOnClickListener { removePhoto(it) }
        binding.btnBack.setOnClickListener { navigateBack() }
        binding.btnHome.setOnClickListener { homeCallback?.openHome() }
        binding.btnGoogle.setOnClickListener { handleGoogleToggle(it) }
        callbackManager = CallbackManager.Factory.create()
        // The email field is shown but cannot be edited, and is sent back exactly as the server
        // returned it.
        binding.etEmail.setEnabled(false)
        // Clears focus and asks for confirmation; the save itself runs later in onInfoActionDone.
        binding.btnSave.setOnClickListener {
            clearInputFocus()
            showConfirmDialog("Ubah Data diri", "Kamu yakin akan mengubah data diri ini ?")
        }
    }

    /**
     * Stores its value in photoFile, which the camera result also reads.
     */
    private var photoFileTemp: File?
        get() = photoFile
        set(value) { photoFile = value }

    /** Only the phone layout scrolls the form up for the keyboard. */
    private fun needsScroll() = !isTablet

    /**
     * Compresses the bitmap through compressBitmap and returns the result, which onImageResult
     * stores as pendingFile.
     */
    private fun saveBitmapToFile(bitmap: android.graphics.Bitmap) = compressBitmap(bitmap)

    private fun showPhotoPreview(target: android.widget.ImageView, delete: android.widget.ImageView, placeholder: Int) =
        updateDeleteIcon(target, delete, placeholder)

    /**
     * True while a binding exists, so fetchProfile does not touch views of a destroyed layout.
     */
    private fun isViewReady() = hasBinding()

    /**
     * Reloads with the current token, subject to the same loading and binding checks as any
     * fetchProfile call.
     */
    private fun reloadUserProfile() = fetchProfile(token)

    private fun clearInputFocus() {
        // Removes focus from both form fields before the confirmation dialog opens.
        inputFields.forEach { it.clearFocus() }
    }

    companion object {
        /**
         * The only place that sets the two callbacks; the fragment needs both before camera,
         * gallery or home actions are used.
         */
        fun newInstance(
            interfaceCropFragment: CropFragmentInterface,
            interfaceHomeMain: HomeMainInterface
        ): EditProfileFragment {
            val fragment = EditProfileFragment()
            fragment.homeCallback = interfaceHomeMain
            fragment.interfaceCropFragment = interfaceCropFragment
            return fragment
        }

        @JvmStatic
        fun onRemovePhotoClick(fragment: EditProfileFragment, view: View) = fragment.removePhoto(view)
    }
}

/* The names this screen gives the layout's views (fragment_data_diri: etEmail, etFullname and etPhone in the
   binding's order, ivFotoKtp, ivFotoKtpDel, ivGoogle, tvEmailGoogle, tvGoogleActivate, tvFullnameError, tvPhoneError,
   btBack, btFotoKtp, btSubmit, viewData) */
private val FragmentDataDiriBinding.etEmail get() = input1
private val FragmentDataDiriBinding.etFullname get() = input2
private val FragmentDataDiriBinding.etPhone get() = input3
private val FragmentDataDiriBinding.ivFotoKtp get() = avatar
private val FragmentDataDiriBinding.ivFotoKtpDel get() = imageLeft
private val FragmentDataDiriBinding.ivGoogle get() = imageRight
/**
 * The label that shows whether Google is connected.
 */
private val FragmentDataDiriBinding.tvGoogleState get() = textA
/**
 * A text view used as the Google link/unlink button; its text also carries the Default suffix.
 */
private val FragmentDataDiriBinding.btnGoogle get() = textC
private val FragmentDataDiriBinding.tvErrorName get() = textB
private val FragmentDataDiriBinding.tvErrorPhone get() = textD
private val FragmentDataDiriBinding.btnBack get() = button1
private val FragmentDataDiriBinding.btnHome get() = button2
private val FragmentDataDiriBinding.btnSave get() = button3
private val FragmentDataDiriBinding.viewData get() = container
