/*
 * Works on ProductSalesAdapter rows. Only afterTextChanged acts; the other two TextWatcher
 * callbacks are empty.
 */
package app.ui.list

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import app.dispatch.PairDispatchRunnable
import com.pelsara.mogi.model.DataProductModel

/**
 * Copies the note field text into the model note on each edit and schedules a dispatch.
 */
class NoteTextWatcher(private val holder: ProductSalesAdapter.ProductSalesViewHolder, private val data: DataProductModel) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // The text is read from holder.binding.nameInput rather than from s, and it is stored on
        // the model captured when the watcher was built.
        data.note = holder.binding.nameInput.text.toString()
        // A new runnable is posted on every edit and none is removed, so each change queues one.
        Handler(Looper.getMainLooper()).postDelayed(
            PairDispatchRunnable(
                4,
                holder, data
            ), 250
        )
    }

}
