/*
 * Keeps a SatuanModel's multiplier in step with the holder's etMultiplier field and rewrites the
 * typed text after each edit.
 */
package app.ui.list

import android.text.Editable
import android.text.TextWatcher
import com.pelsara.mogi.model.SatuanModel

class MultiplierTextWatcher(
    val holder: SatuanAdapter.SatuanViewHolder,
    val satuanModel: SatuanModel
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // Detach while rewriting the text so this watcher is not triggered again
        holder.binding.etMultiplier.removeTextChangedListener(this)
        // An empty field sets multiplier to 0 but leaves the text empty, so typing can continue.
        val isEmpty = holder.binding.etMultiplier.text!!.isEmpty()
        if (isEmpty) {
            satuanModel.multiplier = 0
        } else {
            // Text that is not a valid Int, such as a value past Int.MAX_VALUE, keeps the previous
            // multiplier and the field is rewritten to it; "007" becomes "7".
            satuanModel.multiplier = holder.binding.etMultiplier.text.toString().toIntOrNull() ?: satuanModel.multiplier
            holder.binding.etMultiplier.setText(satuanModel.multiplier.toString())
            // setText moves the cursor, so it is put back at the end.
            holder.binding.etMultiplier.setSelection(holder.binding.etMultiplier.length())
        }
        holder.binding.etMultiplier.addTextChangedListener(this)
    }
}
