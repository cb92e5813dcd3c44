/*
 * Formats a price or discount EditText as the user types. Each change is clamped to a ceiling,
 * regrouped with thousands separators, and followed by a delayed totals refresh on the owning
 * fragment. The discount field uses getDiskonLimit() as its ceiling, and every other field uses
 * the max_harga resource. Parse and cursor errors go to Crashlytics instead of being thrown.
 */
package com.pelsara.mogi.feature.pembelian

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.converter.AppInfo
import app.converter.DateNumberFormatter
import com.pelsara.mogi.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import helper.SnackbarHelper

class PriceTextWatcher(
    private val editText: EditText,
    private val fragment: PembelianTabFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        try {
            // Commas are stripped before parsing and empty text counts as 0, so clearing the field
            // never clamps.
            val inputText = editText.text.toString().replace(",", "")
            val numericValue = inputText.ifEmpty { "0" }
            // Identity check: only the exact discount view from the fragment's binding gets the
            // discount limit.
            if (editText === fragment.binding.includedFilter.etDiskon) {
                if (numericValue.toBigDecimal() > fragment.getDiskonLimit()) {
                    // The watcher is still attached, so this setText re-enters onTextChanged,
                    // which formats the clamped value; the return skips the rest of this pass.
                    editText.setText(
                        fragment.getDiskonLimit().toString()
                    )
                    editText.setSelection(editText.length())
                    fragment.postDelayed2(ScheduledRefreshRunnable(fragment), 500)
                    return
                }
            } else if (numericValue.toBigDecimal() > fragment.resources.getInteger(R.integer.max_harga).toBigDecimal()) {
                editText.setText(fragment.resources.getInteger(R.integer.max_harga).toString())
                editText.setSelection(editText.length())
                fragment.postDelayed2(ScheduledRefreshRunnable2(fragment), 500)
                return
            }
        } catch (ex: Exception) {
            // Non-numeric text makes toBigDecimal throw; it is logged with the first stack frame's
            // line, and formatting below still runs.
            val errorMessage = buildString {
                append(AppInfo.textErrorPrefix())
                append(" ")
                append(ex.message)
                append(" in a file named: ")
                append(SnackbarHelper.fileNameOf(fragment.binding.rootLayout))
                append(", in line: ")
                append(
                    ex.stackTrace[0].lineNumber
                )
            }
            FirebaseCrashlytics.getInstance().recordException(Error(errorMessage))
        }
        // Cursor and length are read before formatting so the cursor can follow a separator that
        // formatting adds or removes.
        val cursorPosition = editText.selectionStart
        val originalLength = editText.length()

        // Apply the formatting without recursion
        editText.removeTextChangedListener(this)
        editText.setText(DateNumberFormatter.helper.formatIntegerWithGrouping(editText.text.toString()))
        editText.addTextChangedListener(this)

        // Calculate new cursor position
        val formattedLength = editText.length()
        val insertionDiff = originalLength - formattedLength
        // Example: "1234" with cursor 4 becomes "1,234", so the length goes from 4 to 5, the
        // difference is -1 and the cursor moves to 5. A larger change leaves the cursor unchanged.
        val newCursorPosition = when (insertionDiff) {
            -1 -> cursorPosition + 1
            1 -> cursorPosition - 1
            else -> cursorPosition
        }

        // Set the cursor position with error handling
        try {
            editText.setSelection(newCursorPosition)
        } catch (ex: Exception) {
            val errorMessage = buildString {
                append(AppInfo.selectionErrorPrefix())
                append(" ")
                append(ex.message)
                append(" in a file named: ")
                append(SnackbarHelper.fileNameOf(fragment.binding.rootLayout))
                append(", in line: ")
                append(
                    ex.stackTrace[0].lineNumber
                )
            }
            FirebaseCrashlytics.getInstance().recordException(Error(errorMessage))
            // An out-of-range position puts the cursor at the start instead.
            editText.setSelection(0)
        }

        // Every pass that did not clamp ends by queuing a totals refresh with delay 250.
        fragment.postDelayed2(ScheduledRefreshRunnable3(fragment), 250)
    }


    override fun afterTextChanged(s: Editable) {
    }
}
