/*
 * Reports a finished edit of a row's total field. Gaining focus sets the shared flag after a 100
 * ms delay, and losing focus while the flag is set passes the row's item and total field to the
 * adapter's edit callback.
 */
package app.ui.list

import android.os.Handler
import android.os.Looper
import android.view.View
import kotlin.jvm.internal.Ref

class TotalProductFocusListener(
    val isFocusedTotal: Ref.BooleanRef,
    val adapter: ProductAdapter,
    val position: Int,
    val holder: ProductAdapter.ProductViewHolder
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus : Boolean) {
        if (view.hasFocus()) {
            Handler(Looper.getMainLooper()).postDelayed( {
                isFocusedTotal.element = true
            }, 100)
        } else {
            // The item is read by position when focus is lost, so it reflects the adapter's list
            // at that moment.
            if (isFocusedTotal.element) {
                val data = adapter.items[position]
                adapter.editTextInterface.onEditTextDone(data, holder.binding.etTotalProduct)
            }
        }
    }
}
