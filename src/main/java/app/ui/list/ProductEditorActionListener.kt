/*
 * Handles the keyboard "next" action on a product row. An empty or "0" total field schedules a
 * ProductRunnable for the row, and any other total passes the item and buy field to the holder's
 * edit callback.
 */
package app.ui.list

import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.fragments.ProductRunnable
import com.pelsara.mogi.model.DataProductModel

class ProductEditorActionListener(
    val holder: ProductAdapter.ProductViewHolder,
    val data: DataProductModel
) : TextView.OnEditorActionListener {
    override fun onEditorAction(p_TextView: TextView?, p_ActionId: Int, event: KeyEvent?): Boolean {
        if (p_ActionId == EditorInfo.IME_ACTION_NEXT) {
            val binding = holder.binding
            // The check compares text, so "00" or " 0" counts as a non-zero total.
            if (binding.etTotalProduct.text.toString().isEmpty() || binding.etTotalProduct.text.toString() == "0") {
                Handler(Looper.getMainLooper()).postDelayed(
                    ProductRunnable(1, data, holder),
                    100
                )
            } else {
                holder.editTextInterface?.onEditTextDone(data, binding.etBuyProduct)
            }
        }
        // Returning false leaves the event unconsumed, so the default handling of the action, such
        // as moving focus, still happens.
        return false
    }
}
