/*
 * Adds a new supplier or edits or deletes an existing one, chosen by whether the "data" argument
 * holds a supplier as JSON. In edit mode the detail is fetched again through SupplierViewModel,
 * and its supplierLiveData observer fills the form. A photo comes from the camera or gallery, goes
 * through the cropper and ends up as pendingFile, which is sent with the save. Each request sets
 * isSubmitting and shows a loading dialog, and the LiveData observers clear both. After a save or
 * delete succeeds, a snackbar shows and the screen goes back 1750 ms later.
 */
package com.pelsara.mogi.feature.setting_toko.supplier

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.bumptech.glide.request.RequestOptions
import com.canhub.cropper.CropImageContract
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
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
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBindingFragment
import app.callback.HomeMainInterface
import app.callback.ImageResultListener
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.ProfileFormBinding3 as ActivitySupplierAddBinding
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.SupplierModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.picker.AttachmentListener
import app.picker.ImagePicker
import message.MessageUtil
import app.converter.AppInfo
import app.converter.DateNumberFormatter
import app.converter.NameInputFilter
import java.io.File

class SupplierAddFragment : BaseBindingFragment<SupplierViewModel, ActivitySupplierAddBinding>(ActivitySupplierAddBinding::inflate),
    ImageResultListener, AttachmentListener {

    /**
     * Set in createViewModel; the request methods and observeViewModel use this same instance.
     */
    private lateinit var viewModel: SupplierViewModel
    /**
     * Set by validateForm. While true, every keystroke in any input field clears that field's
     * error styling.
     */
    private var hasError: Boolean = false
    private lateinit var tkn : String
    private var supplierModel: SupplierModel? = null
    private  var homeMainInterface : HomeMainInterface? = null
    /**
     * Sent as statusGambar. It becomes 1 only when a supplier that had a stored image has its
     * photo removed, and otherwise stays 0.
     */
    private var imageStatus  : Int   = 0
    /**
     * Kept in step with dataTokoList by index, so onItemRemoved can remove the same position from
     * both lists.
     */
    private val imageTypes = arrayListOf<String>()
    /**
     * "Update" or "Delete", set just before the confirmation dialog opens; onInfoActionDone reads
     * it to choose the request.
     */
    private var action = ""
    /**
     * Empty in add mode. In edit mode it holds the supplier's id as text, taken first from the
     * argument and then from the fetched detail.
     */
    private var supplierId   : String = ""
    private val dataTokoList = arrayListOf<DataTokoModel>()
    /**
     * Filled in onBindingReady so that one loop can set length filters and change watchers on the
     * four fields.
     */
    private val inputFields  = arrayListOf<EditText>()
    /**
     * Guards against a second request while one is still running. It is set before each request
     * and cleared in each result and error observer.
     */
    private var isSubmitting = false

    /**
     * Only a successful crop with a content URI goes on to the picker. A cancelled or failed crop
     * leaves the current photo unchanged.
     */
    private val cropLauncher = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            result.uriContent?.let { picker.processUri(it, Build.VERSION.SDK_INT) }
        }
    }

    override fun createViewModel(): SupplierViewModel {
        viewModel = ViewModelProvider(this)[SupplierViewModel::class.java]
        return  viewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (isTabletLayoutFlag) {
            try {
                // On the tablet layout this screen pops the back stack as it closes, if
                // any fragment is present.
                if ((this.activity?.supportFragmentManager?.fragments?.size ?: 0) > 0) {
                    this.activity?.supportFragmentManager?.popBackStackImmediate()
                }
            } catch (ex: Exception) {
                // The Crashlytics report is built from the app name, the exception message, the
                // class of the view's context and the line number of the first stack frame.
                val bodTx = AppInfo.getAppName() + " " + ex.message + " in a file named: " + binding.root.context.javaClass.simpleName
                val errorLine = ex.stackTrace[0].lineNumber
                val concat = bodTx + ", in line: " + errorLine
                FirebaseCrashlytics.getInstance().recordException(Error(concat))
            }
        }
    }

    override fun onAttachmentCanceled() {

    }

    override fun onAttachmentCleared() {

    }

    /**
     * The margin is set again on every start, because the host's top offset may have changed since
     * the view was built.
     */
    override fun onStart() {
        super.onStart()
        adjustLayoutMargin()
    }

    override fun onBindingReady() {
        super.onBindingReady()
        adjustLayoutMargin()

        if (isTabletLayoutFlag) {
            binding.toolbar.ivMenu.visibility = View.INVISIBLE
        } else {
            adjustSoftInputResize()
            binding.layoutHeader.setBackgroundColor(Color.WHITE)
        }

        val args   = arguments
        // The picker must be created before any camera, gallery or crop result arrives, because
        // cropLauncher calls it.
        picker     = ImagePicker(requireContext(), this, activity)

        val tvTitle: TextView = binding.toolbar.toolbarTitle
        tvTitle.text = getString(R.string.action_add_supplier)
        val imBack = binding.toolbar.ivBack

        // Tapping the title posts "result Baru" under "requestKey" before going back. The back
        // icon goes back without posting any result.
        tvTitle.setOnClickListener {
            setFragmentResult("requestKey", bundleOf("bundleKey" to "result Baru"))
            homeMainInterface?.goBack()
        }

        imBack.setOnClickListener {
            homeMainInterface?.goBack()
        }

        inputFields.add(binding.etNamaSupplier)
        inputFields.add(binding.etDescription)
        inputFields.add(binding.etAlamat)
        inputFields.add(binding.etPhoneSupplier)
        // Phone input type brings up the numeric keypad; the watcher below still reformats
        // whatever is typed.
        binding.etPhoneSupplier.inputType = InputType.TYPE_CLASS_PHONE
        binding.btnDelete.setOnClickListener { showImageDialog() }
        binding.btnConfirm.setOnClickListener {
            // validateForm returns true when it finds an error, so this branch runs only for a
            // valid form.
            if (!validateForm()) {
                // An edit asks for confirmation first, and the save then happens in
                // onInfoActionDone. A new supplier is saved straight away.
                if (supplierModel != null) {
                     supplierId = supplierModel?.idSupplier.toString()
                    action     = "Update"
                    val title = getString(R.string.action_change_supplier)
                    val fullString  = "Kamu yakin akan mengubah data suplier/distributor ini ?"
                    showInfoDialog(title, fullString)
                } else {
                    // The phone number is sent in the same format the watcher shows.
                    requestSave(tkn, supplierId, binding.etNamaSupplier.text.toString(),
                        binding.etDescription.text.toString(), DateNumberFormatter.formatPhoneNumber(binding.etPhoneSupplier.text.toString()),
                        binding.etAlamat.text.toString(), imageStatus, pendingFile)
                }
            }
        }

        binding.btnCancel.setOnClickListener {
            homeMainInterface?.goBack()
        }

        binding.ivFotoSupplierDel.setOnClickListener {
            // The elvis binds tighter than !=, so this is true only when the supplier was loaded
            // with a non-empty image. Removing a photo that was picked on this screen, and never
            // stored, leaves imageStatus at 0.
            if (supplierModel?.gambar ?: "" != "") {
                imageStatus = 1
            }

            pendingFile   = null
            photoFileTemp = null
            Glide.with(this).load(R.drawable.ic_default_supplier).centerCrop().into(binding.ivFotoSupplier)
            binding.ivFotoSupplierDel.visibility = View.GONE
        }

        // btnAdd starts the delete, which runs only after the dialog is confirmed.
        binding.btnAdd.setOnClickListener {
            action = "Delete"
            var strTx = getString(R.string.action_del_suplier)
            val fullString  = "Kamu yakin akan menghapus data suplier/distributor ini ?"
            showInfoDialog(strTx, fullString)
        }

        // With no arguments the JSON is an empty string. Gson returns null for empty input, so
        // supplierModel stays null and the screen works in add mode.
        val dataJson = if (args != null) args.getString("data", "") else ""
        supplierModel = Gson().fromJson(dataJson, SupplierModel::class.java)
        // The token is read after the click listeners are set. It is in place before any request,
        // because requests start only from clicks or from requestDetail below.
        tkn = MultiDexApp.prefs.getString("token", "").toString()

        inputFields.forEach { textField ->
            val fieldLimit = when (textField) {
                // Each field gets its own maximum length from integer resources. The 0 branch is
                // never reached for the four fields in inputFields.
                binding.etNamaSupplier  -> resources.getInteger(R.integer.max_name_length)
                binding.etDescription   -> resources.getInteger(R.integer.max_description_length)
                binding.etAlamat        -> resources.getInteger(R.integer.max_alamat_length)
                binding.etPhoneSupplier -> resources.getInteger(R.integer.max_phone_length)
                else         -> 0
            }

            // NameInputFilter runs before the length filter, so the length limit applies to the
            // text that NameInputFilter lets through.
            textField.filters = arrayOf(NameInputFilter(), InputFilter.LengthFilter(fieldLimit))
            textField.addTextChangedListener(object : TextWatcher {

                override fun afterTextChanged(s: Editable) {
                    // Once a submit attempt has failed, editing a field hides its error message
                    // until validateForm runs again.
                    if (hasError) resetFieldState(textField)
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Reformat the phone number while typing without re-triggering this watcher
                    if (textField == binding.etPhoneSupplier) {
                        textField.removeTextChangedListener(this)
                        textField.setText(DateNumberFormatter.formatPhoneNumber(textField.text.toString()))
                        // Moves the cursor to the end, because formatting can change the length
                        // and setText would otherwise leave the cursor at the start.
                        textField.setSelection(textField.length())
                        textField.addTextChangedListener(this)
                    }
                }

            })

        }

        // In edit mode the form stays empty until requestDetail returns and bindSupplier fills it.
        if (supplierModel != null) {
            tvTitle.text = getString(R.string.action_change_supplier)
            binding.btnConfirm.text = getString(R.string.action_change)
            supplierId = supplierModel?.idSupplier.toString()
            requestDetail(tkn, supplierId)
        } else {
            // Sample values fill a new form only when the app-wide isAutoFilled flag is set.
            if (MultiDexApp.isAutoFilled) {
                binding.etNamaSupplier.setText(getString(R.string.sample_supplier_name))
                binding.etDescription.setText(getString(R.string.sample_supplier_desc))
                binding.etPhoneSupplier.setText(getString(R.string.sample_supplier_phone))
                binding.etAlamat.setText(getString(R.string.sample_supplier_desc))
            }
        }
    }

    /**
     * Undoes what validateForm did for one field. Each field has its own error label: tvPrice for
     * the name, tvStatus for the phone, tvSubtitle for the description and tvTitle for the
     * address.
     */
    private fun resetFieldState(textField: EditText) {
        when (textField) {
            binding.etNamaSupplier -> {
                binding.etNamaSupplier.setBackgroundResource(R.drawable.form_bg)
                binding.tvPrice.visibility = View.GONE
            }

            binding.etPhoneSupplier -> {
                binding.etPhoneSupplier.setBackgroundResource(R.drawable.form_bg)
                binding.tvStatus.visibility   = View.GONE
            }

            binding.etDescription  -> {
                binding.etDescription.setBackgroundResource(R.drawable.form_bg)
                binding.tvSubtitle.visibility        = View.GONE
            }

            binding.etAlamat   -> {
                binding.etAlamat.setBackgroundResource(R.drawable.form_bg)
                binding.tvTitle.visibility = View.GONE
            }
        }
    }

    /**
     * The crop is fixed to a 1:1 oval and saved as PNG at the width and height set in resources,
     * so supplier photos keep the same shape and size.
     */
    private fun startCrop(uri: Uri) {
        cropLauncher.launch(
            CropImageContractOptions(
                uri, CropImageOptions(
                    guidelines                      = CropImageView.Guidelines.ON,
                    cropShape                       = CropImageView.CropShape.OVAL,
                    fixAspectRatio                  = true,
                    aspectRatioX                    = 1,
                    aspectRatioY                    = 1,
                    outputCompressFormat            = Bitmap.CompressFormat.PNG,
                    outputRequestWidth              = resources.getInteger(R.integer.output_width),
                    outputRequestHeight             = resources.getInteger(R.integer.output_height),
                )
            )
        )
    }

    /**
     * The camera writes to the base's photo file, so the crop starts from that file rather than
     * from the intent.
     */
    override fun onCameraResult(data: Intent?) {
        super.onCameraResult(data)
        photoFileTemp?.let { f -> startCrop(Uri.fromFile(f)) }
    }

    /**
     * The gallery returns a URI in the intent. A null intent or null data starts no crop.
     */
    override fun onGalleryResult(data: Intent?) {
        super.onGalleryResult(data)
        data?.data?.let { uri -> startCrop(uri) }
    }

    /**
     * Returns true when there are errors. Example: an empty name with a valid phone makes it
     * return true, and nothing is submitted.
     */
    private fun validateForm(): Boolean {
        hasError = false

        if (binding.etNamaSupplier.length() == 0) {
            binding.etNamaSupplier.setBackgroundResource(R.drawable.form_bg_error)
            binding.tvPrice.text       = getString(R.string.warn_empty_name_supplier)
            binding.tvPrice.visibility = View.VISIBLE
            hasError = true
        }

        // The length counts the formatted text, including any characters formatPhoneNumber adds.
        // Address and description are never checked.
        if ((binding.etPhoneSupplier.text?.length ?: 0) < resources.getInteger(R.integer.min_phone_length)) {
            binding.etPhoneSupplier.setBackgroundResource(R.drawable.form_bg_error)
            binding.tvStatus.text       = getString(R.string.warning_msg_phone_limit)
            binding.tvStatus.visibility = View.VISIBLE
            hasError = true
        }

        return hasError
    }

    /**
     * Decodes the file, shrinks it with resizeBitmap and compresses it into pendingFile, which is
     * the file requestSave uploads. The preview shows the resized bitmap.
     */
    override fun onImageResult(filePath: String?, isFromCamera: Boolean, isFromGallery: Boolean, isMultiSelection: Boolean, lastUrl: String?) {
        photoFileTemp = if (filePath != null) File(filePath) else null
        val bmp   = BitmapFactory.decodeFile(photoFileTemp?.absolutePath)
        val small = resizeBitmap(bmp)

        pendingFile = compressBitmap(small)

        Glide.with(this)
            .load(small)
            .circleCrop()
            .apply(RequestOptions.placeholderOf(R.drawable.ic_default_supplier).error(R.drawable.ic_default_supplier))
            .into(binding.ivFotoSupplier)

        // Sets the visibility of the delete icon from what the photo view now shows.
        updateDeleteIcon(binding.ivFotoSupplier, binding.ivFotoSupplierDel, R.drawable.ic_default_supplier)
    }

    /**
     * Removes the same index from both parallel lists. An index outside either list throws.
     */
    override fun onItemRemoved(type: String, adapterPosition: Int) {
        dataTokoList.removeAt(adapterPosition)
        imageTypes.removeAt(adapterPosition)
    }

    override fun onAttachmentError(adapterPosition: Int) {

    }

    /**
     * Runs the detail fetch on the IO scheduler and sends the result to the main thread. Its
     * observer feeds supplierLiveData or errorMessage, which both clear isSubmitting.
     */
    private fun requestDetail(token: String, idSupplier: String) {
        if (isSubmitting) return
        isSubmitting = true
        showLoadingDialog()

        val disposable = viewModel.getSupplierDetail(token, idSupplier)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
            .subscribeWith(viewModel.createDetailObserver())

        // Adding the subscription to disposables ties it to the base's disposables, so the request
        // stays subscribed only as long as that container.
        disposables.add(disposable)
    }

    /**
     * Refreshes supplierId from the fetched model. Setting the phone text fires the watcher, which
     * reformats the number.
     */
    private fun bindSupplier(model: SupplierModel) {
        supplierId = model.idSupplier.toString()

        binding.etNamaSupplier.setText(model.nmSupplier)
        binding.etAlamat.setText(model.alamat)
        binding.etDescription.setText(model.descSupplier)
        binding.etPhoneSupplier.setText(model.noHp)

        val img = model.gambar ?: ""
        Glide.with(this)
            .load(model.gambar)
            .circleCrop()
            .apply(RequestOptions.placeholderOf(R.drawable.ic_default_supplier).error(R.drawable.ic_default_supplier))
            .into(binding.ivFotoSupplier)

        // The delete icon shows only when the supplier has a non-empty image path.
        binding.ivFotoSupplierDel.visibility = View.VISIBLE
        if (img == "") {
            binding.ivFotoSupplierDel.visibility = View.GONE
        }

    }

    /**
     * Runs once the confirmation dialog is accepted. Any action other than "Delete", including the
     * empty default, takes the save path.
     */
    override fun onInfoActionDone() {
        super.onInfoActionDone()
        if (action == "Delete") {
            requestDelete(tkn, supplierModel?.idSupplier.toString())
        } else {
            // Checks the form again because the fields may have changed while the dialog was open.
            if (!validateForm()) {
                requestSave(tkn, supplierId, binding.etNamaSupplier.text.toString(),
                    binding.etDescription.text.toString(), DateNumberFormatter.formatPhoneNumber(binding.etPhoneSupplier.text.toString()),
                    binding.etAlamat.text.toString(), imageStatus, pendingFile)
            }
        }
    }

    /**
     * Same guard and threading as requestDetail; its observer is the one that creates
     * deleteResult.
     */
    private fun requestDelete(token: String, idSupplier: String) {
        if (isSubmitting) return
        isSubmitting = true
        showLoadingDialog()

        val disposable = viewModel.deleteSupplier(token, idSupplier)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
            .subscribeWith(viewModel.createDeleteObserver())

        disposables.add(disposable)
    }

    private fun requestSave(
        token: String, idSupplier: String, nmSupplier: String, descSupplier: String, noHp: String,
        alamat: String, statusGambar: Int, fileImg: File?
    ) {
        val img: MultipartBody.Part? = fileImg?.let { file ->
            val body = file.asRequestBody("image/*".toMediaTypeOrNull())
            MultipartBody.Part.createFormData("gambar", file.name, body)
        }

        // The guard comes after the part is built, so a blocked second tap still creates the
        // request body but sends nothing.
        if (isSubmitting) return
        isSubmitting = true
        showLoadingDialog()

        val disposable = viewModel.saveSupplier(token, idSupplier, nmSupplier, descSupplier, noHp, alamat, statusGambar, img)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
            .subscribeWith(viewModel.createSaveObserver())

        disposables.add(disposable)
    }

    companion object {
        /**
         * The host interface is passed in only here. Without it, back and close actions do nothing
         * and the top margin falls back to 0.
         */
        fun newInstance(interfaceHomeMain: HomeMainInterface): SupplierAddFragment {
            val fragment      = SupplierAddFragment()
            fragment.homeMainInterface = interfaceHomeMain
            return fragment
        }

        /** The supplier list opens the form under this name. */
        fun create(interfaceHomeMain: HomeMainInterface): SupplierAddFragment = newInstance(interfaceHomeMain)

        /**
         * Exposed as static so other code can run the same go-back action through this fragment.
         */
        @JvmStatic
        fun onViewClick(fragment: SupplierAddFragment, view: View) = fragment.homeMainInterface?.goBack()
    }

    /** The base's camera file, under the name this screen uses. */
    private var photoFileTemp: File?
        get() = photoFile
        set(value) { photoFile = value }

    /** Ends the wait after a save or delete; the screen then closes. */
    private fun finishScreen() {
        hideBlockDialog()
    }

    /**
     * Posted 50 ms later so the divider's layout params exist before they are changed. The
     * divider's top margin becomes the host's top offset, or 0 when there is no host.
     */
    private fun adjustLayoutMargin() {
        Handler(Looper.getMainLooper()).postDelayed({
            val params = binding.divider.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = homeMainInterface?.getTopOffset() ?: 0
            binding.divider.layoutParams = params
        }, 50L)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // The success message depends on whether the screen opened with a supplier. The block
        // dialog covers the screen until the delayed go-back.
        viewModel.saveResult.observe(this) {
            dismissLoadingDialog()
            isSubmitting = false
            var message = getString(R.string.msg_add_supplier_success)
            if (supplierModel != null) {
                message = getString(R.string.msg_chg_supplier_success)
            }

            showSnackbar(binding.viewParent, message, 1500, MessageUtil.successType())
            showBlockDialog()
            // 1750 ms leaves time for the 1500 ms snackbar to end before the screen goes back.
            Handler(Looper.getMainLooper()).postDelayed({
                finishScreen()
                homeMainInterface?.goBack()
            }, 1750L)
        }

        viewModel.deleteResult.observe(this) {
            dismissLoadingDialog()
            isSubmitting = false
            showSnackbar(binding.viewParent, getString(R.string.msg_del_supplier_success), 1500, MessageUtil.successType())
            showBlockDialog()
            Handler(Looper.getMainLooper()).postDelayed({
                finishScreen()
                homeMainInterface?.goBack()
            }, 1750L)
        }

        // A null detail is shown as an empty SupplierModel, so the form is cleared and the photo
        // falls back to the default image.
        viewModel.supplierLiveData.observe(this) {
            dismissLoadingDialog()
            isSubmitting = false
            bindSupplier(it ?: SupplierModel())
        }

        // Any request error closes the loading dialog and lets another request start; a null
        // message shows as empty text.
        viewModel.errorMessage.observe(this) {
            dismissLoadingDialog()
            isSubmitting = false
            showSnackbar(binding.viewParent, it ?: "")
        }
    }

}
