/*
 * On touch-down in the buy field, clears both shared focus flags and passes the row's product and
 * etBuyProduct to the adapter's edit-text callback.
 */
package app.ui.list

import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

class BuyFocusTouchListener(
    val isFocusedBuy: Ref.BooleanRef,
    val isFocusedTotal: Ref.BooleanRef,
    val adapter: ProductAdapter,
    val position: Int,
    val holder: ProductAdapter.ProductViewHolder
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        event?.run {
            if (event.action == MotionEvent.ACTION_DOWN) {
                isFocusedBuy.element = false
                isFocusedTotal.element = false

                val prod = adapter.items[position]

                adapter.editTextInterface.onEditTextTouched(
                    prod,
                    holder.binding.etBuyProduct
                )
            }
        }

        // The event goes on to the view so normal focus and cursor handling still happen; with no
        // view it is consumed.
        return v?.onTouchEvent(event) ?: true
    }
}
