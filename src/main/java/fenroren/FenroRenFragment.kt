/*
 * Edits one store record: the form is filled from a JSON string in the fragment arguments, and the
 * user changes the name, phone, address, an optional photo and the default flag. The update and
 * delete buttons only record pendingAction and ask the detail listener for confirmation.
 * submitForm later reads that action to either delete the store or validate and save it. Photos go
 * from camera or gallery through an oval crop and the image picker to onImageResult, which leaves
 * a compressed file in pendingFile for the next save. Requests run on the io scheduler and report
 * through view-model LiveData, whose observers refresh the form, the stored user and the home
 * screen.
 */
package fenroren

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBindingFragment
import app.converter.AppInfo
import com.canhub.cropper.CropImageContract
import app.converter.DateNumberFormatter
import app.converter.NameInputFilter
import app.picker.AttachmentListener
import app.picker.ImagePicker
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.ProfileFormBaseBinding as FragmentFenroRenBinding
import com.pelsara.mogi.feature.data_toko.DataTokoViewModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.model.datacom.SimpleResponseModel
import com.pelsara.mogi.utils.GsonControl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import listener.DetailTokoListener
import app.callback.HomeMainInterface
import message.MessageUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * Implements AttachmentListener so the image picker created in onBindingReady can send processed
 * images back into onImageResult.
 */
class FenroRenFragment : BaseBindingFragment<DataTokoViewModel, FragmentFenroRenBinding>(FragmentFenroRenBinding::inflate),
    AttachmentListener {

    companion object {
        /**
         * Hands the fragment both listeners as plain fields rather than arguments; the caller must
         * still supply the "data" argument, because onBindingReady reads it through
         * requireArguments.
         */
        fun create(
            interfaceFenroRen: DetailTokoListener,
            interfaceHomeMain: HomeMainInterface
        ): FenroRenFragment {
            val fragment = FenroRenFragment()
            fragment.detailListener = interfaceFenroRen
            fragment.homeListener = interfaceHomeMain
            return fragment
        }

        /** The store-detail pager reaches create through this name. */
        val factory get() = this

        /**
         * These static entry points forward to the private handlers; a null view makes the editor
         * action report it was not handled.
         */
        @JvmStatic
        fun onEditorActionClick(fragment: FenroRenFragment, v: TextView?, actionId: Int, event: KeyEvent?): Boolean =
            v != null && fragment.onEditorAction(v, actionId, event)

        @JvmStatic
        fun onHomeButtonClick(fragment: FenroRenFragment, v: View) = fragment.goBack(v)

        @JvmStatic
        fun onBackIconClick(fragment: FenroRenFragment, v: View) = fragment.onCloseClick(v)
    }

    /**
     * Set in createViewModel and used by every request and observer below.
     */
    private lateinit var viewModel: DataTokoViewModel
    /**
     * Session token read from preferences under "token"; an absent entry becomes an empty string
     * rather than a failure.
     */
    private  lateinit var tkn: String
    /**
     * Holds "Update" or "Delete" after a button press; submitForm treats anything other than
     * "Delete", including the empty start value, as a save.
     */
    private  lateinit var pendingAction: String
    private  lateinit var tokoModel: DataTokoModel
    /**
     * Value sent as defToko: it stays 1 unless the bound store had defToko 0, in which case
     * submitForm takes it from the checkbox (checked 1, unchecked 0).
     */
    private  var defTokoValue: Int = 0
    /**
     * Passed in the isUpdate slot of saveToko; nothing here changes it from 0.
     */
    private  var imageQuality: Int = 0
    /**
     * True only when the bound store had defToko 0, which is also the only case in which the
     * checkbox is shown.
     */
    private  var isDefaultToko: Boolean = false
    private  var isPhotoProcessing: Boolean = false
    private  var isUpdating: Boolean = false
    /**
     * The three editable fields, filled once in onBindingReady; the loops below match each one by
     * identity.
     */
    private  val formFields: ArrayList<EditText>
    private  var detailListener: DetailTokoListener?=null
    /**
     * Set by validateInputs; while it is true, editing a field or toggling the checkbox restores
     * that field's normal styling.
     */
    private  var hasValidationError: Boolean = false

    private  var homeListener: HomeMainInterface? = null
    /** The base's camera file, under the name this screen uses. */
    private var photoFileTemp: File?
        get() = photoFile
        set(value) { photoFile = value }
    /**
     * Registered while the fragment is being constructed, because the Activity Result API requires
     * registration before the fragment is created; crop results go to onCropResultClick.
     */
    private  val cropLauncher = registerForActivityResult(CropImageContract()) { result ->
        onCropResultClick(result)
    }

    /**
     * Gives the non-lateinit state its starting values, with defTokoValue starting at 1.
     */
    init {
        this.pendingAction = ""
        this.tokoModel = DataTokoModel()
        this.defTokoValue = 1
        this.imageQuality = 0
        this.isDefaultToko = false
        this.isPhotoProcessing = false
        this.isUpdating = false
        this.formFields = ArrayList()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onAttachmentCanceled() {
    }

    override fun onAttachmentCleared() {
    }

    override fun onBindingReady() {
        super.onBindingReady()
        // The picker gets this fragment as its AttachmentListener, so processed images come back
        // through onImageResult.
        picker = ImagePicker(requireContext(), this, requireActivity())

        tkn = MultiDexApp.getPrefs().getString("token", "").toString()

        formFields.add(this.binding.etNamaToko)
        formFields.add(this.binding.etNoHpToko)
        formFields.add(this.binding.etAlamatToko)

        binding.etNoHpToko.setInputType(InputType.TYPE_CLASS_PHONE)

        // Tapping the photo here, or the edit button on the next line, opens the image source
        // dialog through onCloseClick or goBack.
        binding.ivFotoToko.setOnClickListener { onCloseClick(it) }

        binding.btnEditFoto.setOnClickListener { goBack(it) }


        // Only the phone field handles the keyboard action, which moves focus to the address field
        // on Next.
        binding.etNoHpToko.setOnEditorActionListener { view, i1, ek -> onEditorAction(view, i1, ek) }

        // The photo section appears only in the tablet layout; bindToko also loads the image only
        // there.
        if (isTabletLayoutFlag()) {
            binding.tvFotoLabel.visibility = View.VISIBLE
            binding.ivFotoToko.visibility = View.VISIBLE
            binding.btnEditFoto.visibility = View.VISIBLE
        }

        binding.ivFotoTokoDel.setOnClickListener { resetTokoImage(it) }

        binding.cbDefaultToko.setOnCheckedChangeListener { compoundButton, isChecked ->
            onDefaultTokoToggled(compoundButton, isChecked)
        }

        // The button bound as back calls handleSessionTimeout through onSaveClick, not a save.
        binding.btnBack.setOnClickListener { onSaveClick(it) }
        binding.btnUpdate.setOnClickListener { onUpdateClick(it) }
        // The delete button is hidden, though it stays wired to onDeleteClick.
        binding.btnDelete.setVisibility(View.GONE)
        binding.btnDelete.setOnClickListener { onDeleteClick(it) }


        tkn = MultiDexApp.getPrefs().getString("token", "").toString()

        for (text:EditText in formFields) {
            // Each field gets its own maximum length from resources; the zero branch is never
            // reached for these three fields.
            val length = when (text) {
                binding.etNamaToko -> resources.getInteger(R.integer.max_name_length)
                binding.etAlamatToko -> resources.getInteger(R.integer.max_alamat_length)
                binding.etNoHpToko -> resources.getInteger(R.integer.max_phone_length)
                else -> 0
            }

            // Assigning filters replaces any the field already had, leaving exactly these two.
            text.filters = arrayOf(
                NameInputFilter(),
                InputFilter.LengthFilter(length)
            )
            text.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                // Reformatting with setText would fire this watcher again, so it is detached
                // around the change, and the cursor is moved to the end of the new text.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (text == binding.etNoHpToko) {
                        text.removeTextChangedListener(this)
                        text.setText(DateNumberFormatter.helper.formatPhoneNumber(text.text.toString()))
                        text.setSelection(text.length())
                        text.addTextChangedListener(this)
                    }
                }

                // Once a validation error is showing, any edit restores this field's normal
                // background and hides its warning.
                override fun afterTextChanged(s: Editable) {
                    if (hasValidationError) {
                        resetFieldBackground(text)
                    }
                }
            })
        }

        // The store arrives as JSON under "data"; filling the form here also fires the watchers
        // added above.
        tokoModel = GsonControl.toDataToko(requireArguments().getString("data").toString())
        bindToko(tokoModel)
    }

    /**
     * Returns true when at least one field failed, so callers stop on true, and gives each failed
     * field the error background and its warning text. The empty check and the minimum-length
     * check on the phone never both fire. Example: with an assumed minimum of 10, a phone field
     * holding 9 characters passes the empty check but fails the length check; the length counts
     * the formatted text, not only digits.
     */
    private fun validateInputs(): Boolean {
        hasValidationError = false

        if (binding.etNamaToko.text.toString().isEmpty()) {
            binding.etNamaToko.setBackgroundResource(R.drawable.form_bg_error)
            binding.tvWarnNamaToko.text = getString(R.string.warn_empty_name_toko)
            binding.tvWarnNamaToko.setVisibility(View.VISIBLE)
            hasValidationError = true
        }

        if(binding.etAlamatToko.text.toString().isEmpty()){
            binding.etAlamatToko.setBackgroundResource(R.drawable.form_bg_error)
            binding.tvWarnAlamatToko.text = getString(R.string.warn_empty_address_toko)
            binding.tvWarnAlamatToko.setVisibility(View.VISIBLE)
            hasValidationError = true
        }

        if(binding.etNoHpToko.text.toString().isEmpty()){
            binding.etNoHpToko.setBackgroundResource(R.drawable.form_bg_error)
            binding.tvWarnNoHpToko.text = getString(R.string.warn_empty_phone_toko)
            binding.tvWarnNoHpToko.setVisibility(View.VISIBLE)
            hasValidationError = true
        }

        if (binding.etNoHpToko.text.toString().isNotEmpty() && (binding.etNoHpToko.text?.length ?: 0) < resources.getInteger(R.integer.min_phone_length)) {
            binding.etNoHpToko.setBackgroundResource(R.drawable.form_bg_error)
            binding.tvWarnNoHpToko.text = getString(R.string.warning_msg_phone_limit)
            binding.tvWarnNoHpToko.setVisibility(View.VISIBLE)
            hasValidationError = true
        }

        return hasValidationError
    }



    /**
     * Fills the form from a store and keeps it as tokoModel; onBindingReady and the selectedToko
     * observer both call it. The default checkbox is shown only when defToko is exactly 0, and
     * stays hidden for null or any other value. At the end the store is passed to the detail
     * listener.
     */
    fun  bindToko(toko: DataTokoModel) {
        tokoModel = toko
        tkn = MultiDexApp.getPrefs().getString("token", "").toString()
        binding.etNamaToko.setText(toko.nmToko)
        binding.etAlamatToko.setText(toko.alamat)

        // A phone value the formatter rejects shows "-" and is reported to Crashlytics with the
        // message, the context class name and the position of the first stack frame.
        try {
            binding.etNoHpToko.setText(
                DateNumberFormatter.helper.formatPhoneNumber(
                    toko.noHp.toString()
                )
            )
        } catch (ex: Exception) {
            binding.etNoHpToko.setText("-")
            FirebaseCrashlytics.getInstance().recordException(
                Error(
                    AppInfo.appTag + " " + ex.message + " in a file named:  " +
                        binding.root.context.javaClass.simpleName + ", in line: " + ex.stackTrace[0].lineNumber
                )
            )
        }

        if (isTabletLayoutFlag()) {
            val app = MultiDexApp.getApp()
            // A missing or failing image URL shows the default store drawable, and the delete icon
            // is then updated to match the image.
            Glide.with(app).load(toko.gambar).circleCrop()
                .apply(RequestOptions().placeholder(R.drawable.ic_default_toko).error(R.drawable.ic_default_toko))
                .into(binding.ivFotoToko)
            updateDeleteIcon(binding.ivFotoToko, binding.ivFotoTokoDel, R.drawable.ic_default_toko)
        }

        binding.cbDefaultToko.visibility = View.GONE
        binding.tvDefaultLabel.visibility = View.GONE

        // Reset before the check so that rebinding another store does not keep the previous
        // store's choice.
        this.isDefaultToko = false
        this.defTokoValue = 1
        val value: Int? = toko.defToko
        if (value != null && value == 0) {
            binding.cbDefaultToko.visibility = View.VISIBLE
            binding.tvDefaultLabel.visibility = View.VISIBLE
            this.isDefaultToko = true
        }

        detailListener?.showToko(toko)
    }

    /**
     * Any field other than name or address is treated as the phone field; its warning text is only
     * hidden, not cleared.
     */
    private fun resetFieldBackground(text: EditText) {
        val labelView: View
        if (text == binding.etNamaToko) {
            binding.etNamaToko.setBackgroundResource(R.drawable.form_bg)
            labelView = binding.tvWarnNamaToko
        } else if (text == binding.etAlamatToko) {
            binding.etAlamatToko.setBackgroundResource(R.drawable.form_bg)
            labelView = binding.tvWarnAlamatToko
        } else {
            binding.etNoHpToko.setBackgroundResource(R.drawable.form_bg)
            labelView = binding.tvWarnNoHpToko
        }
        labelView.visibility = View.GONE
    }



    /**
     * On success the cropped URI goes to the picker, which replies through onImageResult. A failed
     * or cancelled crop clears the processing flag after 500 ms.
     */
    private fun  onCropResultClick(eventV: CropImageView.CropResult) {
        isPhotoProcessing = true
        if (eventV.isSuccessful) {
            val uri: Uri? = eventV.uriContent
            if (uri != null) {
                picker.handleImage(uri, Build.VERSION.SDK_INT)
            }
        }else{
            postDelayed({
                isPhotoProcessing = false
            }, 500)
        }
    }


    /**
     * Decodes the picked file, resizes it and keeps the compressed copy in pendingFile, which the
     * next submitForm uploads. The preview is drawn from the resized bitmap, not from the
     * compressed file.
     */
    override fun onImageResult(
        filePath: String?,
        fromCamera: Boolean,
        isGalleryImage: Boolean,
        flag: Boolean,
        pathType: String?
    ) {
        photoFileTemp = if (filePath != null) File(filePath) else null
        var downloadedBitmap = BitmapFactory.decodeFile(photoFileTemp?.absolutePath)
        downloadedBitmap = resizeBitmap(downloadedBitmap)
        pendingFile = compressBitmap(downloadedBitmap)
        val app = MultiDexApp.getApp()
        Glide.with(app).load(downloadedBitmap).circleCrop()
            .apply(RequestOptions().placeholder(R.drawable.ic_default_toko).error(R.drawable.ic_default_toko))
            .into(binding.ivFotoToko)
        updateDeleteIcon(binding.ivFotoToko, binding.ivFotoTokoDel, R.drawable.ic_default_toko)
        // The processing flag is cleared half a second later rather than at once.
        postDelayed({
            isPhotoProcessing = false
        }, 500)

    }


    /**
     * Opens the image dialog, the same as goBack.
     */
    private fun onCloseClick(v: View) {
        showImageDialog()
    }

    private fun goBack(v: View) {
        showImageDialog()
    }

    /**
     * Handles only Next; any other action returns false so that the default handling applies.
     */
    private fun  onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_NEXT) {
            return false
        }
        binding.etAlamatToko.requestFocus()
        return true
    }

    /**
     * The checked state is read later in submitForm; a toggle here only clears error styling from
     * all three fields while an error is showing.
     */
    private fun  onDefaultTokoToggled(v: CompoundButton, isChecked: Boolean) {
        for (text in formFields) {
            if(hasValidationError){
                resetFieldBackground(text)
            }
        }
    }


    /**
     * Calls handleSessionTimeout; no save starts from here.
     */
    private fun  onSaveClick(v: View) {
        handleSessionTimeout()
    }

    /**
     * Ignored while isUpdating is true. Otherwise it hides the keyboard, records the action and
     * asks for confirmation; the request itself waits for submitForm.
     */
    private fun  onUpdateClick(v: View) {
        if (this.isUpdating) {
            return
        }
        hideKeyboard()
        pendingAction = "Update"
        detailListener?.showConfirmDialog("Ubah Toko", "Kamu yakin akan mengubah data toko ini ?")
    }



    /**
     * Unlike update, this records the action without the isUpdating check and without hiding the
     * keyboard.
     */
    private fun  onDeleteClick(v: View) {
        pendingAction = "Delete"
        detailListener?.showConfirmDialog(
            "Hapus Toko",
            "Kamu yakin akan menghapus data toko ini ?"
        )
    }

    /**
     * Crops to a 1:1 oval with guidelines and PNG output at the size set in resources; the result
     * returns through cropLauncher.
     */
    private fun startImageCrop(uri: Uri){
        val options= CropImageOptions().apply {
            cropShape = CropImageView.CropShape.OVAL
            guidelines = CropImageView.Guidelines.ON
            maxZoom = 99999
            fixAspectRatio=true
            aspectRatioX=1
            aspectRatioY = 1
            outputCompressFormat = Bitmap.CompressFormat.PNG
            outputRequestWidth = resources.getInteger(R.integer.output_width)
            outputRequestHeight = resources.getInteger(R.integer.output_height)
        }
        val cropImageContractOptions= CropImageContractOptions(uri, options)
        cropLauncher.launch(cropImageContractOptions)
    }

    /**
     * After the base handles the camera result, the camera file held in photoFileTemp is cropped;
     * with no file, nothing is cropped.
     */
    override fun onCameraResult(data: Intent?) {
        super.onCameraResult(data)
            isPhotoProcessing = true
            postDelayed({
                isPhotoProcessing = false
            }, 500)
            photoFileTemp?.let { startImageCrop(it.toUri()) }
    }

    /**
     * The gallery item's URI is cropped directly; an intent without data only raises and later
     * clears the flag.
     */
    override fun onGalleryResult(data: Intent?) {
        super.onGalleryResult(data)
            isPhotoProcessing = true
            postDelayed({
                isPhotoProcessing = false
            }, 500)
            data?.data?.let { startImageCrop(it) }
    }

    fun onResetPhotoClick(v: View) = resetTokoImage(v)

    /** The store list behind this screen reloads. */
    private fun refreshData() {
        homeListener?.onDataChanged()
    }

    /**
     * Drops both the pending upload and the camera file so that the next save sends no image part,
     * then shows the default drawable and hides the delete icon.
     */
    private fun resetTokoImage(v: View) {
        pendingFile = null
        photoFileTemp = null
        val context = MultiDexApp.getApp()
        Glide.with(context).load(R.drawable.ic_default_toko).centerCrop().into(binding.ivFotoToko)
        binding.ivFotoTokoDel.visibility = View.GONE

    }

    /**
     * Scoped to this fragment and kept in viewModel for the requests and observers.
     */
    override fun createViewModel(): DataTokoViewModel {
        viewModel = ViewModelProvider(this).get(
            DataTokoViewModel::class.java)
        return viewModel
    }

    /**
     * Runs the action recorded by the update or delete click. A delete shows loading and sends the
     * store id. Anything else is a save: for a store shown with the checkbox, defTokoValue follows
     * it, validation stops on any error, and otherwise the fields go out with pendingFile.
     * Example: a store bound with defToko 0 and the box checked sends defToko 1.
     */
    fun  submitForm() {
        if (pendingAction == "Delete") {
            detailListener?.showLoading()
            deleteToko(
                tkn,
                tokoModel.idToko.toString()
            )
        } else {
            if (this.isDefaultToko) {
                defTokoValue = if (binding.cbDefaultToko.isChecked) 1 else 0
            }
            if (validateInputs()) {
                    return
            } else {
                hideKeyboard()
                val idToko = tokoModel.idToko.toString()
                val token = this.tkn
                val nmToko = binding.etNamaToko.text.toString()
                val alamat = binding.etAlamatToko.text.toString()
                // Formatted again before sending, although the watcher already formats the field.
                val noHp =
                    DateNumberFormatter.helper.formatPhoneNumber(binding.etNoHpToko.text.toString())
                val toInt = defTokoValue
                saveToko(
                    idToko, token, nmToko, alamat, noHp, toInt, imageQuality, pendingFile
                )
            }
        }
    }

    /**
     * Runs on the io scheduler, delivers on the main thread and reports through the view model's
     * simple result observer; the subscription is kept in disposables.
     */
    private  fun deleteToko(
        token: String,
        idToko: String
    ) {
        disposables.add(viewModel.deleteToko(token, idToko)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it
            }
            .subscribeWith(viewModel.simpleResultObserver()))
    }

    /**
     * Reloads the user's stores with the token; the result goes to ddTokoObserver.
     */
    private  fun fetchTokoByToken(token: String) {
        disposables.add(viewModel.fetchDdTokoUser(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it
            }
            .subscribeWith(viewModel.ddTokoObserver()))
    }

    private  fun saveToko(
        idToko: String,
        token: String,
        namaToko: String,
        alamatToko: String,
        noHp: String,
        defToko: Int,
        isUpdate: Int,
        filePart: File?
    ) {
        this.detailListener?.showLoading()
        var filePart2: MultipartBody.Part? = null
        filePart2 = if (filePart != null) {
            val requestFile = filePart.asRequestBody("image/*".toMediaTypeOrNull())
            MultipartBody.Part.createFormData("gambar", filePart.name, requestFile)
        } else {
            null
        }
        disposables.add((viewModel.saveToko(
            idToko,
            token,
            namaToko,
            alamatToko,
            noHp,
            defToko,
            isUpdate,
            filePart2
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map {
            it
        }
        .subscribeWith(viewModel.tokoDtlObserver())))
    }


    /**
     * Observers use this fragment as lifecycle owner, so they receive updates only while it is
     * active.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.selectedToko.observe(this) { dataToko: DataTokoModel ->
                bindToko(dataToko)
        }
        // Handled as delete success. It reloads the stores and shows the success message for 1500
        // ms. It then blocks the screen with a dialog and, 1750 ms later, after the message has
        // run, refreshes the list and calls handleSessionTimeout.
        viewModel.simpleResult.observe(this) { _: SimpleResponseModel ->
                fetchTokoByToken(
                    tkn
                )
                detailListener?.hideLoading()
                showSnackbar(
                     binding.viewParent,
                     getString(R.string.msg_del_toko_success),
                     1500,
                    MessageUtil.successType()
                 )
                showBlockDialog()
                postDelayed({
                    refreshData()
                    handleSessionTimeout()

                }, 1750)
        }

        // This result is observed but not acted on.
        viewModel.tokoDtlResult.observe(this) { _: BaseResponse<String> ->
        }

        // Handled as save success: reloads the stores, marks the stored user as having a store by
        // rewriting "dataL" in preferences, and copies the form values into tokoModel.
        viewModel.tokoResult.observe(this) { _: BaseResponse<String> ->
                fetchTokoByToken(
                    tkn
                )
            detailListener?.hideLoading()
                val userObj = GsonControl.getUser()
                userObj.hvToko = 1
                val editor = MultiDexApp.getPrefs().edit()
                editor.putString("dataL", Gson().toJson(userObj))
                editor.apply()

                showSnackbar(
                     binding.viewParent,
                     getString(R.string.msg_chg_toko_success),
                     1500,
                    MessageUtil.successType()
                 )
                tokoModel.nmToko = binding.etNamaToko.text.toString()
                tokoModel.alamat = binding.etAlamatToko.text.toString()
                // The phone stored here is the field text as shown, formatting included.
                tokoModel.noHp = binding.etNoHpToko.text.toString()
                tokoModel.defToko = defTokoValue
                // Once the store is default the checkbox is hidden, which matches what bindToko
                // shows for defToko 1.
                if (defTokoValue == 1) {
                    binding.cbDefaultToko.visibility = View.GONE
                    binding.tvDefaultLabel.visibility = View.GONE
                }
                // In single-pane mode the detail listener receives the updated store; a null
                // listener passes this check, but the call then does nothing.
                if (detailListener?.isTwoPane() != true) {
                    detailListener?.showToko(tokoModel)
                }
                if (isTabletLayoutFlag()) {
                    homeListener?.refreshHome()
                }
        }


        // A null message is shown as empty text, and loading is hidden in either case.
        viewModel.errorMessage.observe(this) { s: String? ->
            detailListener?.hideLoading()
                MessageUtil.showMessage(
                     binding.viewParent,
                    s ?: "",
                    3000
                )
        }

    }


    /**
     * Errors reported by the picker are ignored.
     */
    override fun onAttachmentError(lastUrl: Int) {}
}
