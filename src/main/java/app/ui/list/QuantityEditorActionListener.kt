package app.ui.list

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.pelsara.mogi.adapter.recyclerview.ProductPembelian2Adapter
import com.pelsara.mogi.model.DataProductModel

/**
 * Handles the Next key on a quantity input, moving on to the row's price input.
 */
class QuantityEditorActionListener(
        val holder: ProductPembelian2Adapter.ProductViewHolder,
        val data: DataProductModel
) : TextView.OnEditorActionListener {

    override fun onEditorAction(
            view: TextView,
            actionId: Int,
            event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            // Move on to the price input, or reset the quantity when it is empty or zero
            if (view.text.toString().isNotEmpty() && view.text.toString() != "0") {
                holder.binding.etBuyProduct.requestFocus()
                // The cursor is placed at the end of the price.
                holder.binding.etBuyProduct.setSelection(holder.binding.etBuyProduct.length())
                return true
            } else {
                // The quantity resets to 0 and is reported with the position from c(). Returning
                // false lets the keyboard handle the action too.
                data.jmlSatuan = 0
                holder.viewInterface.onItemUpdated(holder.bindingAdapterPosition, data)
                view.clearFocus()
            }
        }
        return false
    }
}
