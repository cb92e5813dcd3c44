package app.data

import android.database.sqlite.SQLiteDatabase
import com.google.android.datatransport.Encoding

/**
 * An event store read with SQL: EventLoader reads its events and payload chunks from getDatabase.
 * Steps run on a query's Cursor are Functions.
 */
interface EventStore {

    fun getDatabase(): SQLiteDatabase

    fun interface Function {
        fun apply(input: Any?): Any?
    }

    companion object {
        /** The encoding of an event stored without one. */
        @JvmField
        val defaultEncoding: Encoding = Encoding.of("proto")
    }
}
