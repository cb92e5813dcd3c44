/*
 * Runs one of six deferred actions chosen by kind, casting the untyped first and second slots to
 * what that action needs. The kinds cover a session token refresh, requeuing a failed event batch,
 * running work with error forwarding, settling a result listener, and two product list row
 * callbacks. Each branch relies on the caller to supply matching types.
 */
package app.graph

import android.widget.EditText
import androidx.activity.Outlined
import app.messaging.ResultSource
import app.task.EventQueueHolder
import app.task.product.TokenManager
import app.ui.list.ProductAdapter
import app.ui.list.ProductSaleAdapter
import com.pelsara.mogi.model.DataProductModel
import tasks.ResultListener
import util.ListUtils

class DispatchRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val holder = first as SessionHolder
                Outlined.check(second)
                holder.refreshToken()
            }
            1 -> {
                val code = first as Int?
                val processedEvents = second as List<*>
                // Put the events back in front of the queue, dropping the queue after five retries
                if (!ListUtils.contains(EventQueueHolder.acceptedCodes, code) &&
                    ListUtils.contains(EventQueueHolder.retryCodes, code)
                ) {
                    // Requeuing happens only when the code is outside acceptedCodes and inside
                    // retryCodes.
                    val retries = EventQueueHolder.retryCount
                    val pending = EventQueueHolder.pendingEvents()
                    // With retryCount at 4, a failure requeues and sets it to 5; the next
                    // qualifying failure clears the pending queue and resets the count to 0.
                    if (retries >= 5) {
                        pending.clear()
                        EventQueueHolder.retryCount = 0
                    } else {
                        // Inserting at index 0 keeps the failed events ahead of any queued since,
                        // in their original order.
                        pending.addAll(0, processedEvents)
                        EventQueueHolder.retryCount++
                    }
                }
            }
            2 -> {
                val runnable = first as Runnable
                val callback = second as TokenManager.TokenCallback
                try {
                    runnable.run()
                } catch (e: Exception) {
                    (callback as TokenManager.ErrorHandler).onError(e)
                    // Rethrowing after onError lets the thread running this task still see the
                    // failure.
                    throw e
                }
            }
            3 -> {
                val source = first as ResultSource
                val listener = second as ResultListener
                try {
                    // A failure in compute or in setResult is passed to setException.
                    listener.setResult(source.compute())
                } catch (e: Exception) {
                    listener.setException(e)
                }
            }
            4 -> {
                val holder = first as ProductAdapter.ViewHolder
                val data = second as DataProductModel
                val listener = holder.listener
                // Rows without a listener ignore the edit; otherwise the listener gets the product
                // and the row's total-product field.
                if (listener != null) {
                    val editText: EditText = holder.binding.etTotalProduct
                    listener.onTotalProductEdit(data, editText)
                }
            }
            else -> {
                val holder = first as ProductSaleAdapter.ViewHolder
                val data = second as DataProductModel
                holder.callback().onItemSelected(holder.currentPosition(), data)
            }
        }
    }
}
