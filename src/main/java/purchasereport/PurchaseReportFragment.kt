/*
 * Shows a paged, searchable list of purchases for one store between a start and an end date,
 * fetched through LaporanViewModel and drawn by PurchaseAdapter inside a veiled list. Every fetch
 * goes through loadData, which guards with isLoading, hands the filter to laporanListener and
 * subscribes the view model's fetch. The result comes back through the getPembelianData observer,
 * which fills items, the list passed to the adapter. Date picks, the search key, swipe refresh,
 * store changes and resume all reload page 1, while scrolling to the bottom asks for the next
 * page. filteredItems keeps an earlier result so clearing the search restores it without a fetch.
 */
package purchasereport

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.app.DatePickerDialog
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingFragment
import app.converter.DateNumberFormatter
import app.converter.NameInputFilter
import app.graph.PreferenceHelper
import app.graph.RefreshListener
import app.callback.HomeMainInterface
import app.listener.LaporanListener
import message.MessageUtil
import app.picker.EndDatePickerListener
import app.picker.StartDatePickerListener
import helper.SnackbarHelper
import app.ui.list.PurchaseAdapter
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.FormInputBinding as FragmentLaporanPembelianBinding
import com.pelsara.mogi.feature.laporan.LaporanViewModel
import com.pelsara.mogi.model.DataLaporanModel
import com.pelsara.mogi.model.DataPembelianModel
import com.pelsara.mogi.model.DataTokoModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.skydoves.androidveil.VeiledItemOnClickListener

class PurchaseReportFragment: BaseBindingFragment<LaporanViewModel, FragmentLaporanPembelianBinding>(
    FragmentLaporanPembelianBinding::inflate), VeiledItemOnClickListener {
    /**
     * Set by loadData and cleared by the data and error observers; while true, any further
     * loadData call returns at once, so a request made during a running fetch is dropped, not
     * queued.
     */
    private var isLoading = false
    private lateinit var adapter: PurchaseAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private var dateInput: EditText? = null
    private var homeListener: HomeMainInterface? = null
    private var laporanListener: LaporanListener? = null
    /**
     * Reread from PreferenceHelper, with "" as the default, in onResume and setStore before their
     * loads.
     */
    private var token = ""
    /**
     * Held as "yyyy-MM-dd" text; init sets one week ago and today, and updateDateField replaces
     * one of them after a valid pick.
     */
    private var startDate: String
    private var endDate: String
    /**
     * Last page requested; the data observer reads it to tell a first page, which replaces the
     * list, from a later one, which appends.
     */
    private var page = 1
    private var search = ""
    private var store = DataTokoModel()
    /**
     * Starts true so scroll paging stays off until a result of exactly 10 rows sets it false;
     * onScrolled sets it true again as soon as it schedules the next page.
     */
    private var isLoadingMore = true
    private val items = ArrayList<DataPembelianModel>()
    /**
     * Filled by the data observer only while empty; the search field copies it back into items
     * when cleared, and loadData or setStore clear it when its filter no longer holds.
     */
    private var filteredItems = ArrayList<DataPembelianModel>()
    private var startCalendar: Calendar = Calendar.getInstance()
    private var endCalendar: Calendar = Calendar.getInstance()
    /**
     * Last accepted start and end; a pick that would put the end before the start is rolled back
     * to these.
     */
    private var prevStartCalendar: Calendar = Calendar.getInstance()
    private var prevEndCalendar: Calendar = Calendar.getInstance()

    init {
        startDate = DateNumberFormatter.formatOneWeekAgo("yyyy-MM-dd")
        endDate = DateNumberFormatter.formatToday("yyyy-MM-dd")
    }
    companion object {
        /**
         * Both listeners are set straight on the new instance, and every use goes through ?., so
         * an instance built another way just skips them.
         */
        fun create(homeListener: HomeMainInterface, laporanListener: LaporanListener) =
            PurchaseReportFragment().apply {
                this.homeListener = homeListener
                this.laporanListener = laporanListener
            }
    }

    private lateinit var viewModel: LaporanViewModel
    private fun loadData(token: String, startDate: String, endDate: String, store: String, search: String, page: Int = 1) {
        // The guard runs before isLoading is set, so only the first of overlapping calls proceeds.
        if (isLoading || !hasBinding()) return
        this.page = page
        isLoading = true
        startCountdownSafely()
        // A first page into an empty list shows the shimmer placeholders; with a non-empty search
        // the snapshot is kept so clearing the search can bring it back.
        if (page == 1 && items.isEmpty()) {
            if(search.isEmpty()) {
                filteredItems.clear()
            }
            binding.veilList.veil()
            binding.toolbar.emptyView.setVisibility(View.GONE)
        }
        homeListener?.setRefreshing(true)
        // The filter is also handed to laporanListener on a background coroutine that runs apart
        // from the fetch below and is not awaited.
        CoroutineScope(Dispatchers.IO).launch {
            DataLaporanModel().apply {
                this.tgl0 = startDate
                this.tgl1 = endDate
                this.idToko = store
                this.cari = search
            }.let { model ->
                laporanListener?.requestLaporan(model)
            }
        }
        // Nothing is returned here: pembelianObserver receives the result on the main thread, and
        // the getPembelianData observer in observeViewModel applies it.
        disposables.add( viewModel.fetchPembelian(token, startDate, endDate, store, search, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it
            }.subscribeWith(viewModel.pembelianObserver()))
    }

    /**
     * DatePicker gives a zero-based month, which is what Calendar.MONTH expects.
     */
    private fun onStartDateSet(picker: DatePicker?, year: Int, month: Int, date: Int) {
        startCalendar.set(Calendar.YEAR, year)
        startCalendar.set(Calendar.MONTH, month)
        startCalendar.set(Calendar.DAY_OF_MONTH, date)



        // Bandingkan tanggal awal dengan tanggal akhir
        if (endCalendar.time.before(startCalendar.time)) {
            // Tanggal awal lebih besar dari tanggal akhir, tampilkan pesan kesalahan
            startCalendar = prevStartCalendar.clone() as Calendar
            showSnackbar(
                binding.root,
                "Tanggal akhir tidak boleh lebih kecil dari tanggal awal .",
                1750
            )
        } else {
            // Only a valid pick becomes the new rollback point; updateDateField then writes it
            // into the field dateInput points at and reloads.
            prevStartCalendar = startCalendar.clone() as Calendar
            updateDateField(dateInput!!, startCalendar)
        }

    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads page 1 with the current dates, store and search.
        token = PreferenceHelper.getValue(MultiDexApp.Companion, "token", "")
        token.let { loadData(it, startDate, endDate, store.idToko.orEmpty(), search) }
    }

    fun setStore(store: DataTokoModel) {
        // The snapshot belongs to the previous store, so it is dropped when the store id changes;
        // choosing the same store keeps it.
        if (store.idToko != this.store.idToko) filteredItems.clear()
        this.store = store
        token = PreferenceHelper.getValue(MultiDexApp.Companion, "token", "")
        // items is not cleared here, so no placeholders show and the new store's page 1 replaces
        // the list only when it arrives.
        token.let { loadData(it, startDate, endDate, store.idToko.orEmpty(), search) }
        // adapter is lateinit and assigned in onBindingReady, so this line needs that to have run
        // first.
        adapter.selectedToko = this.store
    }

    override fun onBindingReady() {
        super.onBindingReady()
        binding.root.setOnTouchListener { view, event -> onTouchHideKeyboard(view, event) }

        // The start calendar is set from startDate, the one-week-ago value from init or the user's choice.
        // endCalendar stays at the current time.
        startCalendar.time = SimpleDateFormat("yyyy-MM-dd", Locale("id", "ID")).parse(startDate)
        // Both rollback points start from the values now in effect.
        prevStartCalendar = startCalendar.clone() as Calendar
        prevEndCalendar = endCalendar.clone() as Calendar

        // etSecond carries the start date and etFirst the end date, matching the text set below.
        binding.etSecond.setOnClickListener { dispatchStartDateClick(it) }
        binding.etFirst.setOnClickListener { dispatchEndDateClick(it) }

        binding.etSecond.setText(startDate)
        binding.etFirst.setText(endDate)

        // The adapter is built over items; the code below only mutates that list and calls
        // notifyDataSetChanged, never assigning a new one.
        adapter = PurchaseAdapter(
            requireContext(), homeListener, items, isTabletLayout()
        )
        binding.fab.visibility = View.GONE
        // On tablets rows are laid out two per line.
        layoutManager = if (isTabletLayout()) {
            GridLayoutManager(requireContext(), 2)
        } else {
            LinearLayoutManager(requireContext())
        }
        with(binding.veilList) {
            with(this) {
                this.setVeilLayout(R.layout.recycler_inventory_po, this@PurchaseReportFragment)
                setAdapter(this@PurchaseReportFragment.adapter)
                setLayoutManager(this@PurchaseReportFragment.layoutManager)
                // Ten placeholder rows show while the list is veiled.
                addVeiledItems(10)
            }
        }

        // Paging is driven by the outer scroll view, not by the list itself.
        binding.scrollView.setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrolled(
                view,
                scrollX,
                scrollY,
                oldScrollX,
                oldScrollY
            )
        }
        binding.swipeRefresh.setOnRefreshListener(RefreshListener(this))

        with(binding.etThird) {
            // Input passes NameInputFilter, then a length cap read from R.integer.max_name_length.
            filters = arrayOf(
                NameInputFilter(),
                InputFilter.LengthFilter(this@PurchaseReportFragment.resources.getInteger(R.integer.max_name_length))
            )
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Clearing the field restores the snapshot without a fetch; ArrayList equality
                // compares element by element, so the reset is skipped when items already matches
                // filteredItems.
                override fun afterTextChanged(p0: Editable) {
                    if ((binding.etThird.text.isNullOrEmpty()) && items != filteredItems) {
                        search = ""
                        page = 1
                        items.clear()
                        items.addAll(filteredItems)
                        adapter.notifyDataSetChanged()
                        binding.toolbar.emptyView.visibility = View.GONE
                    }
                }
            })
            // Only the search key starts a filtered load.
            setOnEditorActionListener(::onEditorAction)
        }

    }

    /**
     * Returns false so the touch is not consumed; its only effect is telling homeListener to show
     * refreshing.
     */
    private fun onTouchHideKeyboard(view: View?, motionEvent: MotionEvent): Boolean {
        homeListener?.setRefreshing(true)
        return false
    }

    fun onStartDateClick(view: View) {
        // dateInput decides which field, and so which of startDate or endDate, updateDateField
        // writes; the dialog opens on startCalendar's current day.
        dateInput = binding.etSecond
        val startDatePickerDialog: DatePickerDialog = DatePickerDialog(
            requireContext(), com.pelsara.mogi.R.style.DatePickerTheme,
            EndDatePickerListener(this, 1), startCalendar.get(Calendar.YEAR),
            startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH)
        )
        startDatePickerDialog.show()
    }

    fun onEndDateClick(view: View) {
        // Same as onStartDateClick, but dateInput points at etFirst and the dialog opens on
        // endCalendar's day.
        dateInput = binding.etFirst
        val endDatePickerDialog: DatePickerDialog = DatePickerDialog(
            requireContext(), com.pelsara.mogi.R.style.DatePickerTheme,
            StartDatePickerListener(this, 1), endCalendar.get(Calendar.YEAR),
            endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH)
        )
        endDatePickerDialog.show()
    }

    /**
     * With the start on the 12th, picking the 10th as the end fails the check and endCalendar
     * rolls back; picking the 12th passes, since startCalendar holds midnight from the parsed text
     * while endCalendar keeps the clock time it was created with.
     */
    private fun onEndDateSet(picker: DatePicker?, year: Int, month: Int, date: Int) {
        endCalendar.set(Calendar.YEAR, year)
        endCalendar.set(Calendar.MONTH, month)
        endCalendar.set(Calendar.DAY_OF_MONTH, date)



        // Bandingkan tanggal akhir dengan tanggal awal
        if (endCalendar.time.before(startCalendar.time)) {
            // Tanggal akhir lebih kecil dari tanggal awal, tampilkan pesan kesalahan
            endCalendar = prevEndCalendar.clone() as Calendar
            showSnackbar(binding.viewData,
                "Tanggal akhir tidak boleh lebih kecil dari tanggal awal .", 1750)
        } else {
            prevEndCalendar = endCalendar.clone() as Calendar
            updateDateField(dateInput!!, endCalendar)
        }

    }

    private fun onScrolled(
        view: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // While a page is loading or the last page was short, scrolling fetches nothing.
        if (isLoadingMore) return
        // At the bottom when the child's bottom is within the visible span: a bottom of 2000 with
        // height 800 and scrollY 1200 gives 2000 <= 2000, so the next page loads.
        if (binding.scrollView.getChildAt(
                0
            ).bottom <= (binding.scrollView.height + binding.scrollView.scrollY) && items.size > 0
        ) {
            //scroll view is at bottom
            binding.progressBar.visibility = View.VISIBLE
            postDelayed2(
                {
                    reloadWith(token, startDate, endDate, store.idToko.orEmpty(), search, page + 1)

                },
                250
            )
            // Set right away, before the delayed reload runs, so scroll events during the 250
            // delay schedule no duplicates.
            isLoadingMore = true
        }
    }

    private fun refreshList() {
        // Clearing first makes loadData treat this as a fresh first page and show the
        // placeholders.
        items.clear()
        page = 1
        loadData(token, startDate, endDate, store.idToko.orEmpty(), search)
        // The swipe spinner stops at once; from here on progress shows through the veil and
        // homeListener.
        binding.swipeRefresh.isRefreshing = false
    }

    private fun onSearchAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard()
            // search keeps the text as it was on submit; later typing changes nothing until the
            // next search or a clear.
            search = binding.etThird.text.toString()
            // Clearing items makes the fetch a veiled first page; with a non-empty search the
            // snapshot survives.
            items.clear()
            loadData(token, startDate, endDate, store.idToko.orEmpty(), search)
            return true
        }
        return false
    }

    private fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        return onSearchAction(textView, actionId, keyEvent)
    }

    private fun updateDateField(dateEditText: EditText, calendar: Calendar) {
        val myFormat = "yyyy-MM-dd"
        val sdf = SimpleDateFormat(myFormat, Locale("id", "ID"))
        dateEditText.setText(sdf.format(calendar.time))
        // View does not override equals, so this is an identity check; any field other than
        // etSecond is taken as the end date.
        val isStartDate = dateEditText == binding.etSecond
        val selectedDate = dateEditText.text.toString()
        if (isStartDate) {
            startDate = selectedDate
        } else {
            endDate = selectedDate
        }
        // Every accepted date change restarts from page 1 with the new range.
        items.clear()
        loadData(token, startDate, endDate, store.idToko.orEmpty(), search)
    }

    override fun onItemClicked(currentPosition: Int) {

    }

    /**
     * These public forwarders let code outside the class reach the private handlers.
     */
    @SuppressWarnings("unused")
    fun dispatchStartDateClick(view: View) {
        onStartDateClick(view)
    }
    @SuppressWarnings("unused")
    fun dispatchEndDateSet(picker: DatePicker?, year: Int, month: Int, date: Int) {
        onEndDateSet(picker, year, month, date)
    }
    @SuppressWarnings("unused")
    fun dispatchEndDateClick(view: View) {
        onEndDateClick(view)
    }
    @SuppressWarnings("unused")
    fun dispatchStartDateSet(picker: DatePicker?, year: Int, month: Int, date: Int) {
        onStartDateSet(picker, year, month, date)
    }
    @SuppressWarnings("unused")
    fun dispatchRefresh() {
        refreshList()
    }

    /**
     * Public entry for a load with an explicit page; onScrolled uses it for page + 1.
     */
    fun reloadWith(token: String, startDate: String, endDate: String, store: String, search: String, page: Int) {
        loadData(token, startDate, endDate, store, search, page)
    }

    override fun createViewModel(): LaporanViewModel {
        // Kept in the field so loadData and the observers use this same instance.
        viewModel = ViewModelProvider(this)[LaporanViewModel::class.java]
        return viewModel
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // On an unauthorized reply only the placeholders are removed.
        viewModel.unauthorizedMessage.observe(this){
            binding.veilList.unVeil()
        }
        viewModel.getPembelianData.observe(this) {
            binding.progressBar.visibility = View.INVISIBLE
            // The empty check runs after the delay, so it sees items as updated below, not as they
            // were on arrival.
            postDelayed2(
                {
                    binding.veilList.unVeil()
                    if (items.size == 0) {
                        binding.toolbar.emptyView.visibility = View.VISIBLE
                        binding.toolbar.emptyText.text = getString(R.string.warn_empty_transaction)
                    } else {
                        binding.toolbar.emptyView.visibility = View.GONE
                    }
                },
                500
            )
            isLoading = false
            // Comparing the JSON of both lists treats a result identical to what is shown as
            // nothing new, returning before paging, the countdown or the list are touched.
            if (Gson().toJson(items) == Gson().toJson(it)) return@observe

            Log.e("status", "notCalled 111")
            // A full page of 10 means another may follow, so scroll paging is re-enabled; a page
            // of 7 marks the end, hiding the progress bar while isLoadingMore stays true.
            if (it.size == 10) isLoadingMore = false else
                binding.progressBar.visibility = View.GONE

            cancelCountdown()
            // Page 1 replaces the list, later pages append.
            if (page == 1) items.clear()
            items.addAll(it)
            adapter.notifyDataSetChanged()
            // The snapshot is taken only while empty, so it keeps the first page of that filter
            // and not later pages.
            if (filteredItems.isEmpty() && items != filteredItems) {
                filteredItems.addAll(items)
            }
        }
        // Errors free isLoading so the next request can run; the message shows on viewData for
        // 3000 and the veil lifts after 500.
        viewModel.errorMessage.observe(this) { message ->
            binding.progressBar.visibility = View.INVISIBLE
            isLoading = false
            MessageUtil.show(binding.viewData,
                message ?: "",
                3000
            )
            postDelayed2(
                {
                    binding.veilList.unVeil()
                },
                500
            )
        }
    }


}
