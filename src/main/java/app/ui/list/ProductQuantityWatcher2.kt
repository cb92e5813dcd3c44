/*
 * Keeps a product's quantity field numeric and within the shop's stock, and mirrors the accepted
 * value into product.jmlSatuan. On each text change it normalises empty input and leading zeros,
 * caps the value, rewrites the field, tints the card, and reports the product to the holder's
 * viewInterface with its position. colorRef holds the tint for a quantity above zero. Parse or
 * selection failures are sent to Crashlytics, and the watcher is attached again either way.
 */
package app.ui.list

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import app.converter.AppInfo
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataProductModel
import kotlin.jvm.internal.Ref

class ProductQuantityWatcher2(
    private val position: Int,
    private val holder: ProductAssignAdapter3.ProductAssignHolder,
    private val product: DataProductModel,
    private val colorRef: Ref.ObjectRef<ColorStateList>
) : TextWatcher {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Detached first so the setText calls below do not re-enter this method. It is attached
        // again after the capped value has been written, or in the catch when that fails.
        holder.binding.quantityInput.removeTextChangedListener(this)
        with (holder.binding) {
            // An emptied field becomes "0" with the caret after it, and the quantity is set to 0.
            if (quantityInput.text.isEmpty()) {
                quantityInput.setText("0")
                quantityInput.setSelection(1)
                product.jmlSatuan = 0
            } else if (quantityInput.text.length > 1) {
                // Strips leading zeros by round-tripping through Int, so "05" becomes "5" and "00"
                // becomes "0".
                if (quantityInput.text.subSequence(0, 1).toString() == "0") {
                    quantityInput.setText(quantityInput.text.toString().toInt().toString())
                    quantityInput.setSelection(quantityInput.text.length)
                    product.jmlSatuan = quantityInput.text.toString().toInt()
                }
            }

            try {
                val selStart = quantityInput.selectionStart
                // Non-digit text, or a number too large for Int, throws here and goes to the catch
                // block.
                var enteredAmount = quantityInput.text.toString().toInt()

                // A null stokToko counts as 0. With stock 10, an entry of 15 becomes 10.
                if (enteredAmount > (product.stokToko ?: 0)) {
                    enteredAmount = product.stokToko ?: 0
                }

                quantityInput.setText(enteredAmount.toString())
                quantityInput.addTextChangedListener(this@ProductQuantityWatcher2)
                product.jmlSatuan = enteredAmount

                detailLayout.backgroundTintList = if ((product.jmlSatuan ?: 0) > 0) {
                    colorRef.element
                } else {
                    ContextCompat.getColorStateList(holder.binding.root.context, R.color.unselected_card)
                }

                holder.viewInterface.onItemUpdated(position, product)
                // Restores the caret to where it was before the rewrite. If capping shortened the
                // text below that offset, this throws, and the catch moves the caret to the end.
                quantityInput.setSelection(selStart)
            } catch (e: Exception) {
                // The message combines the app name, the exception message, the context's class
                // name and the line of the top stack frame, and is recorded as a non-fatal error.
                val msg = AppInfo.appName() + " " + (e.message + " in a file named:  " + root.context.javaClass.simpleName + ", in line: " + e.stackTrace[0].lineNumber.toString())
                val error = Error(msg)
                FirebaseCrashlytics.getInstance().recordException(error)
                quantityInput.setSelection(quantityInput.text.length)
                // Removing before adding leaves exactly one registration, whether or not the try
                // block had already re-attached the watcher.
                quantityInput.removeTextChangedListener(this@ProductQuantityWatcher2)
                quantityInput.addTextChangedListener(this@ProductQuantityWatcher2)
            }
        }

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable) {
    }

}
