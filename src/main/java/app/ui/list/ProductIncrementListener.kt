/*
 * Raises a product's count by one from a ProductAssignAdapter3 row when the product is active and
 * stock allows. Otherwise it tells penjualanInterface whether stock is empty or just exceeded. On
 * success it updates the quantity field, tints the card with the colour held in mSelectedColor and
 * reports the product to the view interface.
 */
package app.ui.list

import android.content.res.ColorStateList
import android.view.View
import com.pelsara.mogi.model.DataProductModel
import kotlin.jvm.internal.Ref

class ProductIncrementListener(
        private val mPosition: Int,
        private val mHolder: ProductAssignAdapter3.ProductAssignHolder,
        private val mProduct: DataProductModel,
        private val mSelectedColor: Ref.ObjectRef<ColorStateList>
): View.OnClickListener {
    override fun onClick(v: View?) {
        if (mProduct.isActive == null || mProduct.isActive!=0) {
            // A null count becomes 1. Example: count 2 and stokToko 2 give nextVal 3, which
            // exceeds stock, so nothing changes.
            val nextVal = (mProduct.jmlSatuan?.plus(1)?:1)
            if (nextVal> (mProduct.stokToko?:0)) {
                // Jika sudah melebihi txtStock:
                val stock = mProduct.stokToko?:0
                if (stock == 0) {
                    // A null penjualanInterface means neither stock message is sent.
                    mHolder.penjualanInterface?.onStockEmpty()
                } else {
                    mHolder.penjualanInterface?.onStockExceeded()
                }
            } else {
                mProduct.jmlSatuan = nextVal
                mHolder.binding.quantityInput.setText(mProduct.jmlSatuan.toString())
                // The colour is read from the shared reference at click time, so a change made to
                // it after this listener was built still applies.
                mHolder.binding.detailLayout.backgroundTintList = mSelectedColor.element
                mHolder.viewInterface.onItemUpdated(mPosition, mProduct)
            }
        }
    }
}
