/*
 * Groups small helpers that share no state. An instance acts as an EventStore function that tests
 * whether a cursor has rows, as a transformer step, and as a factory that takes FirebaseMessaging
 * from a ScopedContainer. The static methods build strings and maps, turn small integer codes into
 * fixed text and load the coroutine main-dispatcher factories.
 */
package app.data

import com.google.gson.Gson
import android.database.Cursor
import app.component.InstanceFactory
import app.component.ScopedContainer
import java.util.ServiceLoader
import app.mapping.Transformer
import com.google.firebase.messaging.FirebaseMessaging
import com.pelsara.mogi.model.datacom.BaseResponse
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.ServiceConfigurationError
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.MainDispatcherFactory

class MiscUtils : EventStore.Function, Transformer.Step, InstanceFactory {

    override fun apply(cursor_: Any?): Any {
        // True when the cursor holds at least one row; it neither moves nor closes the cursor.
        return (cursor_ as Cursor).getCount() > 0
    }

    override fun create(container: ScopedContainer): Any {
        return container.get(FirebaseMessaging::class.java)
    }

    companion object {

        @JvmStatic
        fun createGson(
            token: String?,
            baseResponse: BaseResponse<*>?
        ): Gson {
            // Fails with the given parameter name when the response is missing
            Intrinsics.checkNotNullParameter(baseResponse, token)
            // Builds a new Gson on every call; nothing is cached.
            return Gson()
        }

        @JvmStatic
        fun appendLong(
            acc: String,
            next: Long
        ): String {
            // Example: "id" and 42 give "id42".
            return StringBuilder(acc).append(next).toString()
        }

        @JvmStatic
        fun appendStringAndInt(b: StringBuilder, c: String?, i: Int): String {
            // Appends to the caller's builder, so the builder keeps the added text afterwards. A
            // null c is appended as the text null.
            b.append(c).append(i)
            return b.toString()
        }

        @JvmStatic
        fun formatArgs(args: Array<Any?>, length: Int, format: String, tag: String?): String {
            // copyOf truncates or pads with nulls. With three args and length 2 only the first two
            // are formatted; with length 4 a null fourth argument is added.
            return String.format(format, *args.copyOf(length))
        }

        @JvmStatic
        fun singletonMap(
            key: String?,
            value: String?
        ): HashMap<String?, String?> {
            val hashMap: HashMap<String?, String?> = HashMap<String?, String?>()
            hashMap[key] = value

            return hashMap
        }

        @JvmStatic
        fun unmodifiableCopy(map: HashMap<Any?, Any?>): Map<Any?, Any?> {
            // The map is copied before it is wrapped, so later changes to the input map do not
            // show through.
            return Collections.unmodifiableMap(HashMap(map))
        }

        @JvmStatic
        fun suffixFor(i: Int): String {
            // Codes 1 to 6 map to fixed suffixes; any other value throws NullPointerException.
            return if (i == 1) {
                "_as"
            } else if (i == 2) {
                "_astui"
            } else if (i == 3) {
                "_astfd"
            } else if (i == 4) {
                "_asti"
            } else if (i == 5){
                "_fs"
            } else if (i == 6){
                "_bs"
            } else{
                throw NullPointerException()
            }
        }

        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        fun loadServices(): Iterator<MainDispatcherFactory> {
            return try {
                // ServiceLoader is lazy, so providers are created only during iteration, and
                // errors raised then are not wrapped by this catch.
                ServiceLoader.load(MainDispatcherFactory::class.java, MainDispatcherFactory::class.java.classLoader).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
        }

        @JvmStatic
        fun stateName(i: Int): String? {
            // Codes outside 1 to 4 return the four-letter text "null", not a null reference.
            return if (i == 1) {
                "IDLE"
            } else if (i == 2) {
                "QUEUING"
            } else if (i == 3) {
                "QUEUED"
            } else if (i == 4) {
                "RUNNING"
            } else {
                "null"
            }
        }
    }
}
