package app.fragments

import android.util.Log
import app.ui.list.ProductAdapter
import app.ui.list.ProductSalesAdapter
import com.pelsara.mogi.model.DataProductModel
import crashreport.CrashReporter
import events.AccessTokenAppId
import events.AppEvent
import events.AppEventsManager
import events.EventLogger
import events.FlushBehavior
import events.FlushReason
import java.util.concurrent.TimeUnit

class StrictModeRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val where = first as String
                val v = second as FragmentException
                Log.e(TAG, "Policy violation with PENALTY_DEATH in $where", v)
                // It logs first, then rethrows so the violation ends the running thread.
                throw v
            }
            1 -> {
                val key = first as AccessTokenAppId
                val event = second as AppEvent
                // The whole block is skipped while AppEventsManager is blocked. Throwables are
                // reported, not rethrown.
                if (!CrashReporter.isBlocked(AppEventsManager::class.java)) {
                    try {
                        val store = AppEventsManager.eventStore
                        synchronized(store) {
                            // If no session exists for the key, the event is dropped.
                            store.sessionFor(key)?.add(event)
                        }
                        // Flush at once when the count exceeds the threshold, unless flushing is
                        // EXPLICIT_ONLY. With a threshold of 100, the 101st stored event flushes.
                        if (EventLogger.flushBehavior() != FlushBehavior.EXPLICIT_ONLY
                            && AppEventsManager.eventStore.count() > AppEventsManager.flushThreshold
                        ) {
                            AppEventsManager.flush(FlushReason.EVENT_THRESHOLD)
                        } else if (AppEventsManager.scheduledFlush == null) {
                            AppEventsManager.scheduledFlush = AppEventsManager.scheduler.schedule(
                                AppEventsManager.flushRunnable, 15, TimeUnit.SECONDS,
                            )
                        }
                    } catch (t: Throwable) {
                        CrashReporter.handle(AppEventsManager::class.java, t)
                    }
                }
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
