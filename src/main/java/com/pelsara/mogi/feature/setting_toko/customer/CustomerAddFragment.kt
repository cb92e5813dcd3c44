/*
 * A form for adding a new customer or editing an existing one, covering name, phone, address, join
 * date and a cropped round photo. onBindingReady sets up listeners and input filters, then reads a
 * JSON "data" argument into s_customer; a non-null value switches the form to edit mode and also
 * reloads the record through the view model. A photo goes from a camera or gallery result to
 * startCrop, then the crop launcher, then handleCropResult, then the picker, and arrives in
 * onImageResult, which fills the base's photoFile and pendingFile through the photoFileTemp and
 * fileAttachment aliases. Saving a new customer posts immediately, while updating or deleting
 * first shows a confirmation dialog and stores the choice in action for onInfoActionDone. Results
 * come back through the LiveData observers in observeViewModel, which show a snackbar and then
 * close the form.
 */
package com.pelsara.mogi.feature.setting_toko.customer

import app.converter.DateNumberFormatter
import app.converter.NameInputFilter
import app.converter.AppInfo
import android.annotation.SuppressLint
import android.app.DatePickerDialog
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
import android.widget.DatePicker
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.ProfileEditBinding as ActivityCustomerAddBinding
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.MemberModel
import app.base.BaseBindingFragment
import app.callback.HomeMainInterface
import app.callback.ImageResultListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.picker.AttachmentListener
import app.picker.ImagePicker
import app.graph.PreferenceHelper
import message.MessageUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * Implements ImageResultListener and AttachmentListener, and this instance is passed to the
 * ImagePicker built in onBindingReady.
 */
class CustomerAddFragment :
    BaseBindingFragment<CustomerViewModel, ActivityCustomerAddBinding>(ActivityCustomerAddBinding::inflate),
    ImageResultListener,
    AttachmentListener {

    /**
     * Assigned only in createViewModel. Any call to fetchMember, saveMember or deleteMember before
     * that point throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel : CustomerViewModel

    companion object {
        /**
         * homeMain is set directly on the instance, not through the arguments Bundle. A fragment
         * the system recreates with the no-arg constructor therefore has homeMain null, so
         * closeDetail does nothing and the top margin falls back to 0.
         */
        fun newInstance(interfaceHomeMain: HomeMainInterface): CustomerAddFragment {
            val fragment = CustomerAddFragment()
            fragment.homeMain = interfaceHomeMain
            return fragment
        }
    }
    private var homeMain: HomeMainInterface? = null
    /**
     * Sent as idMember when saving. It is filled by bindMember and onSaveClick, so in add mode it
     * keeps its initial value.
     */
    private var memberId : String = ""
    /**
     * The date picker opens at this calendar's values. Only onDateSet changes it, so it starts at
     * the current date even when a member is loaded.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Set by validateInputs. While it is true, every edit to the name or phone field clears that
     * field's error styling through afterTextChanged.
     */
    private var isError : Boolean = false
    /**
     * Holds "Delete" or "Update" until the confirmation dialog finishes. onInfoActionDone checks
     * only for "Delete".
     */
    private var action : String = ""
    /**
     * Sent as delGambar. It is set to 1 only when a stored photo is removed, and nothing in this
     * class sets it back to 0.
     */
    private var is_change : Int = 0
    private lateinit var tkn : String
    /**
     * Changed only in onItemRemoved, together with attachmentPaths at the same index. Both lists
     * must have the same length or removeAt throws IndexOutOfBoundsException.
     */
    private val attachmentArray = ArrayList<DataTokoModel>()
    private var attachmentPaths = ArrayList<String>()
    /**
     * When non-null, the form is in edit mode. This controls the title, the save button text, the
     * success message and whether saving asks for confirmation.
     */
    private var s_customer : MemberModel? = null
    /**
     * Only the name and phone fields are collected here, so only they get the text watcher. The
     * address field gets its filters separately and never shows or clears error state.
     */
    private val editTexts = ArrayList<EditText>()
    /**
     * Registered in a property initializer, so registration happens during construction. The
     * Activity Result API requires it before the fragment is created.
     */
    private val cropLauncher: ActivityResultLauncher<CropImageContractOptions> =
        registerForActivityResult(CropImageContract(), { result -> handleCropResult(result) })
    override fun onAttachmentCleared() {}

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindingReady() {
        super.onBindingReady()
        // Runs the margin update 50 ms later. onResume calls it again.
        refreshLayoutMargin()
        // On tablets the toolbar is hidden with INVISIBLE, which keeps its space in the layout.
        // Phones instead get resize-above-keyboard behaviour and a white form background.
        if (isTabletLayoutFlag()) {
            binding.toolbarDetail.layoutToolbar.visibility = View.INVISIBLE
        } else {
            setupPhoneLayout()
            binding.formLayout.setBackgroundColor(Color.WHITE)
        }
        val args = arguments
        // picker is declared in the base class. This fragment is passed to it as the context owner
        // and as the listener implementation.
        picker = ImagePicker(
            requireContext(), this, activity
        )
        binding.toolbarDetail.toolbarTitle.text = getString(R.string.action_add_member)
        binding.toolbarDetail.toolbarTitle.setOnClickListener(this::onCloseClick)
        binding.toolbarDetail.ivBack.setOnClickListener(this::onBackClick)
        editTexts.add(binding.etNamaMember)
        editTexts.add(binding.etPhoneMember)
        binding.etPhoneMember.inputType = InputType.TYPE_CLASS_PHONE
        binding.cancelButton.setOnClickListener(this::onCancelClick)
        binding.changePhotoButton.setOnClickListener(this::onPickPhotoClick)
        binding.saveButton.setOnClickListener(this::onSaveClick)
        binding.tvJoinDate.setOnClickListener(this::showDatePicker)
        binding.ivFotoMemberDel.setOnClickListener(this::onRemovePhotoClick)
        binding.deleteButton.setOnClickListener(this::onDeleteClick)
        // If "data" is missing, getString returns null and toString() produces the text "null".
        // Gson parses that to null, so s_customer stays null and the form opens in add mode.
        var member = if (args != null) args.getString("data").toString() else ""
        s_customer  = Gson().fromJson(member, MemberModel::class.java)
        tkn = PreferenceHelper.getString(MultiDexApp.Companion, "token","")
        // The address field is limited by NameInputFilter and a maximum length taken from
        // resources.
        binding.etAlamatMember.filters = arrayOf(NameInputFilter(),
            InputFilter.LengthFilter(resources.getInteger(R.integer.max_alamat_length)))
        for (editText in editTexts) {
            // The else branch is never reached while editTexts holds only these two fields. A
            // LengthFilter of 0 would reject all input.
            var max_length = when (editText) {
                binding.etNamaMember -> resources.getInteger(R.integer.max_name_length)
                binding.etPhoneMember -> resources.getInteger(R.integer.max_phone_length)
                else -> 0
            }
            editText.filters = arrayOf(
                NameInputFilter(),
                InputFilter.LengthFilter(max_length)
            )
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // format nomor HP setiap kali teks berubah
                    if (editText == binding.etPhoneMember) {
                        // The listener is detached before setText so that the programmatic change
                        // does not fire onTextChanged again and recurse. setSelection then moves
                        // the cursor to the end, because reformatting can change the text length.
                        editText.removeTextChangedListener(this)

                        val input = editText.text.toString()

                        val formattedPhone = DateNumberFormatter.helper.formatPhoneNumber(input)
                        editText.setText(formattedPhone)
                        editText.setSelection(editText.length())
                        editText.addTextChangedListener(this)
                    }
                }
                override fun afterTextChanged(s: Editable) {
                    // After a successful validation isError is false, so typing leaves the field
                    // styling alone.
                    if (isError) {
                        updateFieldState(editText)
                    }
                }
            })
        }
        if (s_customer != null) {
            binding.toolbarDetail.toolbarTitle.text = getString(R.string.action_change_member)
            binding.saveButton.text = getString(R.string.action_change)
            // bindMember runs before fetchMember because it copies idMember into memberId. The
            // fetch therefore requests the same record that arrived in the argument, and its
            // response binds the form a second time.
            bindMember(s_customer ?: MemberModel())
            fetchMember(tkn, memberId)
        } else {
            // New customers default to today's date in yyyy-MM-dd. When MultiDexApp.isAutoFilled
            // is set, sample name, phone and address strings are also filled in.
            binding.tvJoinDate.setText(DateNumberFormatter.helper.formatToday( "yyyy-MM-dd"))
            if (MultiDexApp.isAutoFilled) {
                binding.etNamaMember.setText(getString(R.string.sample_member_name))
                binding.etPhoneMember.setText(getString(R.string.sample_member_phone))
                binding.etAlamatMember.setText(getString(R.string.sample_member_address))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Only tablet layouts reach the pop below. If the fragment list is empty, no pop is
        // attempted.
        if (!isTabletLayoutFlag()) return
        try {
            val count = activity?.supportFragmentManager?.fragments?.size ?: 0
            if (count > 0) {
                activity?.supportFragmentManager?.popBackStackImmediate()
            }
        } catch (ex: Exception) {
            // Any exception from the pop is reported to Crashlytics as an Error. The message holds
            // the error header, the exception message, the binding root class name and the line
            // number of the first stack frame.
            val msg = StringBuilder()
            msg.append(AppInfo.errorHeader())
            msg.append(" ")
            msg.append(ex.message)
            msg.append(" in a file named: ")
            msg.append(binding.root.javaClass.name)
            msg.append(", in line: ")
            msg.append((ex.stackTrace as Array<StackTraceElement>)[0].lineNumber)
            val error = Error(msg.toString())
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }

    fun refreshLayoutMargin() {
        // Posted to the main looper with a 50 ms delay rather than applied inline.
        android.os.Handler(Looper.getMainLooper()).postDelayed({
            applyTopMargin()
        }, 50)
    }

    override fun onResume() {
        super.onResume()
        refreshLayoutMargin()
    }

    private fun applyTopMargin() {
        try {
            // The cast requires the divider to sit inside a ConstraintLayout. A
            // ClassCastException, or any other exception here, is caught and reported to
            // Crashlytics. Assigning layoutParams again is what makes the new top margin take
            // effect.
            var lp = binding.divider.layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = homeMain?.getTopMargin() ?: 0
            binding.divider.layoutParams = lp
        } catch (ex: Exception) {
            val msg = StringBuilder()
            msg.append(AppInfo.errorPrefix())
            msg.append(" ")
            msg.append(ex.message)
            msg.append(" in a file named: ")
            msg.append(javaClass.name)
            val error = Error(msg.toString())
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }

    override fun createViewModel(): CustomerViewModel {
        // ViewModelProvider(this) scopes the view model to this fragment. The instance is also
        // stored in the field the rest of the class uses.
        viewModel = ViewModelProvider(this).get(CustomerViewModel::class.java)
        return viewModel
    }

    override fun onCameraResult(data: Intent?) {
        super.onCameraResult(data)
        // The camera is expected to have written its image to photoFile. If that file is null, no
        // crop starts.
        photoFileTemp?.let { file ->
            val sourceUri = Uri.fromFile(file)
            startCrop(sourceUri)
        }
    }

    override fun onGalleryResult(data: Intent?) {
        super.onGalleryResult(data)
        // A gallery result without a data URI is ignored.
        val sourceUri = data?.data ?: return
        startCrop(sourceUri)
    }

    private fun startCrop(uri: Uri) {
        // The source choosers inside the cropper are turned off because the image is already
        // chosen. The crop is a fixed 1:1 oval saved as PNG, with a minimum result size taken from
        // the integer resources.
        cropLauncher.launch(
            CropImageContractOptions(uri, CropImageOptions(
                imageSourceIncludeCamera = false,
                imageSourceIncludeGallery = false,
                guidelines = CropImageView.Guidelines.ON,
                cropShape = CropImageView.CropShape.OVAL,
                aspectRatioX = 1,
                aspectRatioY = 1,
                fixAspectRatio = true,
                outputCompressFormat = Bitmap.CompressFormat.PNG,
                minCropResultWidth = resources.getInteger(R.integer.output_width),
                minCropResultHeight = resources.getInteger(R.integer.output_height)
            ))
        )
    }
    private fun handleCropResult(result: CropImageView.CropResult) {
        // A cancelled or failed crop, or a successful one with no URI, is dropped without any
        // message.
        if (result.isSuccessful) {
            val resultUri = result.uriContent
            if (resultUri != null) {
                picker.processCroppedImage(resultUri, Build.VERSION.SDK_INT)
            }
        }
    }

    /**
     * The back arrow, the toolbar title and the cancel button all do the same thing. On tablets
     * they close the detail pane through homeMain; on phones they call the base's
     * handleSessionTimeout.
     */
    private fun onBackClick(view: View) {
        if (isTabletLayoutFlag()) {
            homeMain?.closeDetail()
        } else {
            super.handleSessionTimeout()
        }
    }

    private fun onCloseClick(view: View) {
        if (isTabletLayoutFlag()) {
            homeMain?.closeDetail()
        } else {
            super.handleSessionTimeout()
        }
    }

    /**
     * The success observers also call this method to leave the form after saving or deleting.
     */
    private fun onCancelClick(view: View) {
        if (isTabletLayoutFlag()) { // Jika tablet klik Cancel sama dengan klik Close
            homeMain?.closeDetail()
        } else {
            super.handleSessionTimeout()
        }
    }
    private fun onPickPhotoClick(view: View) {
        showImageDialog()
    }
    private fun onRemovePhotoClick(view: View) {
        // tandai bahwa foto yang tersimpan ikut dihapus
        if (s_customer?.gambar ?: "" != "") is_change = 1
        // Clearing both files means a later save sends no image part.
        fileAttachment = null
        photoFileTemp = null
        Glide.with(this).load(R.drawable.ic_default_member).centerCrop().into(binding.ivFotoMember)
        binding.ivFotoMemberDel.visibility = View.GONE
    }
    override fun onImageResult(
        imagePath: String?,
        fromGallery: Boolean,
        gallery34: Boolean,
        removePhoto: Boolean,
        imageId: String?
    ) {
        // The picked file replaces photoFile. The scaled bitmap is then used twice: it is
        // compressed into pendingFile, which saveMember uploads, and it is shown as a circle in
        // the photo view.
        photoFileTemp = imagePath?.let { File(it) }

        val bitmap = BitmapFactory.decodeFile(photoFileTemp?.absolutePath)
        val scaledBitmap = resizeBitmap(bitmap)
        fileAttachment = compressBitmap(scaledBitmap)

        Glide.with(this)
            .load(scaledBitmap)
            .circleCrop()
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.ic_default_member)
                    .error(R.drawable.ic_default_member)
            )
            .into(binding.ivFotoMember)

        updateDeleteIcon(binding.ivFotoMember, binding.ivFotoMemberDel, R.drawable.ic_default_member)
    }

    private fun onDeleteClick(view: View) {
        // Nothing is deleted here. The request is sent only from onInfoActionDone after the user
        // confirms.
        action = "Delete"
        showInfoDialog(
            "Hapus Pelanggan",
             "Kamu yakin akan menghapus data pelanggan ini ?"
        )
    }

    private fun onSaveClick(view: View) {
        // validateInputs returns true when a field is invalid, so an invalid form stops here.
        if (validateInputs()) return
        // In edit mode memberId is refreshed from s_customer and the save waits for confirmation.
        // In add mode the save starts at once with memberId unchanged from its initial value.
        if (s_customer != null) {
            memberId = s_customer?.idMember.toString()
            action = "Update"
            showInfoDialog("Ubah Pelanggan", "Kamu yakin akan mengubah data pelanggan ini ?")
        } else {
            saveMember(tkn, memberId,
                binding.etNamaMember.text.toString(),
                DateNumberFormatter.helper.formatPhoneNumber(binding.etPhoneMember.text.toString()),
                binding.etAlamatMember.text.toString(),
                binding.tvJoinDate.text.toString(),
                is_change,
                fileAttachment)
        }
    }

    private fun validateInputs(): Boolean {
        // Both checks always run, so an empty name and a short phone can show their warnings
        // together.
        isError = false
        if (binding.etNamaMember.text.toString().isEmpty()) {
            binding.etNamaMember.setBackgroundResource(R.drawable.form_bg_error)
            binding.tvWarnNamaMember.text = getString(R.string.warn_empty_name_cust)
            binding.tvWarnNamaMember.visibility = View.VISIBLE
            isError = true
        }
        val phone = binding.etPhoneMember.text
        // The length counted is that of the displayed text, which is the formatted phone number.
        // For a null Editable it is 0, which fails whenever the minimum is above 0.
        if (phone?.length ?: 0 < resources.getInteger(R.integer.min_phone_length)) {
            binding.etPhoneMember.setBackgroundResource(R.drawable.form_bg_error)
            binding.tvWarnPhoneMember.text = getString(R.string.warning_msg_phone_limit)
            binding.tvWarnPhoneMember.visibility = View.VISIBLE
            isError = true
        }
        // This method does not reset earlier warnings. Those are cleared only by updateFieldState
        // as the user edits each field.
        return isError
    }

    private fun fetchMember(token:String, idMember:String){
        showLoadingDialog()
        // Work is subscribed on the IO scheduler and observed on the main thread. The observer
        // object comes from the view model, so the outcome reaches this screen through the
        // LiveData observers rather than a callback here. The disposable goes into the base's
        // compositeDisposable.
        compositeDisposable.add(viewModel.getMemberDetail(
            tkn = token,
            idMember = idMember)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .map { it }
            .subscribeWith(viewModel.successGetDataMember()))
    }


    override fun observeViewModel() {
        super.observeViewModel()
        // The message depends on the mode: the add-success text when s_customer is null and the
        // change-success text otherwise.
        viewModel.actionResultLiveData.observe(this, { response ->
            dismissLoadingDialog()
            var success_message = R.string.msg_add_member_success
            if (s_customer != null) {
                success_message = R.string.msg_chg_member_success
            }
            val message = getString(success_message)
            showSnackbar(binding.viewParent, message, 1500, MessageUtil.snackbarSuccessColor())
            super.showBlockDialog()
            // The snackbar lasts 1500 ms and the form closes at 1750 ms, so the message has its
            // full time on screen before onCancelClick leaves. The block dialog shown in between
            // is hidden just before closing.
            android.os.Handler(Looper.getMainLooper()).postDelayed({
                hideBlockDialog()
                onCancelClick(binding.cancelButton)
            }, 1750)
        })
        // Reports a successful delete with its own message, using the same snackbar, block dialog
        // and delayed close as a save.
        viewModel.resultLiveData.observe(this, { response ->
            dismissLoadingDialog()
            showSnackbar(binding.viewParent, getString(R.string.msg_del_member_success),
                1500, MessageUtil.snackbarSuccessColor())
            super.showBlockDialog()
            android.os.Handler(Looper.getMainLooper()).postDelayed({
                hideBlockDialog()
                onCancelClick(binding.cancelButton)
            }, 1750)
        })

        viewModel.memberLiveData.observe(this, { response ->
            dismissLoadingDialog()
            // A null response binds an empty MemberModel, so every field is filled from null
            // values.
            bindMember(response ?: MemberModel())
        })
        viewModel.errorMessage.observe(this, {
            dismissLoadingDialog()
            // A null error message is shown as an empty snackbar.
            showSnackbar(binding.viewParent, it ?: "")
        })
    }

    private fun updateFieldState(editText: EditText) {
        // Any field other than the name is treated as the phone field. This works only because the
        // watcher is attached to exactly these two fields.
        if (editText == binding.etNamaMember) {
            binding.etNamaMember.setBackgroundResource(R.drawable.form_bg)
            binding.tvWarnNamaMember.visibility = View.GONE
        } else {
            binding.etPhoneMember.setBackgroundResource(R.drawable.form_bg)
            binding.tvWarnPhoneMember.visibility = View.GONE
        }
    }

    /**
     * The parameter shadows the field s_customer. A null idMember or joinDate becomes the text
     * "null" through toString() before it is stored or formatted.
     */
    private fun bindMember(s_customer: MemberModel) {
        memberId = s_customer?.idMember.toString()
        binding.etNamaMember.setText(s_customer?.nmMember)
        binding.etAlamatMember.setText(s_customer?.alamat)
        binding.tvJoinDate.text = DateNumberFormatter.helper.toLocalDateString(s_customer?.joinDate.toString(), "yyyy-MM-dd")
        binding.etPhoneMember.setText(DateNumberFormatter.helper.formatPhoneNumber(s_customer?.noHp.toString()))
        Glide.with(this).load(s_customer.gambar)
            .circleCrop()
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.ic_default_member)
                    .error(R.drawable.ic_default_member)
            )
            .into(binding.ivFotoMember)
        // The photo delete icon is shown only when gambar is non-empty. Null counts as empty here.
        binding.ivFotoMemberDel.visibility = View.VISIBLE
        if (s_customer?.gambar?: "" == "") {
            binding.ivFotoMemberDel.visibility = View.GONE
        }
    }

    private fun deleteMember(token:String, memberId:String){
        showLoadingDialog()
        // Uses the view model's createResultObserver, whose result is shown by the resultLiveData
        // observer in observeViewModel.
        compositeDisposable.add(viewModel.deleteMember(
            tkn = token,
            idMember = memberId)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .map { it }
            .subscribeWith(viewModel.createResultObserver()))
    }

    override fun onInfoActionDone() {
        super.onInfoActionDone()
        // Any action other than "Delete" is treated as the confirmed update. The inputs are
        // validated again and the save is sent with the memberId stored by onSaveClick.
        if (action=="Delete") {
            deleteMember(tkn, s_customer?.idMember.toString())
        } else {
            if (validateInputs()) return
            saveMember(tkn, memberId,
                binding.etNamaMember.text.toString(),
                DateNumberFormatter.helper.formatPhoneNumber(binding.etPhoneMember.text.toString()),
                binding.etAlamatMember.text.toString(),
                binding.tvJoinDate.text.toString(),
                is_change,
                fileAttachment)
        }
    }

    private fun saveMember(token:String, idMember:String,
                           namaMember:String, telpMember:String,
                           alamatMember:String, joinDate : String, is_change : Int,
                           gambar: File?){
        var gambarPart: MultipartBody.Part? = null
        // With no new file, no image part is built and only the text fields and delGambar are
        // posted.
        if (gambar != null) {
            val fileFormat = "image/*"
            val requestFile = gambar.asRequestBody(fileFormat.toMediaTypeOrNull())
            gambarPart = MultipartBody.Part.createFormData("gambar", gambar.name, requestFile)
        }
        showLoadingDialog()
        compositeDisposable.add(viewModel.saveMember(
            tkn = token,
            idMember = idMember,
            nmMember = namaMember,
            noHp = telpMember,
            alamat = alamatMember,
            joinDate = joinDate,
            delGambar = is_change,
            gambar = gambarPart)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .map { it }
            .subscribeWith(viewModel.createActionResultObserver()))
    }

    override fun onAttachmentCanceled() {}

   private fun showDatePicker(view: View) {
        // The dialog opens at the date currently held in calendar.
        val datePicker = DatePickerDialog(
            requireContext(), R.style.DatePickerTheme,
            { picker, year, month, day -> onDateSet(picker, year, month, day) },
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
        datePicker.show()
    }

    override fun onAttachmentError(position: Int) {}

    override fun onItemRemoved(type: String, position: Int) {
        // The type argument is not used. The same position is removed from both lists.
        attachmentArray.removeAt(position)
        attachmentPaths.removeAt(position)
    }

    private fun onDateSet(view: DatePicker, year : Int, month : Int, day : Int) {
        // DatePicker months start at 0, which matches Calendar, so month is stored without
        // adjustment.
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = day
        // The date is written to the field as yyyy-MM-dd, the same format used for the default
        // date and in bindMember.
        val form = java.text.SimpleDateFormat("yyyy-MM-dd", Locale("id", "ID"))
        binding.tvJoinDate.setText(form.format(calendar.time))
    }

    /* The base's picked-photo and upload files under the names this form uses */
    private var photoFileTemp: File?
        get() = photoFile
        set(value) { photoFile = value }
    /**
     * When this is non-null at save time, it is uploaded as the image part.
     */
    private var fileAttachment: File?
        get() = pendingFile
        set(value) { pendingFile = value }


    /** On phones the form resizes above the keyboard. */
    private fun setupPhoneLayout() = adjustSoftInputResize()
}
