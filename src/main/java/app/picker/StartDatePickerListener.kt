package app.picker

import android.app.DatePickerDialog
import android.widget.DatePicker
import purchasereport.PurchaseReportFragment

/** The purchase report's end-date dialog (kind 1) hands the picked date to its fragment. */
class StartDatePickerListener(private val target: Any, private val kind: Int) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        (target as PurchaseReportFragment).dispatchEndDateSet(view, year, month, dayOfMonth)
    }
}
