/*
 * Forwards a tap on a product card to onItemQuantityChanged of the holder's ItemListener, with the
 * position and item captured at bind time.
 */
package app.ui.list

import android.view.View
import com.pelsara.mogi.model.DataProductModel

class ProductAssignClickListener(
    val holder: ProductAssignAdapter.ProductAssignViewHolder,
    val position: Int,
    val itemModel: DataProductModel
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val holder = holder
        val itemModel = itemModel
        val sl = holder.viewInterface
        sl.onItemQuantityChanged(position, itemModel)
    }
}
