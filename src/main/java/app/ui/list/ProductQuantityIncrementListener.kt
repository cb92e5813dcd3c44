/*
 * Raises a product's unit count by one on tap and colours the form as selected. It then writes the
 * count into the quantity field and reports the product with the position stored when the listener
 * was built.
 */
package app.ui.list

import android.view.View
import androidx.core.content.ContextCompat
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataProductModel

class ProductQuantityIncrementListener(
    val position: Int,
    val holder: ProductAssignAdapter2.ProductAssignViewHolder,
    val product: DataProductModel
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Only isActive equal to 0 blocks the tap, and the count has no upper limit.
        if (product.isActive != 0) {
            val layout = holder.binding.formLayout
            val iconColor =
                ContextCompat.getColor(holder.binding.root.context, R.color.selected_card2)
            layout.setBackgroundColor(iconColor)

            // A count of 2 becomes 3. A null count becomes 1. The selected colour is
            // applied on every increment.
            product.jmlSatuan = product.jmlSatuan?.plus(1) ?: 1
            holder.binding.nameField.setText(product.jmlSatuan.toString())
            holder.viewInterface.onItemChanged(position, product)
        }
    }
}
