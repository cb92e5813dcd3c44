/*
 * Shows a purchase summary (average, total and transaction count) for the selected store over a
 * chosen date range, with a line chart whose styling is set up after a short delay. The spinner
 * picks a period type, and the date or month pickers change the range. Both work by mutating the
 * shared first and second calendars and then calling setDateText. setDateText writes the text
 * fields, copies them into startDateText and endDateText, and schedules a reload. reloadDashboard
 * sends one request at a time through the view model; the two observers render the answer or an
 * error, clear the loading flag, and replay at most one reload held back meanwhile.
 */
package com.pelsara.mogi.feature.dashboard

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import androidx.core.content.res.ResourcesCompat
import android.animation.ObjectAnimator
import android.app.DatePickerDialog
import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingFragment
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.ChartLayoutBinding as FragmentDashboardPembelianBinding
import com.pelsara.mogi.model.DashboardPembelianModel
import com.pelsara.mogi.model.DataTokoModel
import com.whiteelephant.monthpicker.MonthPickerDialog
import app.callback.HomeMainInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.converter.DateNumberFormatter
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * Implements the chart selection listener so a tapped point recenters the chart; onNothingSelected
 * below is a no-op.
 */
class DashboardPembelianFragment :
    BaseBindingFragment<DashboardViewModel, FragmentDashboardPembelianBinding>(FragmentDashboardPembelianBinding::inflate),
    OnChartValueSelectedListener {

    private lateinit var viewModel: DashboardViewModel
    /**
     * Set by reloadDashboard when a request starts and cleared only by the two observers; while
     * true, reloads are deferred instead of sent.
     */
    private var loading: Boolean = false
    /**
     * Collapses any number of reloads requested during one in-flight request into a single replay.
     */
    private var reloadPending: Boolean = false
    private lateinit var tkn: String

    private lateinit var leftAxis: YAxis
    private lateinit var xAxis: XAxis

    /**
     * first and second are the range start and end, mutated in place by the spinner and both
     * pickers rather than replaced; both start at the moment the fragment is created.
     */
    private var first: Calendar = Calendar.getInstance()
    private var second: Calendar = Calendar.getInstance()
    /**
     * After onBindingReady these hold the same objects as first and second, not copies.
     */
    private var selectedStartCalendar: Calendar = Calendar.getInstance()
    private var selectedEndCalendar: Calendar = Calendar.getInstance()
    /**
     * Captured once at construction and never set in this class, so "today" for the spinner and
     * month picker is the day the fragment was created.
     */
    private var currentCalendar: Calendar = Calendar.getInstance()

    /**
     * These strings, not the calendars, are what requests send; only setDateText updates them
     * after construction.
     */
    private var startDateText: String = DateNumberFormatter.formatToday("yyyy-MM-dd")
    private var endDateText: String = DateNumberFormatter.formatToday("yyyy-MM-dd")
    /**
     * 1, 2 or 3, equal to spinner position plus one; sent as the period parameter and used to pick
     * the range rule and picker kind.
     */
    private var periodType: Int = 1
    private var activeInput: EditText? = null
    /**
     * Starts empty, so a null idToko is sent as an empty string until setStore is called.
     */
    private var store: DataTokoModel = DataTokoModel()

    private var listener: HomeMainInterface? = null

    private var items: ArrayList<DashboardPembelianModel> = arrayListOf()

    private var minimumValue: BigDecimal = BigDecimal.ZERO
    private var defaultValue: BigDecimal = BigDecimal.ZERO

    override fun onBindingReady() {
        super.onBindingReady()

        // Returns false so the touch still reaches the views underneath, after telling the host
        // about user activity.
        binding.chartArea.setOnTouchListener { _, _ ->
            listener?.onUserAction(true)
            false
        }

        selectedStartCalendar = first
        selectedEndCalendar = second

        binding.etEndDate.setOnClickListener {
            activeInput = binding.etEndDate
            showDatePicker(2)
        }
        binding.etStartDate.setOnClickListener {
            activeInput = binding.etStartDate
            showDatePicker(1)
        }

        // Set directly rather than through setDateText, so no reload is scheduled here; the string
        // fields already hold the same date from their initialisers.
        binding.etStartDate.setText(
            DateNumberFormatter.formatToday("yyyy-MM-dd")
        )
        binding.etEndDate.setText(
            DateNumberFormatter.formatToday("yyyy-MM-dd")
        )

        val spinnerItems = ArrayList<String>().apply {
            add("Harian")
            add("Mingguan")
            add("Bulanan")
        }
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.simple_spinner_item,
            spinnerItems
        )
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        binding.spinner.adapter = adapter
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Selection also fires once when the adapter is first attached, which applies the
                // daily range and triggers a load.
                periodType = position + 1
                binding.tvValueStart.visibility = View.VISIBLE
                binding.etEndDate.visibility = View.VISIBLE
                binding.tvTitle.text = "Tanggal Awal"
                // Example for today = 15 March: case 2 gives 8 March to 15 March, case 3 gives 1
                // March to 31 March, the end taken from the current month's length.
                when (periodType) {
                    1 -> {
                        first.set(Calendar.YEAR, currentCalendar.get(Calendar.YEAR))
                        first.set(Calendar.MONTH, currentCalendar.get(Calendar.MONTH))
                        first.set(Calendar.DATE, currentCalendar.get(Calendar.DATE))
                        second.set(Calendar.YEAR, currentCalendar.get(Calendar.YEAR))
                        second.set(Calendar.MONTH, currentCalendar.get(Calendar.MONTH))
                        second.set(Calendar.DATE, currentCalendar.get(Calendar.DATE))
                        // A daily range is a single day, so the end field and its label are
                        // hidden.
                        binding.tvValueStart.visibility = View.INVISIBLE
                        binding.etEndDate.visibility = View.INVISIBLE
                        binding.tvTitle.text = "Tanggal"
                    }
                    2 -> {
                        first.set(Calendar.YEAR, currentCalendar.get(Calendar.YEAR))
                        first.set(Calendar.MONTH, currentCalendar.get(Calendar.MONTH))
                        first.set(Calendar.DATE, currentCalendar.get(Calendar.DATE))
                        first.add(Calendar.DATE, -7)
                        second.set(Calendar.YEAR, currentCalendar.get(Calendar.YEAR))
                        second.set(Calendar.MONTH, currentCalendar.get(Calendar.MONTH))
                        second.set(Calendar.DATE, currentCalendar.get(Calendar.DATE))
                    }
                    3 -> {
                        first.set(Calendar.YEAR, currentCalendar.get(Calendar.YEAR))
                        first.set(Calendar.MONTH, currentCalendar.get(Calendar.MONTH))
                        first.set(Calendar.DATE, 1)
                        second.set(Calendar.YEAR, currentCalendar.get(Calendar.YEAR))
                        second.set(Calendar.MONTH, currentCalendar.get(Calendar.MONTH))
                        second.set(Calendar.DATE, currentCalendar.getActualMaximum(Calendar.DATE))
                    }
                }
                selectedEndCalendar = second
                selectedStartCalendar = first
                setDateText(binding.etStartDate, first)
                setDateText(binding.etEndDate, second)
                // This reload and the two scheduled by setDateText all read the fields when they
                // run. Those that come while a request is in flight are folded into one reload
                // that runs after the response or error arrives.
                runDelayed({
                    reloadDashboard(periodType, startDateText, endDateText, this@DashboardPembelianFragment.store.idToko ?: "")
                }, 150)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Chart setup waits 100 ms after binding, and its own initial reload follows 150 ms later.
        runDelayed({

            binding.lineChart.setOnChartValueSelectedListener(this)

            binding.lineChart.description.isEnabled = false

            binding.lineChart.setTouchEnabled(true)

            binding.lineChart.dragDecelerationFrictionCoef = 0.9f

            binding.lineChart.isDragEnabled = true
            binding.lineChart.setScaleEnabled(true)

            binding.lineChart.setDrawGridBackground(false)
            binding.lineChart.isHighlightPerDragEnabled = true

            binding.lineChart.setPinchZoom(true)

            // Animate the chart's X phase from 0 to 1 over 1.5 seconds
            val chartAnimator = binding.lineChart.animator
            val animator = ObjectAnimator.ofFloat(chartAnimator, "phaseX", 0f, 1f)
            animator.interpolator = Easing.Linear
            animator.duration = 1500
            // The chart animator's own update listener is attached, so each frame of the
            // ObjectAnimator reaches the chart.
            animator.addUpdateListener(chartAnimator.listener)
            animator.start()

            val l = binding.lineChart.legend

            l.form = Legend.LegendForm.LINE

            val defaultTypeFaceLegendArialReg = ResourcesCompat.getFont(requireContext(), R.font.montserrat_regular)
            l.typeface = defaultTypeFaceLegendArialReg
            l.textSize = 11f

            l.textColor = Color.WHITE
            // The legend is styled but disabled, so none of these legend settings show until
            // isEnabled is set.
            l.isEnabled = false
            l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM

            l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
            l.orientation = Legend.LegendOrientation.HORIZONTAL
            l.setDrawInside(false)

            xAxis = binding.lineChart.xAxis
            l.typeface = ResourcesCompat.getFont(requireContext(), R.font.montserrat_regular)
            xAxis?.let {
                it.textSize = 11f
                it.textColor = Color.BLUE
                it.position = XAxis.XAxisPosition.BOTTOM
                it.granularity = 1f
                it.isGranularityEnabled = true
                it.isGranularityEnabled = true
                it.setDrawAxisLine(false)
                it.setDrawGridLines(true)
                it.setAvoidFirstLastClipping(true)
            }

            val defaultTypeFaceArialReg = ResourcesCompat.getFont(requireContext(), R.font.montserrat_regular)
            l.typeface = defaultTypeFaceArialReg

            // The maximum comes from minimumValue, which is zero unless reassigned, so the left
            // axis is fixed at a range of zero to that value.
            leftAxis = binding
                .lineChart.axisLeft.apply {
                    textColor = (Color.rgb(51, 181, 229))
                    axisMaximum = minimumValue.toFloat()
                    axisMinimum = 0f
                    setDrawGridLines(true)
                    isGranularityEnabled = true
                }

            // The right axis is hidden by transparent labels, a zero range and no grid or zero
            // line.
            binding.lineChart.axisRight
                .apply {
                    textColor = Color.TRANSPARENT
                    axisMaximum = 0f
                    axisMinimum = 0f
                    setDrawGridLines(false)
                    setDrawZeroLine(false)
                    isGranularityEnabled = false
                }

            runDelayed({ reloadDashboard(periodType, startDateText, endDateText, store.idToko ?: "") }, 150)
        }, 100)

        // Pull to refresh goes through the same loading gate; the spinner stays visible until one
        // of the observers clears it.
        binding.pullToRefresh.setOnRefreshListener { reloadDashboard(periodType, startDateText, endDateText, store.idToko ?: "") }
    }

    override fun onNothingSelected() {}

    override fun createViewModel(): DashboardViewModel {
        viewModel = ViewModelProvider(this).get(DashboardViewModel::class.java)
        return viewModel
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Both observers clear loading before calling runPendingReload; in the other order, the
        // replayed reload would see loading still set and only re-mark itself pending.
        viewModel.pembelianResult.observe(this) {
            binding.pullToRefresh.isRefreshing = false
            loading = false
            dismissLoadingDialog()
            // Average and total are shown with an IDR prefix after formatNumber; tvValueEnd shows
            // jmlTrx unformatted.
            binding.tvAverage.text = "IDR ${DateNumberFormatter.formatNumber(it?.avg.toString())}"
            binding.tvNote.text = "IDR ${DateNumberFormatter.formatNumber(it?.total.toString())}"
            binding.tvValueEnd.text = "${it?.jmlTrx}"
            runPendingReload()
        }

        viewModel.errorMessage.observe(this) {
            binding.pullToRefresh.isRefreshing = false
            loading = false
            dismissLoadingDialog()
            showSnackbarDefault(binding.viewData, it ?: "")
            runPendingReload()
        }
    }

    /**
     * The 200 ms reload reads periodType and the date strings when it runs, but uses the idToko of
     * the toko passed here.
     */
    fun setStore(toko: DataTokoModel) {
        this.store = toko
        runDelayed({ reloadDashboard(periodType, startDateText, endDateText, toko.idToko ?: "") }, 200)
    }

    override fun onValueSelected(entry: Entry?, h: Highlight?) {
        // Recenters the viewport on the tapped entry along the axis its data set depends on; a
        // null entry or highlight throws.
        binding.lineChart.centerViewTo(entry!!.x, entry.y, binding.lineChart.data.getDataSetByIndex(h!!.dataSetIndex).axisDependency)
    }

    /**
     * type is 1 for the start field and 2 for the end field. Daily and weekly ranges use a day
     * picker seeded with first, and monthly ranges use a month picker.
     */
    private fun showDatePicker(type: Int) {
        if (periodType < 3) {
            DatePickerDialog(
                requireContext(),
                R.style.DatePickerTheme,
                picker@{ _, year, month, day ->
                    when (periodType) {
                        // A daily range sets both ends to the picked day.
                        1 -> {
                            first.set(Calendar.YEAR, year)
                            first.set(Calendar.MONTH, month)
                            first.set(Calendar.DATE, day)
                            second.set(Calendar.YEAR, year)
                            second.set(Calendar.MONTH, month)
                            second.set(Calendar.DATE, day)
                        }
                        2 -> {
                            first.set(Calendar.YEAR, year)
                            first.set(Calendar.MONTH, month)
                            first.set(Calendar.DATE, day)
                            second.set(Calendar.YEAR, year)
                            second.set(Calendar.MONTH, month)
                            second.set(Calendar.DATE, day)
                            // Weekly example: picking 10 March for the start gives 10–17 March,
                            // while picking it for the end gives 3–10 March.
                            if (type == 1) second.add(Calendar.DATE, 7) else first.add(Calendar.DATE, -7)
                        }
                        else -> return@picker
                    }
                    selectedEndCalendar = second
                    selectedStartCalendar = first
                    setDateText(binding.etStartDate, first)
                    setDateText(binding.etEndDate, second)
                }, first.get(Calendar.YEAR), first.get(Calendar.MONTH), first.get(
                    Calendar.DATE
                )
            ).show()
        } else {
            MonthPickerDialog.Builder(
                requireContext(),
                { month: Int, year: Int ->
                    first.set(Calendar.YEAR, year)
                    first.set(Calendar.MONTH, month)
                    first.set(Calendar.DATE, 1)
                    second.set(Calendar.YEAR, year)
                    second.set(Calendar.MONTH, month)
                    second.set(Calendar.DATE, first.getActualMaximum(Calendar.DATE))
                    selectedEndCalendar = second
                    selectedStartCalendar = first
                    setDateText(binding.etStartDate, first)
                    setDateText(binding.etEndDate, second)
                },
                currentCalendar.get(Calendar.YEAR),
                currentCalendar.get(Calendar.MONTH)
            ).
            setActivatedMonth(currentCalendar.get(Calendar.MONTH)).
            setMinYear(1990).
            setActivatedYear(currentCalendar.get(Calendar.YEAR)).
            setMaxYear(2050).
            setTitle("Pilih Bulan").
            build().show()
        }
    }

    private fun setDateText(text: EditText?, cal: Calendar) {
        text?.let {
            // Built on each call with an Indonesian locale; the pattern is numeric only, so it
            // yields strings like 2024-03-15.
            val format = SimpleDateFormat("yyyy-MM-dd", Locale("id", "ID"))
            text.setText(format.format(cal.time))
            // The two date strings are told apart by comparing views; any other EditText would
            // update endDateText.
            if (it == binding.etStartDate)
                startDateText = text.text.toString()
            else
                endDateText = text.text.toString()
            // Every call schedules its own reload 200 ms later. Setting both fields therefore
            // schedules two; one that comes while a request is in flight runs after it answers.
            runDelayed({ reloadDashboard(periodType, startDateText, endDateText, store.idToko ?: "") }, 200)
        }
    }

    /**
     * Arguments are read when the call runs, while a deferred reload re-reads the fields when it
     * is replayed.
     */
    private fun reloadDashboard(period: Int, dateFrom: String, dateTo: String, idToko: String) {
        // Calls made while a request is in flight are held as one pending reload with the current
        // fields. Only the two observers clear loading, so a request that never answers blocks
        // every later reload.
        if (loading) {
            reloadPending = true
            return
        }
        // This check comes after the loading check, so a call made once the view is gone changes
        // no state.
        if (!hasBinding()) return
        listener?.onUserAction(true)
        loading = true
        // The token is re-read from preferences on every request, with an empty default.
        tkn = MultiDexApp.readPreference("token", "")
        // The Rx chain subscribes on the io scheduler and observes on the main thread, and its
        // disposable is kept in disposables; map { it } passes items through unchanged.
        lifecycleScope.launch(Dispatchers.IO) {
            disposables.add(
                viewModel.fetchPembelian(
                    tkn,
                    period.toString(),
                    dateFrom,
                    dateTo,
                    idToko
                ).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                map { it }.
                subscribeWith(viewModel.pembelianObserver())
            )
        }
    }

    /**
     * Replays one deferred reload using the latest period, dates and store, then clears the flag
     * first so a later deferral can be recorded.
     */
    private fun runPendingReload() {
        if (!reloadPending) return
        reloadPending = false
        reloadDashboard(periodType, startDateText, endDateText, store.idToko ?: "")
    }

    companion object {

        /**
         * The listener is set only here; an instance built through the no-argument constructor has
         * a null listener, so its onUserAction calls do nothing.
         */
        fun newInstance(interfaceHomeMain: HomeMainInterface): DashboardPembelianFragment {
            val dpb = DashboardPembelianFragment()
            dpb.listener = interfaceHomeMain
            return dpb
        }
    }
}
