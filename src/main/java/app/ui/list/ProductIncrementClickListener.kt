/*
 * Raises a product row's jmlSatuan by one on click without going past stokToko, and reports either
 * the change or a stock problem to the holder's listeners.
 */
package app.ui.list

import android.content.res.ColorStateList
import android.view.View
import com.pelsara.mogi.model.DataProductModel
import kotlin.jvm.internal.Ref

class ProductIncrementClickListener(
    private val position: Int,
    private val holder: ProductAssignAdapter3.ProductAssignHolder,
    private val data: DataProductModel,
    private val selectedColor: Ref.ObjectRef<ColorStateList>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // An isActive of 0 ignores the click; null or any other value allows it.
        if (data.isActive == null || data.isActive != 0) {
            // a missing quantity yields 1
            val inc = data.jmlSatuan?.plus(1) ?: 1
            // stokToko null counts as 0. With stokToko 5, jmlSatuan 4 becomes 5 and is accepted,
            // while jmlSatuan 5 gives 6 and calls onStockLimit. With stokToko 0, onStockEmpty is
            // called.
            if (inc > (data.stokToko ?: 0)) {
                if ((data.stokToko ?: 0) == 0) {
                    holder.penjualanInterface?.onStockEmpty()
                } else {
                    holder.penjualanInterface?.onStockLimit()
                }
            } else {
                data.jmlSatuan = inc
                holder.binding.quantityInput.setText(data.jmlSatuan.toString())
                holder.binding.detailLayout.backgroundTintList = selectedColor.element
                holder.viewInterface.onItemClick(position, data)
            }
        }
    }

}
