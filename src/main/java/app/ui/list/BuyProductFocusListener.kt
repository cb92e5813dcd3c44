/*
 * Reports a finished edit of a row's buy-quantity field. Gaining focus sets the shared flag after
 * a 100 ms delay, and losing focus while the flag is set passes the row's item and field to the
 * adapter's edit callback.
 */
package app.ui.list

import android.os.Handler
import android.os.Looper
import android.view.View
import kotlin.jvm.internal.Ref

class BuyProductFocusListener(
    val isFocusedBuy: Ref.BooleanRef,
    val adapter: ProductAdapter,
    val position: Int,
    val holder: ProductAdapter.ProductViewHolder
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (view.hasFocus()) {
            // The flag is set only when the posted block runs, so a focus loss within the first
            // 100 ms finds it unchanged.
            Handler(Looper.getMainLooper()).postDelayed( {
                isFocusedBuy.element = true
            }, 100)
        } else {
            if (isFocusedBuy.element) {
                val data = adapter.items[position]
                adapter.editTextInterface.onEditTextDone(data, holder.binding.etBuyProduct)
            }
        }
    }
}
