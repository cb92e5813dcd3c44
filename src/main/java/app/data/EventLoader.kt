/*
 * Holds three untyped values and reads them in two unrelated ways. As an EventStore function,
 * apply walks an event cursor, rebuilds each row as an EventRecord (joining chunked payloads from
 * a second table when needed) and appends a StoredEvent to a list owned by the caller. As an
 * RxJava Action, run recomputes a product row's total price and reports the change. apply casts
 * first, second and third to the store, the output list and the EventContext stamped on every
 * result; run casts them to the view holder, the product model and a quantity watcher, so a wrong
 * argument fails with ClassCastException.
 */
package app.data

import androidx.core.text.HtmlCompat
import android.database.Cursor
import android.widget.TextView
import app.converter.AppInfo
import app.converter.DateNumberFormatter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.encoding.PayloadEncoding
import app.event.EventContext
import app.event.EventRecord
import app.event.Payload
import io.reactivex.rxjava3.functions.Action
import app.ui.list.ProductAdapter
import app.ui.list.ProductQuantityWatcher
import com.pelsara.mogi.model.DataProductModel
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap

/**
 * The captured values are read differently by [apply] and [run].
 */
class EventLoader(
    val first: Any?,
    val second: Any?,
    val third: Any?
) :
    EventStore.Function, Action {

    /**
     * Reads from the cursor's current position to the end and does not close the cursor. An empty
     * cursor leaves the list unchanged. The result is always null, so callers must read the filled
     * list instead.
     */
    override fun apply(input: Any?): Any? {
        val store: EventStore = first as EventStore
        @Suppress("UNCHECKED_CAST")
        val outputList: MutableList<StoredEvent> = second as MutableList<StoredEvent>
        val eventsClientInfoIndex: EventContext = third as EventContext
        val cursor: Cursor = input as Cursor
        while (cursor.moveToNext()) {
            // Column layout by index: 0 id, 1 transport name, 2 event time, 3 uptime, 4 encoding
            // text, 5 inline payload, 6 optional code, 7 inline flag, where any non-zero value
            // means inline.
            val eventId: Long = cursor.getLong(0)
            val inline = cursor.getInt(7) != 0
            val eventBuilder: EventRecord.Builder = EventRecord.Builder()
            eventBuilder.metadata = HashMap()
            eventBuilder.setTransportName(cursor.getString(1))
            eventBuilder.eventMillis = cursor.getLong(2)
            eventBuilder.uptimeMillis = cursor.getLong(3)
            if (inline) {
                val extrasString: String? = cursor.getString(4)
                // A null encoding column falls back to EventStore.defaultEncoding rather than
                // failing.
                val extras: PayloadEncoding =
                    if (extrasString == null) EventStore.defaultEncoding else PayloadEncoding(extrasString)
                eventBuilder.setPayload(
                    Payload(extras, cursor.getBlob(5))
                )
            } else {
                val extrasString: String? = cursor.getString(4)
                val extras: PayloadEncoding =
                    if (extrasString == null) EventStore.defaultEncoding else PayloadEncoding(extrasString)
                // Payloads that are not inline are stored in event_payloads as chunks keyed by
                // event id. Ordering by sequence_num puts them back together in write order.
                val payloadsCursor: Cursor = store.getDatabase().query(
                    "event_payloads",
                    arrayOf("bytes"),
                    "event_id = ?",
                    arrayOf<String>(java.lang.Long.toString(eventId)),
                    null,
                    null,
                    "sequence_num"
                )
                val bytes: ByteArray
                try {
                    // Join the payload chunks in sequence order
                    val chunks = ArrayList<ByteArray>()
                    var totalSize = 0
                    while (payloadsCursor.moveToNext()) {
                        val blob: ByteArray = payloadsCursor.getBlob(0)
                        chunks.add(blob)
                        totalSize += blob.size
                    }
                    // Example: chunks of 3 and 5 bytes give an 8-byte array, copied at offsets 0
                    // and 3. With no chunks the payload is empty.
                    bytes = ByteArray(totalSize)
                    var offset = 0
                    for (index in 0 until chunks.size) {
                        val chunk: ByteArray = chunks[index]
                        System.arraycopy(chunk, 0, bytes, offset, chunk.size)
                        offset += chunk.size
                    }
                } finally {
                    // Closed in finally, so the nested cursor is released even if reading or
                    // copying throws.
                    payloadsCursor.close()
                }
                eventBuilder.setPayload(Payload(extras, bytes))
            }
            // The code column may be null; in that case the builder's code is left unset.
            if (!cursor.isNull(6)) {
                eventBuilder.code = cursor.getInt(6)
            }
            val sToEpoch: EventRecord = eventBuilder.build()
            outputList.add(StoredEvent(eventId, eventsClientInfoIndex, sToEpoch))
        }
        return null
    }

    /**
     * Writes to priceText, so it must run on the main thread.
     */
    override fun run() {
        val holder_: ProductAdapter.ProductViewHolder = this.first as ProductAdapter.ProductViewHolder
        val data_: DataProductModel = this.second as DataProductModel
        val watcher: ProductQuantityWatcher = this.third as ProductQuantityWatcher
        // A disposed CompositeDisposable immediately disposes anything added to it later. The
        // holder therefore gets a fresh one so that future subscriptions stay live.
        holder_.disposables.dispose()
        holder_.disposables.clear()
        holder_.disposables = CompositeDisposable()
        try {
            val jml = data_.jml
            // A null jml counts as zero, and so does a null hargaBeli. Example: jml 3 and
            // hargaBeli 2500.50 give 7501.50, which goes to the formatter as text.
            val jmlMin: BigDecimal = BigDecimal.valueOf((jml ?: 0).toLong())
            val harga: BigDecimal = data_.hargaBeli ?: BigDecimal.ZERO
            val totalHarga: BigDecimal = jmlMin.multiply(harga)
            val view: TextView = holder_.binding.priceText
            view.text = HtmlCompat.fromHtml(
                "<b>IDR " + DateNumberFormatter.helper.formatNumber(totalHarga.toString()) + " </b>", HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            // Reports the model at the holder's current bindingAdapterPosition.
            holder_.viewInterface.onProductChanged(holder_.bindingAdapterPosition, data_)
        } catch (e: Exception) {
            // Failures are wrapped in an Error naming ProductQuantityWatcher and recorded in
            // Crashlytics without being rethrown, so the label may keep its previous text.
            val error: Error =
                Error("${AppInfo.instance.errorPrefix()} ${e.message} in a file named: ${ProductQuantityWatcher::class.java.name}")

            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }
}
