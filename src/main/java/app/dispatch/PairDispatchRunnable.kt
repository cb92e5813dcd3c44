package app.dispatch

import app.converter.CallbackHandler
import app.ui.list.ProductAdapter
import app.ui.list.ProductSalesAdapter
import com.google.firebase.messaging.FirebaseMessaging
import com.pelsara.mogi.model.DataProductModel
import tasks.ResultListener
import tracking.QueriedEventReporter

/**
 * Kind picks the action. First and second are cast to the types that action expects.
 */
class PairDispatchRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val lock = first as LocaleStorage.ScopedLock
                val task = second as Runnable
                // The lock is released in finally, even when the task throws.
                try {
                    task.run()
                } finally {
                    lock.release()
                }
            }
            1 -> QueriedEventReporter.report(first as String, second as String, *FloatArray(0))
            2 -> {
                val fcm = first as FirebaseMessaging
                val listener = second as ResultListener
                // Any Exception from the call goes to onFailure instead of propagating. Errors
                // still propagate.
                try {
                    listener.onSuccess(fcm.a())
                } catch (e: Exception) {
                    listener.onFailure(e)
                }
            }

            3 -> {
                val holder = first as ProductAdapter.ProductViewHolder
                val data = second as DataProductModel
                // Nothing happens when editTextInterface is null.
                holder.editTextInterface?.onEditText(data, holder.binding.etBuyProduct)
            }

            4 -> {
                val holder = first as ProductSalesAdapter.ProductSalesViewHolder
                val data = second as DataProductModel
                holder.viewInterface.onItemChanged(holder.bindingAdapterPosition, data)
            }

            else -> CallbackHandler.dispatch(first as CallbackHandler, second)
        }
    }
}
