/*
 * For kind 0, logs a fragment policy violation under the FragmentStrictMode tag and rethrows it.
 * For any other kind, it reports a product row's data as changed at the holder's adapter position,
 * using the ProductAdapter holder for kind 2 and the sales holder for all remaining kinds.
 */
package app.fragments

import android.util.Log
import app.ui.list.ProductAdapter
import app.ui.list.ProductSalesAdapter
import com.pelsara.mogi.model.DataProductModel

class StrictModeRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val where = first as String
                val v = second as FragmentException
                Log.e(TAG, "Policy violation with PENALTY_DEATH in $where", v)
                // The violation leaves run() and propagates to whichever thread runs this, after
                // the log has recorded where it happened.
                throw v
            }
            2 -> {
                val holder = first as ProductAdapter.ProductViewHolder
                val data = second as DataProductModel
                holder.viewInterface.onItemChanged(holder.bindingAdapterPosition, data)
            }

            else -> {
                val holder = first as ProductSalesAdapter.ProductSalesViewHolder
                val data = second as DataProductModel
                holder.viewInterface.onItemChanged(holder.bindingAdapterPosition, data)
            }
        }
    }

    companion object {
        private const val TAG = "FragmentStrictMode"
    }
}
