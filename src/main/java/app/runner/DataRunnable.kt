package app.runner

import com.pelsara.mogi.model.DataProductModel
import app.ui.list.ProductAdapter
import app.ui.list.ProductSalesAdapter

/**
 * Kind 1 expects a ProductAdapter holder and any kind above 1 a ProductSalesAdapter holder. Both
 * pass the holder's position and the product to onItemAction.
 */
class DataRunnable(val kind: Int, val target: Any, val arg: Any) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                arg as String
                throw NullPointerException()
            }
            1 -> {
                val holder = target as ProductAdapter.ProductViewHolder
                val product = arg as DataProductModel
                holder.viewInterface.onItemAction(holder.bindingAdapterPosition, product)
            }
            else -> {
                val holder = target as ProductSalesAdapter.ProductSalesViewHolder
                val product = arg as DataProductModel
                holder.viewInterface.onItemAction(holder.bindingAdapterPosition, product)
            }
        }
    }
}
