/*
 * Forwards a click to the holder's listener with the row's current adapter position and the bound
 * product; a null listener makes the click do nothing.
 */
package app.ui.list

import android.view.View
import com.pelsara.mogi.model.DataProductModel
import app.ui.list.ProductTransactionAdapter as ProductListAdapter

class ProductActionClickListener(
    private val holder: ProductListAdapter.ProductViewHolder,
    private val product: DataProductModel,
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val viewHolder: ProductListAdapter.ProductViewHolder = holder
        val data: DataProductModel = product
        viewHolder.listener?.onAction(
            viewHolder.bindingAdapterPosition,
            data
        )
    }
}
