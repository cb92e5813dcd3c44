/*
 * Shows a paged list of sales transactions for a date range, an optional store id and an optional
 * search text, and refetches whenever one of them changes. Date pickers, the search field,
 * swipe-to-refresh, store selection and resume all reset to page 1 through fetchData, while
 * scrolling to the bottom asks for the next page. fetchData subscribes the view model's request
 * with the view model's own observer, and observeData turns the published result into changes to
 * the transactions list, which the adapter shares. The isLoading, page and canLoadMore fields
 * carry the paging state between these paths, and filteredTransactions keeps an unfiltered result
 * so that clearing the search can restore it without a request.
 */
package purchasereport

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.ui.list.SalesReportAdapter2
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
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.AbstractProductListBinding as FragmentLaporanTransaksiBinding
import com.pelsara.mogi.feature.laporan.LaporanViewModel
import com.pelsara.mogi.model.DataLaporanModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.DataTrxModel
import message.MessageUtil.Companion.showMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.callback.HomeMainInterface
import app.listener.LaporanListener
import app.converter.DateNumberFormatter
import app.converter.NameInputFilter
import message.MessageUtil
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * The screen's paging, filter and date state lives in mutable fields shared by the listeners, the
 * observers and the delayed coroutines, all of which run on the main thread.
 */
class ReportFragment : BaseBindingFragment<LaporanViewModel, FragmentLaporanTransaksiBinding>(FragmentLaporanTransaksiBinding::inflate) {

    /**
     * Set in createViewModel and used by observeData and fetchData.
     */
    private lateinit var viewModel: LaporanViewModel
    /**
     * Set before a request starts and cleared by both the data and the error observers; while it
     * is set, fetchData ignores further calls.
     */
    private var isLoading: Boolean = false
    /**
     * The adapter receives the transactions list itself, so changes to that list appear after
     * notifyDataSetChanged.
     */
    private lateinit var adapter: SalesReportAdapter2
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Chosen by the date click handlers so that setDateText knows which field and which date
     * string to update.
     */
    private var targetDateField: EditText? = null
    private var interfaceHomeMain: HomeMainInterface? = null
    private var interfaceLaporan: LaporanListener? = null
    /**
     * The last page requested; the observer clears the list only when this is 1.
     */
    private var page: Int = 1
    private var token: String = ""
    private var idToko: String = ""
    /**
     * The default range runs from one week ago to today, matching the field texts and the
     * calendars set up in setupViews.
     */
    private var startDate: String = DateNumberFormatter.formatOneWeekAgo("yyyy-MM-dd")
    private var endDate: String = DateNumberFormatter.formatToday("yyyy-MM-dd")
    private var search: String = ""
    /**
     * Despite its name, false means the last response held a full page of 10 items, so the scroll
     * listener may request the next page.
     */
    private var canLoadMore: Boolean = true
    private val transactions: ArrayList<DataTrxModel> = ArrayList()
    /**
     * Keeps the first non-empty result since it was last cleared, so that clearing the search can
     * restore it.
     */
    private var filteredTransactions: ArrayList<DataTrxModel> = ArrayList()
    private var startCalendar: Calendar = Calendar.getInstance()
    private var endCalendar: Calendar = Calendar.getInstance()
    /**
     * The last accepted start and end dates, used to roll back a pick that would put the end
     * before the start.
     */
    private var tempStartCalendar: Calendar = Calendar.getInstance()
    private var tempEndCalendar: Calendar = Calendar.getInstance()

    companion object {
        // The two listeners are assigned straight to fields of the new instance rather than passed
        // as arguments.
        fun create2(
            interfaceHomeMain: HomeMainInterface,
            interfaceLaporan: LaporanListener
        ): ReportFragment {
            return ReportFragment().apply {
                this.interfaceHomeMain = interfaceHomeMain
                this.interfaceLaporan = interfaceLaporan
            }
        }

        /** The report pager builds its sales page under this name. */
        fun create(interfaceHomeMain: HomeMainInterface, interfaceLaporan: LaporanListener) =
            create2(interfaceHomeMain, interfaceLaporan)
    }

    override fun createViewModel(): LaporanViewModel {
        // Scoped to this fragment, and kept in the field so the other methods share the same
        // instance.
        viewModel = ViewModelProvider(this)[LaporanViewModel::class.java]
        return viewModel
    }

    override fun setupViews() {
        super.setupViews()

        binding.root.setOnTouchListener { view, event -> onTouchScroll(
            view = view,
            event = event
        ) }
        // Lines up startCalendar with the one-week-ago default in startDate.
        startCalendar.add(Calendar.DAY_OF_MONTH, -7)

        // Both copies start as the accepted range before any date is picked.
        tempStartCalendar = startCalendar.clone() as Calendar
        tempEndCalendar = endCalendar.clone() as Calendar

        binding.startDateInput.setOnClickListener { onStartDateClick(it) }
        binding.endDateInput.setOnClickListener {
            onEndDateClick(it)
        }
        binding.startDateInput.setText(DateNumberFormatter.formatOneWeekAgo("yyyy-MM-dd"))
        binding.endDateInput.setText(DateNumberFormatter.formatToday("yyyy-MM-dd"))
        binding.searchInput.filters = arrayOf(
            NameInputFilter(),
            InputFilter.LengthFilter(
                resources.getInteger(R.integer.max_name_length)
            )
        )
        binding.searchInput.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // Only an empty field matters here; a new search runs only from the keyboard
                // search action in onEditorAction.
                val isEmpty: Boolean = binding.searchInput.text?.isEmpty() ?: true
                // If editText is empty
                if (isEmpty) {
                    search = ""
                    // If the shown list isn't the same as all transactions (means it was a filtered list)
                    if (transactions != filteredTransactions) {
                        transactions.clear()
                        transactions.addAll(filteredTransactions)
                        adapter.notifyDataSetChanged()
                        binding.emptyState.emptyContainer.visibility=View.GONE
                    }
                }
            }

        })
        binding.searchInput.setOnEditorActionListener { v, actionId, event -> onEditorAction(v, actionId, event) }

        adapter = SalesReportAdapter2(
            requireContext(),
            transactions,
            interfaceHomeMain
        )
        // Tablet layouts show the transactions in two columns.
        layoutManager = if (isTabletLayoutFlag()) {
            GridLayoutManager(requireContext(), 2)
        } else {
            LinearLayoutManager(requireContext())
        }
        binding.swipeRefresh.setOnRefreshListener { refreshList() }

        binding.veilRecyclerView.apply {
            setVeilLayout(R.layout.recycler_laporan_transaksi)
            setAdapter(this@ReportFragment.adapter)
            setLayoutManager(this@ReportFragment.layoutManager)
            // Ten placeholder rows are shown while the list is veiled during the first load.
            addVeiledItems(10)
        }

        binding.scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
            if (!canLoadMore) {
                // Reached the end when the child's bottom is at most the view height plus the
                // scroll offset, for example 2000 <= 800 + 1200.
                val scrollY = binding.scrollView.getChildAt(0).bottom
                val deltaScroll = binding.scrollView.height
                if (scrollY <= deltaScroll + binding.scrollView.scrollY && transactions.size > 0) {
                    binding.loadMoreProgress.visibility = View.VISIBLE
                    // The next page is requested 250 ms later, and setting the flag to true stops
                    // this block from firing again until another full page arrives.
                    runDelayed(Runnable {
                        // Load more data
                        fetchData(token, startDate, endDate, idToko, search, page + 1)
                    }, 250L)
                    canLoadMore = true
                }
            }
        }
        binding.optionalLayout.visibility = View.GONE
        // The data and refresh views appear 350 ms after setup.
        runDelayed(Runnable {
            binding.viewData.visibility = View.VISIBLE
            binding.swipeRefresh.visibility = View.VISIBLE
        }, 350L)
    }

    override fun observeData() {
        super.observeData()
        // An unauthorized response only removes the skeleton and leaves the list as it is.
        viewModel.unauthorizedMessage.observe(this) {
            binding.veilRecyclerView.unVeil()
        }
        viewModel.getPenjualanData.observe(this) {
            binding.loadMoreProgress.visibility = View.INVISIBLE

            // The empty-state check runs 500 ms later, so it sees the list after the append below.
            runDelayed(Runnable {
                binding.veilRecyclerView.unVeil()
                if (transactions.size == 0) {
                    binding.emptyState.emptyContainer.visibility=View.VISIBLE
                    binding.emptyState.emptyMessage.text = getString(R.string.warn_empty_transaction)
                }else{
                    binding.emptyState.emptyContainer.visibility=View.GONE
                }
            }, 500L)
            isLoading = false
            // If the response serializes to the same JSON as the whole current list, it is
            // dropped, as when a page-1 refetch returns unchanged data.
            if (Gson().toJson(transactions) == Gson().toJson(it)) {
                Log.e("data1", Gson().toJson(transactions))
                Log.e("data2", Gson().toJson(it))
                return@observe
            }
            // Exactly 10 items counts as a full page that may have a successor; any other size
            // hides the load-more indicator.
            if (it.size == 10) {
                canLoadMore = false
            } else {
                binding.loadMoreProgress.visibility = View.GONE
            }
            val beforeSize = transactions.size
            cancelCountdown()

            // A page-1 response replaces the list, while later pages are appended to it.
            if (page == 1) {
                transactions.clear()
            }
            val afterSize = transactions.size
            transactions.addAll(it)
            adapter.notifyDataSetChanged()
            // Cache this filteredTransactions
            if (filteredTransactions.isEmpty()) {
                if (transactions != filteredTransactions) {
                    filteredTransactions.addAll(transactions)
                }
            }
        }
        // On failure the message is shown for 3000 ms and the skeleton is removed after 500 ms,
        // and isLoading is cleared so the next fetch can run.
        viewModel.errorMessage.observe(this) {
            binding.loadMoreProgress.visibility = View.INVISIBLE
            dismissLoadingDialog()
            isLoading = false
            MessageUtil.make(
                binding.viewData,
                it ?: "",
                3000
            ).show()
            runDelayed(Runnable {
                binding.veilRecyclerView.unVeil()
            }, 500L)
        }
    }

    private fun fetchData(token: String, startDate: String, endDate: String, idToko: String = "", search: String, page: Int = 1) {
        // Calls made while a request is running or while offline are ignored; they do not change
        // the page or any other state.
        if (isLoading || !isConnected()) return
        this.page = page
        isLoading = true
        startCountdownSafely()
        // The skeleton appears only for a first page on an empty list, and the unfiltered cache is
        // reset only when there is also no search text.
        if (page == 1) {
            if (transactions.isEmpty()) {
                if (search.isEmpty()) {
                    filteredTransactions.clear()
                }
                binding.veilRecyclerView.veil()
                binding.emptyState.emptyContainer.visibility=View.GONE
            }
        }
        interfaceHomeMain?.notifyInteraction(true)
        // The listener receives the current filter on an IO coroutine, built from the arguments
        // rather than from the fields.
        CoroutineScope(Dispatchers.IO).launch {
            val dataLaporan= DataLaporanModel()
            dataLaporan.tgl0 = startDate
            dataLaporan.tgl1 = endDate
            dataLaporan.idToko = idToko
            dataLaporan.cari = search
            interfaceLaporan?.onFilterChanged(dataLaporan)
        }
        Log.e("getdata", "get this")
        // The result goes to the view model's own observer, which feeds the data and error
        // messages observed in observeData; the subscription is kept in the composite disposable.
        val disposable = viewModel.fetchPenjualan(
            token,
            startDate,
            endDate,
            idToko,
            search,
            page
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
        getCompositeDisposable().add(disposable.subscribeWith(viewModel.penjualanObserver()))
    }

    private fun onStartDateClick(view: View) {
        targetDateField = binding.startDateInput
        // The picker opens on the current start date, and the result goes to onStartDateSet.
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            R.style.DatePickerTheme,
            { picker, year, month, dayOfMonth ->
                onStartDateSet(picker, year, month, dayOfMonth)
            },
            startCalendar[Calendar.YEAR],
            startCalendar[Calendar.MONTH],
            startCalendar[Calendar.DAY_OF_MONTH]
        )
        datePickerDialog.show()
    }

    private fun onEndDateClick(view: View) {
        targetDateField = binding.endDateInput
        // The picker opens on the current end date, and the result goes to onEndDateSet.
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            R.style.DatePickerTheme,
            { picker, year, month, dayOfMonth ->
                onEndDateSet(picker, year, month, dayOfMonth)
            },
            endCalendar[Calendar.YEAR],
            endCalendar[Calendar.MONTH],
            endCalendar[Calendar.DAY_OF_MONTH]
        )
        datePickerDialog.show()
    }

    private fun onStartDateSet(picker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // startCalendar is changed before the check, so a rejected pick must restore it from the
        // last accepted copy.
        startCalendar.set(Calendar.YEAR, year)
        startCalendar.set(Calendar.MONTH, month)
        startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

        // With the end on the 10th, picking the 12th as the start restores the earlier start,
        // shows a warning and does not refetch.
        if (endCalendar.time < startCalendar.time) {
            startCalendar = tempStartCalendar.clone() as Calendar
            // Show error mesage
            showMessage(
                binding.root,
                "Tanggal akhir tidak boleh lebih kecil dari tanggal awal .",
                1750
            )
            return
        }
        // The accepted date becomes the new rollback point.
        tempStartCalendar = startCalendar.clone() as Calendar
        setDateText(targetDateField!!, startCalendar)
    }

    private fun onEndDateSet(picker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Same check as for the start date, but here a rejected pick restores the end date.
        endCalendar.set(Calendar.YEAR, year)
        endCalendar.set(Calendar.MONTH, month)
        endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

        if (endCalendar.time < startCalendar.time) {
            endCalendar = tempEndCalendar.clone() as Calendar
            // Show error mesage
            showMessage(
                binding.viewData,
                "Tanggal akhir tidak boleh lebih kecil dari tanggal awal .",
                1750
            )
            return
        }
        tempEndCalendar = endCalendar.clone() as Calendar
        setDateText(targetDateField!!, endCalendar)
    }

    /**
     * Writes the date into the field, copies that text into startDate or endDate, then refetches
     * page 1 from an empty list after 500 ms.
     */
    private fun setDateText(targetDateField: EditText?, calendar: Calendar) {
        targetDateField ?: return
        // Show the picked date in the field
        targetDateField.setText(SimpleDateFormat("yyyy-MM-dd", Locale("id", "ID")).format(calendar.time))
        // Set start date, end date variables value
        val isStartDate = targetDateField == binding.startDateInput
        // The date string sent to the request is read back from the field text, in yyyy-MM-dd
        // form.
        val dateValue = targetDateField.text.toString()
        if (isStartDate) {
            startDate = dateValue
        } else {
            endDate = dateValue
        }
        // Clearing the list just before fetching makes fetchData show the skeleton and lets the
        // response replace the list.
        CoroutineScope(Dispatchers.IO).launch {
            launch(Dispatchers.Main) {
                delay(500L)
                transactions.clear()
                fetchData(token, startDate, endDate, idToko, search)
            }
        }
    }

    private fun onEditorAction(cv: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only the keyboard search action is handled and consumed; other actions return false and
        // keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard()
            transactions.clear()
            search = binding.searchInput.text.toString()
            fetchData(token, startDate, endDate, idToko, search)
            return true
        }
        return false
    }

    private fun refreshList() {
        // Emptying the list first makes the reload show the skeleton; the refresh spinner is
        // turned off at once.
        transactions.clear()
        page = 1
        fetchData(token, startDate, endDate, idToko, search)
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * Each touch on the root reports activity to the home listener, and returning false leaves the
     * touch for other handlers.
     */
    private fun onTouchScroll(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
            }
        }
        interfaceHomeMain?.notifyInteraction(true)
        return false
    }

    /**
     * The token is reread from preferences, then page 1 is fetched after a 500 ms delay on the
     * main thread.
     */
    override fun onResume() {
        super.onResume()
        token = MultiDexApp.getPrefString("token", "")
        CoroutineScope(Dispatchers.IO).launch {
            launch(Dispatchers.Main) {
                delay(500L)
                // The list is not cleared here, so a page-1 response identical to the shown list
                // is dropped by the JSON check in observeData.
                fetchData(token, startDate, endDate, idToko, search)
            }
        }
    }

    fun selectToko(toko: DataTokoModel) {
        // A null store id becomes an empty string, and page 1 is fetched 500 ms later with the
        // token read fresh from preferences.
        idToko = toko.idToko.orEmpty()
        token = MultiDexApp.getPrefString("token", "")
        CoroutineScope(Dispatchers.IO).launch {
            launch(Dispatchers.Main) {
                delay(500L)
                fetchData(token, startDate, endDate, idToko, search)
            }
        }
    }

    /** The report pager hands over the chosen store under this name. */
    fun setToko(toko: DataTokoModel) = selectToko(toko)
}
