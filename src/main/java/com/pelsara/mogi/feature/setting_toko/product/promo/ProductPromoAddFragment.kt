/*
 * Runs a form for adding or editing a promo transaction. It collects a name, a promo type,
 * discount amounts, a date range and a set of toko, and sends them through ProductPromoViewModel.
 * onBindingReady wires the listeners and parses a JSON "data" argument, whose presence switches on
 * edit mode. After a 200 ms delay it either fills default dates and loads the toko list (add) or
 * locks every input (edit), and in both modes it loads the promo types. Each request is an Rx
 * chain run on the io scheduler and observed on the main thread, and the LiveData observers in
 * observeViewModel apply the results. In edit mode the type list triggers the detail request, and
 * the detail result triggers the toko request. Save and delete can go through a confirmation
 * dialog, and onInfoActionDone picks the action from pendingAction.
 */
package com.pelsara.mogi.feature.setting_toko.product.promo

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.app.DatePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.TokoListAdapter
import app.base.BaseBindingFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.SpinnerFormBaseBinding as ActivityProductPromoAddBinding
import com.pelsara.mogi.feature.data_toko.ZendeRioFragment
import com.pelsara.mogi.model.DataPromoTrxModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.PromoTipeModel
import app.callback.HomeMainInterface
import app.callback.ImageResultListener
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import message.MessageUtil
import app.converter.AppInfo
import app.converter.DateNumberFormatter
import app.converter.NameInputFilter
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Form add/edit promo transaction.
 *
 * Mode:
 * - Add: tidak ada arguments data.
 * - Edit: terima data DataPromoTrxModel dari arguments, tampilkan field sebagai read-only.
 */

class ProductPromoAddFragment :
    BaseBindingFragment<ProductPromoViewModel, ActivityProductPromoAddBinding>(ActivityProductPromoAddBinding::inflate), ImageResultListener {

    /**
     * Assigned in createViewModel, and used by every fetch method and every observer below.
     */
    private lateinit var viewModel: ProductPromoViewModel
    /**
     * Read from MultiDexApp.prefs in onBindingReady with an empty default, then passed as the
     * first argument of every request.
     */
    private lateinit var token : String

    /**
     * Parsed from the "data" argument. When it is non-null the screen is in edit mode, which
     * changes the success message, the way the toko list is filtered and whether the detail
     * request runs.
     */
    private var promoTrx : DataPromoTrxModel? = null
    /**
     * Stays empty in add mode. It is set from promoTrx in the delayed setup and again in
     * onSaveClick, and it is sent as the id on save and used as the key for the detail request.
     */
    private var idPromoTrx = ""

    /**
     * These ids are what gets sent with a save. onItemRemoved removes the same index here and in
     * selectedTokos, so it expects both lists to hold the same toko at each position.
     */
    private val selectedTokoIds = arrayListOf<String>()

    /**
     * The tipePromo code of the selected spinner entry, found in onItemSelected by matching desc,
     * and sent to savePromoTrx as tipePromo.
     */
    private var promoType = ""
    /**
     * The desc of the selected type. Comparing it with percentType decides which discount field is
     * shown, which one is validated, and which one's text is sent as diskon.
     */
    private var selectedPromoType = ""
    /**
     * Holds the cursor position from before a number field is reformatted. It is then shifted by
     * the change in length so the cursor stays next to the digit the user typed.
     */
    private var selectionIndex = 0

    /**
     * Set once promoTrx has been parsed. It is passed to TokoListAdapter and makes onPickTokoClick
     * do nothing.
     */
    private var isEditMode = false
    /**
     * Set true when a save or delete starts, and set back to false only by the errorMessage
     * observer. While it is true, the save, delete and toko-list clicks are ignored, which blocks
     * double submits.
     */
    private var isSubmitting = false
    /**
     * Holds "Delete" or "Update" and is set just before showInfoDialog. When the user confirms,
     * onInfoActionDone deletes on "Delete" and saves on anything else.
     */
    private var pendingAction = ""
    /**
     * The date field the open picker will write into. Each click handler sets it before showing
     * its dialog, and the date-set callbacks read it.
     */
    private var pendingEtDate: EditText? = null

    /**
     * Keeps checkDuplicatePromo from starting a second detail request while one is pending. The
     * detail observer or the error observer clears it.
     */
    private var isRequestInProgress = false

    /**
     * Set by validateInputs. While it is true, every text change and every type change clears the
     * error style of the affected fields one by one.
     */
    private var hasValidationError = false

    /**
     * Shared by both date pickers. Each dialog opens on this calendar's date, and the picked date
     * is written back into it, so the end picker opens on whatever date was last picked in either
     * picker.
     */
    private val calendar: Calendar = Calendar.getInstance()
    /**
     * Backed by promoTypeNames, so refreshing it only needs notifyDataSetChanged after that list
     * changes.
     */
    private lateinit var spinnerAdapter: ArrayAdapter<String>
    private lateinit var tokoAdapter: TokoListAdapter
    /**
     * promoTypes and promoTypeNames are filled together in the type observer, so spinner position
     * i names promoTypes[i], and onItemSelected relies on that.
     */
    private val promoTypes = arrayListOf<PromoTipeModel>()
    private val promoTypeNames = arrayListOf<String>()
    /**
     * This is the same list object handed to TokoListAdapter, so it is only changed in place and
     * each change is followed by a notify call.
     */
    private val selectedTokos = arrayListOf<DataTokoModel>()

    /**
     * Set only by newInstance. Every use is null-safe, so without it navigation does nothing and
     * the top margin falls back to 0.
     */
    private var interfaceHomeMain: HomeMainInterface? = null
    /**
     * Taken from arguments in onBindingReady. It is read again in the toko observer for the
     * "idToko" preselection.
     */
    private var args : Bundle? = null
    /**
     * The desc text that marks the percent promo type, compared with selectedPromoType in the
     * watcher, the spinner listener, validation and submit.
     */
    private var percentType = "Persen"

    /**
     * Daftar EditText yang perlu di-reset error-nya saat user mengetik.
     */
    private val inputFields = mutableListOf<EditText>()


    companion object {
        // The only code shown that sets interfaceHomeMain. It sets no arguments, so the fragment
        // starts in add mode unless the caller adds a "data" argument.
        fun newInstance(interfaceHomeMain: HomeMainInterface): ProductPromoAddFragment {
            val fragment = ProductPromoAddFragment()
            fragment.interfaceHomeMain = interfaceHomeMain
            return fragment
        }

        // A static bridge that lets code outside the class reach the private onTokoListClick.
        @JvmStatic
        fun onTokoListClickEntry(fragment: ProductPromoAddFragment, view: View) = fragment.onTokoListClick(view)
    }

    /**
     * Stores the ViewModel in the field as well as returning it, so the rest of the fragment can
     * use it by its concrete type.
     */
    override fun createViewModel() : ProductPromoViewModel {
        viewModel = ViewModelProvider(this)[ProductPromoViewModel::class.java]
        return viewModel
    }

    override fun onBindingReady() {
        super.onBindingReady()

        // The tablet layout only hides ivSave. Other layouts instead get soft-input resizing and a
        // white background.
        if (isTabletLayoutFlag()) {
            val backButton = binding.toolbar.ivSave
            backButton.visibility = View.INVISIBLE
        } else {
            adjustSoftInputResize()
            binding.viewParent.setBackgroundColor(Color.WHITE)
        }

        // Receives the toko chosen on the picker screen as a JSON list and replaces both selection
        // lists with it. The adapter is told that the old rows are gone and the new rows are in.
        // For example, with 3 old and 2 new it gets a removal of 3 rows from 0, then an insertion
        // of 2 rows from 0.
        setFragmentResultListener("pickTokoResult") { _, bundle ->
            val type = object : TypeToken<ArrayList<DataTokoModel>>() {}.type
            val data = Gson().fromJson<ArrayList<DataTokoModel>>(bundle.getString("data"), type)
            // The old size has to be read before clear, because the removal notification needs it.
            val totalItems = selectedTokos.size
            selectedTokos.clear()
            selectedTokos.addAll(data)
            selectedTokoIds.clear()
            for (i in selectedTokos.indices) {
                selectedTokoIds.add(selectedTokos[i].idToko.toString())
            }
            tokoAdapter.notifyItemRangeRemoved(0, totalItems)
            tokoAdapter.notifyItemRangeInserted(0, selectedTokos.size)
        }

        applyStatusBarMargin()
        args = arguments

        val title = binding.toolbar.toolbarTitle
        title.text = getString(R.string.title_screen_add_promo_transaction)

        val imgToolbar = binding.toolbar.ivBack
        // The title click and the ivBack click both end in handleSessionTimeout.
        title.setOnClickListener { onBackClick(title) }
        imgToolbar.setOnClickListener { onCloseClick(imgToolbar) }
        // btnSecond runs onTokoListClick, which navigates back unless a submit is in progress.
        binding.btnSecond.setOnClickListener { onTokoListClick(binding.btnSecond) }
        binding.etStartDatePromo.setOnClickListener { onStartDateClick(binding.etStartDatePromo) }
        binding.etEndDatePromo.setOnClickListener { onEndDateClick(binding.etEndDatePromo) }

        // etNominalPromo is added here and later removed or re-added by the spinner listener,
        // depending on the promo type.
        inputFields.add(binding.etNamaProduct)
        inputFields.add(binding.etStartDatePromo)
        inputFields.add(binding.etEndDatePromo)
        inputFields.add(binding.etMinimumPay)
        inputFields.add(binding.etMaxDiscount)
        inputFields.add(binding.etNominalPromo)

        // Name and date fields get max_name_length, and the three money fields get
        // max_price_length. No other field is in the list, so maxLength is never left at 0.
        for (i in inputFields) {
            var maxLength = 0
            when {
                i == binding.etNamaProduct || i == binding.etStartDatePromo || i == binding.etEndDatePromo -> {
                    maxLength = resources.getInteger(R.integer.max_name_length)
                }
                i == binding.etMinimumPay || i == binding.etMaxDiscount || i == binding.etNominalPromo -> {
                    maxLength = resources.getInteger(R.integer.max_price_length)
                }
            }

            // Assigning filters replaces any input filters set in the layout. Each field ends up
            // with NameInputFilter plus the length cap.
            i.filters = arrayOf(NameInputFilter(), InputFilter.LengthFilter(maxLength))
            i.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    // Not used
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // The nominal field is only clamped and reformatted while the percent type is
                    // selected. Otherwise this watcher leaves its text alone.
                    if (i == binding.etNominalPromo) {
                        if (selectedPromoType == percentType) {
                            try {
                                var inputPrice = binding.etNominalPromo.text.toString()
                                // An empty field is parsed as 0, so clearing the field does not
                                // make BigDecimal throw.
                                if (inputPrice.isEmpty()) inputPrice = "0"
                                val bigDecimal1 = BigDecimal(inputPrice)
                                val bigDecimal2 = BigDecimal.valueOf(resources.getInteger(R.integer.max_persen).toLong())
                                // A value above max_persen is replaced by max_persen and the
                                // cursor moves to the end. The listener is still attached, so that
                                // setText runs this watcher again for the clamped value before the
                                // return.
                                if (bigDecimal1.compareTo(bigDecimal2) > 0) {
                                    binding.etNominalPromo.setText(resources.getInteger(R.integer.max_persen).toString())
                                    i.setSelection(i.length())
                                    return
                                }

                                selectionIndex = i.selectionStart
                                val originalLength = i.length()
                                // The watcher is detached around its own setText so the formatted
                                // text does not trigger this callback again, then it is
                                // reattached.
                                i.removeTextChangedListener(this)
                                i.setText(DateNumberFormatter.helper.formatNumber(i.text.toString()))
                                i.addTextChangedListener(this)
                                val newLength = i.length()
                                // Only a one-character change moves the cursor. For example, if
                                // formatting turns 4 typed characters into 5, rv is -1 and the
                                // cursor moves one place right. Any larger change leaves
                                // selectionIndex as it was.
                                val rv = originalLength - newLength

                                when (rv) {
                                    -1 -> {
                                        selectionIndex += 1
                                    }
                                    1 -> {
                                        selectionIndex -= 1
                                    }
                                }

                                // setSelection throws when the index is past the end of the new
                                // text. In that case the error is reported and the cursor goes to
                                // the start.
                                try {
                                    i.setSelection(selectionIndex)
                                } catch (ex: Exception) {
                                    FirebaseCrashlytics.getInstance().recordException(
                                        Error(
                                            AppInfo.instance.getTag() + " " +
                                                    ex.message + " in a file named: " +
                                                    binding.root.context.javaClass.getName() +
                                                    ", in line: " +
                                                    ex.stackTrace.first().lineNumber
                                        )
                                    )

                                    i.setSelection(0)
                                }
                            } catch (ex: Exception) {
                                // Any other failure in the percent branch is logged and reported,
                                // and the field keeps its current text.
                                Log.e("errorMessage", ex.toString())

                                FirebaseCrashlytics.getInstance().recordException(
                                    Error(
                                        AppInfo.instance.getVersion() + " " + ex.message + " in a file named: " + binding.root.context.javaClass.getName() + ", in line: " + ex.stackTrace.first().lineNumber
                                    )
                                )
                            }
                        }
                    } else if (i == binding.etMaxDiscount || i == binding.etMinimumPay) {
                        // An empty field returns early, so deleting all digits neither parses nor
                        // reformats.
                        if (i.text.toString().isEmpty()) return

                        try {
                            // Commas are stripped because the field holds formatted text and
                            // BigDecimal cannot parse the separators.
                            val sinput = i.text.toString().replace(",", "") /* get input */

                            val bigDecimal1 = BigDecimal(sinput)
                            val bigDecimal2 = BigDecimal.valueOf(resources.getInteger(R.integer.max_harga).toLong())
                            // Amounts above max_harga are replaced by max_harga in formatted form.
                            // That setText happens with the listener attached, so it runs this
                            // watcher again before the return.
                            if (bigDecimal1.compareTo(bigDecimal2) > 0) {
                                i.setText(DateNumberFormatter.helper.formatNumber(resources.getInteger(R.integer.max_harga).toString()))
                                i.setSelection(i.length())
                                return
                            }
                        } catch (ex: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(
                                Error(
                                    AppInfo.instance.getTag() + " " + ex.message
                                            + " in a file named: " + binding.root.context.javaClass.getName()
                                            + ", in line: " + ex.stackTrace.first().lineNumber
                                )
                            )
                        }

                        selectionIndex = i.selectionStart
                        val originalLength = i.length()
                        // The watcher is detached here and not reattached until the cursor has
                        // been restored, so neither the setText nor the setSelection calls
                        // re-enter it.
                        i.removeTextChangedListener(this)
                        i.setText(DateNumberFormatter.helper.formatNumber(i.text.toString()))
                        val newLength = i.length()
                        val rv = originalLength - newLength

                        when (rv) {
                            -1 -> { selectionIndex += 1 }
                            1 -> { selectionIndex -= 1 }
                        }

                        try {
                            i.setSelection(selectionIndex)
                        } catch (ex: Exception) {
                            i.setSelection(0)

                            FirebaseCrashlytics.getInstance().recordException(
                                Error(
                                    AppInfo.instance.getTag() + " " + ex.message +
                                            " in a file named: " +
                                            binding.root.context.javaClass.getName() +
                                            ", in line: " +
                                            ex.stackTrace.first().lineNumber
                                )
                            )
                        }

                        i.addTextChangedListener(this)
                    }
                }

                // Once validation has failed, each edit clears that field's error style. Date
                // fields have no branch in resetFieldStyle, so editing them changes nothing.
                override fun afterTextChanged(s: Editable) {
                    if (hasValidationError) {
                        resetFieldStyle(i)
                    }
                }
            })
        }

        if (args != null) {
            // The template turns a missing "data" key into the text "null". Gson parses that to
            // null, so an arguments bundle without "data" still leaves the screen in add mode.
            val bundlesGson = "${args!!.getString("data")}"
            promoTrx = Gson().fromJson(bundlesGson, DataPromoTrxModel::class.java)
        }

        token = MultiDexApp.prefs.getString("token", "").toString()

        // Edit mode shows the delete layout and hides btnFourth.
        if (promoTrx != null) {
            isEditMode = true
            binding.layoutDelete.visibility = View.VISIBLE
            binding.btnFourth.visibility = View.GONE
        }

        // The adapter takes isEditMode, so it has to be built after the mode is known above.
        tokoAdapter = TokoListAdapter(requireContext(), selectedTokos, isEditMode, this)
        binding.recyclerList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recyclerList.adapter = tokoAdapter

        binding.btnFirst.setOnClickListener { onPickTokoClick(binding.btnFirst) }
        binding.btnFourth.setOnClickListener { onSaveClick(binding.btnFourth) }
        binding.btnThird.setOnClickListener { onDeleteClick(binding.btnThird) }

        // The spinner starts empty and only gets entries once the type observer fills
        // promoTypeNames.
        spinnerAdapter = ArrayAdapter<String>(requireContext(), R.layout.simple_spinner_item, promoTypeNames)
        spinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        binding.spinnerSelect.adapter = spinnerAdapter
        // Each type change clears both discount fields, shows the nominal field only for the
        // percent type, looks up the type code and clears error styles.
        binding.spinnerSelect.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                try {
                    // p2 indexes promoTypes directly because both lists share their positions.
                    selectedPromoType = promoTypes[p2].desc.toString()
                    binding.etNominalPromo.setText("")
                    binding.etMaxDiscount.setText("")
                    if (selectedPromoType == percentType) {
                        // Re-aktifkan field diskon persen
                        inputFields.add(binding.etNominalPromo)
                        binding.etNominalPromo.visibility = View.VISIBLE
                        binding.tvLabelNominal.visibility = View.VISIBLE
                        binding.etNominalPromo.hint = getString(R.string.prompt_input_diskon)
                    } else {
                        // Nonaktifkan field diskon persen
                        inputFields.remove(binding.etNominalPromo)
                        binding.etNominalPromo.visibility = View.GONE
                        binding.tvLabelNominal.visibility = View.GONE
                        binding.etNominalPromo.hint = getString(R.string.prompt_input_diskon2)
                    }

                    // The first type whose desc matches wins. If no type matches, promoType keeps
                    // its previous value.
                    for (i in 0 until promoTypes.size) {
                        if (selectedPromoType == promoTypes[i].desc.toString()) {
                            promoType = promoTypes[i].tipePromo.toString()
                            break
                        }
                    }

                    // Reset error style (skip hidden fields)
                    for (i in inputFields) {
                        // Only fields currently in inputFields are reset, so a hidden nominal
                        // field keeps whatever style it had.
                        if (hasValidationError) {
                            resetFieldStyle(i)
                        }
                    }
                } catch (ex: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(
                        Error(
                            AppInfo.instance.getTag() + " " + ex.message + " in a file named: " + binding.root.context.javaClass.getName() + ", in line: " + ex.stackTrace.first().lineNumber
                        )
                    )
                }
            }
            override fun onNothingSelected(p0: AdapterView<*>?) { }
        }

        // Setup that depends on the mode runs 200 ms after binding.
        postDelayed({
            if (promoTrx != null) {
                // In edit mode, the ids come from the passed promo. The toko observer later keeps
                // only the fetched toko whose ids are listed here.
                val listToko = promoTrx?.toko ?: ArrayList()
                for (k in listToko) {
                    selectedTokoIds.add(k.idToko.toString())
                }

                title.text = getString(R.string.title_screen_change_promo_transaction)
                binding.btnFourth.text = getString(R.string.action_change)
                // idPromoTrx is set before fetchPromoInfo below. The type observer uses it for the
                // detail request.
                idPromoTrx = promoTrx?.idPromoTrx ?: ""
                binding.etNamaProduct.isEnabled = false
                binding.etNominalPromo.isEnabled = false
                binding.spinnerSelect.isEnabled = false
                binding.etMinimumPay.isEnabled = false
                binding.etMaxDiscount.isEnabled = false
                binding.etStartDatePromo.isEnabled = false
                binding.etEndDatePromo.isEnabled = false
            } else {
                // The sample values are only filled in add mode, and only when
                // MultiDexApp.isAutoFilled is set.
                if (MultiDexApp.isAutoFilled) {
                    binding.etNamaProduct.setText(getString(R.string.sample_promo_trx_name))
                    binding.etNominalPromo.setText(getString(R.string.sample_promo_trx_nominal))
                    binding.etMinimumPay.setText(getString(R.string.sample_promo_trx_min_pay))
                    binding.etMaxDiscount.setText(getString(R.string.sample_promo_trx_max))
                }

                // New promos default to a period from today to one week ahead, both in yyyy-MM-dd.
                binding.etStartDatePromo.setText(DateNumberFormatter.helper.formatToday("yyyy-MM-dd"))
                binding.etEndDatePromo.setText(DateNumberFormatter.helper.formatOneWeekAhead("yyyy-MM-dd"))

                // Add mode loads the toko list right away. Edit mode loads it only after the
                // detail arrives.
                fetchPromoData(token)
            }

            // Runs in both modes. In edit mode, its observer starts the detail request.
            fetchPromoInfo(token)
        }, 200)
    }

    /**
     * After 50 ms, moves viewDivider down by the top inset from interfaceHomeMain, or by 0 without
     * it. It runs on binding and again on every resume.
     */
    fun applyStatusBarMargin() {
        postDelayed({
            val params = binding.viewDivider.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = interfaceHomeMain?.getTopInset() ?: 0
            binding.viewDivider.layoutParams = params
        }, 50)
    }

    override fun onResume() {
        super.onResume()
        applyStatusBarMargin()
    }

    /**
     * Reset error style satu EditText ke normal.
     */
    private fun resetFieldStyle(field: EditText) {
        when (field) {
            binding.etNamaProduct -> {
                binding.etNamaProduct.setBackgroundResource(R.drawable.form_bg)
                binding.tvFourth.visibility = View.GONE
            }
            binding.etNominalPromo -> {
                binding.etNominalPromo.setBackgroundResource(R.drawable.form_bg)
                binding.tvFifth.visibility = View.GONE
            }
            binding.etMinimumPay -> {
                binding.etMinimumPay.setBackgroundResource(R.drawable.form_bg)
                binding.tvThird.visibility = View.GONE
            }
            binding.etMaxDiscount -> {
                if (selectedPromoType != percentType) {
                    binding.etMaxDiscount.setBackgroundResource(R.drawable.form_bg)
                    binding.tvSecond.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Validasi semua field wajib.
     * @return true jika ada field yang invalid.
     */
    private fun validateInputs(): Boolean {
        // The flag is cleared first and every check runs, so all invalid fields are marked at once
        // rather than stopping at the first one. The method returns true when anything is invalid.
        hasValidationError = false

        if (binding.etNamaProduct.text.length == 0) {
            binding.etNamaProduct.setBackgroundResource(R.drawable.form_bg_error)
            binding.tvFourth.text = getString(R.string.warn_empty_name_promo)
            binding.tvFourth.visibility = View.VISIBLE
            hasValidationError = true
        }
        if (binding.etMinimumPay.text.length == 0) {
            binding.etMinimumPay.setBackgroundResource(R.drawable.form_bg_error)
            binding.tvThird.text = getString(R.string.warn_empty_min_promo)
            binding.tvThird.visibility = View.VISIBLE
            hasValidationError = true
        }

        // Only the discount field that is in use is checked: etMaxDiscount for non-percent types
        // and etNominalPromo for the percent type.
        if (selectedPromoType != percentType) {
            if (binding.etMaxDiscount.text.length == 0) {
                binding.etMaxDiscount.setBackgroundResource(R.drawable.form_bg_error)
                binding.tvSecond.text = getString(R.string.warn_empty_diskon)
                binding.tvSecond.visibility = View.VISIBLE
                hasValidationError = true
            }
        } else {
            if (binding.etNominalPromo.text.length == 0) {
                binding.etNominalPromo.setBackgroundResource(R.drawable.form_bg_error)
                binding.tvFifth.text = getString(R.string.warn_empty_diskon)
                binding.tvFifth.visibility = View.VISIBLE
                hasValidationError = true
            }
        }

        // An empty toko selection shows a snackbar instead of marking a field, and it still makes
        // the method return true.
        if (selectedTokoIds.isEmpty()) {
            showSnackbarDefault(binding.viewParent, "Minimal 1 Toko di pilih.")
            hasValidationError = true
        }

        return hasValidationError
    }

    /**
     * Runs when the confirmation dialog is accepted. On "Delete" the promo is deleted by id, and
     * on anything else the form is checked and saved.
     */
    override fun onInfoActionDone() {
        super.onInfoActionDone()
        if (pendingAction == "Delete") {
            deletePromo(token, promoTrx?.idPromoTrx?.toString() ?: "null")
        } else {
            if (selectedTokoIds.isEmpty()) {
                showSnackbarDefault(binding.viewParent, "Minimal 1 Toko di pilih.")
                return
            }

            var nominal = binding.etNominalPromo.text.toString()
            // For non-percent types the max-discount text is sent both as diskon and as diskonMax.
            // For example, "5,000" goes out as "5000" in both.
            if (selectedPromoType != percentType) {
                nominal = binding.etMaxDiscount.text.toString()
            }

            val max = binding.etMaxDiscount.text.toString()
            // The values above are read before validation, but nothing is sent if validation
            // fails.
            if (validateInputs()) return

            submitPromo(
                token,
                idPromoTrx,
                promoType,
                binding.etNamaProduct.text.toString(),
                nominal.replace(",", ""),
                binding.etMinimumPay.text.toString().replace(",", ""),
                max.replace(",", ""),
                binding.etStartDatePromo.text.toString(),
                binding.etEndDatePromo.text.toString(),
                selectedTokoIds
            )
        }
    }

    /**
     * Only "toko" removals are handled. The same index is removed from both lists, then the
     * adapter is notified for that one row.
     */
    override fun onItemRemoved(type: String, position: Int) {
        if (type == "toko") {
            selectedTokos.removeAt(position)
            selectedTokoIds.removeAt(position)
            tokoAdapter.notifyItemRemoved(position)
        }
    }

    /**
     * Ignored while a submit is running. Otherwise it just navigates back through
     * interfaceHomeMain.
     */
    private fun onTokoListClick(view: View) {
        if (isSubmitting) return
        interfaceHomeMain?.navigateBack()
    }

    private fun onBackClick(view: View) {
        handleSessionTimeout()
    }

    private fun onCloseClick(view: View) {
        handleSessionTimeout()
    }

    /**
     * The picker opens on the shared calendar's date, and the keyboard is hidden once the dialog
     * is shown.
     */
    private fun onStartDateClick(view: View) {
        pendingEtDate = binding.etStartDatePromo
        DatePickerDialog(
            requireContext(), R.style.DatePickerTheme,
            { datePicker, year, monthOfDay, dayOfMonth ->
                onStartDateSet(datePicker, year, monthOfDay, dayOfMonth)
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
        hideKeyboard()
    }

    private fun onEndDateClick(view: View) {
        pendingEtDate = binding.etEndDatePromo
        DatePickerDialog(
            requireContext(), R.style.DatePickerTheme,
            { datePicker, year, monthOfDay, dayOfMonth ->
                onEndDateSet(datePicker, year, monthOfDay, dayOfMonth)
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
        hideKeyboard()
    }

    /**
     * Writes the picked date into the shared calendar, then shows it in the pending field.
     */
    private fun onStartDateSet(datePicker: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, monthOfYear)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        updateDateField(pendingEtDate!!)
    }

    private fun onEndDateSet(datePicker: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, monthOfYear)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        updateDateField(pendingEtDate!!)
    }

    /**
     * Formats the calendar as yyyy-MM-dd in the id-ID locale, the same pattern the save check
     * parses.
     */
    private fun updateDateField(et: EditText?) {
        if (et == null) return
        val myFormat = "yyyy-MM-dd"
        val sdf = SimpleDateFormat(myFormat, Locale("id", "ID"))
        et.setText(sdf.format(calendar.time))
    }

    /**
     * A period passes when the end is today or later and the start is not after the end. For
     * example, an end equal to today gives endDate 0, which passes, while a start after the end
     * gives startDate 1, which fails.
     */
    private fun onSaveClick(view: View) {
        if (isSubmitting) return
        val start = DateNumberFormatter.helper.parseDate(binding.etStartDatePromo.text.toString(), "yyyy-MM-dd")
        val end = DateNumberFormatter.helper.parseDate(binding.etEndDatePromo.text.toString(), "yyyy-MM-dd")

        val endDate = end.compareTo(DateNumberFormatter.helper.parseToday("yyyy-MM-dd"))
        val startDate = start.compareTo(end)

        if (endDate >= 0 && startDate <= 0) {
            if (validateInputs()) return
            // Edit mode asks for confirmation, and onInfoActionDone then saves. Add mode saves
            // directly once toko are selected.
            if (promoTrx?.idPromoTrx != null) {
                idPromoTrx = promoTrx?.idPromoTrx?.toString() ?: "null"
                pendingAction = "Update"
                showInfoDialog("Ubah Promo", "Kamu yakin akan mengubah data promo ini ?")
                return
            } else {
                if (selectedTokoIds.isNotEmpty()) {
                    var nominal = binding.etNominalPromo.text.toString()
                    if (selectedPromoType != percentType) nominal = binding.etMaxDiscount.text.toString()
                    val max = binding.etMaxDiscount.text.toString()
                    submitPromo(
                        token, idPromoTrx, promoType, binding.etNamaProduct.text.toString(),
                        nominal.replace(",", ""),
                        binding.etMinimumPay.text.toString().replace(",", ""),
                        max.replace(",", ""),
                        binding.etStartDatePromo.text.toString(),
                        binding.etEndDatePromo.text.toString(), selectedTokoIds
                    )
                } else showSnackbarDefault(binding.viewParent, "Minimal 1 Toko di pilih.")
            }
        } else showSnackbarDefault(binding.viewParent, "Periode tanggal salah.")
    }

    /**
     * Only records the action and asks for confirmation. The delete runs in onInfoActionDone.
     */
    private fun onDeleteClick(view: View) {
        if (isSubmitting) return
        pendingAction = "Delete"
        showInfoDialog("Hapus Promo", "Kamu yakin akan menghapus data promo ini ?")
    }

    /**
     * Sends the current selection as JSON under "requestPickToko" before opening ZendeRioFragment.
     * The chosen list comes back through the "pickTokoResult" listener.
     */
    private fun onPickTokoClick(view: View) {
        if (isEditMode) return
        val homeMain = interfaceHomeMain
        if (homeMain != null) {
            // Kirim toko yang sudah dipilih ke layar pemilihan toko
            setFragmentResult("requestPickToko", bundleOf("data" to Gson().toJson(selectedTokos)))
            interfaceHomeMain?.openFragment(ZendeRioFragment.newInstance(homeMain), true)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // In edit mode, a toko is kept only if its idToko appears in selectedTokoIds, once per
        // matching entry, in the order of selectedTokoIds. In add mode, the only toko preselected is the one whose id equals the
        // "idToko" argument.
        viewModel.getTokoListLive().observe(this) {
            // The old size is read before clear for the removal notification.
            val totalItems = selectedTokos.size
            selectedTokos.clear()

            if (promoTrx != null) {
                for (l in selectedTokoIds){
                    for (k in it) {
                        if (k.idToko.toString() == l) {
                            selectedTokos.add(k)
                        }
                    }
                }
            } else {
                var idZendeRio = ""
                if (args != null)  {
                    idZendeRio = args?.getString("idToko").toString()
                }

                // In add mode the id list is rebuilt from scratch, so it ends with at most the
                // toko matching the argument, once for each fetched entry with that id.
                selectedTokoIds.clear()

                for (k in it) {
                    if (idZendeRio.isNotEmpty() && k.idToko.toString() == idZendeRio) {
                        selectedTokoIds.add(k.idToko.toString())
                        selectedTokos.add(k)
                    }
                }
            }

            tokoAdapter.notifyItemRangeRemoved(0, totalItems)
            tokoAdapter.notifyItemRangeInserted(0, selectedTokos.size)
        }

        // A null detail is treated as an empty model. The fields are filled from it, then the toko
        // list is requested so the toko observer can match against the ids collected here.
        viewModel.getPromoTrxDetailLive().observe(this) { dt ->
            val data = dt ?: DataPromoTrxModel()
            dismissLoadingDialog()
            isRequestInProgress = false

            binding.etNamaProduct.setText(data.nmPromoTrx)
            binding.etNominalPromo.setText(data.diskon.toString())
            // Both amounts go through toInt, and a missing value is shown as "0".
            binding.etMaxDiscount.setText((data.diskonMax?.toInt() ?: 0).toString())
            binding.etMinimumPay.setText((data.hargaMin?.toInt() ?: 0).toString())
            binding.etStartDatePromo.setText(DateNumberFormatter.helper.toLocalDateString(data.tgl0.toString(), "yyyy-MM-dd"))
            binding.etEndDatePromo.setText(DateNumberFormatter.helper.toLocalDateString(data.tgl1.toString(), "yyyy-MM-dd"))

            selectedTokoIds.clear()
            val listToko = dt?.toko ?: ArrayList()
            for (k in listToko) {
                selectedTokoIds.add(k.idToko.toString())
                selectedTokos.add(k)
            }

            fetchPromoData(token)
        }

        // Shows the add or change message for 1500 ms and blocks the screen. After 1750 ms it
        // closes the block dialog and navigates back.
        viewModel.getSaveResult().observe(this) {
            dismissLoadingDialog()

            val message = if (promoTrx != null) getString(R.string.msg_chg_promo_success) else getString(R.string.msg_add_promo_success)
            showSnackbar(binding.viewParent, message, 1500, MessageUtil.SUCCESS)
            showBlockDialog()

            postDelayed({
                closeScreen()
                interfaceHomeMain?.navigateBack()
            }, 1750)
        }

        // Rebuilds both type lists together, using "" for a missing desc. In edit mode it then
        // selects the entry named like promoTrx.descPromo.
        viewModel.getPromoTipeListLive().observe(this) { dt ->
            promoTypes.clear()
            promoTypeNames.clear()
            for (i in dt) {
                promoTypes.add(i)
                promoTypeNames.add(i.desc ?: "")
            }
            spinnerAdapter.notifyDataSetChanged()
            for (i in 0 until promoTypes.size) {
                if (promoTrx?.descPromo == promoTypeNames[i]) binding.spinnerSelect.setSelection(i)
            }

            // The detail request only starts after the spinner has its entries, and only in edit
            // mode.
            if (promoTrx != null) checkDuplicatePromo(token, idPromoTrx)
        }

        // After a delete, shows the success message, blocks the screen and navigates back after
        // 1750 ms, the same as after a save.
        viewModel.getActionResult().observe(this) {
            dismissLoadingDialog()
            showSnackbar(binding.viewParent, getString(R.string.msg_del_promo_success), 1500, MessageUtil.SUCCESS)
            showBlockDialog()

            postDelayed({
                closeScreen()
                interfaceHomeMain?.navigateBack()
            }, 1750)
        }

        // Clears both request flags so the user can retry, and shows the error text, or an empty
        // snackbar when there is none.
        viewModel.errorMessage.observe(this) {
            isSubmitting = false
            isRequestInProgress = false
            dismissLoadingDialog()
            showSnackbarDefault(binding.viewParent, it ?: "")
        }

    }

    /** Takes away the block dialog before the screen closes. */
    private fun closeScreen() = dismissBlockDialog()

    /**
     * Marks a submit as running and shows the loading dialog. It then subscribes with the
     * ViewModel's action observer, and the Disposable goes into disposables.
     */
    private fun deletePromo(token : String, promoTrxId : String) {
        isSubmitting = true
        showLoadingDialog()
        disposables.add(
            viewModel.deletePromoTrx(token, promoTrxId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.createActionObserver())
        )
    }

    /**
     * Loads the detail of the promo whose id is passed as categoryName and passes only
     * response.data to the observer. It skips the call while a request is pending or when there is
     * no binding.
     */
    private fun checkDuplicatePromo(token: String, categoryName: String) {
        if (isRequestInProgress) return
        if (!hasBinding()) return
        isRequestInProgress = true
        showLoadingDialog()
        disposables.add(
            viewModel.getPromoTrxDetail(token, categoryName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { response -> response.data }
                .subscribeWith(viewModel.createPromoTrxDetailObserver())
        )
    }

    /**
     * Loads the promo types, which the type observer in observeViewModel handles.
     */
    private fun fetchPromoInfo(token: String) {
        disposables.add(
            viewModel.getTipePromo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.createTipePromoObserver())
        )
    }

    /**
     * All values are sent as text with commas already removed. toko is passed as the same list
     * object that the fragment keeps changing.
     */
    private fun submitPromo(
        token: String,
        idPromoTrx: String,
        tipePromo: String,
        nmPromoTrx: String,
        diskon: String,
        hargaMin: String,
        diskonMax: String,
        tgl0: String,
        tgl1: String,
        toko: ArrayList<String>
    ) {
        // Set before the request starts, so further save, delete and toko-list clicks are ignored
        // until an error clears it.
        isSubmitting = true
        showLoadingDialog()
        disposables.add(
            viewModel.savePromoTrx(
                token, idPromoTrx, tipePromo, nmPromoTrx,
                diskon, hargaMin, diskonMax, tgl0, tgl1, toko
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.createSaveObserver())
        )
    }

    /**
     * Loads the toko list, which the toko observer filters by mode into selectedTokos.
     */
    private fun fetchPromoData(token: String) {
        disposables.add(
            viewModel.getToko(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.createTokoObserver())
        )
    }

    /** The end-date field, as ClickDispatcher hands it on. */
    fun onEndDateClickEntry(v: View) = onEndDateClick(v)
}
