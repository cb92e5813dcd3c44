/*
 * Runs a store-entry form with three text fields (length filters and live phone formatting) and an
 * optional photo that is cropped to an oval, scaled and compressed, then sends them through
 * DataTokoViewModel. On submit, validateForm gates submitToko. The tokoResult observer keeps the
 * reply in response and calls fetchToko, and tokoList copies the first store's id into tokoId for
 * later saves. The tokoDtlResult observer decides success from response; on success it marks the
 * login model as having a store, saves it and the current store to prefs, then opens
 * MainNewActivity after a delay. The dialog's alternate action clears the session prefs and goes
 * back to login.
 */
package com.pelsara.mogi.feature.data_toko

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.ArraySet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.edit
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.picker.AttachmentListener
import app.picker.ImagePicker
import app.base.BaseActivity2
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.ProfileFormBinding as ActivityAddTokoBinding
import com.pelsara.mogi.feature.auth.login.LoginActivity
import com.pelsara.mogi.feature.auth.login.TabLoginActivity
import com.pelsara.mogi.feature.main.master.MainNewActivity
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.utils.GsonControl
import app.converter.DateNumberFormatter
import app.converter.NameInputFilter
import app.converter.LayoutObserver as PickerHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import message.MessageUtil

/**
 * Screen form input data toko (nama, alamat, telepon) dengan foto toko opsional.
 * Setelah toko tersimpan, daftar toko diambil ulang lalu pindah ke MainNewActivity.
 */
class DataTokoActivity :
    BaseActivity2<DataTokoViewModel, ActivityAddTokoBinding>(ActivityAddTokoBinding::inflate),
    AttachmentListener
{

    // Set by validateForm and read by every field's TextWatcher, so error styling is cleared on
    // typing only after a failed validation; it stays true until the next validateForm call.
    private var hasErrors = false
    // Holds the three form fields in name, address, phone order, filled once in setupViews so
    // filters and watchers can be attached in one loop.
    private val editTexts = ArrayList<EditText>()

    // Assigned in createViewModel; fetchToko, submitToko and observeViewModel all read it, so they
    // need that call to have run first.
    private lateinit var viewModel: DataTokoViewModel

    // Last reply from tokoResult; the tokoDtlResult observer reads its status and message instead
    // of the value that observer receives.
    private var response: BaseResponse<String>? = null
    // Sent as the first argument of saveToko; stays empty until tokoList delivers a non-empty
    // list.
    private var tokoId: String = ""

    // Read from prefs in setupViews; any use before that throws
    // UninitializedPropertyAccessException.
    private lateinit var tkn: String

    /** Launcher untuk crop foto toko (canhub cropper). */
    private val photoLauncher = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            // Only a successful crop with a non-null content URI reaches the picker; a cancelled
            // or failed crop leaves the current photo as it is.
            val uri = result.uriContent
            if (uri != null) {
                photoPicker().loadImage(uri, Build.VERSION.SDK_INT)
            }
        }
    }

    /**
     * Validate form inputs. Return `true` kalau ada error.
     * Set bg error + tampilkan warning text + toggle hasErrors.
     */
    private fun validateForm(): Boolean {
        // Reset first so a form that now passes returns false even after an earlier failure.
        hasErrors = false

        if (binding.etTokoName.text.toString().isEmpty()) {
            binding.etTokoName.setBackgroundResource(R.drawable.form_bg_error)
            binding.tvWarnName.setText(getString(R.string.warn_empty_name_toko))
            binding.tvWarnName.setVisibility(View.VISIBLE)
            hasErrors = true
        }
        if (binding.etTokoAddress.text.toString().isEmpty()) {
            binding.etTokoAddress.setBackgroundResource(R.drawable.form_bg_error)
            binding.tvWarnAddress.setText(getString(R.string.warn_empty_address_toko))
            binding.tvWarnAddress.setVisibility(View.VISIBLE)
            hasErrors = true
        }
        if (binding.etTokoPhone.text.toString().isEmpty()) {
            binding.etTokoPhone.setBackgroundResource(R.drawable.form_bg_error)
            binding.tvWarnPhone.setText(getString(R.string.warn_empty_phone_toko))
            binding.tvWarnPhone.setVisibility(View.VISIBLE)
            hasErrors = true
        }
        // Runs after the empty check, so for an empty phone with a minimum above zero the length 0
        // fails here too and the limit message replaces the empty-field message.
        val phoneLen = binding.etTokoPhone.getText()?.length ?: 0
        if (phoneLen < resources.getInteger(R.integer.min_phone_length)) {
            binding.etTokoPhone.setBackgroundResource(R.drawable.form_bg_error)
            binding.tvWarnPhone.setText(getString(R.string.warning_msg_phone_limit))
            binding.tvWarnPhone.setVisibility(View.VISIBLE)
            hasErrors = true
        }
        return hasErrors
    }

    // Loads the store list on the io scheduler and delivers on the main thread to the view model's
    // observer; the loading dialog shown here is hidden by the result observers.
    private fun fetchToko(tkn: String) {
        showLoadingDialog()
        compositeDisposable.add(
            viewModel.fetchDdToko(tkn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { tokoResponse -> tokoResponse }
                .subscribeWith(viewModel.ddTokoObserver())
        )
    }

    private fun submitToko(
        tkn: String, nama: String, alamat: String, telepon: String, photo: File?
    ) {
        // The photo is optional; with no file the null part is passed on and only the text fields
        // are sent.
        var bodyFile: MultipartBody.Part? = null
        if (photo != null) {
            val reqPhotoFile: RequestBody = photo.asRequestBody("image/*".toMediaTypeOrNull())
            bodyFile = MultipartBody.Part.createFormData("gambar", photo.name, reqPhotoFile)
        }
        showLoadingDialog()
        // The disposable goes into compositeDisposable so the request belongs to the base class's
        // subscription set.
        compositeDisposable.add(
            viewModel.saveToko(
                tokoId,
                tkn,
                nama,
                alamat,
                telepon,
                1,
                0,
                bodyFile
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { response -> response }
                .subscribeWith(viewModel.tokoDtlObserver())
        )
    }

    // Any field other than name or address is treated as the phone field; it restores the normal
    // background and hides that field's warning.
    private fun resetFieldStyle(field: EditText) {
        val warning: View
        when {
            field == binding.etTokoName -> {
                binding.etTokoName.setBackgroundResource(R.drawable.form_bg)
                warning = binding.tvWarnName
            }
            field == binding.etTokoAddress -> {
                binding.etTokoAddress.setBackgroundResource(R.drawable.form_bg)
                warning = binding.tvWarnAddress
            }
            else -> {
                binding.etTokoPhone.setBackgroundResource(R.drawable.form_bg)
                warning = binding.tvWarnPhone
            }
        }
        warning.visibility = View.GONE
    }

    private fun launchCrop(input: Uri) {
        // Fixes a 1:1 oval crop with PNG output at the width and height from resources, so the
        // stored photo is square.
        val options = CropImageOptions(
            cropShape = CropImageView.CropShape.OVAL,
            guidelines = CropImageView.Guidelines.ON,
            maxZoom = 99999,
            fixAspectRatio = true,
            aspectRatioX = 1,
            aspectRatioY = 1,
            outputCompressFormat = Bitmap.CompressFormat.PNG,
            outputRequestWidth = resources.getInteger(R.integer.output_width),
            outputRequestHeight = resources.getInteger(R.integer.output_height)
        )
        photoLauncher.launch(CropImageContractOptions(input, options))
    }

    override fun setupViews() {
        PickerHelper(this@DataTokoActivity, binding.layoutForm).setup()

        // --- UI setup for tablet ---
        if (isTablet) {
            binding.layoutHeader.visibility = View.GONE
            binding.ivBgTablet.visibility = View.VISIBLE
            Glide.with(this)
                .load(R.drawable.bg_splash_tab_15_9)
                .into(binding.ivBgTablet)
            binding.ivBgTablet.scaleType = ImageView.ScaleType.FIT_XY
        } else {
            binding.layoutHeader.visibility = View.VISIBLE
        }

        ImagePicker(this, this, this).let { setPicker(it) }
        binding.btnSubmit.text = getString(R.string.title_screen_add_toko)

        // Order here only sets the loop order below; each field's limit is chosen by identity, not
        // position.
        editTexts.add(binding.etTokoName)
        editTexts.add(binding.etTokoAddress)
        editTexts.add(binding.etTokoPhone)

        binding.etTokoPhone.setInputType(InputType.TYPE_CLASS_PHONE)

        binding.btnCancel.setOnClickListener { showCancelDialog() }
        binding.ivFotoTokoDel.setOnClickListener { resetPhoto() }
        binding.btnPickPhoto.setOnClickListener { pickFromGallery() }
        binding.btnClose.setOnClickListener { showCancelDialog() }
        binding.btnBack.setOnClickListener { showCancelDialog() }
        binding.btnSubmit.setOnClickListener { onSubmitClick() }

        // A missing token becomes an empty string, so tkn is always initialized after this line.
        tkn = MultiDexApp.prefs().getString("token", "") ?: ""

        // The sample text is set before the watchers are attached, so the sample phone is not
        // formatted here; onSubmitClick formats it at send time.
        if (MultiDexApp.isAutoFilled) {
            binding.etTokoName.setText(getString(R.string.sample_toko_name))
            binding.etTokoAddress.setText(getString(R.string.sample_toko_address))
            binding.etTokoPhone.setText(getString(R.string.sample_toko_phone))
        }

        for (editText in editTexts) {
            val lengthLimit: Int = when {
                editText == binding.etTokoName -> resources.getInteger(R.integer.max_name_length)
                editText == binding.etTokoAddress -> resources.getInteger(R.integer.max_alamat_length)
                editText == binding.etTokoPhone -> resources.getInteger(R.integer.max_phone_length)
                else -> 0
            }
            // Replaces any filters from the layout; the else limit of 0 is never reached because
            // the list holds only the three fields.
            val filters = arrayOf<InputFilter>(NameInputFilter(), InputFilter.LengthFilter(lengthLimit))
            editText.filters = filters
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    if (editText == binding.etTokoPhone) {
                        // The watcher removes itself before setText and adds itself back
                        // afterwards, because setText fires the watchers again and would otherwise
                        // recurse without end.
                        editText.removeTextChangedListener(this)
                        editText.setText(DateNumberFormatter.formatPhoneNumber(editText.text.toString()))
                        // Moves the cursor to the end, since setText would otherwise reset the
                        // caret after each formatted keystroke.
                        editText.setSelection(editText.length())
                        editText.addTextChangedListener(this)
                    }
                }

                override fun afterTextChanged(editable: Editable) {
                    if (hasErrors) {
                        resetFieldStyle(editText)
                    }
                }
            })
        }

        // Submit is enabled only after fields, filters and the token are in place.
        binding.btnSubmit.setEnabled(true)
    }

    // Clears both the cropped upload file and the pre-crop file, so the next submit sends no photo
    // part.
    private fun resetPhoto() {
        photoFile = null
        photoFileTemp = null

        Glide.with(MultiDexApp.instance())
            .load(R.drawable.ic_default_toko)
            .centerCrop()
            .into(binding.ivFotoToko)

        binding.ivFotoTokoDel.visibility = View.GONE
    }

    private fun showCancelDialog() {
        showInfoDialog("Kembali ke Login", "Apakah Kamu yakin akan membatalkan menambah toko ?")
    }

    private fun onSubmitClick() {
        dismissKeyboard()
        // validateForm returns true when any field failed, so true stops the submit here.
        if (validateForm()) return
        submitToko(
            tkn,
            binding.etTokoName.text.toString(),
            binding.etTokoAddress.text.toString(),
            DateNumberFormatter.formatPhoneNumber(binding.etTokoPhone.text.toString()),
            photoFile
        )
    }

    override fun createViewModel(): DataTokoViewModel {
        // Kept in the field as well as returned, because the other methods reach the view model
        // through viewModel.
        viewModel = ViewModelProvider(this)[DataTokoViewModel::class.java]
        return viewModel
    }

    override fun onDialogDismissAltAction() {
        super.onDialogDismissAltAction()

        // Clears the token, the login data and the selected store so the login screen starts
        // without a session.
        MultiDexApp.prefs().edit {
            putString("token", "")
            putString("dataL", "")
            putString("selectDataToko", "")
        }
        MultiDexApp.prefs().edit {
            // Replaces the stored cookies with an empty set.
            putStringSet("PREF_COOKIES", ArraySet()).apply()
        }

        var intent: Intent? = null
        if (isTablet) {
            intent = Intent(this, TabLoginActivity::class.java)
        } else {
            intent = Intent(this, LoginActivity::class.java)
        }
        // CLEAR_TASK with NEW_TASK drops this screen's task so back does not return to the form.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()

    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.tokoDtlResult.observe(
            this,
            Observer<BaseResponse<String>?> { data: BaseResponse<String>? ->
                hideLoadingDialog()
                // A null response counts as status 0, so it takes the error branch and shows an
                // empty message.
                if ((response?.status ?: 0) != 200) {
                    showSnackbar(binding.viewParent, response?.message.orEmpty())
                    return@Observer
                } else {
                    // Sets hvToko to 1 on the stored login model and writes it and the current
                    // store back as JSON under the keys that onDialogDismissAltAction clears.
                    val currModel: DataTokoModel = GsonControl.getCurrModel()
                    val loginModel = GsonControl.getLoginModel()
                    loginModel.hvToko = 1
                    val editor = MultiDexApp.prefs().edit()
                    editor.putString("dataL", Gson().toJson(loginModel))
                    editor.putString("selectDataToko", Gson().toJson(currModel))
                    editor.apply()

                    showSnackbar(
                        binding.viewParent,
                        response?.message.orEmpty(),
                        1500,
                        MessageUtil.SUCCESS
                    )

                    finishLoading()

                    // The 1750 ms delay outlasts the 1500 ms success snackbar, and the block
                    // dialog from finishLoading keeps input closed until the next screen opens.
                    runDelayed({
                        hideBlockDialog()
                        val intent = Intent(this, MainNewActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(intent)
                        overridePendingTransition(0, 0)
                        finish()
                    }, 1750L)
                }
            })

        viewModel.tokoList.observe(this, { model ->
            if (model.size > 0) {
                // Only the first store's id is kept; an empty list leaves tokoId unchanged.
                tokoId = model[0].idToko.toString()
            }
        })
        viewModel.tokoResult.observe(
            this,
            { data: BaseResponse<String>? ->
                response = data
                // Every save reply triggers a store-list refresh, which also updates tokoId.
                fetchToko(tkn)
            })

        viewModel.errorMessage.observe(
            this,
            { s: String? ->
                hideLoadingDialog()
                // A null error text becomes an empty snackbar message.
                showSnackbar(binding.viewParent, s ?: "")
            })
    }


    override fun onCameraResult(intent: Intent?) {
        super.onCameraResult(intent)
        // The camera writes into the base class's temp file; without one no crop starts.
        val path = photoFileTemp
        if (path != null) {
            val tmpUri = Uri.fromFile(path)
            launchCrop(tmpUri)
        }
    }

    override fun onGalleryResult(intent: Intent?) {
        super.onGalleryResult(intent)
        if (intent != null && intent.data != null) {
            // A gallery result with no data URI is ignored, so the current photo stays.
            launchCrop(intent.data!!)
        }
    }

    // Cancel and clear events do not change the chosen photo.
    override fun onAttachmentCanceled() {}

    override fun onAttachmentCleared() {}

    override fun onImageResult(
        path: String?,
        isCamera: Boolean,
        isGallery: Boolean,
        isDocument: Boolean,
        fileName: String?
    ) {
        // The path from the picker replaces the pre-crop file; a null path clears it.
        photoFileTemp = if (path != null) File(path) else null

        val f = photoFileTemp
        val myBitmap = BitmapFactory.decodeFile(
            f?.absolutePath
        )

        val newBitmap = scaleBitmap(myBitmap)
        // The scaled bitmap is compressed into the file that submitToko uploads.
        val compressedFile = compressBitmapToFile(newBitmap)
        photoFile = compressedFile

        // Only the preview is oval; the uploaded file keeps the scaled bitmap as it is.
        val ovalBitmap = CropImage.toOvalBitmap(newBitmap)
        binding.ivFotoToko.setImageBitmap(ovalBitmap)
        loadTargetImage(binding.ivFotoToko, binding.ivFotoTokoDel, R.drawable.ic_default_toko)
    }

    // Attachment errors are ignored and show no message to the user.
    override fun onAttachmentError(code: Int) {}

    /** The camera's file before it is cropped. */
    private var photoFileTemp: File?
        get() = tempFile
        set(value) { tempFile = value }

    private fun dismissKeyboard() = hideKeyboard()

    /** Lets the user take a photo or pick one from the gallery. */
    private fun pickFromGallery() = showImageDialog()


    /** Blocks input until the next screen opens, as the other setup screens do. */
    private fun finishLoading() = showBlockDialog()

    private fun hideBlockDialog() = dismissBlockDialog()
}

// The screen's names for the views of activity_add_toko.
private val ActivityAddTokoBinding.etTokoName get() = emailInput
/**
 * Each getter reads the binding property on every access, so changing a pairing here moves every
 * use in the activity to the other view; for example btnSubmit's click handler and label go to
 * deleteButton.
 */
private val ActivityAddTokoBinding.etTokoAddress get() = nameInput
private val ActivityAddTokoBinding.etTokoPhone get() = phoneInput
private val ActivityAddTokoBinding.tvWarnName get() = subtitleText
private val ActivityAddTokoBinding.tvWarnAddress get() = titleText
private val ActivityAddTokoBinding.tvWarnPhone get() = hintText
private val ActivityAddTokoBinding.layoutForm get() = formLayout
private val ActivityAddTokoBinding.layoutHeader get() = closeIcon
private val ActivityAddTokoBinding.ivBgTablet get() = backIcon
private val ActivityAddTokoBinding.ivFotoToko get() = cameraIcon
private val ActivityAddTokoBinding.ivFotoTokoDel get() = avatarView
private val ActivityAddTokoBinding.btnSubmit get() = deleteButton
private val ActivityAddTokoBinding.btnCancel get() = saveButton
private val ActivityAddTokoBinding.btnPickPhoto get() = cancelButton
private val ActivityAddTokoBinding.btnBack get() = photoView
private val ActivityAddTokoBinding.btnClose get() = errorText
private val ActivityAddTokoBinding.viewParent get() = footerLayout
