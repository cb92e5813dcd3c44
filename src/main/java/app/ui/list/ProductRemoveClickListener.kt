package app.ui.list

import android.view.View
import com.pelsara.mogi.model.DataProductModel

/** The delete icon of a purchase row: the screen removes the product. */
class ProductRemoveClickListener(
    private val holder: ProductAdapter.ProductViewHolder,
    private val model: DataProductModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.binding.root.clearFocus()
        holder.viewInterface.onRemoveItem(holder.bindingAdapterPosition, model)
    }
}
