// Stand-in for the MonthPicker library's MonthPickerDialog, written for this app from its callers.
package com.whiteelephant.monthpicker

import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import java.text.DateFormatSymbols

/**
 * A dialog with a month wheel (month names of the default locale) and a year wheel; OK hands the
 * chosen month (0 = January) and year to the listener, Cancel closes it.
 */
class MonthPickerDialog private constructor(private val dialog: AlertDialog) {

    fun interface OnDateSetListener {
        fun onDateSet(selectedMonth: Int, selectedYear: Int)
    }

    fun show() = dialog.show()

    class Builder(
        private val context: Context,
        private val listener: OnDateSetListener,
        private var activatedYear: Int,
        private var activatedMonth: Int
    ) {
        private var minYear = 1900
        private var maxYear = activatedYear + 100
        private var title: String? = null

        fun setActivatedMonth(month: Int) = apply { activatedMonth = month }

        fun setActivatedYear(year: Int) = apply { activatedYear = year }

        fun setMinYear(year: Int) = apply { minYear = year }

        fun setMaxYear(year: Int) = apply { maxYear = year }

        fun setTitle(title: String?) = apply { this.title = title }

        fun build(): MonthPickerDialog {
            val month = NumberPicker(context).apply {
                minValue = 0
                maxValue = 11
                displayedValues = DateFormatSymbols.getInstance().months.copyOf(12)
                value = activatedMonth.coerceIn(0, 11)
            }
            val year = NumberPicker(context).apply {
                minValue = minYear
                maxValue = maxOf(minYear, maxYear)
                value = activatedYear.coerceIn(minValue, maxValue)
                wrapSelectorWheel = false
            }
            val wheels = LinearLayout(context).apply {
                gravity = Gravity.CENTER
                addView(month)
                addView(year)
            }
            return MonthPickerDialog(
                AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(wheels)
                    .setPositiveButton(android.R.string.ok) { _, _ -> listener.onDateSet(month.value, year.value) }
                    .setNegativeButton(android.R.string.cancel, null)
                    .create()
            )
        }
    }
}
