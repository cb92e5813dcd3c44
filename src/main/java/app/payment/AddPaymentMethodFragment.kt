/*
 * Drives a form that adds a store payment method, or shows and updates an existing one, using four
 * type codes from a type spinner and a second spinner filled by the view model. Picking a type
 * changes which fields are shown and enabled and requests the matching lists; the list observers
 * refill the shared backing lists and restore an edited method's selection. Saving validates the
 * form, stores the values in fields and shows a confirmation dialog; the save or delete request
 * goes out only from onInfoActionDone, which runs on an IO thread. A QR image from the camera or
 * gallery is cropped to a square and kept as the pending file sent with the save.
 */
package app.payment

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
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.PaymentFormBaseBinding as ActivityMethodeAddBinding
import com.pelsara.mogi.feature.setting_toko.list_methode_pembayaran.ListMethodePembayaranViewModel
import com.pelsara.mogi.model.BankEdcModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.MethodePembayaranModel
import com.pelsara.mogi.model.MethodeTipeModel
import com.pelsara.mogi.model.TipePembayaranModel
import com.pelsara.mogi.utils.GsonControl
import app.adapter.BankEdcAdapter
import app.adapter.MethodeTipeAdapter
import app.adapter.PaymentTypeAdapter
import app.base.BaseBindingFragment
import app.converter.AppInfo
import app.converter.NameInputFilter
import app.callback.HomeMainInterface
import app.picker.AttachmentListener
import app.picker.ImagePicker
import message.MessageUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Gets its binding from the base class's inflate reference and receives picker callbacks as the
 * AttachmentListener; the base class supplies the picker, the dialogs, the disposables and the
 * delayed posting used here.
 */
class AddPaymentMethodFragment :
    BaseBindingFragment<ListMethodePembayaranViewModel, ActivityMethodeAddBinding>(ActivityMethodeAddBinding::inflate),
    AttachmentListener {
    /**
     * Set only in createViewModel, so every request and observer below uses the same instance the
     * base class gets.
     */
    private lateinit var viewModel: ListMethodePembayaranViewModel

    /**
     * Auth token read from the shared preference "token" in onBindingReady; it is passed to every
     * request, including the save that runs later from onInfoActionDone.
     */
    private lateinit var tkn: String

    /**
     * Current store, read in onBindingReady; its idToko goes into the save request, or an empty
     * string when it is null.
     */
    private lateinit var selectDataToko: DataTokoModel
    /**
     * Set only through newInstance; when it is null the header gets a top margin of 0 and the
     * close actions for tablet layouts do nothing.
     */
    private var homeListener: HomeMainInterface? = null
    /**
     * Type code from the type spinner: 1 "Tunai", 2 "Dompet Digital", 3 "Bank", 4 "EDC". It
     * decides which fields are validated on save and which list the service spinner reads from.
     */
    var paymentType: Int = 0
    private lateinit var spinnerAdapter: MethodeTipeAdapter
    /**
     * Adapter over dataTipePembayaran; the service spinner uses it for types 2 and 3.
     */
    private lateinit var spinnerBankAdapter: PaymentTypeAdapter
    /**
     * Adapter over dataEdcs; it is put on the service spinner only when type 4 is picked in add
     * mode.
     */
    private lateinit var spinnerEdcAdapter: BankEdcAdapter

    /**
     * Method parsed from the "data" argument. A non-null value sends onSaveClicked down the edit
     * branch, and its ids are used to restore the spinner selections.
     */
    private var editingMethode: MethodePembayaranModel? = null
    /**
     * Reset at the start of every isFormInvalid call, so it only shows whether the last check
     * found an empty field.
     */
    private var hasError: Boolean = false

    /**
     * Holds "add" or "update", set by saveMethodeFromForm; when it holds "delete",
     * onInfoActionDone deletes instead of saving.
     */
    private var action: String = ""
    /**
     * An empty value means a new method. This field decides both the confirmation text and the
     * success message.
     */
    private var idPayToko: String = ""
    private var idPayment: String = ""

    // id of the selected bank / EDC, sent with the request
    private var tipe: String = ""
    /**
     * nama, nomor and noMesin keep the submitted values from the moment the confirmation dialog
     * opens until onInfoActionDone sends them.
     */
    private var nama: String = ""
    private var nomor: String = ""
    private var noMesin: String = ""
    /**
     * These lists are handed to the adapters by reference. The observers clear and refill them in
     * place, so notifyDataSetChanged is enough to refresh the spinner.
     */
    val dataTipePembayaran = arrayListOf<TipePembayaranModel>()
    val dataEdcs = arrayListOf<BankEdcModel>()

    /**
     * Chosen EDC entry. Only a type 4 selection sets it; for types 2 and 3 it is reset to an empty
     * model. Its idBank, or 0, is sent as tipe.
     */
    var selectedBank: BankEdcModel = BankEdcModel()
    /**
     * Chosen wallet or bank entry. Only a type 2 or 3 selection sets it, and its idPayment, or 0,
     * is sent for those types.
     */
    var selectedTipe: TipePembayaranModel = TipePembayaranModel()

    /**
     * Filled in onBindingReady with the three inputs that get filters and watchers; the type
     * spinner also goes through this list to clear every error state.
     */
    private val editTexts = mutableListOf<EditText>()

    // an image picked from the gallery is cropped before it is shown
    private var pickedFromGallery: Boolean = false
    /**
     * Registered as a field initializer, because registerForActivityResult has to be called before
     * the fragment is created.
     */
    private val cropLauncher: ActivityResultLauncher<CropImageContractOptions> =
        registerForActivityResult(CropImageContract()) { result ->
            onCropResult(result)
        }

    /**
     * A failed or cancelled crop is ignored, and the previous pending file and preview stay as
     * they were.
     */
    private fun onCropResult(result: CropImageView.CropResult) {
        if (result.isSuccessful) {
            // The cropped image goes back through the image helper like any picked image. Because
            // pickedFromGallery has already been cleared, the result is shown in the preview
            // rather than cropped a second time.
            result.uriContent?.let { imageHelper.handleImageUri(it, Build.VERSION.SDK_INT) }
        }
    }

    companion object {
        /**
         * Only this factory sets homeListener, so an instance built another way has no listener.
         */
        fun newInstance(interfaceHomeMain: HomeMainInterface): AddPaymentMethodFragment {
            return AddPaymentMethodFragment().apply { homeListener = interfaceHomeMain }
        }
    }

    /**
     * Runs both checks without stopping at the first one, so both fields can show a warning at
     * once. It returns true when either the name or the number is empty; for example, an empty
     * name with a filled number marks only the name field and returns true.
     */
    private fun isFormInvalid(): Boolean {
        hasError = false
        if (binding.etNamaAkun.text.toString().isEmpty()) {
            binding.etNamaAkun.setBackgroundResource(R.drawable.form_bg_error)
            binding.tvWarnNamaAkun.text = binding.root.context.getString(R.string.warn_empty_name_pemilik)
            binding.tvWarnNamaAkun.visibility = View.VISIBLE
            hasError = true
        }
        if (binding.etNomorAkun.text.toString().isEmpty()) {
            binding.etNomorAkun.setBackgroundResource(R.drawable.form_bg_error)
            binding.tvWarnNomorAkun.text = binding.root.context.getString(R.string.warn_empty_rekening_pemilik)
            binding.tvWarnNomorAkun.visibility = View.VISIBLE
            hasError = true
        }
        return hasError
    }

    /**
     * The result goes to the view model's delete observer. The getDeletePaymentResult observer
     * then handles the snackbar and the closing.
     */
    private fun deleteMethode(token: String, idPayment: String) {
        val payload = viewModel.deletePaymentToko(token, idPayment)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
        // Adding the subscription to disposables lets the base class dispose of it, so a response
        // that arrives after the view is gone is dropped.
        disposables.add(payload.subscribeWith(viewModel.deletePaymentObserver()))
    }

    /**
     * Requests the EDC bank list. Its observer fills dataEdcs and restores the edited method's
     * bank.
     */
    private fun loadEdcs(token: String) {
        val payload = viewModel.getEdcBank(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
        disposables.add(payload.subscribeWith(viewModel.edcBankObserver()))
    }

    /**
     * Requests the payment list for one type code. Its observer fills dataTipePembayaran and
     * restores the edited method's idPayment.
     */
    private fun loadPaymentByType(token: String, type: Int) {
        val payload = viewModel.getPayment(token, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
        disposables.add(payload.subscribeWith(viewModel.tipePaymentObserver()))
    }

    /**
     * Sends the save request, which covers both add and update; an empty idPayToko marks an add.
     * Its parameters mirror the fields that saveMethodeFromForm stored earlier.
     */
    private fun saveMethode(
        token: String,
        idToko: String,
        idPayToko: String,
        idPayment: String,
        nama: String,
        nomor: String,
        noMesin: String,
        tipe: String,
        file: File?,
    ) {
        hideKeyboard()
        // The loading dialog is hidden by whichever observer reacts next: the save result or
        // errorMessage.
        showLoadingDialog()
        val part: MultipartBody.Part? = if (file != null) {
            val body = file.asRequestBody("image/*".toMediaTypeOrNull())
            MultipartBody.Part.createFormData("gambar", file.name, body)
        } else {
            null
        }
        val payload = viewModel.savePaymentToko(token, idToko, idPayToko, idPayment, nama, nomor, noMesin, tipe, part)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
        disposables.add(payload.subscribeWith(viewModel.savePaymentObserver()))
    }

    /**
     * Builds the values to submit and hands them to saveMethodeFromForm. The add branch validates
     * according to the type; the edit branch reuses the stored method's ids and sends whatever the
     * fields hold now.
     */
    private fun onSaveClicked() {
        val methode = editingMethode
        if (methode == null) {
            val noMesin: String
            // Type 4 needs a machine number. If it is empty, the field is marked and the method
            // returns before any other check.
            if (paymentType == 4) {
                noMesin = binding.etNomorMesin.text.toString()
                if (binding.etNomorMesin.text.toString().isEmpty()) {
                    binding.etNomorMesin.setBackgroundResource(R.drawable.form_bg_error)
                    binding.tvWarnNomorMesin.text = binding.root.context.getString(R.string.warn_empty_mesin_edc)
                    binding.tvWarnNomorMesin.visibility = View.VISIBLE
                    hasError = true
                    return
                }
            } else {
                noMesin = ""
            }

            val idPayment: String
            val nama: String
            val nomor: String
            // Types 2 and 3 need a name and a number. Types 1 and 4 send both as empty strings.
            if (paymentType != 1 && paymentType != 4) {
                if (isFormInvalid()) {
                    return
                }
                nama = binding.etNamaAkun.text.toString()
                nomor = binding.etNomorAkun.text.toString()
                // A wallet or bank selection with no idPayment sends "0".
                idPayment = (selectedTipe.idPayment ?: 0).toString()
            } else {
                // Types 1 and 4 take the first loaded payment entry's id, or "1" when that id is
                // null; this depends on loadPaymentsForType having filled the list.
                idPayment = (dataTipePembayaran[0].idPayment ?: 1).toString()
                nama = ""
                nomor = ""
            }
            // An empty idPayToko makes saveMethodeFromForm treat this as an add. For example, type
            // 3 with the name and number filled sends selectedTipe's id, and tipe comes from
            // selectedBank, which the service spinner reset for that type.
            saveMethodeFromForm("", idPayment, nama, nomor, noMesin, selectedBank.idBank ?: 0)
        } else {
            saveMethodeFromForm(
                methode.idPayToko.toString(),
                methode.idPayment.toString(),
                binding.etNamaAkun.text.toString(),
                binding.etNomorAkun.text.toString(),
                binding.etNomorMesin.text.toString(),
                selectedBank.idBank ?: 0,
            )
        }
    }

    /**
     * Crops to a fixed 1:1 rectangle with guidelines and asks for PNG output at the size set in
     * the integer resources.
     */
    private fun startCrop(uri: Uri) {
        val options = CropImageOptions(
            cropShape = CropImageView.CropShape.RECTANGLE,
            guidelines = CropImageView.Guidelines.ON,
            fixAspectRatio = true,
            aspectRatioX = 1,
            aspectRatioY = 1,
            outputCompressFormat = Bitmap.CompressFormat.PNG,
            outputRequestWidth = resources.getInteger(R.integer.output_width),
            outputRequestHeight = resources.getInteger(R.integer.output_height),
        )
        cropLauncher.launch(CropImageContractOptions(uri, options))
    }

    /**
     * Puts back the default QR image and hides the delete icon. Clearing the pending file means
     * the next save sends no image part.
     */
    private fun onDeleteQrClicked() {
        Glide.with(this).load(R.drawable.ic_default_qr).into(binding.ivFotoQR)
        binding.ivFotoQRDel.visibility = View.GONE
        setPendingFile(null)
    }

    /**
     * Stores the values in fields because confirmation happens later: the dialog's confirm
     * callback, onInfoActionDone, reads them back instead of getting them as arguments.
     */
    private fun saveMethodeFromForm(
        idPayToko: String,
        idPayment: String,
        nama: String,
        nomor: String,
        noMesin: String,
        tipe: Int,
    ) {
        this.nama = nama
        this.nomor = nomor
        this.noMesin = noMesin
        this.idPayment = idPayment
        this.idPayToko = idPayToko
        // tipe is sent as a string, so an idBank of 0 goes out as "0".
        this.tipe = tipe.toString()

        val title: String
        val msg: String
        // An empty idPayToko means a new method, giving the add title and message; otherwise the
        // update wording is used.
        if (idPayToko.isEmpty()) {
            action = "add"
            title = "Tambah Metode Pembayaran"
            msg = "Kamu yakin akan menambah metode pembayaran ini ?"
        } else {
            action = "update"
            title = "Ubah Metode Pembayaran"
            msg = "Kamu yakin akan mengubah metode pembayaran ini ?"
        }

        showInfoDialog(title, msg)
    }

    /**
     * Clears the error state of the given input. Any EditText other than the name and number
     * fields is treated as the machine number field.
     */
    private fun onFieldTextChanged(editText: EditText) {
        val warning: View
        if (editText == binding.etNamaAkun) {
            binding.etNamaAkun.setBackgroundResource(R.drawable.form_bg)
            warning = binding.tvWarnNamaAkun
        } else if (editText == binding.etNomorAkun) {
            binding.etNomorAkun.setBackgroundResource(R.drawable.form_bg)
            warning = binding.tvWarnNomorAkun
        } else {
            binding.etNomorMesin.setBackgroundResource(R.drawable.form_bg)
            warning = binding.tvWarnNomorMesin
        }
        warning.visibility = View.GONE
    }

    /**
     * Types 2 and 3 show the name, number and QR inputs. Every other type hides them all, and type
     * 4 then shows only the machine number label and field. For example, type 1 returns with every
     * field hidden, and type 4 ends with only the machine number showing.
     */
    private fun updateFieldVisibility(type: Int) {
        val view: View
        if (type != 2 && type != 3) {
            binding.apply {
                tvLabelNamaAkun.visibility = View.GONE
                tvLabelNomorAkun.visibility = View.GONE
                tvLabelNomorMesin.visibility = View.GONE
                etNamaAkun.visibility = View.GONE
                etNomorAkun.visibility = View.GONE
                etNomorMesin.visibility = View.GONE
                tvLabelQr.visibility = View.GONE
                ivFotoQR.visibility = View.GONE
                btQr.visibility = View.GONE
            }
            // Type 1 stops here with no input visible, which leaves a form with only a type.
            if (type != 4) {
                return
            }
            binding.tvLabelNomorMesin.visibility = View.VISIBLE
            view = binding.etNomorMesin
        } else {
            binding.apply {
                tvLabelNamaAkun.visibility = View.VISIBLE
                tvLabelNomorMesin.visibility = View.GONE
                tvLabelNomorAkun.visibility = View.VISIBLE
                etNamaAkun.visibility = View.VISIBLE
                etNomorAkun.visibility = View.VISIBLE
                etNomorMesin.visibility = View.GONE
                tvLabelQr.visibility = View.VISIBLE
                ivFotoQR.visibility = View.VISIBLE
            }
            view = binding.btQr
        }
        // view is the machine number field for type 4 and the QR button for types 2 and 3; only
        // one of them becomes visible at this point.
        view.visibility = View.VISIBLE
    }

    override fun onBindingReady() {
        super.onBindingReady()

        // In the tablet layout the background is transparent and the toolbar action is hidden; on
        // phones the soft input is set to resize and the background is white.
        if (isTabletLayoutFlag()) {
            binding.viewParent.setBackgroundColor(Color.TRANSPARENT)
            binding.toolbar.toolbarAction.visibility = View.INVISIBLE
        } else {
            adjustSoftInputResize()
            binding.viewParent.setBackgroundColor(Color.WHITE)
        }

        adjustToolbarMargin()

        arguments?.let {
            // The "data" argument holds JSON for a payment method and is parsed into
            // editingMethode.
            val data = it.getString("data").toString()
            editingMethode = Gson().fromJson(data, MethodePembayaranModel::class.java)
        }

        // The picker is given this fragment as its listener, so the camera, gallery and image
        // results come back to the overrides below.
        picker = ImagePicker(requireContext(), this, childFragmentManager)

        // Header toolbar
        val toolbarTitle = binding.toolbar.toolbarTitle
        val ivBack = binding.toolbar.ivBack
        // Tapping either the title or the back icon closes the form the same way the cancel button
        // does.
        toolbarTitle.setOnClickListener { onDismissClicked() }
        ivBack.setOnClickListener { onDismissClicked() }

        selectDataToko = GsonControl.getDataToko()
        tkn = MultiDexApp.getPrefString("token", "")
        binding.apply {
            ivFotoQRDel.setOnClickListener { onDeleteQrClicked() }
            btQr.setOnClickListener { showImagePicker() }
        }

        // Validation on Etext input
        editTexts.clear()
        // editTexts is cleared first, so a second call on the same fragment does not add duplicate
        // entries.
        editTexts.add(binding.etNomorAkun)
        editTexts.add(binding.etNamaAkun)
        editTexts.add(binding.etNomorMesin)

        editTexts.forEach { editText ->
            val maxLength = when (editText) {
                binding.etNomorAkun -> resources.getInteger(R.integer.max_account_number)
                binding.etNamaAkun -> resources.getInteger(R.integer.max_name_length)
                // The machine number field has a fixed limit of 45 characters; the other two
                // fields take their limits from integer resources.
                binding.etNomorMesin -> 45
                else -> 0
            }
            // Each field gets NameInputFilter plus its length limit; setting filters replaces any
            // filters the layout defined.
            editText.filters = arrayOf<InputFilter>(NameInputFilter(), InputFilter.LengthFilter(maxLength))
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Do nothing
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Do nothing
                }

                override fun afterTextChanged(p0: Editable?) {
                    // Any change, including setText from edit mode or autofill, removes that
                    // field's error background and warning.
                    onFieldTextChanged(editText)
                }
            })
        }

        // The position in this list maps to the type code: position p holds code p+1. Edit mode
        // depends on this when it selects tipe-1.
        val tipeMetode = arrayListOf<MethodeTipeModel>().apply {
            add(MethodeTipeModel(1, "Tunai"))
            add(MethodeTipeModel(2, "Dompet Digital"))
            add(MethodeTipeModel(3, "Bank"))
            add(MethodeTipeModel(4, "EDC"))
        }

        spinnerBankAdapter = PaymentTypeAdapter(binding.root.context, dataTipePembayaran)
        spinnerEdcAdapter = BankEdcAdapter(binding.root.context, dataEdcs)
        spinnerAdapter = MethodeTipeAdapter(binding.root.context, tipeMetode)

        // Spinner pilih metode pembayaran (bank, edc, wallet)
        binding.spinnerTipe.adapter = spinnerAdapter
        binding.spinnerTipe.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                // Any warnings left from the previously chosen type are cleared before the fields
                // are rearranged.
                editTexts.forEach { onFieldTextChanged(it) }

                // Takes the code of the chosen row, using 1 if the row has no id.
                paymentType = tipeMetode[p2].id ?: 1
                updateFieldVisibility(paymentType)

                when (paymentType) {
                    // Type 1 locks the whole form and drops any QR image that was picked.
                    1 -> {
                        binding.apply {
                            // disable mode READ ONLY
                            formWallet.isEnabled = false
                            etNamaAkun.isEnabled = false
                            etNomorAkun.isEnabled = false
                            btQr.isEnabled = false
                            spinnerNmBank.isEnabled = false
                            // Clearing the pending file means a QR picked under another type is
                            // not uploaded with this type.
                            setPendingFile(null)

                            // atur default qr code
                            ivFotoQR.setImageDrawable(ContextCompat.getDrawable(root.context, R.drawable.ic_default_qr))
                            ivFotoQRDel.visibility = View.GONE
                        }
                    }
                    2, 3 -> {
                        binding.apply {
                            // enabled mode edit
                            etNamaAkun.isEnabled = true
                            etNomorAkun.isEnabled = true
                            btQr.isEnabled = true

                            // atur spinner pembayaran wallet/bank
                            spinnerBankAdapter.clear()
                            // The list is cleared before the adapter is put back, so entries from
                            // an earlier type are not shown while the new list loads.
                            spinnerNmBank.adapter = spinnerBankAdapter

                            // The service spinner is locked when the edited method has an
                            // idPayment; otherwise the user can choose one.
                            if ((editingMethode?.idPayment ?: "").toString().isNotEmpty()) {
                                // disable mode READ ONLY
                                formWallet.isEnabled = false
                                spinnerNmBank.isEnabled = false
                            } else {
                                // enabled mode edit
                                formWallet.isEnabled = true
                                spinnerNmBank.isEnabled = true
                            }
                        }
                    }
                    4 -> {
                        binding.apply {
                            // Only in add mode does type 4 reset the QR image and switch the
                            // service spinner to the EDC list; in edit mode the current adapter
                            // and fields stay.
                            if ((editingMethode?.idPayment ?: "").toString().isEmpty()) {
                                // enable mode edit
                                formWallet.isEnabled = true
                                etNamaAkun.isEnabled = false
                                etNomorAkun.isEnabled = false
                                etNomorMesin.isEnabled = true
                                spinnerNmBank.isEnabled = true
                                btQr.isEnabled = false
                                setPendingFile(null)

                                // atur default qr code
                                ivFotoQR.setImageDrawable(ContextCompat.getDrawable(root.context, R.drawable.ic_default_qr))
                                ivFotoQRDel.visibility = View.GONE
                                spinnerNmBank.adapter = spinnerEdcAdapter
                            }

                            // show form nomor mesin EDC
                            tvLabelNomorMesin.visibility = View.VISIBLE
                            // Shown even in edit mode, after updateFieldVisibility has already
                            // made it visible for type 4.
                            etNomorMesin.visibility = View.VISIBLE
                        }
                    }
                }
                // Reloads the lists for the new type every time a type is selected.
                loadPaymentsForType(paymentType)
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
                // do nothing
            }
        }
        // These defaults are set first, so the edit block below can replace the title and button
        // text.
        binding.apply {
            spinnerTipe.prompt = getString(R.string.choose_pay)
            toolbarTitle.text = getString(R.string.title_screen_add_methode_pembayaran)

            editingMethode?.let { methode ->
                if ((methode.idPayToko ?: "") != "") {
                    // atur readonly true mode READ ONLY
                    spinnerTipe.setSelection((methode.tipe ?: 0) - 1)
                    // An existing method cannot change its type or service; the spinners and both
                    // form sections are locked.
                    spinnerTipe.isEnabled = false
                    formBank.isEnabled = false
                    formWallet.isEnabled = false
                    spinnerNmBank.isEnabled = false

                    etNamaAkun.setText(methode.nama)
                    etNomorAkun.setText(methode.nomor)
                    etNomorMesin.setText(methode.noMesin)
                    // Loads the stored QR image, and shows the default QR image while it loads or
                    // if the load fails.
                    Glide.with(this@AddPaymentMethodFragment)
                        .load(methode.gambar)
                        .apply(RequestOptions().placeholder(R.drawable.ic_default_qr).error(R.drawable.ic_default_qr))
                        .into(ivFotoQR)

                    btSubmit.text = getString(R.string.title_screen_change_pembayaran)
                    toolbarTitle.text = getString(R.string.title_screen_change_methode_pembayaran)

                    // Type 1 and 4 methods are shown as read-only: the submit and cancel buttons
                    // are hidden and every input is disabled.
                    if (methode.tipe == 1 || methode.tipe == 4) {
                        updateFieldVisibility(methode.tipe ?: 1)

                        btCancel.visibility = View.GONE
                        btSubmit.visibility = View.GONE

                        etNamaAkun.isEnabled = false
                        etNomorAkun.isEnabled = false
                        etNomorMesin.isEnabled = false
                    }
                }
            }

            // This listener reads from whichever list matches paymentType. For example, after type
            // 4 is chosen, position 2 gives dataEdcs[2] as selectedBank and resets selectedTipe.
            spinnerNmBank.adapter = spinnerBankAdapter
            spinnerNmBank.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, pos: Int, p3: Long) {
                    when (paymentType) {
                        2, 3 -> {
                            selectedBank = BankEdcModel()
                            try {
                                // A position outside the list, for example while it is still
                                // loading, is recorded in Crashlytics and the previous selection
                                // is kept.
                                selectedTipe = dataTipePembayaran[pos]
                            } catch (ex: Exception) {
                                "${AppInfo.logTag()} ${ex.message} in a file named: ${binding.root.javaClass.name}, in line: ${ex.stackTrace[0].lineNumber}"
                                    .let { Error(it) }
                                    .apply { FirebaseCrashlytics.getInstance().recordException(this) }
                            }
                        }
                        4 -> {
                            selectedTipe = TipePembayaranModel()
                            try {
                                selectedBank = dataEdcs[pos]
                            } catch (ex: Exception) {
                                "${AppInfo.logTag()} ${ex.message} in a file named: ${binding.root.javaClass.name}, in line: ${ex.stackTrace[0].lineNumber}"
                                    .let { Error(it) }
                                    .apply { FirebaseCrashlytics.getInstance().recordException(this) }
                            }
                        }
                        else -> {
                            // For type 1, both selections are reset to empty models.
                            selectedTipe = TipePembayaranModel()
                            selectedBank = BankEdcModel()
                        }
                    }
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {
                    // do nothing
                }
            }
            spinnerNmBank.prompt = "Pilih Layanan"

            btCancel.setOnClickListener { onDismissClicked() }

            // Save method
            btSubmit.setOnClickListener { onSaveClicked() }
        }

        // When the app-level isAutoFilled flag is set, the name and number fields are filled with
        // sample text from the string resources.
        if (MultiDexApp.isAutoFilled) {
            binding.apply {
                etNamaAkun.setText(getString(R.string.sample_methode_name))
                etNomorAkun.setText(getString(R.string.sample_methode_number))
            }
        }
    }

    override fun onCameraResult(intent: Intent?) {
        super.onCameraResult(intent)
        // A camera photo goes straight to the cropper from the base's photo file; it does not go
        // through the pickedFromGallery path.
        photoFileTemp?.let { file ->
            val photoUri = Uri.fromFile(file)
            startCrop(photoUri)
        }
    }

    override fun onAttachmentCanceled() {
        // do nothing
    }

    override fun onAttachmentError(i: Int) {
        // do nothing
    }

    override fun onImageResult(path: String?, fromCamera: Boolean, fromGallery: Boolean, fromFile: Boolean, fileName: String?) {
        // The picked file is decoded and scaled, then written as a new file that becomes the
        // pending upload.
        photoFileTemp = if (path != null) File(path) else null
        val bitmap = scaleBitmap(BitmapFactory.decodeFile(photoFileTemp?.absolutePath))
        setPendingFile(bitmapToFile(bitmap))
        // Gallery images are cropped once: the flag is cleared before cropping, so the image that
        // comes back after cropping goes down the preview path below.
        if (pickedFromGallery) {
            pickedFromGallery = false
            getPendingFile()?.let { startCrop(Uri.fromFile(it)) }
            return
        }
        Glide.with(this)
            .load(bitmap)
            .apply(RequestOptions().placeholder(R.drawable.ic_default_qr).error(R.drawable.ic_default_qr))
            .into(binding.ivFotoQR)
        // Updates the delete icon according to what the preview now shows.
        bindImagePreview(binding.ivFotoQR, binding.ivFotoQRDel, R.drawable.ic_default_qr)
    }

    /**
     * Every type loads its payment list; type 4 also loads the EDC banks.
     */
    fun loadPaymentsForType(i: Int) {
        loadPaymentByType(tkn, i)
        if (i == 4) {
            loadEdcs(tkn)
        }
    }

    override fun onAttachmentCleared() {}

    override fun onGalleryResult(intent: Intent?) {
        super.onGalleryResult(intent)
        // Set before the URI is handed on, so onImageResult sends this image to the cropper.
        pickedFromGallery = true

        imageHelper.handleImageUri(
            intent?.data,
            Build.VERSION.SDK_INT,
        )
    }

    override fun onResume() {
        super.onResume()
        // The margin is applied again on resume, because the top inset may have changed while the
        // fragment was paused.
        adjustToolbarMargin()
    }

    fun adjustToolbarMargin() {
        // Posted 50 ms later so that the header's layout params exist. A failed cast or read is
        // recorded in Crashlytics instead of crashing.
        postDelayed2(Runnable {
            try {
                (binding.headerContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Uses the top inset reported by the host, or 0 when there is no listener.
                    topMargin = homeListener?.getTopInset() ?: 0
                    binding.headerContainer.layoutParams = this
                }
            } catch (ex: Exception) {
                Error("${AppInfo.tag()} ${ex.message} in a file named: ${this@AddPaymentMethodFragment.javaClass.name}")
                    .apply { FirebaseCrashlytics.getInstance().recordException(this) }
            }
        }, 50L)
    }

    override fun createViewModel(): ListMethodePembayaranViewModel {
        // Scoped to this fragment, so the view model lasts as long as the form.
        viewModel = ViewModelProvider(this).get(ListMethodePembayaranViewModel::class.java)
        return viewModel
    }

    /**
     * Runs after the confirmation dialog and sends the values stored by saveMethodeFromForm. The
     * delete path uses the stored idPayToko.
     */
    override fun onInfoActionDone() {
        super.onInfoActionDone()
        if (action == "delete") {
            deleteMethode(tkn, idPayToko)
        } else {
            // save/update payment methode
            saveMethode(
                token = tkn,
                idToko = selectDataToko.idToko ?: "",
                idPayToko = idPayToko,
                idPayment = idPayment,
                nama = nama,
                nomor = nomor,
                noMesin = noMesin,
                tipe = tipe,
                file = getPendingFile()
            )
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Observed with the fragment as owner. The list is copied into the shared backing list and
        // the spinner refreshed, then the edited method's idPayment is selected by comparing the
        // two as strings.
        viewModel.getTipePembayaranList().observe(this) {
            hideLoadingDialog()

            dataTipePembayaran.apply {
                clear()
                addAll(it)
            }
            spinnerBankAdapter.notifyDataSetChanged()

            if (editingMethode?.idPayment.toString().isNotEmpty()) {
                for (i in 0 until dataTipePembayaran.size) {
                    if (editingMethode?.idPayment.toString() == dataTipePembayaran[i].idPayment.toString()) {
                        // The first matching position wins; the spinner listener then sets
                        // selectedTipe from it.
                        binding.spinnerNmBank.setSelection(i)
                        break
                    }
                }
            }
        }

        // Same pattern for the EDC list, comparing idBank as strings.
        viewModel.getEdcBankList().observe(this) {
            hideLoadingDialog()

            dataEdcs.apply {
                clear()
                addAll(it)
            }
            spinnerEdcAdapter.notifyDataSetChanged()

            if (editingMethode?.idBank.toString().isNotEmpty()) {
                for (i in 0 until dataEdcs.size) {
                    if (editingMethode?.idBank.toString() == dataEdcs[i].idBank.toString()) {
                        binding.spinnerNmBank.setSelection(i)
                        // selectedBank is set directly because a spinner does not call its
                        // listener when the position does not change, and the save reads this
                        // field.
                        selectedBank = dataEdcs[i]
                        break
                    }
                }
            }
        }

        viewModel.getSavePaymentResult().observe(this) {
            hideLoadingDialog()

            var msg = getString(R.string.msg_add_methode_success)
            // A non-empty idPayToko means the save was an update, so the change message is shown
            // instead of the add message.
            if (idPayToko.isNotEmpty()) {
                msg = getString(R.string.msg_chg_methode_success)
            }

            showSnackbar(binding.viewParent, msg, 1500, MessageUtil.success())
            // Shows a blocking dialog so the form cannot be used between the success message and
            // closing.
            onSaveSuccess()

            // The 1750 ms delay is longer than the 1500 ms snackbar, so the message finishes
            // before the form closes.
            postDelayed2(Runnable {
                dismissSuccessState()
                // Tablet layouts close the host's detail panel; phones close through
                // handleSessionTimeout, the same path used by onDismissClicked.
                if (isTabletLayoutFlag()) homeListener?.closeDetailPanel() else handleSessionTimeout()
            }, 1750L)
        }

        // After a delete, the same message, block and delayed close happen as after a save.
        viewModel.getDeletePaymentResult().observe(this) {
            hideLoadingDialog()

            showSnackbar(binding.viewParent, getString(R.string.msg_del_methode_success), 1500, MessageUtil.success())
            onSaveSuccess()

            postDelayed2(Runnable {
                dismissSuccessState()
                if (isTabletLayoutFlag()) homeListener?.closeDetailPanel() else handleSessionTimeout()
            }, 1750L)
        }

        viewModel.errorMessage.observe(this) {
            hideLoadingDialog()
            // A null error message is shown as an empty string for 3000 ms.
            MessageUtil.showError(binding.viewParent, it ?: "", 3000)
        }
    }

    /**
     * Closes the form without saving: the host panel on tablet layouts, handleSessionTimeout
     * otherwise.
     */
    private fun onDismissClicked() {
        if (isTabletLayoutFlag()) {
            homeListener?.closeDetailPanel()
        } else {
            handleSessionTimeout()
        }
    }

    /* The base's picker, photo files, dialogs and image helpers under the names this form uses */
    private val imageHelper get() = imagePicker

    /**
     * Reads and writes the base's photoFile under the name this form uses.
     */
    private var photoFileTemp: File?
        get() = photoFile
        set(value) { photoFile = value }

    /**
     * JvmName keeps these functions' JVM names separate from the accessors that the pendingFile
     * property compiles to, which would otherwise clash.
     */
    @JvmName("setPendingFileValue")
    private fun setPendingFile(file: File?) { pendingFile = file }

    @JvmName("getPendingFileValue")
    private fun getPendingFile(): File? = pendingFile

    private fun showImagePicker() = showImageDialog()


    /**
     * The decoded bitmap is passed to the base resize before it is written to a file.
     */
    private fun scaleBitmap(bitmap: Bitmap) = resizeBitmap(bitmap)

    /**
     * Returns the file that becomes the pending upload.
     */
    private fun bitmapToFile(bitmap: Bitmap) = compressBitmap(bitmap)

    private fun bindImagePreview(target: ImageView, delete: ImageView, placeholder: Int) =
        updateDeleteIcon(target, delete, placeholder)

    /** The saved or deleted method's message stays up while input is blocked until the form closes. */
    private fun onSaveSuccess() = showBlockDialog()

    /**
     * Called from the delayed close after a save or delete, just before the form is closed.
     */
    private fun dismissSuccessState() = dismissBlockDialog()
}
