/*
 * Shows a form for creating, viewing or deleting a product promo: a name, a discount that is
 * either a percent or an amount, a date range, and the lists of chosen tokos and products.
 * setUpViews decides the mode. A "data" argument that parses into a DataPromoModel makes the
 * screen read-only with a delete button; otherwise it is a blank add form. The toko and product
 * lists are filled by picker screens through fragment results, and by view-model streams whose
 * LiveData observers copy server data into the shared lists and notify the two adapters. Submit
 * and delete go through confirmation where needed, then the view model, and on success the screen
 * closes itself after a short delay.
 */
package com.pelsara.mogi.feature.setting_toko.product.promo_product

import app.ui.list.MultiSelectAdapter
import app.ui.list.TokoListAdapter
import android.app.DatePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingFragment
import app.callback.HomeMainInterface
import app.callback.ImageResultListener
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.StockListBinding as ActivityProductPromoAdd2Binding
import com.pelsara.mogi.feature.data_toko.ZendeRioFragment
import com.pelsara.mogi.feature.setting_toko.product.ProductAssignFragment
import com.pelsara.mogi.model.DataPromoModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.MultiSelectModel
import com.pelsara.mogi.model.PromoTipeModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import message.MessageUtil
import app.converter.AppInfo
import app.converter.DateNumberFormatter
import app.converter.NameInputFilter
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ProductPromoProductAddFragment : BaseBindingFragment<ProductPromoProductViewModel, ActivityProductPromoAdd2Binding>(ActivityProductPromoAdd2Binding::inflate),
    ImageResultListener {
    /**
     * Assigned in createViewModel, which the base class is expected to call before setUpViews and
     * observeViewModel use it.
     */
    private lateinit var viewModel: ProductPromoProductViewModel
    private lateinit var tkn: String
    /**
     * Non-null only when the arguments carried a promo; every add-versus-edit branch in this class
     * tests this field.
     */
    private var promo: DataPromoModel? = null
    private lateinit var adapter: MultiSelectAdapter
    /**
     * Caret position saved before the nominal field is reformatted, so it can be restored
     * afterwards.
     */
    private var cursorPosition: Int = 0
    /**
     * Fixed once in setUpViews and handed to both adapters when they are built, so it must be set
     * before they are created.
     */
    private var isEdit = false
    /**
     * Set when a save or delete starts and cleared only by the error observer; after a success it
     * stays true until the screen closes, so the buttons stay inert.
     */
    private var isSaving= false
    /**
     * Stops loadPromoDetail from starting a second detail request while one is still open.
     */
    private var isLoading= false
    /**
     * Remembers which date field opened the picker, so the shared date callback writes into that
     * field.
     */
    private var selectedDateField: EditText? = null
    private lateinit var tokoAdapter: TokoListAdapter
    private lateinit var aa: ArrayAdapter<String>
    /**
     * Result of the last validateInputs run; while true, each edit clears that field's error
     * styling.
     */
    private var hasError = false
    private var dashboard: HomeMainInterface? = null
    private var passedData: Bundle? = null

    /**
     * Toko ids kept index-for-index with dataToko, so onItemRemoved can drop the same position
     * from both lists.
     */
    private var selectedToko: ArrayList<String> = arrayListOf()
    private val selectedProduct: ArrayList<MultiSelectModel> = arrayListOf()
    /**
     * Read by onInfoActionDone after the user confirms: "Delete" deletes, and any other value
     * saves.
     */
    private var actionType = ""
    /**
     * Empty in add mode; resetForm fills it from the promo, and a non-empty value makes
     * loadPromoTypes go on to load the promo detail.
     */
    private var idPromo = ""
    /**
     * Label of the current spinner item; it is compared with percentOrNominal to pick percent or
     * amount handling.
     */
    private var selectedPromo = ""
    /**
     * Type code sent to the save call, looked up from the spinner label in dataPromoTipe.
     */
    private var tipePromo = ""
    private val selectedIdProduct: ArrayList<String> = arrayListOf()
    private val submittedField = mutableListOf<EditText>()
    private val myCalendar: Calendar = Calendar.getInstance()
    /**
     * The one spinner label that puts the nominal field into percent mode; every other label is
     * treated as an amount.
     */
    private var percentOrNominal = "Persen"
    /**
     * Filled together with spinnerPromoList in the same order, so a label's index matches its
     * PromoTipeModel.
     */
    private val dataPromoTipe: ArrayList<PromoTipeModel> = ArrayList()
    private val spinnerPromoList: ArrayList<String> = ArrayList()
    private val dataToko: ArrayList<DataTokoModel> = arrayListOf()

    companion object {
        // The dashboard given here is needed by both pick buttons and by scrollToTop; if it is
        // null, picking does nothing and the top margin is 0.
        fun newInstance(interfaceHomeMain: HomeMainInterface): ProductPromoProductAddFragment {
            return ProductPromoProductAddFragment().apply {
                dashboard = interfaceHomeMain
            }
        }
    }

    override fun setUpViews() {
        super.setUpViews()

        // Hide back button on tablet layout
        if (isTabletLayout()) {
            binding.toolbar.layoutBack.visibility = View.INVISIBLE
        } else {
            // On the phone layout the keyboard is hidden and the root gets a white background;
            // only the tablet branch keeps the toolbar back arrow hidden.
            hideKeyboard()
            binding.viewParent.setBackgroundColor(Color.WHITE)
        }

        // Called when the toko picker returns a JSON array; it replaces the whole list and
        // rebuilds the id list from the returned tokos.
        setFragmentResultListener("pickTokoResult") { _, bundle ->
            val resultToko = bundle.getString("data")
            val tokos = Gson().fromJson<ArrayList<DataTokoModel>>(resultToko, object : TypeToken<ArrayList<DataTokoModel>>() {}.type)

            // The old size is taken before clearing, so the removal notice covers exactly the rows
            // the adapter showed; with 3 old rows and 2 new ones, rows 0–3 are removed and rows
            // 0–2 are inserted.
            val rangeSize = dataToko.size
            dataToko.clear()
            dataToko.addAll(tokos)
            selectedToko.clear()

            dataToko.forEach {
                selectedToko.add(it.idToko.toString())
            }

            tokoAdapter.notifyItemRangeRemoved(0, rangeSize)
            tokoAdapter.notifyItemRangeInserted(0, dataToko.size)
        }

        // Same full replace as the toko result, for the product list returned by the product
        // picker.
        setFragmentResultListener("pickProductResult") { _, bundle ->
            val resultProduct = bundle.getString("data")

            val products = Gson().fromJson<ArrayList<MultiSelectModel>>(resultProduct, object : TypeToken<ArrayList<MultiSelectModel>>() {}.type
            )

            val rangeSize = selectedProduct.size
            selectedProduct.clear()
            selectedProduct.addAll(products)

            adapter.notifyItemRangeRemoved(0, rangeSize)
            adapter.notifyItemRangeInserted(0, selectedProduct.size)
        }

        scrollToTop()

        // Kept for loadTokos, which reads an "idToko" argument from it to preselect a toko in add
        // mode.
        passedData = arguments

        binding.toolbar.toolbarTitle.let {
            it.text = getString(R.string.title_screen_add_promo_product)
            it.setOnClickListener {
                navigateBack()
            }
        }

        binding.toolbar.ivBack.setOnClickListener { navigateBack() }

        // The current selection is sent as JSON under "requestPickProduct" before
        // ProductAssignFragment opens; the button does nothing while saving or in edit mode.
        binding.btnPickProduct.setOnClickListener {
            if (isSaving || isEdit) return@setOnClickListener

            // A local copy is taken so the non-null dashboard can be passed to the picker's
            // newInstance.
            val homeMain = dashboard
            if (homeMain != null) {
                setFragmentResult("requestPickProduct", bundleOf("data" to Gson().toJson(selectedProduct)))
                dashboard?.openFragment(ProductAssignFragment.newInstance(homeMain, ""), true)
            }
        }

        binding.btnCancel.setOnClickListener {
            if (isSaving) return@setOnClickListener

            navigateBack()
        }

        binding.btnPickToko.setOnClickListener {
            // Unlike the product button, this one is blocked only in edit mode, not during a save.
            if (isEdit) return@setOnClickListener

            val homeMain = dashboard
            if (homeMain != null) {
                setFragmentResult("requestPickToko", bundleOf("data" to Gson().toJson(dataToko)))
                dashboard?.openFragment(ZendeRioFragment.newInstance(homeMain), true)
            }
        }

        // Both date fields share myCalendar, so the picker opens on the last date chosen in either
        // field (today at first), not on the date already shown in this field.
        binding.etStartDatePromo.setOnClickListener {
            selectedDateField = binding.etStartDatePromo

            DatePickerDialog(
                requireContext(),
                R.style.DatePickerTheme,
                { _, year, month, dayOfMonth ->
                    myCalendar.set(Calendar.YEAR, year)
                    myCalendar.set(Calendar.MONTH, month)
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    // The picked date is written through selectedDateField, which was set just
                    // before the dialog opened.
                    updateDateLabel(selectedDateField!!)
                },
                myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)
            ).show()

            // Removes focus from the form while the picker is shown.
            clearInputFocus()
        }

        binding.etEndDatePromo.setOnClickListener {
            selectedDateField = binding.etEndDatePromo

            DatePickerDialog(
                requireContext(),
                R.style.DatePickerTheme,
                { _, year, month, dayOfMonth ->
                    myCalendar.set(Calendar.YEAR, year)
                    myCalendar.set(Calendar.MONTH, month)
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    updateDateLabel(selectedDateField!!)
                },
                myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)
            ).show()

            clearInputFocus()
        }

        // These four fields get the input filters and the text watcher below, and are the fields
        // whose error state is reset when the spinner changes.
        with(submittedField) {
            add(binding.etNamaProduct)
            add(binding.etNominalPromo)
            add(binding.etStartDatePromo)
            add(binding.etEndDatePromo)
        }

        // Name and date fields share the name length limit and the nominal field uses the price
        // limit; the else value of 0 is never reached for the four fields in submittedField.
        fun EditText.applyInputFilters() {
            val maxLength = when (this) {
                binding.etNamaProduct -> this@ProductPromoProductAddFragment.resources.getInteger(R.integer.max_name_length)
                binding.etStartDatePromo -> this@ProductPromoProductAddFragment.resources.getInteger(R.integer.max_name_length)
                binding.etEndDatePromo -> this@ProductPromoProductAddFragment.resources.getInteger(R.integer.max_name_length)
                binding.etNominalPromo -> this@ProductPromoProductAddFragment.resources.getInteger(R.integer.max_price_length)
                else -> 0
            }

            val nonEmojiCharsFilter = NameInputFilter()
            // Filters run in array order, so NameInputFilter sees the text before the length cap
            // is applied.
            val inputFilter = arrayOf<InputFilter>(nonEmojiCharsFilter, InputFilter.LengthFilter(maxLength))

            filters = inputFilter
        }

        submittedField.forEach { editText ->
            editText.applyInputFilters()

            // A watcher is added to all four fields, but onTextChanged only acts on the nominal
            // field; the others only use afterTextChanged to clear errors.
            editText.addTextChangedListener(object : TextWatcher {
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
                        if (editText != binding.etNominalPromo) return

                        // Percent mode: the text is parsed as BigDecimal, with empty text treated
                        // as 0, and capped at max_persen; with a cap of 100, typing 150 replaces
                        // the text with the cap.
                        if (selectedPromo == percentOrNominal) {
                            try {
                                val inputTextNumber = BigDecimal(binding.etNominalPromo.text.toString().ifEmpty { "0" })
                                val maxValue = BigDecimal.valueOf(resources.getInteger(R.integer.max_persen).toLong())

                                if (inputTextNumber > maxValue) {
                                    // The listener is still attached here, so this setText runs
                                    // onTextChanged again on the capped text, which then goes
                                    // through the formatting below; afterwards the caret is moved
                                    // to the end.
                                    binding.etNominalPromo.setText(resources.getInteger(R.integer.max_persen).toString())
                                    editText.setSelection(editText.length())

                                    return
                                }

                                // The caret and length are saved, and the listener is detached
                                // during formatting so its own setText does not call it again; it
                                // is reattached right after.
                                cursorPosition = editText.selectionStart
                                val textLength = editText.length()
                                editText.removeTextChangedListener(this)

                                editText.setText(DateNumberFormatter.formatToDecimal(editText.text.toString()))
                                editText.addTextChangedListener(this)

                                // Only a one-character change moves the caret. If formatting adds
                                // a separator, diff is -1 and the caret moves one step right; a
                                // larger change keeps the old position.
                                val diff = textLength - editText.length()

                                when {
                                    diff == 1 -> cursorPosition--
                                    diff == -1 -> cursorPosition++
                                }

                                // setSelection throws when the position is past the text, so the
                                // caret falls back to the end and the exception is reported to
                                // Crashlytics.
                                try {
                                    editText.setSelection(cursorPosition)
                                }catch(nums: Exception) {
                                    editText.setSelection(editText.length())

                                    // The report text is a prefix, the exception message, the
                                    // context's class name and the line number of the first stack
                                    // frame.
                                    val errorMessage = AppInfo.getErrorPrefix() + " " + nums.message + " in a file named: ${binding.root.context.javaClass.name}, in line: ${nums.stackTrace.first().lineNumber}";
                                    val exception = Error(errorMessage);
                                    FirebaseCrashlytics.getInstance().recordException(exception);
                                }
                            } catch (e: Exception) {
                                val errorMessage = AppInfo.getExceptionPrefix() + " " + e.message + " in a file named: ${binding.root.context.javaClass.name}, in line: ${e.stackTrace.first().lineNumber}";
                                val exception = Error(errorMessage);
                                FirebaseCrashlytics.getInstance().recordException(exception);
                            }
                        } else {
                            try {
                                // Amount mode removes commas before parsing, so formatted text
                                // such as "1,500" is read as 1500 and compared with max_harga.
                                val inputTextNumber = BigDecimal(binding.etNominalPromo.text.toString().ifEmpty { "0" }.replace(",", ""))
                                val maxValue = BigDecimal.valueOf(resources.getInteger(R.integer.max_harga).toLong())

                                if (inputTextNumber > maxValue) {
                                    editText.setText(resources.getInteger(R.integer.max_harga).toString())
                                    editText.setSelection(editText.length())

                                    return
                                }
                            } catch (e: Exception) {
                                val errorMessage = AppInfo.getErrorPrefix() + " " + e.message + " in a file named: ${binding.root.context.javaClass.name}, in line: ${e.stackTrace.first().lineNumber}";
                                val exception = Error(errorMessage);
                                FirebaseCrashlytics.getInstance().recordException(exception);
                            }

                            // Here the formatting runs even if parsing above threw, because that
                            // catch does not return; in percent mode a parse failure skips
                            // formatting.
                            cursorPosition = editText.selectionStart

                            val textLength = editText.length()
                            editText.removeTextChangedListener(this)

                            editText.setText(DateNumberFormatter.formatToDecimal(editText.text.toString()))
                            editText.addTextChangedListener(this)

                            val diff = textLength - editText.length()

                            when {
                                diff == 1 -> cursorPosition--
                                diff == -1 -> cursorPosition++
                            }

                            try {
                                editText.setSelection(cursorPosition)
                            }catch(nums: Exception) {
                                editText.setSelection(editText.length())

                                val errorMessage = AppInfo.getErrorPrefix() + " " + nums.message + " in a file named: ${binding.root.context.javaClass.name}, in line: ${nums.stackTrace.first().lineNumber}";
                                val exception = Error(errorMessage);
                                FirebaseCrashlytics.getInstance().recordException(exception);
                            }
                        }
                    }

                    // Error styling is cleared as soon as the field is edited, but only after a
                    // validation has failed.
                    override fun afterTextChanged(s: Editable) {
                        if (hasError) resetFieldState(editText)
                    }
                })
        }

        // With no arguments or no "data" key, Gson gets empty text or the text "null" and returns
        // null, so the screen stays in add mode.
        promo = Gson().fromJson(passedData?.let { "${it.getString("data")}" } ?: "", DataPromoModel::class.java)

        // Edit mode shows the delete area and hides submit; isEdit is set before the adapters are
        // built because they read it when constructed.
        if (promo != null) {
            binding.layoutDelete.visibility = View.VISIBLE
            binding.btnSubmit.visibility = View.GONE

            isEdit = true
        }

        // Read from the "token" preference, with an empty default; every request in this class
        // sends it.
        tkn = MultiDexApp.prefs.getString("token", "").toString()

        // This fragment is the adapters' listener, and their remove callbacks come back to
        // onItemRemoved.
        tokoAdapter = TokoListAdapter(requireContext(), dataToko, isEdit, this@ProductPromoProductAddFragment)

        binding.rvToko.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = tokoAdapter
        }

        // Product adapter over selectedProduct; the picker results and loadPromoDetail notify it
        // with range calls after replacing the list.
        adapter = MultiSelectAdapter(requireContext(), selectedProduct, isEdit, this@ProductPromoProductAddFragment)

        binding.rvProduct.let {
            it.adapter = adapter
        }

        // set recycler view layout
        val fLayoutManager = FlexboxLayoutManager(requireContext())
        fLayoutManager.flexDirection = FlexDirection.ROW
        fLayoutManager.justifyContent = JustifyContent.FLEX_START
        binding.rvProduct.layoutManager = fLayoutManager

        // Product ids are rebuilt from selectedProduct on every tap, so removals made since the
        // last tap are included; onInfoActionDone reuses this list.
        binding.btnSubmit.setOnClickListener {
            if (isSaving) return@setOnClickListener

            selectedIdProduct.clear()
            selectedProduct.forEach {
                selectedIdProduct.add(it.id.toString())
            }

            // Both dates are read with the same yyyy-MM-dd pattern that updateDateLabel writes;
            // the end must be today or later and the start must not be after the end, otherwise
            // the snackbar below is shown.
            val startDate = DateNumberFormatter.toDate(binding.etStartDatePromo.text.toString(), "yyyy-MM-dd")
            val endDate = DateNumberFormatter.toDate(binding.etEndDatePromo.text.toString(), "yyyy-MM-dd")

            if (endDate >= DateNumberFormatter.today("yyyy-MM-dd") && startDate <= endDate) {
                // validateInputs returns true when something is wrong, so true ends the tap here.
                if (validateInputs()) return@setOnClickListener

                // An existing promo goes through a confirmation dialog and is saved in
                // onInfoActionDone; a new one is saved right away with idPromo still empty.
                if (promo?.idPromo != null) {
                    idPromo = promo?.idPromo.toString()
                    actionType = "Update"
                    showConfirmDialog("Ubah Promo", "Kamu yakin akan mengubah data promo ini ?")
                } else {
                    submitPromo(
                        tkn,
                        tipePromo,
                        idPromo,
                        binding.etNamaProduct.text.toString(),
                        binding.etNominalPromo.text.toString().replace(",", ""),
                        binding.etStartDatePromo.text.toString(),
                        binding.etEndDatePromo.text.toString(),
                        selectedToko,
                        selectedIdProduct
                    )
                }

                // Skips the date-range snackbar once the dates have passed.
                return@setOnClickListener
            }

            showSnackbar(binding.viewParent, "Periode tanggal salah.")
        }

        // Only records the action; the delete request starts in onInfoActionDone after the user
        // confirms.
        binding.btnDelete.setOnClickListener {
            if (isSaving) return@setOnClickListener

            actionType = "Delete"
            showConfirmDialog("Hapus Promo", "Kamu yakin akan menghapus data promo ini ?")
        }

        // Bound to spinnerPromoList, which is empty until loadPromoTypes fills it and calls
        // notifyDataSetChanged.
        aa = ArrayAdapter(requireContext(), R.layout.simple_spinner_item, spinnerPromoList).also { adapter ->
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
            binding.spinnerPromo.adapter = adapter
        }

        binding.spinnerPromo.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Each selection empties the nominal field, switches the unit label and hint between
            // percent and amount, and looks up the matching type code.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                try {
                    selectedPromo = parent!!.getItemAtPosition(position) as String

                    binding.etNominalPromo.setText("")

                    if (selectedPromo == percentOrNominal) {
                        binding.tvPercent.text = "%"
                        binding.etNominalPromo.hint = getString(R.string.prompt_input_diskon)
                    } else {
                        binding.tvPercent.text = getString(R.string.price_prefix)
                        binding.etNominalPromo.hint = getString(R.string.prompt_input_diskon2)
                    }

                    // The loop variable has the same name as the field, so the field is written
                    // through the qualified this.
                    for (tipePromo in dataPromoTipe) {
                        if (selectedPromo == tipePromo.desc.toString()) {
                            this@ProductPromoProductAddFragment.tipePromo = tipePromo.tipePromo.toString()

                            break
                        }
                    }

                    // Error styling on the name and nominal fields is cleared after a type change,
                    // because the nominal text was just emptied.
                    submittedField.forEach { editText ->
                        if (hasError) resetFieldState(editText)
                    }
                } catch (e: Exception) {
                    val errorMessage = AppInfo.getErrorPrefix() + " " + e.message + " in a file named: ${binding.root.context.javaClass.name}, in line: ${e.stackTrace.first().lineNumber}";
                    val exception = Error(errorMessage);
                    FirebaseCrashlytics.getInstance().recordException(exception);
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // Add mode: sample values are filled only when auto-fill is on, the dates default to today
        // and one week ahead, and tokos are loaded to preselect one. Edit mode: the fields are
        // filled from the promo and locked.
        fun resetForm() {
            with (promo) {
                if (this == null) {
                    if (MultiDexApp.isAutoFilled) {
                        binding.etNamaProduct.setText(getString(R.string.sample_promo_prd_name))
                        binding.etNominalPromo.setText(getString(R.string.sample_promo_prd_nominal))
                    }

                    binding.etStartDatePromo.setText(DateNumberFormatter.formatToday("yyyy-MM-dd"))
                    binding.etEndDatePromo.setText(DateNumberFormatter.formatOneWeekAhead("yyyy-MM-dd"))

                    loadTokos(tkn)
                } else {
                    // Setting idPromo here is what later makes loadPromoTypes load the promo
                    // detail.
                    this@ProductPromoProductAddFragment.idPromo = this.idPromo.toString()

                    binding.etNamaProduct.setText(nmPromo)
                    binding.etNominalPromo.setText(diskon.toString())
                    binding.etStartDatePromo.setText(DateNumberFormatter.formatDefault(tgl0.toString(), "yyyy-MM-dd"))
                    binding.etEndDatePromo.setText(DateNumberFormatter.formatDefault(tgl1.toString(), "yyyy-MM-dd"))
                    binding.toolbar.toolbarTitle.text = getString(R.string.title_screen_update_promo_product)
                    binding.btnSubmit.text = getString(R.string.action_change)

                    binding.etNamaProduct.isEnabled = false
                    binding.etNominalPromo.isEnabled = false
                    binding.spinnerPromo.isEnabled = false
                    binding.etStartDatePromo.isEnabled = false
                    binding.etEndDatePromo.isEnabled = false
                }
            }
        }

        resetForm()

        // The type list loads 200 ms later; its observer picks the promo's type in the spinner
        // and, in edit mode, starts the detail load.
        runDelayed(Runnable {
            loadPromoTypes(tkn)
        }, 200L)
    }

    /**
     * Only on the tablet layout, pausing pops the top back-stack entry at once; an exception from
     * the pop is reported to Crashlytics rather than thrown.
     */
    override fun onPause() {
        super.onPause()
        if (!isTabletLayout()) return

        try {
            if ((activity?.supportFragmentManager?.fragments?.size ?: 0) > 0) {
                activity?.supportFragmentManager?.popBackStackImmediate()
            }
        } catch (e: Exception) {
            val errorMessage = AppInfo.getExceptionPrefix() + " " + e.message + " in a file named: ${binding.root.context.javaClass.name}, in line: ${e.stackTrace.first().lineNumber}";
            val exception = Error(errorMessage);
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    /**
     * Applies the top margin again each time the fragment becomes visible.
     */
    override fun onStart() {
        super.onStart()
        scrollToTop()
    }

    // Applies the dashboard's top margin to the content layout
    fun scrollToTop() {
        // The margin is set 50 ms later, from the dashboard; a failed cast or a missing binding at
        // that time is reported to Crashlytics.
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                val params = binding.layoutContent.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = dashboard?.getTopMargin() ?: 0
                binding.layoutContent.layoutParams = params
            } catch (e: Exception) {
                val exception = Error(AppInfo.getLayoutErrorPrefix() + " " + e.message + " in a file named: " + ProductPromoProductAddFragment::class.java.name)
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }, 50)
    }

    // The names this screen gives the base class's members: the block dialog covers the form while
    // the success message shows.
    private fun onSubmitSuccess() = showBlockDialog()

    /**
     * Called just before navigateBack, 1750 ms after a success, to remove the block dialog.
     */
    private fun markDataChanged() = hideBlockDialog()


    /**
     * loadPromoDetail uses this to skip the request when the view binding is gone.
     */
    private fun isViewBound() = hasBinding()

    /** No field keeps the focus while a date picker is open. */
    private fun clearInputFocus() {
        binding.root.clearFocus()
    }

    /**
     * Writes myCalendar in yyyy-MM-dd, the same pattern the submit handler parses.
     */
    private fun updateDateLabel(editText: EditText?) {
        if (editText == null) return

        editText.setText(SimpleDateFormat("yyyy-MM-dd", Locale("id", "ID")).format(myCalendar.time))
    }

    /**
     * Only the name and nominal fields have error views; the date fields leave the method
     * unchanged.
     */
    private fun resetFieldState(editText: EditText) {
        val errorView: View

        if (editText == binding.etNamaProduct) {
            binding.etNamaProduct.setBackgroundResource(R.drawable.form_bg)
            errorView = binding.tvNamaError
        } else {
            if (editText != binding.etNominalPromo) return

            binding.etNominalPromo.setBackgroundResource(R.drawable.form_bg)
            errorView = binding.tvNominalError
        }

        errorView.visibility = View.GONE
    }

    /**
     * A "toko" removal drops the same index from dataToko and selectedToko so the two lists stay
     * aligned; any other type is treated as a product removal.
     */
    override fun onItemRemoved(type: String, position: Int) {
        when(type) {
            "toko" -> {
                dataToko.removeAt(position)
                selectedToko.removeAt(position)
                tokoAdapter.notifyItemRemoved(position)
            }
            else -> {
                selectedProduct.removeAt(position)
                adapter.notifyItemRemoved(position)
            }
        }
    }

    /**
     * Scoped to this fragment, so the view model is shared by every call in this class.
     */
    override fun createViewModel(): ProductPromoProductViewModel {
        viewModel = ViewModelProvider(this).get(ProductPromoProductViewModel::class.java)

        return viewModel
    }

    /**
     * Runs after the user confirms. Delete uses the id of the loaded promo; otherwise the inputs
     * are checked again and the promo is saved with the idPromo set by resetForm.
     */
    override fun onInfoActionDone() {
        super.onInfoActionDone()

        if (actionType == "Delete") {
            deletePromo(tkn, promo?.idPromo.toString())
        } else {
            if (validateInputs()) return

            submitPromo(
                tkn,
                tipePromo,
                idPromo,
                binding.etNamaProduct.text.toString(),
                binding.etNominalPromo.text.toString().replace(",", ""),
                binding.etStartDatePromo.text.toString(),
                binding.etEndDatePromo.text.toString(),
                selectedToko,
                selectedIdProduct
            )
        }
    }

    /**
     * Save and delete successes both show a 1500 ms snackbar, cover the form with the block
     * dialog, and close the screen after 1750 ms, which is 250 ms after the snackbar ends.
     */
    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.saveResult.observe(this@ProductPromoProductAddFragment) {
            dismissLoadingDialog()

            // The add message is replaced by the change message when a promo was loaded.
            var info: String = getString(R.string.msg_add_promo_success)

            if (promo != null) {
                info = getString(R.string.msg_chg_promo_success)
            }

            showSnackbar(binding.viewParent, info, 1500, MessageUtil.successType())
            onSubmitSuccess()

            Handler(Looper.getMainLooper()).postDelayed({
                markDataChanged()
                navigateBack()
            }, 1750)
        }

        viewModel.deleteResult.observe(this@ProductPromoProductAddFragment) {
            dismissLoadingDialog()

            val info = getString(R.string.msg_del_promo_success)

            showSnackbar(binding.viewParent, info, 1500, MessageUtil.successType())
            onSubmitSuccess()

            Handler(Looper.getMainLooper()).postDelayed({
                markDataChanged()
                navigateBack()
            }, 1750)
        }

        // A failure clears both busy flags so the buttons and the detail load work again; a null
        // message shows an empty snackbar.
        viewModel.errorMessage.observe(this@ProductPromoProductAddFragment) { message ->
            isSaving = false
            isLoading = false
            dismissLoadingDialog()
            showSnackbar(binding.viewParent, message ?: "")
        }
    }

    /**
     * Validates all input fields and displays appropriate error messages.
     *
     * @return true if any validation errors were found, false otherwise.
     */
    private fun validateInputs(): Boolean {
        // Every check runs without returning early, so all field errors appear at once; the result
        // is true when invalid.
        hasError = false

        if (binding.etNamaProduct.text.toString().isEmpty()) {
            binding.etNamaProduct.setBackgroundResource(R.drawable.form_bg_error)
            binding.tvNamaError.text = getString(R.string.warn_empty_name_promo)
            binding.tvNamaError.visibility = View.VISIBLE

            hasError = true
        }

        if (binding.etNominalPromo.text.toString().isEmpty()) {
            binding.etNominalPromo.setBackgroundResource(R.drawable.form_bg_error)
            binding.tvNominalError.text = getString(R.string.warn_empty_nominal_promo)
            binding.tvNominalError.visibility = View.VISIBLE

            hasError = true
        }

        if (selectedProduct.isEmpty()) {
            hasError = true

            showSnackbar(binding.viewParent, "Minimal 1 produk di pilih.")
        }

        if (selectedToko.isEmpty()) {
            hasError = true

            showSnackbar(binding.viewParent, "Minimal 1 Toko di pilih.")
        }

        return hasError
    }

    /**
     * Deletes a promotion by ID using the ViewModel.
     *
     * @param tkn The authentication token.
     * @param idPromo The ID of the promotion to delete.
     */
    private fun deletePromo(tkn: String, idPromo: String) {
        // isSaving is set before the request, so repeated taps on submit, cancel or delete are
        // ignored until an error clears it.
        isSaving = true
        showLoadingDialog()

        // The request runs on the io scheduler and its result is delivered on the main thread to
        // the view model's observer; saveResult, deleteResult or errorMessage then reach the
        // observers in observeViewModel.
        compositeDisposable.add(
            viewModel.deletePromo(tkn, idPromo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { response -> response }
                .subscribeWith(viewModel.deleteLiveData)
        )
    }

    /**
     * Returns at once while a detail load is running or when the binding is gone.
     */
    private fun loadPromoDetail(tkn: String, idPromo: String) {
        if (isLoading || !isViewBound()) return

        isLoading = true
        showLoadingDialog()

        compositeDisposable.add(
            viewModel.getPromoDetail(tkn, idPromo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { response -> response.data }
                .subscribeWith(viewModel.promoDetailLiveData)
        )

        // Fills the fields and replaces both lists with the promo's tokos and products; the
        // observer is registered on each call to this method.
        viewModel.promoDetailData.observe(this@ProductPromoProductAddFragment) { promo ->
            dismissLoadingDialog()
            isLoading = false

            binding.etNamaProduct.setText(promo?.nmPromo)
            binding.etNominalPromo.setText(promo?.diskon.toString())
            binding.etStartDatePromo.setText(DateNumberFormatter.formatDefault(promo?.tgl0.toString(), "yyyy-MM-dd"))
            binding.etEndDatePromo.setText(DateNumberFormatter.formatDefault(promo?.tgl1.toString(), "yyyy-MM-dd"))

            val rangeSize = dataToko.size
            selectedToko.clear()
            dataToko.clear()

            (promo?.toko ?: arrayListOf()).forEach {
                selectedToko.add(it.idToko.toString())
                dataToko.add(it)
            }

            // With a promo loaded, loadTokos keeps only the server tokos whose ids are in
            // selectedToko, which was just rebuilt here.
            loadTokos(tkn)

            tokoAdapter.notifyItemRangeRemoved(0, rangeSize)
            tokoAdapter.notifyItemRangeInserted(0, dataToko.size)

            val rangeSizeProduct = selectedProduct.size
            selectedProduct.clear()

            (promo?.barang ?: arrayListOf()).forEach {
                // Each product entry becomes a MultiSelectModel from its idBarang and nmBarang,
                // the shape the product adapter and picker use.
                selectedProduct.add(MultiSelectModel(it.idBarang, it.nmBarang))
            }

            adapter.notifyItemRangeRemoved(0, rangeSizeProduct)
            adapter.notifyItemRangeInserted(0, selectedProduct.size)
        }
    }

    /**
     * Fills the spinner's type list, then selects the loaded promo's type and, if idPromo is set,
     * loads its detail.
     */
    private fun loadPromoTypes(tkn: String) {
        compositeDisposable.add(
            viewModel.getTipePromo(tkn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { response -> response }
                .subscribeWith(viewModel.promoTypeLiveData)
        )

        viewModel.promoTypeData.observe(this@ProductPromoProductAddFragment) { list ->
            dataPromoTipe.clear()
            spinnerPromoList.clear()

            list.forEach {
                dataPromoTipe.add(it)
                spinnerPromoList.add(it.desc ?: "")
            }

            aa.notifyDataSetChanged()

            // A null type description becomes an empty label, and in add mode promo is null, so no
            // index matches and the spinner keeps its default item.
            spinnerPromoList.forEachIndexed { idx, value ->
                if (promo?.desc == value) binding.spinnerPromo.setSelection(idx)
            }

            // idPromo is non-empty only after resetForm ran in edit mode, so only edit mode loads
            // the detail.
            if (idPromo.isNotEmpty()) {
                loadPromoDetail(tkn, idPromo)
            }
        }
    }

    /**
     * The parameters have the same names as the fields and are used instead of them; the nominal
     * arrives with commas already removed.
     */
    private fun submitPromo(
        tkn: String,
        tipePromo: String,
        idPromo: String,
        nmPromo: String,
        diskon: String,
        tgl0: String,
        tgl1: String,
        selectedToko: ArrayList<String>,
        selectedProduct: ArrayList<String>
    ) {
        // The screen counts as busy from here until the error observer clears the flag or the
        // screen closes after a success.
        isSaving = true

        showLoadingDialog()

        compositeDisposable.add(
            viewModel.savePromo(
                tkn,
                tipePromo,
                idPromo,
                nmPromo,
                diskon,
                tgl0,
                tgl1,
                selectedToko,
                selectedProduct
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { response -> response }
                .subscribeWith(viewModel.savePromoLiveData)
        )
    }

    /**
     * Loads every toko and narrows dataToko to the chosen ones; with server tokos A, B, C and
     * selectedToko holding B's id, only B is kept.
     */
    private fun loadTokos(tkn: String) {
        compositeDisposable.add(
            viewModel.getToko(tkn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { response -> response }
                .subscribeWith(viewModel.tokoListLiveData)
        )

        viewModel.tokoListData.observe(this@ProductPromoProductAddFragment) { list ->
            val rangeSize = dataToko.size
            dataToko.clear()

            // Edit mode: for each server toko, every matching id in selectedToko adds it, so the
            // kept tokos follow the server's order.
            if (promo != null) {
                list.forEach { dt ->
                    selectedToko.forEach {
                        if (dt.idToko.toString() == it) dataToko.add(dt)
                    }
                }
            } else {
                // Add mode: the "idToko" argument, if present, becomes the only preselected toko,
                // and selectedToko is rebuilt from it.
                val idToko = if (passedData != null) passedData?.getString("idToko").toString() else ""

                selectedToko.clear()
                list.forEach { dt ->
                    if (idToko.isNotEmpty() && dt.idToko.toString() == idToko) {
                        selectedToko.add(dt.idToko.toString())
                        dataToko.add(dt)
                    }
                }
            }

            // The removal notice uses the size from before the list was cleared, matching the
            // full-replace pattern used by the picker results.
            tokoAdapter.notifyItemRangeRemoved(0, rangeSize)
            tokoAdapter.notifyItemRangeInserted(0, dataToko.size)
        }
    }


    /** The back arrow, as ClickDispatcher hands it on. */
    fun onBackForwarder(v: View) = navigateBack()
}
