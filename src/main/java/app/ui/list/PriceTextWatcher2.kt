/*
 * Formats the amount typed in a payment row: on each change it caps the number at the max_harga
 * integer resource, regroups the digits, keeps the cursor by the same digit and posts
 * ActionRunnable(2) with the holder after 500 ms. It detaches itself while rewriting so its own
 * setText does not re-enter it.
 */
package app.ui.list

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import app.converter.AppInfo
import app.converter.DateNumberFormatter
import app.runner.ActionRunnable
import com.pelsara.mogi.R
import java.math.BigDecimal
import com.google.firebase.crashlytics.FirebaseCrashlytics

class PriceTextWatcher2(val holder: PaymentMethodAdapter.PaymentViewHolder) : TextWatcher {

    override fun afterTextChanged(s: Editable) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val holder = holder
        val binding = holder.binding
        // Clamp the entered amount to the configured maximum price
        try {
            // Separators from an earlier pass are removed so the text parses as a number.
            val value = binding.inputSearch.text.toString().replace(",", "")
            val max = BigDecimal(value)
            val maxInput = BigDecimal.valueOf(holder.binding.root.resources.getInteger(R.integer.max_harga).toLong())
            if (max > maxInput) {
                // The watcher is still attached here, so the capped text comes back through
                // onTextChanged and is grouped on that pass.
                holder.binding.inputSearch.setText(holder.binding.root.resources.getInteger(R.integer.max_harga).toString())
                val selection = holder.binding.inputSearch.length()
                holder.binding.inputSearch.setSelection(selection)
                return
            }
        } catch (e: Exception) {
            // Text that does not parse is logged and grouping still runs.
            FirebaseCrashlytics.getInstance().recordException(Error("${AppInfo.instance.name()} ${e.message} in a file named: ${javaClass.name}"))
        }

        var selection = holder.binding.inputSearch.selectionStart
        val oldLength = binding.inputSearch.length()

        binding.inputSearch.removeTextChangedListener(this)

        binding.inputSearch.setText(DateNumberFormatter.formatIntegerWithGrouping(binding.inputSearch.text.toString()))
        // Keep the cursor in place after grouping separators were added or removed
        when (oldLength - binding.inputSearch.length()) {
            // One character shorter moves the cursor left and one longer moves it right, keeping
            // it after the same digit when a separator is dropped or added.
            1 -> selection--
            -1 -> selection++
        }

        try {
            binding.inputSearch.setSelection(selection)
        } catch (e: Exception) {
            // setSelection throws for a position past the text, so the cursor falls back to the
            // start.
            binding.inputSearch.setSelection(0)
            FirebaseCrashlytics.getInstance().recordException(Error("${AppInfo.instance.name()} ${e.message} in a file named: ${javaClass.name}"))
        }

        binding.inputSearch.addTextChangedListener(this)

        val runnable = ActionRunnable(2, holder)
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.postDelayed(runnable, 500)
    }
}
