package app.runner

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

// kind is not used; every variant initializes the same way
abstract class InsertionAdapter(database: RoomDatabase, kind: Int) : SharedSQLiteStatement(database) {

    // The delete and update variants are only created, never run, so they bind nothing.
    open fun bind(statement: SupportSQLiteStatement?, entity: Any?) {}

    fun insert(entity: Any?) {
        val stmt = acquire()
        try {
            bind(stmt, entity)
            stmt.executeInsert()
        } finally {
            // The statement is released even when bind or executeInsert throws.
            release(stmt)
        }
    }
}
