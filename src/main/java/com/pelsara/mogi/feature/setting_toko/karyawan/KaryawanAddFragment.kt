/*
 * Shows the form that adds a new employee, or shows and edits an existing one, depending on
 * whether the "data" argument parses into a DataKaryawanModel. setUpViews wires the views, filters
 * and watchers and starts the prefix, toko and detail requests. Each request goes through the view
 * model on the io scheduler, and observeViewModel receives results on the main thread to fill the
 * spinner, prefix label, toko list and fields. Submitting validates first; add mode sends at once,
 * while update and delete wait for confirmation and are sent from onInfoActionDone. A photo goes
 * through camera or gallery, then crop, then onImageResult, which keeps one compressed file per
 * slot for the multipart upload.
 */
package com.pelsara.mogi.feature.setting_toko.karyawan

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.converter.NameInputFilter
import message.MessageUtil
import app.converter.DensityUtils
import app.converter.DateNumberFormatter
import com.canhub.cropper.CropImageContract
import app.ui.list.TokoListAdapter as TokoSelectAdapter
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import zenderio.ZendeRioFragment3 as ZendeRioFragment
import com.pelsara.mogi.model.DataKaryawanModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.RoleModel
import app.binding.FormBaseBinding as ActivityKaryawanAddBinding
import app.callback.HomeMainInterface
import app.callback.ImageResultListener
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.picker.AttachmentListener
import app.picker.ImagePicker
import app.converter.AppInfo
import java.io.File

/**
 * Passed as `this` to ImagePicker and to the toko adapter in setUpViews, so image results and list
 * item removals come back to this class.
 */
class KaryawanAddFragment : BaseBindingFragment<KaryawanViewModel, ActivityKaryawanAddBinding>(ActivityKaryawanAddBinding::inflate), ImageResultListener,
    AttachmentListener {
    /**
     * Assigned in createViewModel; every request and observer in this form goes through it.
     */
    private lateinit var viewModel : KaryawanViewModel

    /**
     * Read from preferences in setUpViews and passed to every request this form makes, including
     * the ones started later from handleSubmit and onInfoActionDone.
     */
    private lateinit var tkn : String

    /**
     * Tokos shown in the horizontal list. Index i here pairs with index i in selectedTokoIds, and
     * onItemRemoved relies on that pairing; each method that fills the two lists adds in the same
     * order.
     */
    private val selectedTokos : ArrayList<DataTokoModel> = ArrayList()
    /**
     * Sent as the toko list in submitKaryawan; validateForm and handleSubmit reject an empty list.
     */
    private var selectedTokoIds : ArrayList<String> = ArrayList()

    /**
     * Edit fields that get the shared filters, text watchers and error reset. The password joins
     * them only in add mode.
     */
    private val inputFields: MutableList<EditText> = mutableListOf()

    private var tokoAdapter: TokoSelectAdapter? = null
    /**
     * Non-null means edit mode. Parsed from the "data" argument and replaced by the karyawanDetail
     * observer; validation, button labels and the success message branch on it.
     */
    private var karyawanData : DataKaryawanModel? = null


    /**
     * Checked before the delete, submit and detail requests; each observer in observeViewModel
     * sets it back to false.
     */
    private var loading: Boolean = false


    /**
     * Either "profile" or "ktp", set by the photo buttons before the picker opens. startCrop and
     * onImageResult treat any value other than "profile" as the KTP slot.
     */
    private var photoType : String = ""

    /**
     * Compressed files waiting for upload; null means there is no new photo for that slot.
     */
    private var profilePhotoFile: File?=null
    private var ktpPhotoFile: File?=null
    /**
     * Sent as 1 only after the user removes a photo the server already had. It stays 0 otherwise,
     * including when a freshly picked photo is removed.
     */
    private var profileDeleted : Int = 0
    private var ktpDeleted : Int = 0
    /** The base's camera file, under the name this screen uses. */
    private var photoFileTemp: File?
        get() = photoFile
        set(value) { photoFile = value }

    /**
     * Registered as a property initializer, so the launcher exists before the fragment starts, as
     * the Activity Result API requires. Unsuccessful crops and null uris are dropped.
     */
    private val cropLauncher = registerForActivityResult(CropImageContract()){ result ->
        if (result.isSuccessful) {
            val uri = result.uriContent
            if (uri != null) {
                // Hands the cropped uri and the device SDK level back to the picker set in
                // setUpViews.
                getPicker().onCropResult(uri, Build.VERSION.SDK_INT)
            }
        }
    }

    /**
     * Backs the role spinner. It reads roleNames directly, so the roleList observer only has to
     * refill that list and notify.
     */
    private lateinit var dataAdapter: ArrayAdapter<String>
    /**
     * roleNames holds the spinner labels with "Pilih Posisi" at 0, while roles holds every
     * RoleModel received, so positions in the two lists do not line up.
     */
    private val roleNames: MutableList<String> = mutableListOf()
    private val roles: MutableList<RoleModel> = mutableListOf()

    /**
     * "0" means no role chosen, and validateForm rejects it. Set from the spinner, or from the
     * employee's idRole in bindKaryawanData.
     */
    private var roleId : String = "0"
    /**
     * Set to "Delete" or "Update" just before the confirm dialog; onInfoActionDone reads it to
     * pick the request.
     */
    private var action = ""
    /**
     * Filled from the employee in handleSubmit's edit branch and sent as the id in submitKaryawan.
     */
    private var userId : String = ""
    private var passwordVisible: Boolean = false
    /**
     * From the "isReadMode" argument. When true, bindKaryawanData disables the inputs and hides
     * the actions.
     */
    private var readMode: Boolean = false

    /**
     * Result of the last validateForm run. The text watchers and the spinner clear error styling
     * only while it is true.
     */
    private var hasError : Boolean = false

    /**
     * Host callbacks for closing the side panel, reading the header height and opening the toko
     * picker. Only the Factory methods set it; a fragment made any other way has none, and those
     * calls are skipped.
     */
    private var listener : HomeMainInterface? = null

    companion object Factory {
        /**
         * Stores the host listener on the new instance. No arguments are set here, so the caller
         * supplies "data", "prefix", "idToko" and "isReadMode" separately.
         */
        fun create(interfaceHomeMain : HomeMainInterface): KaryawanAddFragment {
            val fragment = KaryawanAddFragment()
            fragment.listener = interfaceHomeMain
            return fragment
        }

        /** The employee list and the cashier menu open the form under these names. */
        fun newInstance(interfaceHomeMain: HomeMainInterface): KaryawanAddFragment = create(interfaceHomeMain)
        fun factory(interfaceHomeMain: HomeMainInterface): KaryawanAddFragment = create(interfaceHomeMain)
    }

    /**
     * Order matters here. The picker must be set before cropLauncher can call getPicker, and
     * karyawanData must be parsed before the edit or add branch is chosen. The filters and
     * watchers at the end apply to whatever inputFields holds by then, so the password gets them
     * only in add mode.
     */
    override fun setUpViews() {
        super.setUpViews()
        // On tablet layout the toolbar is hidden and the background is left transparent. Otherwise
        // the soft keyboard resize is adjusted and a white background is drawn.
        if (isTabletLayoutFlag()) {
            binding.toolbar.toolbarLayout.visibility = INVISIBLE
            binding.viewParent.setBackgroundColor(Color.TRANSPARENT)
        } else {
            adjustSoftInputResize()
            binding.viewParent.setBackgroundColor(Color.WHITE)
        }

        // Ambil result dari ZendeRioFragment
        setFragmentResultListener(
            "pickTokoResult"
        ) { _, bundle ->
            val jsonToko = bundle.getString("data").toString()
            // Replaces the whole selection with the picker's list and rebuilds the id list in the
            // same order, so both lists stay parallel.
            val tokos: ArrayList<DataTokoModel> =
                Gson().fromJson(jsonToko, object : TypeToken<ArrayList<DataTokoModel>>() {}.type)

            selectedTokos.clear()
            selectedTokos.addAll(tokos)

            selectedTokoIds.clear()
            for (d in selectedTokos) {
                selectedTokoIds.add(d.idToko.toString())
            }

            tokoAdapter?.notifyDataSetChanged()
        }

        adjustLayoutMargin()

        val args : Bundle? = arguments

        val ctx = requireContext()
        val act = activity
        // cropLauncher reads the picker through getPicker, so it has to be set here.
        setPicker(ImagePicker(ctx, this, act))

        with(binding.toolbar) {
            toolbarTitle.text = getString(R.string.action_add_karyawan)
            // The title and the back arrow both close the form: the side panel on tablet layout,
            // closeFragment otherwise.
            toolbarTitle.setOnClickListener {
                if (isTabletLayoutFlag()) {
                    listener?.closeSidePanel()
                } else {
                    closeFragment()
                }
            }
            ivBack.setOnClickListener {
                if (isTabletLayoutFlag()) {
                    listener?.closeSidePanel()
                } else {
                    closeFragment()
                }
            }
        }

        // Untuk semua input yang bisa menyebabkan error
        inputFields.add(binding.etNamaKaryawan)
        // Together with the name field above, username and phone are tracked in both modes; the
        // password is added further down, only in add mode.
        inputFields.add(binding.etUsernameKaryawan)
        inputFields.add(binding.etPhoneKaryawan)


        with(binding.etPhoneKaryawan) {
            this.inputType = InputType.TYPE_CLASS_PHONE
        }

        // Set onClick listener
        binding.btnSecond.setOnClickListener { onProfileImageClickNow() }
        binding.btnFirst.setOnClickListener { handleKtpImage() }
        binding.ivFotoKaryawanDel.setOnClickListener { handleProfileDelete() }
        binding.ivFotoKtpDel.setOnClickListener { handleKtpDelete() }
        binding.btnThird.setOnClickListener { openTokoPicker() }
        binding.tvFourth.setOnClickListener { handleSubmit() }
        binding.btnFifth.setOnClickListener { handleCancel() }
        binding.ivTogglePass.setOnClickListener { togglePasswordVisibility() }
        binding.btnFourth.setOnClickListener { handleDeleteAction() }

        // Setup spinner
        dataAdapter = ArrayAdapter(requireContext(), R.layout.simple_spinner_item, roleNames)
        // The adapter wraps roleNames itself, so clearing and refilling that list in the roleList
        // observer is enough before notifying.
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        binding.spinnerSelect.adapter = dataAdapter

        binding.spinnerSelect.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Looks the role up by label instead of by position, because the positions include
            // "Pilih Posisi" and skip idRole 101. Example: roles [B, C, role 101] give labels
            // [Pilih Posisi, B, C], so position 1 is B while roles[1] is C. The first role with a
            // matching label wins.
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                val roleName = parent.getItemAtPosition(position).toString()

                if (position != 0) {
                    for (i in roles.indices) {
                        val role = roles[i]
                        if (role.role == roleName) {
                            roleId = role.idRole.toString()
                            break
                        }
                    }
                } else {
                    roleId = "0"
                }

                dataAdapter.notifyDataSetChanged() // rebind view selected

                // Clears error styling on every tracked field after any role change, but leaves
                // hasError set until the next validateForm.
                for (field in inputFields) {
                    if (hasError) {
                        resetFieldState(field)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        var prefix = ""
        // Without arguments or a "data" entry, Gson returns null, which leaves karyawanData null
        // and puts the form in add mode.
        val jsonString = if (args != null) args.getString("data")?.toString() else ""
        karyawanData = Gson().fromJson(jsonString, DataKaryawanModel::class.java)
        tkn = MultiDexApp.prefs.getString("token", "").toString()
        fetchUsernamePrefix(tkn)
        fetchTokoList(tkn)

        with(binding.etUsernameKaryawan) {
            val maxLen = requireContext().resources.getInteger(R.integer.max_username_length)
            val inputLen = InputFilter.LengthFilter(maxLen)
            this.filters = arrayOf<InputFilter>(inputLen)
        }

        // Edit branch: binds the passed model at once, then fetches the full detail. The
        // karyawanDetail observer binds it again and replaces karyawanData.
        karyawanData?.let {
            with(binding){
                tvFirst.text = "${tvFirst.text.toString()} (Abaikan jika tidak diisi)"
                toolbar.toolbarTitle.text = getString(R.string.action_dtl_karyawan)
                tvFourth.text = getString(R.string.action_change_karyawan)
            }
            bindKaryawanData(karyawanData?:DataKaryawanModel())

            fetchKaryawanDetail(tkn, karyawanData?.userId?:"")
        }?: kotlin.run {
            // Add branch: the password is required, so it joins inputFields before the filters and
            // watchers are attached below.
            inputFields.add(binding.etPassKaryawan)
            // Prefix from the "prefix" argument; the usernamePrefix observer overwrites the label
            // if its result arrives.
            prefix = args?.getString("prefix") ?: ""
            binding.tvPrefix.text = getString(R.string.placeholder_prefix,prefix.lowercase())
            // Posted so tvPrefix has been laid out and has a width. The username text then starts
            // to the right of it; a 120 px label gives a left padding of 120 plus dpToPx(8).
            binding.tvPrefix.post {
                val width = binding.tvPrefix.width
                val view = binding.etUsernameKaryawan
                view.setPadding(DensityUtils.dpToPx(8) + width, view.paddingTop, view.paddingRight, view.paddingBottom)
            }
            // Fills sample strings only when MultiDexApp.isAutoFilled is true.
            if (MultiDexApp.isAutoFilled){
                binding.etNamaKaryawan.setText(getString(R.string.sample_karyawan_name))
                binding.etUsernameKaryawan.setText(getString(R.string.sample_karyawan_username))
                binding.etPhoneKaryawan.setText(getString(R.string.sample_karyawan_phone))
                binding.etPassKaryawan.setText(getString(R.string.sample_karyawan_pass))
            }
        }
        // Opens the loading dialog before the request. It stays open until an observer that calls
        // dismissLoadingDialog runs.
        fetchKaryawanPrefix(tkn)

        // Read after the edit branch's first bindKaryawanData, so that call sees readMode as
        // false. The read-only lock comes from the bind run by the karyawanDetail observer.
        if (args != null) {
            readMode = args.getBoolean("isReadMode", false)
        }
        // Created after the first bind, so the notify in that bind finds tokoAdapter null. The
        // adapter gets selectedTokos as filled by then.
        tokoAdapter = TokoSelectAdapter(requireContext(),selectedTokos, readMode,this)

        // Setup recycler view
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerList.layoutManager = layoutManager
        binding.recyclerList.adapter = tokoAdapter

        // TextChangedListener mengatur batas karakter serta secara otomatis merubah tampilan
        // field menjadi field normal jika error
        inputFields.forEach { field ->

            fun getCharLimitForView(view: View): Int {
                // inputFields only ever holds the four fields listed here, so the 0 fallback,
                // which would block all typing, is not reached.
                return when (view) {
                    binding.etNamaKaryawan -> resources.getInteger(R.integer.max_name_length)
                    binding.etUsernameKaryawan -> resources.getInteger(R.integer.max_username_length)
                    binding.etPhoneKaryawan -> resources.getInteger(R.integer.max_phone_length)
                    binding.etPassKaryawan -> resources.getInteger(R.integer.max_password)
                    else -> 0
                }
            }

            // Atur batas karakter
            val maxLen = getCharLimitForView(field)
            // This limit and NameInputFilter go into a fresh filters array that replaces the
            // field's previous filters.
            val inputLen = InputFilter.LengthFilter(maxLen)

            // Terapkan fungsi filter
            field.filters = arrayOf(NameInputFilter(), inputLen)

            // Listener perubahan input
            field.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // The watcher is removed before setText and added back after; otherwise
                    // setText would call onTextChanged again and recurse. The cursor goes to the
                    // end of the formatted number, and phone error styling clears on every edit
                    // whether or not hasError is set.
                    if (field == binding.etPhoneKaryawan) {
                        field.removeTextChangedListener(this)
                        field.setText(DateNumberFormatter.formatPhoneNumber(field.text.toString()))
                        field.setSelection(field.length())
                        field.addTextChangedListener(this)
                        field.setBackgroundResource(R.drawable.form_bg)
                        binding.tvPhone.visibility = GONE
                    }
                }

                override fun afterTextChanged(s: Editable) {
                    // resetFieldState runs only while the last validation failed.
                    if (hasError) {
                        // Atur style input ke bentuk normal
                        resetFieldState(field)
                    }
                    if (field == binding.etUsernameKaryawan) {
                        // Lowercases and strips spaces while the watcher is detached, for the same
                        // recursion reason as the phone watcher; typing "Ab c" becomes "abc".
                        val selectionStart = field.selectionStart
                        field.removeTextChangedListener(this)
                        val lowercased = field.text.toString().lowercase()
                        val value = lowercased.replace(" ", "")
                        field.setText(value)

                        // Tambahkan kembali listener
                        field.addTextChangedListener(this)

                        // Kembalikan posisi cursor dengan aman
                        try {
                            // The saved cursor can lie past the end once a space is removed. At 4
                            // in "Ab c", the result "abc" has length 3, so setSelection throws
                            // IndexOutOfBoundsException. The fallback reapplies the field's
                            // current selection and records the error to Crashlytics.
                            field.setSelection(selectionStart)
                        }catch (ex : Exception){
                            field.setSelection(field.selectionStart)
                            val errorFile = "${AppInfo.selectionTag()} ${ex.message} " +
                                    "in a file named: ${binding.root.javaClass.simpleName}"
                            val message = "$errorFile, in line: ${ex.stackTrace[0].lineNumber}"
                            FirebaseCrashlytics.getInstance().recordException(Error(message))
                        }
                    }
                }
            })
        }

    }

    override fun createViewModel(): KaryawanViewModel {
        // ViewModelProvider(this) scopes the model to this fragment's lifecycle.
        viewModel = ViewModelProvider(this)[KaryawanViewModel::class.java]
        return viewModel
    }

    fun adjustLayoutMargin() {
        // Applies the host's header height as the divider's top margin after 50 ms; with no
        // listener the margin is 0. Reassigning layoutParams is what makes the view apply the
        // changed margin.
        postDelayed({
            val layoutParams = binding.viewDivider.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = listener?.getHeaderHeight() ?: 0
            // Terapkan kembali layout params
            binding.viewDivider.layoutParams = layoutParams
        }, 50)
    }

    /**
     * Runs the confirmed action. "Delete" sends the employee id; anything else re-validates and
     * sends the update, stopping on any error.
     */
    override fun onInfoActionDone() {
        super.onInfoActionDone()

        val isDelete = action == "Delete"
        if (isDelete) {
            deleteKaryawan(
                tkn,
                karyawanData?.userId.toString()
            )
        } else {
            if (validateForm()) return
            val id = userId
            // The username goes out as "." plus the text, so "user1" becomes ".user1". The phone
            // is reformatted with formatPhoneNumber before sending.
            val ui = "." + binding.etUsernameKaryawan.text
            val pass = binding.etPassKaryawan.text.toString()
            val rl = roleId
            val nm = binding.etNamaKaryawan.text.toString()
            val nh = DateNumberFormatter.formatPhoneNumber(binding.etPhoneKaryawan.text.toString())
            submitKaryawan(
                tkn,
                id,
                ui,
                pass,
                rl,
                nm,
                nh,
                selectedTokoIds,
                profileDeleted,
                ktpDeleted,
                profilePhotoFile,
                ktpPhotoFile
            )
        }
    }

    /**
     * Checks every rule instead of stopping at the first, so all failing fields turn red together.
     * Returns true when anything failed, which is why the callers return on true.
     */
    private fun validateForm(): Boolean {
        hasError = false

        with(binding) {
            // Validate name
            if (etNamaKaryawan.text.toString().length == 0) {
                etNamaKaryawan.setBackgroundResource(R.drawable.form_bg_error)
                tvNama.text = getString(R.string.warn_empty_name_karyawan)
                tvNama.visibility = VISIBLE
                hasError = true
            }

            // Validate username
            if (etUsernameKaryawan.text.toString().length == 0) {
                etUsernameKaryawan.setBackgroundResource(R.drawable.form_bg_error)
                tvUsername.text = getString(R.string.warn_empty_username_karyawan)
                tvUsername.visibility = VISIBLE
                hasError = true
            }

            // Validate password and minimum length
            if (karyawanData == null) {
                if (etPassKaryawan.text.toString().length == 0) {
                    etPassKaryawan.setBackgroundResource(R.drawable.form_bg_error)
                    tvPassword.text = getString(R.string.warn_empty_password_karyawan)
                    tvPassword.visibility = VISIBLE
                    hasError = true
                }
            }

            // Length rule: add mode needs at least min_pass_length characters, while in edit mode
            // an empty field passes, so the password may be left blank.
            val len = etPassKaryawan.text?.length ?: 0
            val passLen = resources.getInteger(R.integer.min_pass_length)
            val shouldCheckPass = if (karyawanData == null) {
                len < passLen
            } else {
                len > 1 && len < passLen
            }
            if (shouldCheckPass) {
                etPassKaryawan.setBackgroundResource(R.drawable.form_bg_error)
                tvPassword.text = getString(R.string.warning_msg_pass_limit)
                tvPassword.visibility = VISIBLE
                hasError = true
            }

            // Validate phone
            if (etPhoneKaryawan.text.toString().length == 0) {
                etPhoneKaryawan.setBackgroundResource(R.drawable.form_bg_error)
                tvPhone.text = getString(R.string.warn_empty_phone_karyawan)
                tvPhone.visibility = VISIBLE
                hasError = true
            }

            // Validate phone length
            val phoneLen = etPhoneKaryawan.text?.length ?: 0
            // When min_phone_length is above zero, an empty field fails here too, and this message
            // replaces the empty-field one in tvPhone. The length counts the formatted characters.
            val minLen = resources.getInteger(R.integer.min_phone_length)
            if (phoneLen < minLen) {
                etPhoneKaryawan.setBackgroundResource(R.drawable.form_bg_error)
                tvPhone.text = getString(R.string.warning_msg_phone_limit)
                tvPhone.visibility = VISIBLE
                hasError = true
            }

            // Validate role
            if (roleId == "0") {
                // Role and toko errors have no field to mark, so they show snackbars; when both
                // fail, two snackbars are requested back to back.
                showSnackbar(viewParent, "Posisi karyawan belum di pilih.")
                hasError = true
            }

            // Validate selected toko
            if (selectedTokoIds.isEmpty()) {
                showSnackbar(viewParent, "Minimal 1 Toko di pilih.")
                hasError = true
            }
        }

        return hasError
    }

    /**
     * The map is an identity step; the outcome goes to the observer the view model supplies.
     */
    private fun deleteKaryawan(token: String, idKaryawan: String) {
        if (loading) return
        showLoadingDialog()
        disposables.add(
            viewModel.deleteKaryawan(token, idKaryawan)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    it
                }.subscribeWith(viewModel.deleteKaryawanObserver())
        )
    }

    /**
     * Only the response's data is passed on to tokoListObserver, and no loading dialog is shown
     * for this request.
     */
    private fun fetchTokoList(token: String){
        disposables.add(
            viewModel.fetchTokoList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    it.data
                }.subscribeWith(viewModel.tokoListObserver())
        )
    }

    private fun submitKaryawan(
        token: String,
        id: String,
        ui: String,
        pass: String,
        rl: String,
        nm: String,
        nh: String,
        tk: ArrayList<String>,
        profileDeleted: Int,
        ktpDeleted: Int,
        profilePhotoFile: File?,
        ktpPhotoFile: File?
    ) {
        if (loading) return

        // The loading guard above runs before any part is built, so a rejected call does no file
        // work.
        val imgParts = if (profilePhotoFile != null) {
            val requestFile = profilePhotoFile.asRequestBody("image/*".toMediaTypeOrNull())
            MultipartBody.Part.createFormData(
                "gambar",
                profilePhotoFile.name,
                requestFile
            )
        } else {
            null
        }

        val ktpParts = if (ktpPhotoFile != null) {
            val requestFile = ktpPhotoFile.asRequestBody("image/*".toMediaTypeOrNull())
            MultipartBody.Part.createFormData(
                "ktp",
                ktpPhotoFile.name,
                requestFile
            )
        } else {
            null
        }

        showLoadingDialog()

        disposables.add(
            viewModel.submitKaryawan(token, id, ui, pass, rl, nm, nh, tk, profileDeleted, ktpDeleted,
                imgParts, ktpParts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }.subscribeWith(viewModel.submitKaryawanObserver())
        )
    }

    private fun fetchKaryawanDetail(token: String, userId: String) {
        if (loading) return
        showLoadingDialog()
        disposables.add(
            viewModel.fetchKaryawanDetail(token, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.karyawanDetailObserver())
        )
    }

    private fun fetchUsernamePrefix(token: String){
        disposables.add(
            viewModel.fetchUsernamePrefix(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    it.data
                }.subscribeWith(viewModel.usernamePrefixObserver())
        )
    }

    /**
     * Unlike the delete, submit and detail requests, this one opens the loading dialog without
     * checking loading.
     */
    private fun fetchKaryawanPrefix(token: String){
        showLoadingDialog()
        disposables.add(
            viewModel.fetchKaryawanPrefix(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    it
                }.subscribeWith(viewModel.karyawanPrefixObserver())
        )
    }

    /**
     * Splits the stored name at the first dot: "abc.user1" gives the prefix "abc" and the field
     * text "user1"; with no dot, both parts are the whole string. Photos load through Glide with
     * default images as placeholder and error. Each delete icon is shown first, then hidden when
     * the model has no URL for it.
     */
    private fun bindKaryawanData(model: DataKaryawanModel) {
        val prefix = model.u.toString().substringBefore(".").lowercase()
        val username = model.u.toString().substringAfter(".")
        val profileImageUrl = model.gambar

        Glide.with(this).load(profileImageUrl).circleCrop().apply(
            RequestOptions().placeholder(R.drawable.ic_default_karyawan).error(R.drawable.ic_default_karyawan)
        ).into(binding.ivFotoKaryawan)
        binding.ivFotoKaryawanDel.visibility = VISIBLE
        binding.ivFotoKtpDel.visibility = VISIBLE


        val ktpImageUrl = model.ktp

        Glide.with(this).load(ktpImageUrl).centerCrop().apply(
            RequestOptions().placeholder(R.drawable.ic_default_ktp).error(R.drawable.ic_default_ktp)
        ).into(binding.ivFotoKtp)


        binding.etNamaKaryawan.setText(model.nm)
        binding.tvPrefix.text = getString(R.string.placeholder_prefix, prefix.lowercase())
        binding.tvPrefix.post {
            val width = binding.tvPrefix.width
            val view = binding.etUsernameKaryawan
            view.setPadding(DensityUtils.dpToPx(8) + width, view.paddingTop, view.paddingRight, view.paddingBottom)
        }
        binding.etPhoneKaryawan.setText(DateNumberFormatter.formatPhoneNumber(model.noHp.toString()))
        binding.etUsernameKaryawan.setText(username)
        roleId = model.idRole.toString()

        // Once an employee exists, the username cannot be changed.
        binding.etUsernameKaryawan.isEnabled = false

        // Rebuilds both toko lists in the same order from model.toko; a null list empties them.
        selectedTokoIds.clear()
        (model.toko ?: arrayListOf()).forEach {
            selectedTokoIds.add(it.idToko.toString())
        }
        selectedTokos.clear()
        selectedTokos.addAll(model.toko ?: arrayListOf())
        tokoAdapter?.notifyDataSetChanged()

        if (model.gambar.isNullOrEmpty()) binding.ivFotoKaryawanDel.visibility = GONE
        if (model.ktp.isNullOrEmpty()) binding.ivFotoKtpDel.visibility = GONE

        // Read-only view: locks the inputs, hides the photo, toko, save and delete controls, and
        // relabels tvSixth.
        if (readMode) {
            with(binding){
                recyclerList.isEnabled = false
                etNamaKaryawan.isEnabled = false
                etUsernameKaryawan.isEnabled = false
                etPhoneKaryawan.isEnabled = false
                etPassKaryawan.isEnabled = false
                spinnerSelect.isEnabled =  false

                ivFotoKaryawanDel.visibility = GONE
                ivFotoKtpDel.visibility = GONE

                btnSecond.visibility = GONE
                btnFirst.visibility = GONE
                btnThird.visibility = GONE
                tvFourth.visibility = GONE
                btnFourth.visibility = GONE

                tvSixth.text = getString(R.string.registered_at_toko)
            }
        }

    }

    override fun onAttachmentCanceled() {

    }

    /**
     * Each observer is tied to this fragment's lifecycle and sets loading to false, so the next
     * guarded request can start.
     */
    override fun observeViewModel() {
        super.observeViewModel()

        // Daftar posisi
        viewModel.roleList().observe(this) { posList ->
            dismissLoadingDialog()
            // Rebuilds roles and roleNames from scratch with "Pilih Posisi" first, so position 0
            // stays the no-role choice that sets roleId to "0".
            loading = false
            roles.clear()
            roleNames.clear()
            roles.addAll(posList ?: arrayListOf())
            // Tambahkan default
            roleNames.add("Pilih Posisi")
            binding.spinnerSelect.setSelection(0)
            // Tambahkan posisi lainnya
            (posList ?: arrayListOf()).forEach {
                // Role 101 stays in roles but is never offered in the spinner.
                if (it.idRole != 101) {
                    roleNames.add(it.role.toString())
                }
            }

            // Notifikasi spinner
            dataAdapter.notifyDataSetChanged()

            postDelayed({
                roles.forEachIndexed { index, model ->
                    if (model.idRole == karyawanData?.idRole) {
                        // Selected by name, since roles left out of the spinner shift the
                        // positions. Only the first role whose idRole equals the stored one is
                        // selected; the 250 ms delay runs after the adapter change.
                        binding.spinnerSelect.setSelection(roleNames.indexOf(model.role.toString()), true)
                        return@postDelayed
                    }
                }
            }, 250)
        }

        // A null detail also makes karyawanData null, so later validation and submit treat the
        // form as adding a new employee. After binding, a fresh MutableLiveData is handed to
        // resetKaryawanDetail.
        viewModel.karyawanDetail().observe(this) { model ->
            loading = false
            karyawanData = model

            bindKaryawanData(karyawanData ?: DataKaryawanModel())

            viewModel.resetKaryawanDetail(MutableLiveData())
        }

        // Prefix username
        viewModel.usernamePrefix().observe(this) {
            // Overwrites the label set from the arguments and repeats the post-layout padding step
            // of the add branch.
            loading = false
            // Update the UI to show the username prefix
            val prefix  = it?:""
            binding.tvPrefix.text = getString(R.string.placeholder_prefix,prefix.lowercase())
            binding.tvPrefix.post {
                val width = binding.tvPrefix.width
                val view = binding.etUsernameKaryawan
                view.setPadding(DensityUtils.dpToPx(8) + width, view.paddingTop, view.paddingRight, view.paddingBottom)
            }
        }

        // List toko
        viewModel.tokoList().observe(this) { list ->
            loading = false
            // When editing, the employee's own toko selection is kept.
            if (karyawanData != null) return@observe
            val args = arguments
            // In add mode, each arrival of the toko list replaces the selection with at most the one toko whose
            // id equals the "idToko" argument.
            val idToko = if (args != null) args.getString("idToko", "") else ""
            val lastSize = selectedTokos.size
            selectedTokos.clear()
            selectedTokoIds.clear()

            (list ?: arrayListOf()).forEach {
                if (idToko.isNotEmpty() && it.idToko.toString() == idToko){
                    selectedTokoIds.add(it.idToko.toString())
                    selectedTokos.add(it)
                }
            }

            // Removes the old range, then inserts the new one; with 3 old items and 1 match, this
            // notifies removal of positions 0 to 2, then insertion at 0.
            tokoAdapter?.notifyItemRangeRemoved(0, lastSize)
            tokoAdapter?.notifyItemRangeInserted(0, selectedTokos.size)
        }

        // Pesan sukses tambah/ubah karyawan
        viewModel.submitResult().observe(this) {
            // super.onInfoActionDone() here reaches the base class directly, not this fragment's
            // override. The form closes after 1750 ms, 250 ms past the 1500 ms snackbar.
            loading = false
            dismissLoadingDialog()
            val msg = if (karyawanData != null){
                getString(R.string.msg_chg_karyawan_success)
            }else{
                getString(R.string.msg_add_karyawan_success)
            }

            showSnackbar(binding.viewParent, msg, 1500, MessageUtil.successColor())
            super.onInfoActionDone()

            postDelayed({
                dismissInfoDialog()
                if (isTabletLayoutFlag()) {
                    listener?.closeSidePanel()
                }else{
                    closeFragment()
                }
            }, 1750)
        }

        // Pesan sukses hapus karyawan
        viewModel.deleteResult().observe(this) {
            loading = false
            dismissLoadingDialog()
            val msg = getString(R.string.msg_del_karyawan_success)

            showSnackbar(binding.viewParent, msg, 1500, MessageUtil.successColor())
            super.onInfoActionDone()

            postDelayed({
                dismissInfoDialog()
                if (isTabletLayoutFlag()) {
                    listener?.closeSidePanel()
                }else{
                    closeFragment()
                }
            }, 1750)
        }

        // Any failure clears loading and the dialog, then shows the message, or an empty text when
        // it is null.
        viewModel.errorMessage().observe(this) {
            loading = false
            dismissLoadingDialog()
            showSnackbar(binding.viewParent, it ?:"")
        }

    }

    // Mengatur ulang tampilan input ke bentuk normal
    private fun resetFieldState(field: EditText) {
        // The else branch covers the phone field, so any other EditText passed here would reset
        // the phone styling.
        when (field) {
            binding.etNamaKaryawan -> {
                binding.etNamaKaryawan.setBackgroundResource(R.drawable.form_bg)
                binding.tvNama.visibility = GONE
            }
            binding.etUsernameKaryawan -> {
                binding.etUsernameKaryawan.setBackgroundResource(R.drawable.form_bg)
                binding.tvUsername.visibility = GONE
            }
            binding.etPassKaryawan -> {
                binding.etPassKaryawan.setBackgroundResource(R.drawable.form_bg)
                binding.tvPassword.visibility = GONE
            }
            else -> {
                binding.etPhoneKaryawan.setBackgroundResource(R.drawable.form_bg)
                binding.tvPhone.visibility = GONE
            }
        }
    }

    // Membuka tampilan pemilihan toko. Data toko terpilih dikirim lewat
    // fragment result "requestPickToko" dan hasilnya diterima lewat "pickTokoResult"
    private fun openTokoPicker() {
        // Without a host listener the picker cannot open, so nothing happens. The current
        // selection is posted under "requestPickToko" before the picker opens; the Fragment Result
        // API keeps the latest result for a key until a listener for it is set.
        val home = listener ?: return
        val dataJson = Gson().toJson(selectedTokos)

        setFragmentResult(
            "requestPickToko",
            bundleOf("data" to dataJson)
        )

        home.openFragment(ZendeRioFragment.newInstance(home), true)
    }


    /**
     * Checks toko first, so an empty selection gets only that snackbar, then runs full validation.
     * Edit mode waits for confirmation and finishes in onInfoActionDone; add mode submits at once,
     * with the same field handling as there.
     */
    private fun handleSubmit() {
        if (selectedTokoIds.isEmpty()) {
            showSnackbar(binding.viewParent, "Minimal 1 Toko di pilih.")
            return
        }
        if (validateForm()) return
        val model = karyawanData
        if (model != null) {
            userId = model.userId.toString()
            action = "Update"
            showConfirmDialog(
                getString(R.string.action_change_karyawan),
                "Kamu yakin akan mengubah data karyawan ini ?"
            )
        } else {
            submitKaryawan(
                tkn,
                userId,
                "." + binding.etUsernameKaryawan.text,
                binding.etPassKaryawan.text.toString(),
                roleId,
                binding.etNamaKaryawan.text.toString(),
                DateNumberFormatter.formatPhoneNumber(binding.etPhoneKaryawan.text.toString()),
                selectedTokoIds,
                profileDeleted,
                ktpDeleted,
                profilePhotoFile,
                ktpPhotoFile
            )
        }
    }

    /**
     * Confirming leads to onInfoActionDone, which sends the delete for karyawanData.
     */
    private fun handleDeleteAction() {
        action = "Delete"
        showConfirmDialog("Hapus Karyawan", "Kamu yakin akan menghapus data karyawan ini ?")
    }

    private fun handleCancel() {
        if (isTabletLayoutFlag()) {
            listener?.closeSidePanel()
        } else {
            closeFragment()
        }
    }

    /**
     * Marks the delete for the server only if the employee had a stored image. It always clears
     * the local files, so a picked but unsent photo is dropped.
     */
    private fun handleProfileDelete() {
        if ((karyawanData?.gambar ?: "") != "") {
            profileDeleted = 1
        }
        pendingFile = null
        photoFileTemp = null
        profilePhotoFile = null
        Glide.with(this).load(R.drawable.ic_default_karyawan).centerCrop().into(binding.ivFotoKaryawan)
        binding.ivFotoKaryawanDel.visibility = GONE
    }

    private fun handleKtpImage() {
        photoType = "ktp"
        showImagePicker()
    }

    private fun handleKtpDelete() {
        if ((karyawanData?.ktp ?: "") != "") {
            ktpDeleted = 1
        }
        pendingFile = null
        photoFileTemp = null
        ktpPhotoFile = null
        Glide.with(this).load(R.drawable.ic_default_ktp).centerCrop().into(binding.ivFotoKtp)
        binding.ivFotoKtpDel.visibility = GONE
    }

    /**
     * Sets the password mask first and clears it only when the text should show. The cursor is
     * restored because changing the transformation method can move it.
     */
    private fun togglePasswordVisibility() {
        val selectionStart = binding.etPassKaryawan.selectionStart
        passwordVisible = !passwordVisible
        binding.etPassKaryawan.transformationMethod = PasswordTransformationMethod.getInstance()
        val icon: Int
        if (passwordVisible) {
            binding.etPassKaryawan.transformationMethod = null
            icon = R.drawable.ic_baseline_visibility
        } else {
            icon = R.drawable.ic_baseline_visibility_off
        }
        binding.etPassKaryawan.setSelection(selectionStart)
        binding.ivTogglePass.setImageDrawable(ContextCompat.getDrawable(binding.root.context, icon))
    }

    private fun onProfileImageClickNow() {
        photoType = "profile"
        showImagePicker()
    }

    /**
     * Decodes the picker's file, then resizes and compresses it into pendingFile. That file goes
     * to the KTP or profile slot by photoType, and the resized bitmap is previewed.
     */
    override fun onImageResult(
        photoFileName: String?,
        hasPhoto: Boolean,
        isRequestMore: Boolean,
        isRequestOne: Boolean,
        imgType : String?
    ) {
        // A null file name leaves photoFileTemp null.
        photoFileTemp = if (photoFileName != null) File(photoFileName) else null

        val bitmap = BitmapFactory.decodeFile(photoFileTemp?.absolutePath)
        val resized = resizeBitmap(bitmap)
        pendingFile = compressBitmap(resized)
        if (photoType != "profile"){
            ktpPhotoFile = pendingFile
            Glide.with(this).load(resized).centerCrop()
                .apply(
                    RequestOptions().placeholder(R.drawable.ic_default_ktp)
                        .error(R.drawable.ic_default_ktp)
                )
                .into(binding.ivFotoKtp)

            showDeleteIcon(binding.ivFotoKtp, binding.ivFotoKtpDel, R.drawable.ic_default_ktp)
        } else {
            profilePhotoFile = pendingFile
            Glide.with(this).load(resized).circleCrop()
                .apply(
                    RequestOptions().placeholder(R.drawable.ic_default_karyawan)
                        .error(R.drawable.ic_default_karyawan)
                )
                .into(binding.ivFotoKaryawan)
            showDeleteIcon(binding.ivFotoKaryawan, binding.ivFotoKaryawanDel, R.drawable.ic_default_karyawan)
        }
    }

    override fun onCameraResult(intent: Intent?) {
        // Input dari camera
        super.onCameraResult(intent)
        // The camera writes to the base's camera file, read here through photoFileTemp, and it is
        // cropped only when present.
        val file = photoFileTemp
        if (file != null) {
            startCrop(Uri.fromFile(file))
        }
    }

    override fun onGalleryResult(intent: Intent?) {
        super.onGalleryResult(intent)
        // Input dari galeri
        intent?.data?.let { startCrop(it) }
    }

    /**
     * Both shapes use a fixed 1:1 ratio: an oval crop for the profile and a rectangle for the KTP.
     * Output is PNG at the size set by the output_width and output_height resources.
     */
    private fun startCrop(uri: Uri) {
        cropLauncher.launch(
            CropImageContractOptions(
                uri,
                CropImageOptions(
                    cropShape = if (photoType != "profile") CropImageView.CropShape.RECTANGLE else CropImageView.CropShape.OVAL,
                    guidelines = CropImageView.Guidelines.ON,
                    maxZoom = 1,
                    fixAspectRatio = true,
                    aspectRatioX = 1,
                    aspectRatioY = 1,
                    outputCompressFormat = Bitmap.CompressFormat.PNG,
                    outputRequestWidth = resources.getInteger(R.integer.output_width),
                    outputRequestHeight = resources.getInteger(R.integer.output_height)
                )
            )
        )
    }


    /**
     * Removes the same index from both parallel lists. Only type "toko" is handled, and an
     * exception such as a bad index is recorded to Crashlytics instead of crashing.
     */
    override fun onItemRemoved(type: String, index: Int) {
        try {
            if (type=="toko"){

                selectedTokos.removeAt(index)
                selectedTokoIds.removeAt(index)
                tokoAdapter?.notifyItemRemoved(index)

            }
        }catch (ex : Exception){
            val errorFile = "${AppInfo.removeItemTag()} ${ex.message} in a file named: ${binding.root.javaClass.simpleName}"
            val message = "$errorFile, in line: ${ex.stackTrace[0].lineNumber}"
            FirebaseCrashlytics.getInstance().recordException(Error(message))
        }

    }

    override fun onAttachmentError(position: Int) {

    }

    /**
     * On tablet layout, destroying the view also pops the activity's back stack when its fragment
     * manager has any fragments. Failures are recorded to Crashlytics.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (isTabletLayoutFlag()) {
            try {
                val size = activity?.supportFragmentManager?.fragments?.size ?: 0
                if (size > 0){
                    activity?.supportFragmentManager?.popBackStack()
                }
            } catch (ex : Exception){
                val errorFile = "${AppInfo.backStackTag()} ${ex.message} in a file named: ${binding.root.javaClass.simpleName}"
                val message = "$errorFile, in line: ${ex.stackTrace[0].lineNumber}"
                FirebaseCrashlytics.getInstance().recordException(Error(message))
            }

        }
    }
    override fun onAttachmentCleared() {

    }

    /**
     * Re-applies the header margin each time the form resumes.
     */
    override fun onResume() {
        super.onResume()
        adjustLayoutMargin()
    }

    /* The base helpers under the names this form calls them */
    private fun closeFragment() = handleSessionTimeout()
    private fun showImagePicker() = showImageDialog()
    private fun showDeleteIcon(image: ImageView, delete: ImageView, placeholder: Int) = updateDeleteIcon(image, delete, placeholder)
    private fun dismissInfoDialog() = dismissLoadingDialog()
}
