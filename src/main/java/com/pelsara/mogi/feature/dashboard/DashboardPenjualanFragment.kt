/*
 * Shows a sales summary for one store over a day, a week or a month: the average, the total and
 * the transaction count. The period spinner, the date pickers and store selection all reshape
 * startCalendar and endCalendar. setDateField then writes those calendars into the two input
 * fields and into the startDate and endDate strings, which every loadSummary call reads.
 * loadSummary sends the request through the view model and sets the loading flag; only the result
 * and error observers in observeViewModel clear it, so loads asked for in the meantime are
 * dropped. The line chart is configured but kept hidden.
 */
package com.pelsara.mogi.feature.dashboard

import android.app.DatePickerDialog
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.EditText
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBindingFragment
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.ReportChartBinding3 as FragmentDashboardPenjualanBinding
import com.pelsara.mogi.model.DashboardPembelianModel
import com.pelsara.mogi.model.DataTokoModel
import com.whiteelephant.monthpicker.MonthPickerDialog
import app.callback.HomeMainInterface
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.graph.PreferenceHelper
import app.converter.DateNumberFormatter
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Implements the chart selection listener so that tapping a plotted value recenters the chart on
 * it.
 */
class DashboardPenjualanFragment : BaseBindingFragment<DashboardViewModel, FragmentDashboardPenjualanBinding>(
    FragmentDashboardPenjualanBinding::inflate
), OnChartValueSelectedListener {
    private lateinit var viewModel: DashboardViewModel

    /**
     * Set by loadSummary and cleared only by the two observers; while it is true every further
     * load returns at once, so the several loads that one change triggers collapse into one
     * request.
     */
    private var loading = false
    /**
     * Records which input opened a picker; the picker callbacks rely on the field code 1 or 2
     * instead.
     */
    private var activeDateField: EditText? = null
    private var tokoModel = DataTokoModel()
    private var token = ""
    private var startCalendar: Calendar = Calendar.getInstance()
    private var endCalendar: Calendar = Calendar.getInstance()
    /**
     * From onBindingReady on, these hold the same objects as startCalendar and endCalendar,
     * because every assignment copies the reference, so they mirror the live calendars rather than
     * keep older values.
     */
    private var savedStartCalendar: Calendar = Calendar.getInstance()
    private var savedEndCalendar: Calendar = Calendar.getInstance()
    /**
     * Request dates as yyyy-MM-dd text; they start at today and only setDateField rewrites them.
     */
    private var startDate: String = DateNumberFormatter.helper.formatToday("yyyy-MM-dd")
    private var endDate: String = DateNumberFormatter.helper.formatToday("yyyy-MM-dd")
    private var pembelianList: ArrayList<DashboardPembelianModel> = ArrayList()
    private var totalAmount: BigDecimal = BigDecimal.ZERO
    /**
     * 1 is daily, 2 weekly and 3 monthly; it is the spinner position plus one, passed as text to
     * fetchPenjualan and used to choose both the date rules and the picker type.
     */
    private var periodType = 1
    /**
     * Reference date for the spinner's ranges; nothing in this class changes it, so it keeps the
     * moment the fragment was created.
     */
    private var monthCalendar: Calendar = Calendar.getInstance()
    private lateinit var leftAxis: YAxis
    private lateinit var xAxis: XAxis

    /**
     * Null unless the fragment was built through newInstance; every use is a null-safe call.
     */
    private var homeListener: HomeMainInterface? = null

    companion object {
        /**
         * Stores the host callback that loads and chart touches report user activity to.
         */
        fun newInstance(interfaceHomeMain: HomeMainInterface): DashboardPenjualanFragment {
            val fragment = DashboardPenjualanFragment()
            fragment.homeListener = interfaceHomeMain
            return fragment
        }
    }

    override fun onBindingReady() {
        super.onBindingReady()
        binding.lineChart.visibility = View.GONE

        // Runs onChartTouch for touches on the root view.
        binding.root.setOnTouchListener { v, event -> onChartTouch(v, event) }
        savedStartCalendar = startCalendar
        savedEndCalendar = endCalendar
        binding.inputStart.setOnClickListener { onStartDateClick(it) }
        binding.inputEnd.setOnClickListener { onEndDateClick(it) }
        binding.swipeRefresh.setOnRefreshListener { onRefreshRequested() }
        // Builds the period list and installs the spinner listener and chart settings from an IO
        // coroutine; the adapter and scroll-view changes are posted back to the main thread after
        // a delay.
        CoroutineScope(Dispatchers.IO).launch {
            val list: MutableList<String> = java.util.ArrayList()
            list.add("Harian")
            list.add("Mingguan")
            list.add("Bulanan")

            binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    i: Int,
                    l: Long
                ) {
                    // Positions 0, 1 and 2 become periods 1, 2 and 3. The layout is reset to two
                    // date fields first, and only the daily case hides the end field.
                    periodType = i + 1

                    binding.valueText.visibility = View.VISIBLE
                    binding.inputEnd.visibility = View.VISIBLE
                    binding.subtitleText.text = "Tanggal Awal"
                    when (periodType) {
                        1 -> {
                            startCalendar[Calendar.YEAR] = monthCalendar[Calendar.YEAR]
                            startCalendar[Calendar.MONTH] = monthCalendar[Calendar.MONTH]
                            startCalendar[Calendar.DAY_OF_MONTH] =
                                monthCalendar[Calendar.DAY_OF_MONTH]
                            endCalendar[Calendar.YEAR] = monthCalendar[Calendar.YEAR]
                            endCalendar[Calendar.MONTH] = monthCalendar[Calendar.MONTH]
                            endCalendar[Calendar.DAY_OF_MONTH] = monthCalendar[Calendar.DAY_OF_MONTH]
                            binding.valueText.visibility = View.INVISIBLE
                            binding.inputEnd.visibility = View.INVISIBLE
                            binding.subtitleText.text = "Tanggal"
                        }

                        // Weekly runs from seven days before the reference date up to the
                        // reference date; Calendar.add rolls back across the month border, so a
                        // reference on day 3 after a 31-day month starts on day 27 of that month.
                        2 -> {
                            startCalendar[Calendar.YEAR] = monthCalendar[Calendar.YEAR]
                            startCalendar[Calendar.MONTH] = monthCalendar[Calendar.MONTH]
                            startCalendar[Calendar.DAY_OF_MONTH] =
                                monthCalendar[Calendar.DAY_OF_MONTH]
                            startCalendar.add(Calendar.DATE, -7)
                            endCalendar[Calendar.YEAR] = monthCalendar[Calendar.YEAR]
                            endCalendar[Calendar.MONTH] = monthCalendar[Calendar.MONTH]
                            endCalendar[Calendar.DAY_OF_MONTH] = monthCalendar[Calendar.DAY_OF_MONTH]
                        }

                        // Monthly spans the first to the last day of the reference month;
                        // getActualMaximum returns the month's real length, so a 30-day month
                        // gives day 1 to day 30.
                        3 -> {
                            startCalendar[Calendar.YEAR] = monthCalendar[Calendar.YEAR]
                            startCalendar[Calendar.MONTH] = monthCalendar[Calendar.MONTH]
                            startCalendar[Calendar.DAY_OF_MONTH] = 1
                            endCalendar[Calendar.YEAR] = monthCalendar[Calendar.YEAR]
                            endCalendar[Calendar.MONTH] = monthCalendar[Calendar.MONTH]
                            endCalendar[Calendar.DAY_OF_MONTH] =
                                monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                        }

                        else -> {
                        }
                    }
                    // Each setDateField call updates one date string and queues a delayed load,
                    // and the direct load below adds another; the first to run sends the request
                    // and the others hit the loading guard.
                    savedStartCalendar = startCalendar
                    savedEndCalendar = endCalendar
                    setDateField(binding.inputStart, startCalendar)
                    setDateField(binding.inputEnd, endCalendar)
                    CoroutineScope(Dispatchers.IO).launch {
                        loadSummary(
                            periodType,
                            startDate,
                            endDate,
                            tokoModel.idToko ?: ""
                        )
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }

            // Drag, scaling and pinch zoom are enabled, and tapping a value calls onValueSelected.
            binding.lineChart.setOnChartValueSelectedListener(this@DashboardPenjualanFragment)
            binding.lineChart.description.isEnabled = false
            binding.lineChart.setTouchEnabled(true)
            binding.lineChart.dragDecelerationFrictionCoef = 0.9f
            binding.lineChart.isDragEnabled = true
            binding.lineChart.setScaleEnabled(true)
            binding.lineChart.setDrawGridBackground(false)
            binding.lineChart.isHighlightPerDragEnabled = true
            binding.lineChart.setPinchZoom(true)
            var l = binding.lineChart.legend
            l.form = Legend.LegendForm.LINE
            l.typeface = ResourcesCompat.getFont(MultiDexApp.getInstance(), R.font.montserrat_regular)
            l.textSize = 11f
            l.textColor = -0x1
            // The legend is disabled, so the styling around it has no visible effect.
            l.isEnabled = false
            l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
            l.orientation = Legend.LegendOrientation.HORIZONTAL
            l.setDrawInside(false)
            val tfLight = ResourcesCompat.getFont(MultiDexApp.getInstance(), R.font.montserrat_regular)
            xAxis = binding.lineChart.xAxis
            l.typeface = tfLight
            xAxis.textSize = 11f
            xAxis.textColor = Color.BLUE
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawAxisLine(false)
            xAxis.setDrawGridLines(true)
            xAxis.setAvoidFirstLastClipping(true)
            xAxis.granularity = 1f // only intervals of 1 day
            xAxis.isGranularityEnabled = true
            // Weekday abbreviations for x positions 0..6, Monday first
            xAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return when (value) {
                        0f -> "Sen"
                        1f -> "Sel"
                        2f -> "Rab"
                        3f -> "Kam"
                        4f -> "Jum"
                        5f -> "Sab"
                        6f -> "Min"
                        else -> ""
                    }
                }
            }

            leftAxis = binding.lineChart.axisLeft
            l.typeface = tfLight
            leftAxis.textColor = Color.rgb(51, 181, 229)
            // The left axis is fixed to the range 0 to 4000 whatever the data holds.
            leftAxis.axisMaximum = 4000f
            leftAxis.axisMinimum = 0f
            leftAxis.setDrawGridLines(true)
            leftAxis.isGranularityEnabled = true
            // The right axis range is collapsed to zero and its text made transparent, so only the
            // left axis shows values.
            val rightAxis = binding.lineChart.axisRight
            rightAxis.textColor = Color.TRANSPARENT
            rightAxis.axisMaximum = 0f
            rightAxis.axisMinimum = 0f
            rightAxis.setDrawGridLines(false)
            rightAxis.setDrawZeroLine(false)
            rightAxis.isGranularityEnabled = false
            // Runs on the main thread after 250 ms. Once a Spinner has an adapter it reports its
            // initial selection, which runs the daily case above and triggers the first load. The
            // view check skips this work when the view was destroyed during the delay.
            launch(Dispatchers.Main) {
                delay(250)
                if (view == null) return@launch
                val adapter = ArrayAdapter(
                    MultiDexApp.getInstance(),
                    R.layout.simple_spinner_item,
                    list
                )
                adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
                binding.spinner.adapter = adapter
                binding.inputStart.setText(DateNumberFormatter.helper.formatToday("yyyy-MM-dd"))
                binding.inputEnd.setText(DateNumberFormatter.helper.formatToday("yyyy-MM-dd"))
            }
            // Shows the content only after the spinner setup has had time to run.
            launch(Dispatchers.Main) {
                delay(500)
                if (view == null) return@launch
                binding.scrollView.visibility = View.VISIBLE
            }
        }
    }

    override fun createViewModel(): DashboardViewModel {
        // Stores the instance in viewModel so that loadSummary and the observers use the same one.
        viewModel = ViewModelProvider(this)[DashboardViewModel::class.java]
        return viewModel
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Clears the refresh indicator, dialog, loading flag and countdown so that the next load
        // can run, then shows avg in titleText and total in captionText with an IDR prefix, and
        // jmlTrx as plain text.
        viewModel.penjualanResult.observe(this, { response ->
            binding.swipeRefresh.isRefreshing = false
            dismissLoadingDialog()
            loading = false
            cancelCountdown()
            binding.titleText.text = "IDR " + DateNumberFormatter.helper.formatNumber(
                response?.avg.toString()
            )
            binding.captionText.text = "IDR " + DateNumberFormatter.helper.formatNumber(
                response?.total.toString()
            )
            binding.labelText.text = response?.jmlTrx.toString()
        })

        // Performs the same reset as the success path so that a failed request does not block
        // later loads; a null message shows an empty snackbar.
        viewModel.errorMessage.observe(this, { msg: String? ->
            binding.swipeRefresh.isRefreshing = false
            loading = false
            cancelCountdown()
            dismissLoadingDialog()
            showSnackbar(binding.root, msg ?: "")
        })
    }

    @Synchronized
    private fun loadSummary(period: Int, start: String, end: String, storeId: String) {
        if (loading || !hasBinding()) return
        homeListener?.notifyInteraction(true)
        loading = true
        startCountdownSafely()
        token = PreferenceHelper.getString(MultiDexApp, "token", "")
        getDisposables().add(
            viewModel.fetchPenjualan(token, period.toString(), start, end, storeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.penjualanObserver())
        )
    }

    /**
     * Periods 1 and 2 use a day picker that opens on startCalendar; the monthly period uses a
     * month picker that opens on monthCalendar.
     */
    private fun showDatePicker(field: Int) {
        if (periodType < 3) {
            DatePickerDialog(
                requireContext(), R.style.DatePickerTheme, { picker, y, m, d ->
                    onDatePicked(
                        field,
                        picker,
                        y,
                        m,
                        d
                    )
                },
                startCalendar[Calendar.YEAR],
                startCalendar[Calendar.MONTH],
                startCalendar[Calendar.DAY_OF_MONTH]
            ).show()
        } else {
            // The month picker only offers years from 1990 to 2050.
            val builder = MonthPickerDialog.Builder(
                requireContext(),
                { selectedMonth: Int, selectedYear: Int ->
                    onMonthPicked(
                        selectedMonth,
                        selectedYear
                    )
                },
                monthCalendar[Calendar.YEAR],
                monthCalendar[Calendar.MONTH]
            )
            builder.setActivatedMonth(monthCalendar[Calendar.MONTH])
            builder.setMinYear(1990)
            builder.setActivatedYear(monthCalendar[Calendar.YEAR])
            builder.setMaxYear(2050)
            builder.setTitle("Pilih Bulan")
            builder.build().show()
        }
    }

    /**
     * DatePicker months are zero-based like Calendar.MONTH, so y, m and d are copied over
     * unchanged. Daily sets both ends to the picked day; monthly returns without change because
     * the month picker handles that period.
     */
    private fun onDatePicked(field: Int, view: DatePicker?, y: Int, m: Int, d: Int) {
        when (periodType) {
            1 -> {
                startCalendar[Calendar.YEAR] = y
                startCalendar[Calendar.MONTH] = m
                startCalendar[Calendar.DAY_OF_MONTH] = d
                endCalendar[Calendar.YEAR] = y
                endCalendar[Calendar.MONTH] = m
                endCalendar[Calendar.DAY_OF_MONTH] = d
            }

            2 -> {
                // In weekly mode, field 1 anchors the start and puts the end seven days later;
                // field 2 anchors the end and puts the start seven days earlier.
                if (field == 1) {
                    startCalendar[Calendar.YEAR] = y
                    startCalendar[Calendar.MONTH] = m
                    startCalendar[Calendar.DAY_OF_MONTH] = d
                    endCalendar[Calendar.YEAR] = y
                    endCalendar[Calendar.MONTH] = m
                    endCalendar[Calendar.DAY_OF_MONTH] = d
                    // For example, picking day 28 of a 30-day month as the start puts the end on
                    // day 5 of the next month.
                    endCalendar.add(Calendar.DATE, 7)
                } else {
                    startCalendar[Calendar.YEAR] = y
                    startCalendar[Calendar.MONTH] = m
                    startCalendar[Calendar.DAY_OF_MONTH] = d
                    endCalendar[Calendar.YEAR] = y
                    endCalendar[Calendar.MONTH] = m
                    endCalendar[Calendar.DAY_OF_MONTH] = d
                    startCalendar.add(Calendar.DATE, -7)
                }
            }

            else -> return
        }
        // No load is started here; the loads come from the delayed calls that setDateField queues.
        savedStartCalendar = startCalendar
        savedEndCalendar = endCalendar
        setDateField(binding.inputStart, startCalendar)
        setDateField(binding.inputEnd, endCalendar)
    }

    /**
     * The year, month and day 1 are set on startCalendar before getActualMaximum is read from it,
     * so the end falls on the last day of the picked month and not of the previous one.
     */
    private fun onMonthPicked(selectedMonth: Int, selectedYear: Int) {
        startCalendar[Calendar.YEAR] = selectedYear
        startCalendar[Calendar.MONTH] = selectedMonth
        startCalendar[Calendar.DAY_OF_MONTH] = 1
        endCalendar[Calendar.YEAR] = selectedYear
        endCalendar[Calendar.MONTH] = selectedMonth
        endCalendar[Calendar.DAY_OF_MONTH] = startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        savedStartCalendar = startCalendar
        savedEndCalendar = endCalendar
        setDateField(binding.inputStart, startCalendar)
        setDateField(binding.inputEnd, endCalendar)
    }

    /**
     * Reports user activity to the host and returns false so that the touch is not consumed.
     */
    private fun onChartTouch(v: View?, event: MotionEvent): Boolean {
        event.action
        homeListener?.notifyInteraction(true)
        return false
    }

    /**
     * Called from outside with the chosen store; later loads reuse it, and a missing id is sent as
     * an empty string.
     */
    fun onTokoSelected(toko: DataTokoModel) {
        tokoModel = toko
        CoroutineScope(Dispatchers.IO).launch {
            loadSummary(periodType, startDate, endDate, toko.idToko ?: "")
        }
    }

    /**
     * Field code 1 marks the start input for onDatePicked.
     */
    private fun onStartDateClick(v: View?) {
        activeDateField = binding.inputStart
        showDatePicker(1)
    }

    /**
     * Field code 2 marks the end input for onDatePicked.
     */
    private fun onEndDateClick(v: View?) {
        activeDateField = binding.inputEnd
        showDatePicker(2)
    }

    /**
     * The refresh indicator is cleared at once; when a load is already pending, this call is
     * dropped.
     */
    private fun onRefreshRequested() {
        loadSummary(periodType, startDate, endDate, tokoModel.idToko ?: "")
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * Formats the calendar as yyyy-MM-dd and writes it into the field, then copies the text to
     * startDate when the field is the start input and to endDate otherwise. Each call queues a
     * load 200 ms later, so updating both fields queues two loads, and the loading flag stops the
     * second while the first is pending.
     */
    private fun setDateField(editText: EditText?, cal: Calendar) {
        val field = editText ?: return
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale("id", "ID"))
        field.setText(dateFormat.format(cal.time))
        val isStart = field == binding.inputStart
        val value = field.text.toString()
        if (isStart) {
            startDate = value
        } else {
            endDate = value
        }
        postDelayedWithLog(
            {
                loadSummary(
                    periodType,
                    startDate,
                    endDate,
                    tokoModel.idToko ?: ""
                )
            },
            200
        )
    }

    /**
     * Centers the view on the tapped entry on the axis its data set depends on; both e and h are
     * asserted non-null.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        binding.lineChart.centerViewTo(
            e!!.x, e.y, binding.lineChart.data
                .getDataSetByIndex(h!!.dataSetIndex).axisDependency
        )
    }

    override fun onNothingSelected() {
    }
}
