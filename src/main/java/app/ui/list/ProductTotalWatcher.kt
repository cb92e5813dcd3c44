/*
 * Normalises the quantity field of a ProductAssignAdapter2 row and mirrors it into
 * model.jmlSatuan. Empty text becomes 0 and a leading zero is stripped. The parsed value then sets
 * the row's background colour and is reported through onItemSelected with the position given at
 * construction.
 */
package app.ui.list

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import app.converter.AppInfo
import helper.contextName
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataProductModel

class ProductTotalWatcher(position: Int,holder: ProductAssignAdapter2.ProductAssignViewHolder, model: DataProductModel): TextWatcher {
    val position = position
    val holder = holder

    val model = model
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }

    override fun afterTextChanged(s: Editable) {
        val model = model
        val holder = holder
        val isEmpty = holder.binding.etTotalProduct.text.isEmpty()
        val binding = holder.binding
        // The watcher stays attached during these setText calls, so each one runs afterTextChanged
        // again on the rewritten text before this call continues.
        if(isEmpty) {
            binding.etTotalProduct.setText("0")
            binding.etTotalProduct.setSelection(1)
        } else if (binding.etTotalProduct.length()>1){
                val startString = binding.etTotalProduct.text.subSequence(0,1).toString()
            // Only text that parses as an Int is rewritten; for example, 012 becomes 12. Text that
            // does not parse is left for the try below.
            if (startString=="0" && binding.etTotalProduct.text.toString().toIntOrNull() != null){
                binding.etTotalProduct.setText(binding.etTotalProduct.text.toString().toInt().toString())
                binding.etTotalProduct.setSelection(binding.etTotalProduct.length())
            }
        }
        try{
            model.jmlSatuan = (binding.etTotalProduct.text.toString()).toInt()
            val jmlSatuan = model.jmlSatuan?:0
            // A positive jmlSatuan colours the row selected_card2, and zero or less gives
            // unselected_card.
            val selected = (jmlSatuan>0)
            binding.formLayout.setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (selected) R.color.selected_card2 else R.color.unselected_card
                )
            )
            holder.viewInterface.onItemSelected(position,model)
        } catch (exception: Exception){
            val stringBuffer = "${AppInfo.getLogHeader()} ${exception.message} in a file named:  " +
                    "${binding.root.contextName}, in line: ${exception.stackTrace.toList().first().lineNumber}"
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.recordException(Error(stringBuffer))
        }
    }

}
