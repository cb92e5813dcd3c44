/*
 * Lowers a product's count by one from a ProductAssignAdapter3 row, writes the new count into the
 * quantity field and reports the product to the holder's view interface.
 */
package app.ui.list

import androidx.core.content.ContextCompat
import android.view.View
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataProductModel

internal class ProductDecrementListener(private val mProduct: DataProductModel, private val mHolder: ProductAssignAdapter3.ProductAssignHolder, private val mPosition: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // An inactive product (isActive 0) or a count already at 0 is left alone, so the count
        // stops at 0. For example, 1 becomes 0 and the card tint returns to unselected.
        if (mProduct.isActive == null || mProduct.isActive != 0) {
            if (mProduct.jmlSatuan == null || mProduct.jmlSatuan != 0) {
                // Kurangin Item Stok Terpilih:
                mProduct.jmlSatuan = mProduct.jmlSatuan?.minus(1)
                if (mProduct.jmlSatuan != null && mProduct.jmlSatuan == 0) {
                    mHolder.binding.detailLayout.backgroundTintList = ContextCompat.getColorStateList(mHolder.binding.root.context, R.color.unselected_card)
                }
                mHolder.binding.quantityInput.setText(mProduct.jmlSatuan.toString())
                mHolder.viewInterface.onItemUpdated(mPosition, mProduct)
            }
        }
    }
}
