/*
 * Room DAO code for the notification table, keyed by userId. The constructor makes one insertion
 * adapter and one shared delete statement that later calls reuse. insert suspends and runs in its
 * own transaction on Room's executor, while deleteByUserId and getByUserId block the calling
 * thread. uid and isRead are stored as integers, the rest as text.
 */
package notification;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NotificationDao_Impl implements NotificationDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<NotificationDBModel> insertAdapter;
    public final SharedSQLiteStatement deleteByUserIdStatement;

    public NotificationDao_Impl(RoomDatabase db) {
        this.database = db;
        this.insertAdapter = new EntityInsertionAdapter<NotificationDBModel>(db) {
            @Override
            public String createQuery() {
                // OR IGNORE: a row clashing with an existing key or unique constraint is dropped,
                // so inserting it again doesn't update its text or read flag.
                return "INSERT OR IGNORE INTO `notification` (`uid`,`txt`,`isRead`,`crttime`,`userId`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NotificationDBModel value) {
                stmt.bindLong(1, value.getUid());
                stmt.bindString(2, value.getTxt());
                // The read flag is bound as a number and read back with getInt in getByUserId.
                stmt.bindLong(3, value.isRead());
                stmt.bindString(4, value.getCrttime());
                stmt.bindString(5, value.getUserId());
            }
        };
        this.deleteByUserIdStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM notification WHERE userId = ?";
            }
        };
    }

    @Override
    public Object insert(NotificationDBModel value, Continuation<? super Unit> continuation) {
        // Suspends the caller until Room's transaction executor has run the block.
        return CoroutinesRoom.execute(database, true, () -> {
            database.beginTransaction();
            try {
                insertAdapter.insert(value);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }, continuation);
    }

    @Override
    public void deleteByUserId(String userId) {
        // Throws when called inside a suspending Room transaction, because this call blocks.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = deleteByUserIdStatement.acquire();
        stmt.bindString(1, userId);
        database.beginTransaction();
        try {
            // Deletes every notification of this user; a user with none is not an error.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByUserIdStatement.release(stmt);
        }
    }

    @Override
    public ArrayList<NotificationDBModel> getByUserId(String userId) {
        // Borrows a pooled query with one argument; it goes back to the pool in the finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from notification WHERE userId = ?", 1);
        query.bindString(1, userId);
        database.assertNotSuspendingTransaction();
        Cursor c = DBUtil.query(database, query, false, null);
        try {
            ArrayList<NotificationDBModel> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                // Values are read by column name on each row, in NotificationDBModel's constructor
                // order; a missing column throws.
                result.add(new NotificationDBModel(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "uid")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "txt")),
                        c.getInt(CursorUtil.getColumnIndexOrThrow(c, "isRead")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "crttime")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "userId"))));
            }
            return result;
        } finally {
            // Runs even when reading throws, so the cursor and the pooled query are both released.
            c.close();
            query.release();
        }
    }
}
