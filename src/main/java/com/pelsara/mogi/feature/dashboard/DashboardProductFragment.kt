/*
 * Shows a store's product dashboard for a date range as one of four lists picked from a spinner.
 * Two date fields open pickers, and each accepted date is written back to its field and triggers
 * loadDashboard. loadDashboard runs the view model's fetch on an IO thread and hands the result to
 * produkObserver. Results arrive through produkResult and are compared as JSON with the held
 * model; when they differ, they are copied into the shared products list that the adapter draws.
 * isLoading blocks overlapping requests and is cleared by the result or error observer, and
 * onBindingReady must run before any load because it builds the adapter and fills the date fields.
 */
package com.pelsara.mogi.feature.dashboard

import app.ui.list.FavoriteProductAdapter
import android.app.DatePickerDialog
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingFragment
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.SearchListBinding5 as FragmentDashboardFavoritBinding
import com.pelsara.mogi.model.DashboardProdukModel
import com.pelsara.mogi.model.DataProductModel
import com.pelsara.mogi.model.DataTokoModel
import app.converter.DateNumberFormatter
import app.callback.HomeMainInterface
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.graph.PreferenceHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DashboardProductFragment : BaseBindingFragment<DashboardViewModel, FragmentDashboardFavoritBinding>(
    FragmentDashboardFavoritBinding::inflate
) {


    /**
     * Assigned in createViewModel; the observers and loadDashboard read it, so createViewModel has
     * to run before either.
     */
    private lateinit var viewModel: DashboardViewModel
    /**
     * Set true when a request starts and false when produkResult or errorMessage emits; while
     * true, further loadDashboard calls return at once, so a refresh or date change made during a
     * request is dropped, not queued.
     */
    private var isLoading = false
    /**
     * Set by the click handler before its dialog opens and read with !! in the date-set callbacks,
     * which is why those callbacks only come from the dialogs opened here.
     */
    private var activeInput: EditText? = null
    /**
     * Spinner position, expected 0 to 3; any other value falls back to the first list in
     * showProductsForTab.
     */
    private var selectedTab = 0

    private var homeMainInterface: HomeMainInterface? = null
    private var token = ""
    private var toko = DataTokoModel()
    /**
     * Empty while no store is picked or when the picked store has a null id.
     */
    private var tokoId = ""

    //filter date
    private var startDate = DateNumberFormatter.formatOneWeekAgo("yyyy-MM-dd")
    /**
     * These strings change only in updateDateField and are read only there; the other load paths
     * read the field texts instead.
     */
    private var endDate = DateNumberFormatter.formatToday("yyyy-MM-dd")


    /**
     * startCalendar is moved back seven days in onBindingReady, while endCalendar stays at now;
     * the lastValid copies are restore points for rejected picks.
     */
    private var startCalendar: Calendar = Calendar.getInstance()
    private var endCalendar: Calendar = Calendar.getInstance()
    private var lastValidStart: Calendar = Calendar.getInstance()
    private var lastValidEnd: Calendar = Calendar.getInstance()

    // Adapter
    private var produkModel: DashboardProdukModel = DashboardProdukModel()
    /**
     * One list owned by the fragment and given to the adapter by reference, so it is refilled in
     * place and the adapter is notified afterwards.
     */
    private val products = ArrayList<DataProductModel>()
    private lateinit var adapter: FavoriteProductAdapter

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.produkResult.observe(this, Observer { it ->
            isLoading = false
            // Comparing serialized forms skips a redraw when the response equals what is already
            // shown; onRefresh clears produkModel first so an unchanged response still redraws,
            // unless that response serializes the same as an empty model.
            val myObject = Gson().toJson(produkModel)
            val myJson = Gson().toJson(it)
            if (myObject != myJson) {
                produkModel = it
                showProductsForTab()
            }
        })
        viewModel.errorMessage.observe(this, Observer { it ->
            isLoading = false
            dismissLoadingDialog()
            // A null message gives a snackbar with empty text.
            showSnackbarDefault(binding.viewData, it ?: "")
        })
    }

    override fun createViewModel(): DashboardViewModel {
        viewModel = ViewModelProvider(this)[DashboardViewModel::class.java]
        return viewModel
    }

    /**
     * Resets the held model so the next result is treated as new, then reloads with the current
     * field texts; the spinner indicator is turned off right away, not when the load ends.
     */
    private fun onRefresh(fragment: DashboardProductFragment) {
        with(fragment) {
            produkModel = DashboardProdukModel()
            loadDashboard(
                binding.filterInput.text.toString(),
                binding.searchInput.text.toString(),
                tokoId,
            )
            binding.refreshLayout.isRefreshing = false
        }
    }

    /**
     * Only year, month and day are replaced, so the time of day left in the calendar still takes
     * part in the comparison below.
     */
    private fun onEndDateSet(
        fragment: DashboardProductFragment,
        view: DatePicker, year: Int, month: Int, day: Int
    ) {
        fragment.run {
            endCalendar[Calendar.YEAR] = year
            endCalendar[Calendar.MONTH] = month
            endCalendar[Calendar.DAY_OF_MONTH] = day

            // Example: with the start on day 12 and a pick of day 10 of the same month,
            // endCalendar goes back to lastValidEnd, the field keeps its old text and no load is
            // made.
            if (endCalendar.time < startCalendar.time) {
                endCalendar = lastValidEnd.clone() as Calendar
                showSnackbar(binding.viewData, "Tanggal akhir tidak boleh lebih kecil dari tanggal awal .", 1750)
                return
            }

            lastValidEnd = endCalendar.clone() as Calendar
            updateDateField(activeInput!!, endCalendar)
        }
    }

    /**
     * Mirrors onEndDateSet for the start date: the same start-after-end check, the same restore
     * from lastValidStart, and a load only when the pick is accepted.
     */
    private fun onStartDateSet(
        fragment: DashboardProductFragment,
        view: DatePicker, year: Int, month: Int, day: Int
    ) {
        fragment.run {
            startCalendar.set(Calendar.YEAR, year)
            startCalendar.set(Calendar.MONTH, month)
            startCalendar.set(Calendar.DAY_OF_MONTH, day)

            if (endCalendar.time < startCalendar.time) {
                startCalendar = lastValidStart.clone() as Calendar
                showSnackbar(binding.root, "Tanggal akhir tidak boleh lebih kecil dari tanggal awal .", 1750)
                return
            }

            lastValidStart = startCalendar.clone() as Calendar
            updateDateField(activeInput!!, startCalendar)
        }
    }

    /**
     * Maps the tab to one list of produkModel: 0 and 1 set adapter mode 0, 2 and 3 set mode 1; a
     * null list leaves products empty.
     */
    private fun showProductsForTab() {
        binding.emptyView.emptyLayout.visibility = View.GONE
        products.size
        products.clear()

        when (selectedTab) {
            0 -> {
                produkModel.palingLaku?.let { products.addAll(it) }
                adapter.selectedTab = 0
            }
            1 -> {
                produkModel.kurangLaku?.let { products.addAll(it) }
                adapter.selectedTab = 0
            }
            2 -> {
                produkModel.stokTerbanyak?.let { products.addAll(it) }
                adapter.selectedTab = 1
            }
            3 -> {
                produkModel.stokTersedikit?.let { products.addAll(it) }
                adapter.selectedTab = 1
            }
            else -> {
                produkModel.palingLaku?.let { products.addAll(it) }
                adapter.selectedTab = 0
            }
        }

        // The empty layout is hidden right away above; after 50 ms this block shows the empty
        // message only if products is still empty, and makes the list visible either way.
        postDelayed({
            if (products.size == 0) {
                binding.emptyView.emptyMessage.text =
                    getString(R.string.warn_empty_data)
                binding.emptyView.emptyLayout.visibility = View.VISIBLE
            }
            binding.recyclerList.visibility = View.VISIBLE
        }, 50)
        adapter.notifyDataSetChanged()
    }

    /**
     * After a 100 ms delay it loads with the field texts; toko starts empty, so until a store is
     * picked the request carries an empty store id.
     */
    override fun onStart() {
        super.onStart()
        tokoId = toko.idToko ?: ""
        lifecycleScope.launch {
            delay(100)
            loadDashboard(
                binding.filterInput.text.toString(),
                binding.searchInput.text.toString(),
                tokoId,
            )
        }
    }

    private fun loadDashboard(
        startDate: String,
        endDate: String,
        tokoId: String
    ) {
        // Returns early while a request is running or when the binding is gone, so no loading
        // state is set in those cases.
        if (isLoading || !hasBinding()) return
        // homeMainInterface is null unless the fragment came from newInstance, and then this call
        // does nothing.
        homeMainInterface?.setLoading(true)
        isLoading = true
        token = PreferenceHelper.getString(MultiDexApp, "token", "")
        disposables.add(
            viewModel.fetchProduk(
                token,
                tgl0 = startDate,
                tgl1 = endDate,
                idToko = tokoId,
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map { it }.subscribeWith(viewModel.produkObserver())
        )
    }

    /**
     * Marks filterInput as the target and opens a picker seeded from startCalendar; the picked
     * date goes through onStartDateSet.
     */
    private fun onStartInputClick(fragment: DashboardProductFragment, v: View?) {
        with(fragment) {
            activeInput = binding.filterInput
            val picker = DatePickerDialog(
                requireContext(), R.style.DatePickerTheme,
                { view, year, month, day ->
                    onStartDateSet(this, view, year, month, day)
                }, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH),
                startCalendar.get(Calendar.DAY_OF_MONTH)
            )

            picker.show()
        }
    }

    /**
     * Same as onStartInputClick but targets searchInput, seeds from endCalendar and routes the
     * pick through onEndDateSet.
     */
    private fun onEndInputClick(fragment: DashboardProductFragment, v: View?) {
        with(fragment) {
            activeInput = binding.searchInput
            val picker = DatePickerDialog(
                requireContext(), R.style.DatePickerTheme,
                { view, year, month, day ->
                    onEndDateSet(
                        this,
                        view,
                        year,
                        month,
                        day
                    )
                },
                endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH),
                endCalendar.get(Calendar.DAY_OF_MONTH)
            )

            picker.show()
        }
    }

    /**
     * Formats the calendar as yyyy-MM-dd, writes it to the field, stores it in startDate or
     * endDate by which field it is, then loads with both values.
     */
    private fun updateDateField(activeInput: EditText?, calendar: Calendar) {
        if (activeInput == null) return
        val format = "yyyy-MM-dd"
        var sdf = SimpleDateFormat(format, Locale("id", "ID"))
        activeInput.setText(sdf.format(calendar.time))

        if (activeInput == binding.filterInput) {
            startDate = activeInput.text.toString()
        } else {
            endDate = activeInput.text.toString()
        }

        loadDashboard(
            startDate = startDate, endDate = endDate, tokoId = tokoId
        )
    }

    /**
     * Keeps the store for later loads and reloads at once; if a request is already running that
     * reload is skipped, though tokoId still holds the new id.
     */
    fun onTokoPicked(toko: DataTokoModel) {
        //set
        this.toko = toko
        tokoId = toko.idToko ?: ""

        //load
        loadDashboard(
            startDate = binding.filterInput.text.toString(),
            endDate = binding.searchInput.text.toString(),
            tokoId = this.toko.idToko ?: ""
        )
    }

    override fun onBindingReady() {
        super.onBindingReady()

        // The restore points are taken after this shift, so a first rejected pick goes back to the
        // initial one-week range.
        startCalendar.add(Calendar.DAY_OF_MONTH, -7)
        lastValidStart = startCalendar.clone() as Calendar
        lastValidEnd = endCalendar.clone() as Calendar

        binding.filterInput.setOnClickListener { v: View? ->
            this.onStartInputClick(
                this,
                v
            )
        }

        binding.searchInput.setOnClickListener { v: View? ->
            this.onEndInputClick(
                this,
                v
            )
        }

        // Field texts come from DateNumberFormatter, separately from the calendars that guard the
        // pickers.
        binding.filterInput.setText(DateNumberFormatter.formatOneWeekAgo("yyyy-MM-dd"))
        binding.searchInput.setText(DateNumberFormatter.formatToday("yyyy-MM-dd"))

        adapter = FavoriteProductAdapter(
            requireContext(), products
        )

        binding.recyclerList.adapter = adapter
        binding.recyclerList.layoutManager = LinearLayoutManager(
            activity
        )

        // The order here has to match the selectedTab cases in showProductsForTab.
        val list = ArrayList<String>()
        list.add("Barang Paling Laku")
        list.add("Barang Kurang Laku")
        list.add("Barang Stok Terbanyak")
        list.add("Barang Stok Tersedikit")
        val dataAdapter = ArrayAdapter(
            requireContext(), R.layout.simple_spinner_item, list
        )
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        binding.categorySpinner.adapter = dataAdapter
        binding.categorySpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, pos: Int, p3: Long) {
                    // A selection only redraws from the held model; it does not fetch again.
                    selectedTab = pos
                    showProductsForTab()
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {}
            }

        binding.refreshLayout.setOnRefreshListener {
            onRefresh(
                this
            )
        }
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        /**
         * homeMainInterface is set only here, so fragments built another way never report loading.
         */
        fun newInstance(interfaceHomeMain: HomeMainInterface): DashboardProductFragment {
            val fragment = DashboardProductFragment()

            with(fragment) {
                homeMainInterface = interfaceHomeMain
            }
            return fragment
        }
    }

    /** The dashboard pager hands over the chosen store under this name. */
    fun setToko(toko: DataTokoModel) = onTokoPicked(toko)
}
