/*
 * Lowers a product's unit count by one on each tap, writes the new count into the quantity field
 * and reports the product to the holder's listener. When the count reaches zero, the form
 * background turns grey.
 */
package app.ui.list

import android.view.View
import androidx.core.content.ContextCompat
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataProductModel

class ProductQuantityDecrementListener(
    val position: Int,
    val holder: ProductAssignAdapter2.ProductAssignViewHolder,
    val product: DataProductModel
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Inactive products and counts already at zero are skipped. A null count passes this check
        // and stays null, because minus only runs on a value.
        if (product.isActive != 0 && product.jmlSatuan != 0) {
            product.jmlSatuan = product.jmlSatuan?.minus(1)
            // A count of 1 becomes 0 here and switches the background to the unselected colour.
            if (product.jmlSatuan == 0) {
                val layout = holder.binding.formLayout
                val iconColor =
                    ContextCompat.getColor(holder.binding.root.context, R.color.unselected_card)
                layout.setBackgroundColor(iconColor)
            }
            holder.binding.nameField.setText(product.jmlSatuan.toString())
            holder.viewInterface.onItemChanged(position, product)
        }
    }
}
