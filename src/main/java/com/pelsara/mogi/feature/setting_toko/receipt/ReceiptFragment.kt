/*
 * Drives a receipt settings form with business name, branch name and phone fields, a paper width
 * spinner and a business photo. The three fields live in `editTexts`, which `updateSubmitState`
 * checks after each text change to enable the primary button. A photo comes from the camera or
 * gallery callbacks, goes through `startCrop` and the `cropImage` launcher to
 * `picker.handleImage`, and `onImageResult` then stores, resizes, compresses and shows it.
 * `photoFileTemp` reads and writes the base class's `photoFile`, so the picking, removal and
 * result paths share that one field.
 */
package com.pelsara.mogi.feature.setting_toko.receipt

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.pelsara.mogi.R
import app.base.BaseBindingFragment
import app.base.BaseActivity2 as BaseVMActivity
import app.binding.OrderFormBaseBinding as ActivityReceiptAddBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.converter.AppInfo
import app.converter.DateNumberFormatter
import app.converter.NameInputFilter
import app.picker.AttachmentListener
import app.picker.ImagePicker
import message.MessageUtil
import java.io.File

class ReceiptFragment :
    BaseBindingFragment<ReceiptViewModel, ActivityReceiptAddBinding>(ActivityReceiptAddBinding::inflate),
    AttachmentListener {

    /**
     * Assigned only in `createViewModel`, so reading it earlier, as `observeViewModel` does,
     * throws `UninitializedPropertyAccessException`.
     */
    private lateinit var viewModel: ReceiptViewModel

    companion object {
        fun newInstance() = ReceiptFragment()
        fun getInstance() = newInstance()

        @JvmStatic
        fun forwardPickPhotoClick(fragment: ReceiptFragment, view: View) = fragment.onPickPhotoClick(view)
    }

    override fun onAttachmentCanceled() {
    }

    override fun createViewModel(): ReceiptViewModel {
        viewModel = ViewModelProvider(this).get(ReceiptViewModel::class.java)
        return viewModel
    }

    private lateinit var aa: ArrayAdapter<String>

    /**
     * These are the only fields checked by `updateSubmitState`. `onBindingReady` clears and
     * refills the list, so binding again adds no duplicates.
     */
    private val editTexts = mutableListOf<EditText>()
    private val spinnerItems = arrayListOf<String>()

    override fun onAttachmentError(i1: Int) {
    }

    /**
     * The intent is ignored. The capture target is `photoFileTemp`, that is `photoFile`, and if it
     * is null the result is dropped without cropping.
     */
    override fun onCameraResult(intent: android.content.Intent?) {
        super.onCameraResult(intent)

        val file = photoFileTemp ?: return
        val uri = Uri.fromFile(file)

        startCrop(uri)
    }

    override fun onGalleryResult(intent: android.content.Intent?) {
        super.onGalleryResult(intent)

        val uri = intent?.data ?: return
        startCrop(uri)
    }

    override fun onAttachmentCleared() {

    }

    override fun onInfoActionDone() {
        super.onInfoActionDone()

        // The length counts the formatted text, so any characters `DateNumberFormatter` inserts
        // count toward the minimum. A long enough number falls through with no further action
        // here.
        if ((binding.etPhone.text?.length ?: 0) < resources.getInteger(R.integer.min_phone_length)) {
            binding.etPhone.setBackgroundResource(R.drawable.form_bg_error)
            binding.tvTitle.text = getString(R.string.warning_msg_phone_limit)
            binding.tvTitle.visibility = View.VISIBLE
            return
        }

    }

    override fun observeViewModel() {
        super.observeViewModel()

        // A null message is shown as empty text rather than skipped.
        viewModel.errorMessage.observe(this) { message: String? ->
            MessageUtil.make(binding.viewParent, message ?: "", 3000).show()
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the fragment starts. A
     * failed crop or a null `uriContent` is dropped silently.
     */
    private val cropImage = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            val uri = result.uriContent
            if (uri != null) {
                picker.handleImage(uri, Build.VERSION.SDK_INT)
            }
        }
    }

    override fun onBindingReady() {
        super.onBindingReady()

        // `picker` must exist before the `cropImage` callback runs, because that callback calls
        // `picker.handleImage`.
        picker = ImagePicker(requireContext(), this, lifecycle)

        // The host activity must be a `BaseVMActivity`. This cast sits outside the try below.
        val ratio = (requireActivity() as BaseVMActivity<*, *>).getScreenAspectRatio()

        // For a ratio of 1080x2340 the constraint becomes "2340:1080" on tablets and "1080:2340"
        // otherwise. Any exception, such as layout params that are not `ConstraintLayout` params,
        // is sent to Crashlytics instead of crashing.
        try {
            (binding.scrollContent.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                if (isTabletLayoutFlag()) {
                    "${ratio.height}:${ratio.width}"
                } else {
                    "${ratio.width}:${ratio.height}"
                }
        } catch (e: Exception) {
            val error = Error("${AppInfo.getLogPrefix()} ${e.message} in a file named: ${ReceiptFragment::class.java.name}")
            FirebaseCrashlytics.getInstance().recordException(error)
        }

        binding.apply {
            toolbarDetail.toolbarTitle.apply {
                text = getString(R.string.action_dtl_receipt)
                setOnClickListener { goBack() }
            }

            toolbarDetail.ivBack.setOnClickListener { goBack() }
            editTexts.clear()
            editTexts.add(binding.etNamaUsaha)
            editTexts.add(binding.etNamaCabang)
            editTexts.add(binding.etPhone)
            etPhone.inputType = InputType.TYPE_CLASS_PHONE

            btnSecondary.setOnClickListener { onPickPhotoClick(it) }

            btnTertiary.setOnClickListener { openPreview(it) }

            btnPrimary.setOnClickListener { confirmChange(it) }

            ivFotoUsahaDel.setOnClickListener { removePhoto(it) }

        }

        // The button starts disabled, and only `updateSubmitState` turns it on once every field
        // has text.
        binding.btnPrimary.isEnabled = false

        // The `else -> 0` branch is never reached, because the list holds only the three fields
        // matched above.
        editTexts.forEach { editText ->
            val maxLength = when (editText) {
                binding.etNamaUsaha, binding.etNamaCabang -> resources.getInteger(R.integer.max_name_length)
                binding.etPhone -> resources.getInteger(R.integer.max_phone_length)
                else -> 0
            }

            // Assigning `filters` replaces any filters already set on the view.
            editText.filters = arrayOf(
                NameInputFilter(),
                InputFilter.LengthFilter(maxLength)
            )
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // `setText` would fire this watcher again. Removing it first stops the
                    // recursion, and `setSelection` puts the caret back at the end. Resetting the
                    // background and hiding `tvTitle` undoes the error state set by
                    // `onInfoActionDone`.
                    if (editText == binding.etPhone) {
                        // Reformat the phone number without re-triggering this watcher
                        editText.removeTextChangedListener(this)
                        editText.setText(DateNumberFormatter.formatPhoneNumber(editText.text.toString()))
                        editText.setSelection(editText.length())
                        editText.addTextChangedListener(this)

                        editText.setBackgroundResource(R.drawable.form_bg)
                        binding.tvTitle.visibility = View.GONE
                    }

                    updateSubmitState()
                }

                override fun afterTextChanged(s: Editable) {}
            })
        }

        // Both choices are fixed strings. The selection listener below is empty, so no choice is
        // stored by this code.
        spinnerItems.clear()
        spinnerItems.add("48mm")
        spinnerItems.add("44mm")

        aa = ArrayAdapter(requireContext(), R.layout.simple_spinner_item, spinnerItems)

        aa.setDropDownViewResource(
            R.layout.simple_spinner_dropdown_item
        )

        binding.spinnerSupplier.adapter = aa

        binding.spinnerSupplier.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * The cropped output is PNG, with its requested size read from integer resources.
     */
    private fun startCrop(uri: Uri) {
        cropImage.launch(
            CropImageContractOptions(
                uri,
                CropImageOptions(
                    guidelines = CropImageView.Guidelines.ON,
                    outputCompressFormat = Bitmap.CompressFormat.PNG,
                    cropShape = CropImageView.CropShape.RECTANGLE,
                    outputRequestWidth = resources.getInteger(R.integer.output_width),
                    outputRequestHeight = resources.getInteger(R.integer.output_height)
                )
            )
        )
    }

    override fun onImageResult(
        path: String?,
        isImage: Boolean,
        isVideo: Boolean,
        isDocument: Boolean,
        fileName: String?
    ) {
        // `photoFileTemp` writes `photoFile`, so the compressed file assigned two lines below
        // replaces this path.
        photoFileTemp = path?.let { File(it) }
        val bitmap = prepareBitmap(BitmapFactory.decodeFile(photoFileTemp?.absolutePath))
        photoFile = compressBitmap(bitmap)

        // Glide shows the resized bitmap, not the compressed file, cropped to a circle with the
        // default supplier icon as placeholder and error image.
        Glide.with(this@ReceiptFragment)
            .load(bitmap)
            .circleCrop()
            .apply(RequestOptions().placeholder(R.drawable.ic_default_supplier).error(R.drawable.ic_default_supplier))
            .into(binding.ivFotoUsaha)

        updateDeleteIcon(
            binding.ivFotoUsaha,
            binding.ivFotoUsahaDel,
            R.drawable.ic_default_supplier
        )
    }

    // Enables the submit button only while every field has non-blank text
    private fun updateSubmitState() {
        // The loop stops at the first blank field. For example, name "Toko", branch "" and phone
        // "0812" set the button to true, then to false, then break. An empty list leaves the
        // button unchanged.
        for (editText in editTexts) {
            if (!editText.text.isNullOrBlank() && !editText.text.isNullOrEmpty()) {
                binding.btnPrimary.isEnabled = true
            } else {
                binding.btnPrimary.isEnabled = false
                break
            }
        }
    }

    /**
     * The clicked view is not used. Both the button and the companion forwarder end up here.
     */
    private fun onPickPhotoClick(view: View) {
        showImageDialog()
    }

    private fun openPreview(view: View) {

        // Starts the preview activity with no extras, so nothing from the form is passed to it.
        startActivity(
            Intent(
                requireContext(),
                ReceiptPreviewActivity::class.java
            )
        )

    }

    /**
     * Both assignments clear the same `photoFile`. The image is reset to the default icon and the
     * delete button is hidden.
     */
    private fun removePhoto(view: View) {

        photoFile = null
        photoFileTemp = null
        Glide.with(this@ReceiptFragment)
            .load(R.drawable.ic_default_supplier)
            .centerCrop()
            .into(binding.ivFotoUsaha)

        binding.ivFotoUsahaDel.visibility = View.GONE

    }

    private fun confirmChange(view: View) {

        val title = getString(R.string.action_change_receipt)
        // The dialog text is a literal string rather than a string resource, unlike the title.
        val message = "Kamu yakin akan mengubah data receipt ini ?"

        showInfoDialog(title, message)

    }

    /* The base's picked-photo file and image helpers under the names this form uses */
    private var photoFileTemp: File?
        get() = photoFile
        set(value) { photoFile = value }

    /**
     * Resizing is handed to the base class's `resizeBitmap`. `onImageResult` uses the result both
     * for compression and for display.
     */
    private fun prepareBitmap(bitmap: Bitmap) = resizeBitmap(bitmap)

    /**
     * Both the toolbar title and the back icon call this, so leaving the form goes through
     * `handleSessionTimeout`.
     */
    private fun goBack() = handleSessionTimeout()
}
