/*
 * Room implementation of UserLogDao over one RoomDatabase. Reads build a RoomSQLiteQuery and map
 * cursor rows into UserLogEntity objects. The userId delete reuses a shared statement inside a
 * blocking transaction, and inserts run LogInsertAdapter in a transaction on Room's coroutine path
 * via CoroutinesRoom. Statements and queries are acquired per call and given back in finally
 * blocks.
 */
package app.userlog;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserLogDaoImpl implements UserLogDao {
    /**
     * Every query, statement and transaction in this class runs on this database.
     */
    public final RoomDatabase database;

    public final LogInsertAdapter insertAdapter;

    public final DeleteByUserIdStatement deleteByUserIdAdapter;

    @Override
    public final void deleteByUserId(String userId) {
        RoomDatabase roomDatabase = this.database;
        // Fails if the calling thread is inside a suspending Room transaction, where this blocking
        // call must not run.
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = this.deleteByUserIdAdapter;
        // The statement is shared across calls; index 1 is its single userId placeholder.
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        acquire.bindString(1, userId);
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // Without this call endTransaction rolls the delete back, so only a normal return from
            // executeUpdateDelete commits it.
            roomDatabase.setTransactionSuccessful();
        } finally {
            // Runs even when executeUpdateDelete() throws, so endTransaction() always follows
            // beginTransaction() and acquire always goes back through release().
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(acquire);
        }
    }

    public UserLogDaoImpl(RoomDatabase db) {
        this.database = db;
        this.insertAdapter = new LogInsertAdapter(db);
        new LogDeleteAdapter(db);
        new LogUpdateAdapter(db);
        new DeleteAllLogsStatement(db);
        this.deleteByUserIdAdapter = new DeleteByUserIdStatement(db);
    }

    @Override
    public final ArrayList<UserLogEntity> getLogsByUserId(String userId) {
        // The 1 sizes the query's bind slots to the single userId placeholder.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from user_log WHERE userId = ?", 1);
        acquire.bindString(1, userId);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        // With false and null, the cursor is not copied into memory and no cancellation signal is
        // attached.
        Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
        ArrayList<UserLogEntity> arrayList;
        try {
            // Columns are found by name once, so the mapping does not depend on the column order
            // of SELECT *. A missing column throws before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "idLog");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "log");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "crttime");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "userId");
            // The list is presized to the row count: three matching rows give a three-element
            // list, and no match gives an empty list, never null.
            arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // idLog is read as an int; each text column goes through isNull so SQL NULL
                // becomes Java null.
                UserLogEntity logsBanner = new UserLogEntity(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                arrayList.add(logsBanner);
            }
        } finally {
            // The cursor is closed and acquire is released even when mapping a row throws.
            query.close();
            acquire.release();
        }
        return arrayList;
    }

    /**
     * The true argument to CoroutinesRoom.execute marks the work as transactional, and the
     * Callable also opens its own transaction around the insert.
     */
    @Override
    public final Object insertLog(final UserLogEntity logsBanner, Continuation<? super Unit> continuation) {
        // The insert is wrapped in a Callable and handed with the continuation to CoroutinesRoom.
        Callable callable = new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() throws Exception {
                UserLogDaoImpl userLogDaoImpl = UserLogDaoImpl.this;
                RoomDatabase roomDatabase = userLogDaoImpl.database;
                roomDatabase.beginTransaction();
                try {
                    // setTransactionSuccessful() is reached only if insert() returns normally;
                    // endTransaction() runs either way.
                    userLogDaoImpl.insertAdapter.insert(logsBanner);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        };
        // Whatever CoroutinesRoom.execute returns is passed back to the caller unchanged.
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }
}
