/*
 * Runs a form screen for adding a toko: three text fields, an agreement checkbox and an optional
 * photo, sent to DataTokoViewModel.saveToko as a multipart request. A photo comes from the camera
 * or gallery through ImagePicker. It is cropped to a 1:1 oval with CropImageContract, handed back
 * to the picker, then resized, compressed into pendingFile and shown in ivFotoToko. Tapping submit
 * validates the fields and starts an RxJava request on the io scheduler. observeViewModel then
 * reacts on the main thread, marking the stored login model as having a toko and leaving the
 * screen. hasErrors and isSubmitting are shared between the listeners and decide whether field
 * styles reset and whether the buttons still respond.
 */
package fenroren

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.converter.DateNumberFormatter
import com.canhub.cropper.CropImageContract
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBindingFragment
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageView
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.EditProfileBinding as ActivityAddToko2Binding
import com.pelsara.mogi.feature.data_toko.DataTokoViewModel
import com.pelsara.mogi.utils.GsonControl
import app.converter.AppInfo
import app.converter.NameInputFilter
import app.converter.dpToPx
import helper.textLength
import app.callback.HomeMainInterface
import app.picker.ImagePicker
import app.picker.AttachmentListener
import java.io.File
import com.bumptech.glide.request.RequestOptions
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.MultipartBody
import okhttp3.RequestBody
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import message.MessageUtil

class AddTokoFragment :
    BaseBindingFragment<DataTokoViewModel, ActivityAddToko2Binding>(ActivityAddToko2Binding::inflate),
    AttachmentListener {

    private lateinit var viewModel: DataTokoViewModel
    private lateinit var tkn: String
    /**
     * Holds 1 or 0, copied from cbAgree on each submit tap and sent with the request.
     */
    private var hvToko = 0
    /**
     * Becomes true only after a 200 response; from then on submit and cancel taps are ignored
     * while the delayed exit runs.
     */
    private var isSubmitting = false
    /**
     * Set by validateForm; while true, every edit to a field restores that field's normal style
     * and hides its warning.
     */
    private var hasErrors = false
    private var homeCallback: HomeMainInterface? = null
    private val editTexts = ArrayList<EditText>()
    /**
     * Stays empty in the shown code, yet it is still passed as the first argument to saveToko.
     */
    private var photo: String = ""
    /** The base's camera file, under the name this screen uses. */
    private var photoFileTemp: File?
        get() = photoFile
        set(value) { photoFile = value }

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * fragment is started; launched later from startCrop.
     */
    private val cropLauncher: ActivityResultLauncher<CropImageContractOptions> =
        registerForActivityResult(CropImageContract()) { result ->
            if (result.isSuccessful) {
                val uri = result.uriContent
                if (uri != null) {
                    // The cropped image URI goes back to the picker together with the SDK level,
                    // and the picker carries on the photo flow from there.
                    picker.processCroppedImage(uri, Build.VERSION.SDK_INT)
                }
            }
        }

    override fun onBindingReady() {
        super.onBindingReady()
        // On tablets the toolbar action icon is hidden; on other layouts the window is made to
        // resize for the keyboard and the root gets a white background.
        if (isTabletLayoutFlag()) binding.toolbar.ivToolbarAction.visibility = View.INVISIBLE else {
            adjustSoftInputResize()
            binding.viewParent.setBackgroundColor(Color.WHITE)
        }

        adjustLayoutMargins()

        picker = ImagePicker(requireContext(), this, requireActivity())

        with(binding.toolbar) {
            toolbarTitle.text = getString(R.string.title_screen_add_toko)
            toolbarTitle.setOnClickListener {
                if (isTabletLayoutFlag()) {
                    homeCallback?.backToHome()
                } else handleSessionTimeout()
            }
            ivBack.setOnClickListener {
                if (isTabletLayoutFlag()) {
                    homeCallback?.backToHome()
                } else handleSessionTimeout()
            }
        }

        editTexts.add(binding.etEmail)
        editTexts.add(binding.etName)
        editTexts.add(binding.etPhone)

        binding.etPhone.inputType = android.text.InputType.TYPE_CLASS_PHONE

        binding.btnCancel.setOnClickListener {
            if (isSubmitting) return@setOnClickListener
            if (isTabletLayoutFlag()) {
                homeCallback?.backToHome()
            } else handleSessionTimeout()
        }

        binding.btnSubmit.setOnClickListener {
            if (isSubmitting) return@setOnClickListener
            hideKeyboard()
            hvToko = if (binding.cbAgree.isChecked) 1 else 0
            // validateForm returns true when something is wrong, so a true result stops the submit
            // here.
            if (validateForm()) return@setOnClickListener
            val t = tkn
            submitToko(
                t,
                binding.etEmail.text.toString(),
                binding.etName.text.toString(),
                DateNumberFormatter.formatPhoneNumber(
                    binding.etPhone.text.toString()
                ),
                hvToko,
                pendingFile
            )
        }

        binding.ivFotoTokoDel.setOnClickListener {
            showImageDialog()
        }

        binding.btnDelete.setOnClickListener {
            // Clearing both files means the next submit sends no image part and the old camera
            // file is not reused.
            pendingFile = null
            photoFileTemp = null
            val app = MultiDexApp.instance()
            Glide.with(app)
                .load(R.drawable.ic_default_toko)
                .into(binding.ivFotoToko)
            binding.ivFotoTokoDel.visibility = View.GONE
        }

        // The request token is read once at bind time, with an empty string as the default when
        // none is stored.
        tkn = MultiDexApp.getPrefString("token", "")
        // In auto-fill mode the three fields are prefilled from sample string resources.
        if (MultiDexApp.isAutoFilled) {
            binding.etEmail.setText(getString(R.string.sample_toko_add_name))
            binding.etName.setText(getString(R.string.sample_toko_add_alamat))
            binding.etPhone.setText(getString(R.string.sample_toko_add_phone))
        }

        // Only the three fields added above are in the list, so each gets its own length limit
        // from resources and the else branch is never reached.
        for (m in editTexts) {
            val maxLength = when (m) {
                binding.etEmail -> resources.getInteger(R.integer.max_name_length)
                binding.etName -> resources.getInteger(R.integer.max_alamat_length)
                binding.etPhone -> resources.getInteger(R.integer.max_phone_length)
                else -> 0
            }
            m.filters = arrayOf<InputFilter>(
                NameInputFilter(),
                InputFilter.LengthFilter(maxLength)
            )

            m.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    sequence: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    sequence: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // The phone field is reformatted in place; the watcher is detached meanwhile to avoid recursion
                    if (m == binding.etPhone) {
                        m.removeTextChangedListener(this)
                        m.setText(
                            DateNumberFormatter.formatPhoneNumber(
                                m.text.toString()
                            )
                        )
                        // setText moves the cursor to the start, so the cursor is placed back
                        // after the last character.
                        m.setSelection(m.length())
                        m.addTextChangedListener(this)
                    }
                }

                override fun afterTextChanged(editable: Editable) {
                    if (hasErrors) resetFieldStyle(m)
                }
            })
        }
    }

    /**
     * Checks each field in turn, marking every failing one rather than stopping at the first. The
     * empty check and the minimum-length check on etPhone exclude each other because one needs a
     * length of 0 and the other a length above 0. Both write to tvNote, so only one phone warning
     * shows at a time.
     */
    private fun validateForm(): Boolean {
        hasErrors = false

        if (textLength(binding.etEmail) == 0) {
            binding.etEmail.setBackgroundResource(R.drawable.form_bg_error)
            binding.tvSubtitle.text = getString(R.string.warn_empty_name_toko)
            binding.tvSubtitle.visibility = View.VISIBLE
            hasErrors = true
        }

        if (textLength(binding.etName) == 0) {
            binding.etName.setBackgroundResource(R.drawable.form_bg_error)
            binding.tvTitle.text = getString(R.string.warn_empty_address_toko)
            binding.tvTitle.visibility = View.VISIBLE
            hasErrors = true
        }

        if (textLength(binding.etPhone) == 0) {
            binding.etPhone.setBackgroundResource(R.drawable.form_bg_error)
            binding.tvNote.text = getString(R.string.warn_empty_phone_toko)
            binding.tvNote.visibility = View.VISIBLE
            hasErrors = true
        }

        if (textLength(binding.etPhone) > 0 &&
            (binding.etPhone.text?.length ?: 0) < resources.getInteger(R.integer.min_phone_length)
        ) {
            binding.etPhone.setBackgroundResource(R.drawable.form_bg_error)
            binding.tvNote.text = getString(R.string.warning_msg_phone_limit)
            binding.tvNote.visibility = View.VISIBLE
            hasErrors = true
        }

        return hasErrors
    }

    /**
     * Each field is paired with its warning view: etEmail with tvSubtitle, etName with tvTitle,
     * and any other field with tvNote and etPhone's background.
     */
    private fun resetFieldStyle(text: EditText) {
        val view: View
        if (text == binding.etEmail) {
            binding.etEmail.setBackgroundResource(R.drawable.form_bg)
            view = binding.tvSubtitle
        } else if (text == binding.etName) {
            binding.etName.setBackgroundResource(R.drawable.form_bg)
            view = binding.tvTitle
        } else {
            binding.etPhone.setBackgroundResource(R.drawable.form_bg)
            view = binding.tvNote
        }
        view.visibility = View.GONE
    }

    private fun submitToko(
        token: String,
        email: String,
        name: String,
        phone: String,
        hvToko: Int,
        file: File?
    ) {
        var part: MultipartBody.Part? = null
        file?.let {
            val requestBody = it.asRequestBody("image/*".toMediaTypeOrNull())
            part = MultipartBody.Part.createFormData("gambar", it.name, requestBody)
        }
        showLoadingDialog()
        // The work runs on the io scheduler and results are delivered on the main thread to the
        // ViewModel's own observer. The disposable is kept in disposables so it can be cleared
        // along with the fragment's others.
        disposables.add(viewModel.saveToko(photo, token, email, name, phone, hvToko, 0, part)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
            .subscribeWith(viewModel.tokoDtlObserver()))
    }

    override fun createViewModel(): DataTokoViewModel {
        // Scoped to this fragment, so the ViewModel keeps its state across configuration changes
        // of this screen.
        viewModel = ViewModelProvider(this).get(DataTokoViewModel::class.java)
        return viewModel
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.tokoResult.observe(this, Observer { response ->
            dismissLoadingDialog()
            // On success the saved login model in preferences under "dataL" gets hvToko = 1, and
            // isSubmitting blocks further taps. The 1500 ms snackbar and a blocking dialog stay up
            // until the 1750 ms delayed exit.
            if (response?.status == 200) {
                val userLoginModel = GsonControl.getUserLoginModel()
                userLoginModel.hvToko = 1
                val prefsEditor = MultiDexApp.prefsEditor()
                prefsEditor.putString("dataL", Gson().toJson(userLoginModel))
                prefsEditor.apply()
                isSubmitting = true
                val message = response.message ?: ""
                showSnackbar(binding.viewParent, message, 1500, MessageUtil.SUCCESS)
                showBlockDialog()
                postDelayed2({
                    hideBlockDialog()
                    if (isTabletLayoutFlag()) {
                        homeCallback?.backToHome()
                    } else handleSessionTimeout()
                }, 1750L)
            } else {
                // Any other status, or a null response, only shows the server message, or an empty
                // one; the form stays editable for another try.
                showSnackbar(binding.viewParent, response?.message ?: "")
            }
        })

        viewModel.errorMessage.observe(this, Observer { it ->
            dismissLoadingDialog()
            showSnackbar(binding.viewParent, it ?: "")
        })
    }

    private fun startCrop(uri: Uri) {
        // The crop is fixed to a 1:1 oval with guidelines on and zoom capped at 1. The output size
        // comes from integer resources and is written as PNG.
        cropLauncher.launch(
            CropImageContractOptions(
                uri, CropImageOptions(
                    cropShape = CropImageView.CropShape.OVAL,
                    guidelines = CropImageView.Guidelines.ON,
                    maxZoom = 1,
                    fixAspectRatio = true,
                    aspectRatioX = 1,
                    aspectRatioY = 1,
                    outputRequestWidth = resources.getInteger(R.integer.output_width),
                    outputRequestHeight = resources.getInteger(R.integer.output_height),
                    outputCompressFormat = Bitmap.CompressFormat.PNG
                )
            )
        )
    }

    override fun onCameraResult(intent: Intent?) {
        super.onCameraResult(intent)
        // The camera writes to the base's photo file, so the crop starts from that file rather
        // than from the returned intent.
        photoFileTemp?.let { file ->
            startCrop(file.toUri())
        }
    }

    override fun onGalleryResult(intent: Intent?) {
        super.onGalleryResult(intent)
        intent?.data?.let { uri -> startCrop(uri) }
    }

    override fun onImageResult(
        path: String?,
        isFile: Boolean,
        isBitmap: Boolean,
        isAlbum: Boolean,
        originalPath: String?
    ) {
        // The picked file is decoded, resized and then compressed into pendingFile, which is what
        // submit uploads. The resized bitmap is only loaded into the view, circle-cropped, with
        // the default toko drawable as placeholder and error image.
        photoFileTemp = if (path != null) File(path) else null
        val sourceBitmap = BitmapFactory.decodeFile(photoFileTemp?.absolutePath)
        val resizedBitmap = resizeBitmap(sourceBitmap)
        pendingFile = compressBitmap(resizedBitmap)
        val app = MultiDexApp.instance()
        Glide.with(app)
            .load(resizedBitmap)
            .circleCrop()
            .apply(
                RequestOptions.placeholderOf(R.drawable.ic_default_toko)
                    .error(R.drawable.ic_default_toko)
            )
            .into(binding.ivFotoToko)
        updateDeleteIcon(binding.ivFotoToko, binding.ivFotoTokoDel, R.drawable.ic_default_toko)
    }

    override fun onAttachmentError(retryCount: Int) {}

    override fun onAttachmentCanceled() {}

    override fun onAttachmentCleared() {}

    /**
     * Runs after a 50 ms delay. It sets the divider's top margin to the host's toolbar height, or
     * 0 when there is no homeCallback, and on tablets a bottom margin of 24 dp + 24 dp = 48 dp
     * converted to pixels on btnDelete.
     */
    fun adjustLayoutMargins() {
        postDelayed2({
            try {
                val dividerParams = binding.divider.layoutParams as ConstraintLayout.LayoutParams
                dividerParams.topMargin = homeCallback?.getToolbarHeight() ?: 0
                binding.divider.layoutParams = dividerParams

                if (isTabletLayoutFlag()) {
                    val deleteParams = binding.btnDelete.layoutParams as ConstraintLayout.LayoutParams
                    deleteParams.bottomMargin = 24.dpToPx() + 24.dpToPx()
                    binding.btnDelete.layoutParams = deleteParams
                }
            } catch (e: Exception) {
                val error = Error("${AppInfo.deviceInfo()} ${e.message} in a file named: ${javaClass.name}")
                FirebaseCrashlytics.getInstance().recordException(error)
            }
        }, 50L)
    }

    companion object {
        /**
         * homeCallback is set only here; a fragment built any other way keeps it null, so the
         * backToHome and toolbar-height calls are skipped.
         */
        fun newInstance(interfaceHomeMain: HomeMainInterface): AddTokoFragment {
            val fragment = AddTokoFragment()
            fragment.homeCallback = interfaceHomeMain
            return fragment
        }
    }
}
