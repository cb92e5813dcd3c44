/*
 * Depending on type, this Runnable either runs a task and reports any Exception to an error
 * callback, or forwards a selected product to the adapter's item click listener.
 */
package app.task.product

import app.ui.list.ProductSelectAdapter as ProductSaleAdapter
import com.pelsara.mogi.model.DataProductModel

class SafeRunnable(
    val type: Int,
    val task: Any,
    val callback: Any
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val runnable = task as Runnable
                // This cast happens before the task runs, and the catch block casts again to
                // ErrorCallback, so callback must implement both. Throwables that are not
                // Exceptions still propagate.
                val cb = callback as TokenManager.Callback
                try {
                    runnable.run()
                } catch (e: Exception) {
                    (cb as TokenManager.ErrorCallback).onError(e)
                }
            }

            else -> {
                val holder = task as ProductSaleAdapter.ProductSaleViewHolder
                val entry = callback as DataProductModel
                holder.viewInterface.onItemClick(holder.bindingAdapterPosition, entry)
            }
        }
    }
}
