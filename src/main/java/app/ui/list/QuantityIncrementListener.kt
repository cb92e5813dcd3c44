package app.ui.list

import android.os.Handler
import android.os.Looper
import android.view.View
import app.graph.CallbackRunnable
import com.pelsara.mogi.model.DataProductModel

/**
 * Plus button for a product's quantity. It does nothing in preview mode.
 */
class QuantityIncrementListener(
        val isPreview: Boolean,
        val data: DataProductModel,
        val holder: ProductSelectAdapter.ProductSaleViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!isPreview) {
            var value = data.jmlSatuan ?: 0
            value ++
            // Quantity may not exceed the store's stock
            if (value <= (data.stokToko ?: 0)) {
                data.jmlSatuan = value
                // CallbackRunnable action 4 runs 250 ms later with the updated data.
                Handler(Looper.getMainLooper()).postDelayed(CallbackRunnable(4, holder, data), 250)
            }
        }
    }
}
