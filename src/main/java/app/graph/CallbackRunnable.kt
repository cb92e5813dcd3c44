/*
 * Runs one of several deferred actions chosen by kind, casting the untyped first and second slots
 * to the types that action expects. Kind 0 delivers batched Graph responses, kind 1 logs an
 * implicit event, kind 2 hands an event to a bus listener, kind 3 runs work and then settles a
 * token future, and every other kind reports a product-sale selection. Callers must pair each kind
 * with matching argument types, because every branch casts without checking.
 */
package app.graph

import android.os.Bundle
import android.util.Pair

import com.pelsara.mogi.model.DataProductModel

import app.task.product.TokenManager
import app.ui.list.ProductSaleAdapter

import bus.Event
import bus.Listener
import crashreport.CrashReporter
import eventlog.EventForwarder
import futures.FutureBase
import logging.EventLogger

class CallbackRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val callbacks = first as ArrayList<*>
                val requests = second as RequestBatch
                // Each per-request callback gets its own response before any batch callback runs,
                // so batch callbacks see a batch whose individual responses are already handled.
                for (item in callbacks) {
                    val pair = item as Pair<*, *>
                    val responseCallback = pair.first as ApiRequest.GraphCallback
                    val response = pair.second as ApiResponse
                    responseCallback.onCompleted(response)
                }
                for (batchCallback in requests.callbacks) {
                    batchCallback.notifyCallback(requests)
                }
            }
            1 -> {
                val eventName = first as String
                val parameters = second as Bundle
                // Logging is skipped once a failure has been reported for EventForwarder, and any
                // throwable from building the logger or logging is reported instead of propagated.
                if (!CrashReporter.isReported(EventForwarder::class.java)) {
                    try {
                        val context = SdkContext.applicationContext()
                        EventLogger(context, null).logImplicitly(parameters, eventName)
                    } catch (e: Throwable) {
                        CrashReporter.report(EventForwarder::class.java, e)
                    }
                }
            }
            2 -> {
                val entry = first as Map.Entry<*, *>
                val event = second as Event
                val listener = entry.key as Listener
                listener.onEvent(event)
            }
            3 -> {
                val runnable = first as Runnable
                val callback = second as TokenManager.TokenCallback
                try {
                    runnable.run()
                    val castedCallback = callback as TokenManager.ErrorHandler
                    val future = castedCallback.tokenManager
                    // Complete the future with a null result unless it already holds a value
                    val nullResult = FutureBase.NULL_RESULT
                    // compareAndSetValue succeeds only while the future holds null, so complete
                    // runs at most once here and a value set elsewhere is kept.
                    if (FutureBase.atomicHelper.compareAndSetValue(future, null, nullResult)) {
                        FutureBase.complete(future)
                    }
                } catch (e: Exception) {
                    val castedCallback2 = callback as TokenManager.ErrorHandler
                    castedCallback2.onError(e)
                }
            }
            else -> {
                // Any kind other than 0 to 3 lands here and reports the holder's current position
                // with the bound product.
                val holder = first as ProductSaleAdapter.ViewHolder
                val data = second as DataProductModel
                holder.callback().onItemSelected(holder.currentPosition(), data)
            }
        }
    }
}
