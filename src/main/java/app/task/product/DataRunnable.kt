/*
 * Runnable whose type chooses between two jobs: configuring the current thread before running a
 * wrapped task, or forwarding a product item click to the adapter's listener.
 */
package app.task.product

import app.ui.list.ProductSalesAdapter
import android.os.Process
import android.os.StrictMode
import com.pelsara.mogi.model.DataProductModel

class DataRunnable(
    val type: Int,
    val host: Any,
    val work: Any
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val cfg = host as ThreadConfig
                val task = work as Runnable
                // Priority and StrictMode policy apply to the thread that calls run, so this
                // branch configures whichever thread executes it. A null policy leaves the
                // existing one in place.
                Process.setThreadPriority(cfg.priority)
                cfg.policy?.let { StrictMode.setThreadPolicy(it) }
                task.run()
            }
            else -> {
                val holder = host as ProductSalesAdapter.ProductSalesViewHolder
                val item = work as DataProductModel
                // The adapter position is read when the runnable runs, not when it was created.
                holder.viewInterface.onItemClick(holder.bindingAdapterPosition, item)
            }
        }
    }
}
