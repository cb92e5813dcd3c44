/*
 * Dispatches quantity taps by action code. Code 0 raises a product's quantity on a sale grid under
 * a stock cap. Code 1 raises an editable quantity with no cap and hands off after 250 ms. Any
 * other code forwards a list selection. Target and payload are cast to the types each code
 * expects, so a mismatch throws ClassCastException.
 */
package app.ui.list

import androidx.core.content.ContextCompat
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.runner.DataRunnable
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataProductModel
import veil.VeilAdapter

class QuantityClickListener(
    private val action: Int,
    private val target: Any,
    private val payload: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                target as DataProductModel
                payload as ProductAdapter2.ProductViewHolder

                // Inactive products ignore taps.
                if (target.isActive == 0) return

                // A null jmlSatuan gives 1 here.
                val nextQuantity = target.jmlSatuan?.plus(1) ?: 1
                // When the next quantity is over stock, an empty or null stock reports out of
                // stock and any other stock reports the limit. For example, stock 3 with quantity
                // 3 gives 4 > 3 and onStockExceeded.
                if (nextQuantity > (target.stokToko ?: 0)) {
                    if ((target.stokToko ?: 0) == 0) {
                        payload.listener?.onOutOfStock()
                    } else {
                        payload.listener?.onStockExceeded()
                    }
                } else {
                    target.jmlSatuan = nextQuantity

                    val colorId = R.color.selected_card
                    val selectedColor = ContextCompat.getColorStateList(payload.binding.root.context, colorId)
                    payload.binding.container.backgroundTintList = selectedColor

                    payload.listener?.onProductClick(
                        payload.bindingAdapterPosition,
                        target
                    )
                }
            }

            1 -> {
                target as DataProductModel
                payload as ProductAdapter.ProductViewHolder

                // A null jml gives 1. Otherwise it rises by one, with no stock check.
                target.jml = target.jml?.plus(1) ?: 1
                payload.binding.etTotalProduct.setText(target.jml?.toString())

                // The task runs on the main thread with code 1 and the same holder and product.
                Handler(Looper.getMainLooper()).postDelayed(DataRunnable(1, payload, target), 250)
            }

            else -> {
                target as VeilAdapter.ItemSelectHolder
                payload as VeilAdapter

                val position = target.bindingAdapterPosition
                // NO_POSITION means the holder is no longer bound, so the click is dropped.
                if (position != RecyclerView.NO_POSITION) {
                    payload.listener?.onItemClicked(position)
                }
            }
        }
    }
}
