/*
 * Binds SQL statement arguments in one of two modes chosen by kind. In kind 0 (list mode) every
 * bind call goes through bindValue, which stores the argument in a mutable list, and close does
 * nothing. Any other kind forwards each call unchanged to the wrapped SQLiteProgram. The shown
 * constructor always produces kind 1.
 */
package app.runner

import android.database.sqlite.SQLiteProgram
import androidx.sqlite.db.SupportSQLiteProgram

/**
 * Binds statement arguments either to a framework [SQLiteProgram] or,
 * in list mode, into a list of values indexed from 1.
 */
open class ProgramBinder : SupportSQLiteProgram {

    /**
     * Selects the mode for every call. 0 means delegate is a mutable list, and any other value
     * means it is a SQLiteProgram.
     */
    val kind: Int

    /**
     * Either the list of bound values or the SQLiteProgram. Each method casts it according to
     * kind.
     */
    val delegate: Any

    constructor(delegate: SQLiteProgram) {
        kind = 1
        this.delegate = delegate
    }

    final override fun bindNull(index: Int) {
        when (kind) {
            0 -> bindValue(index, null)
            else -> (delegate as SQLiteProgram).bindNull(index)
        }
    }

    final override fun bindBlob(index: Int, value: ByteArray) {
        when (kind) {
            0 -> bindValue(index, value)
            else -> (delegate as SQLiteProgram).bindBlob(index, value)
        }
    }

    final override fun close() {
        when (kind) {
            0 -> return
            else -> (delegate as SQLiteProgram).close()
        }
    }

    final override fun bindLong(index: Int, value: Long) {
        when (kind) {
            0 -> bindValue(index, value)
            else -> (delegate as SQLiteProgram).bindLong(index, value)
        }
    }

    final override fun bindString(index: Int, value: String) {
        when (kind) {
            0 -> bindValue(index, value)
            else -> (delegate as SQLiteProgram).bindString(index, value)
        }
    }

    final override fun bindDouble(index: Int, value: Double) {
        when (kind) {
            0 -> bindValue(index, value)
            else -> (delegate as SQLiteProgram).bindDouble(index, value)
        }
    }

    final override fun clearBindings() {
        when (kind) {
            // In list mode the list is emptied, so the next binds start again from an empty list.
            0 -> (delegate as MutableList<*>).clear()
            else -> (delegate as SQLiteProgram).clearBindings()
        }
    }

    /** Stores [value] at the 1-based [index], padding the list with nulls as needed. */
    fun bindValue(index: Int, value: Any?) {
        // Indexes start at 1, as in SQLite, so index 1 maps to list slot 0.
        val position = index - 1
        @Suppress("UNCHECKED_CAST")
        val values = delegate as MutableList<Any?>
        // Grows the list only when the slot does not yet exist. Smaller indexes overwrite in
        // place.
        if (position >= values.size) {
            var size = values.size
            if (size <= position) {
                // Adds one null per pass until size reaches position + 1. For example, index 3 on
                // an empty list gives position 2, and the loop adds nulls at sizes 0, 1 and 2,
                // then stops with three slots.
                while (true) {
                    values.add(null)
                    if (size == position) {
                        break
                    }
                    size++
                }
            }
        }
        // Overwrites the padding null, or an earlier value bound at the same index.
        values[position] = value
    }
}
