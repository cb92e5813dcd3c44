package app.ui.list

import android.os.Handler
import android.os.Looper
import android.view.View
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
                // The row is reported 250 ms later with the updated data.
                Handler(Looper.getMainLooper()).postDelayed({ holder.viewInterface.onItemSelected(holder.bindingAdapterPosition, data) }, 250)
            }
        }
    }
}
