/*
 * Implements TokoDao over a RoomDatabase. insert runs the insertion adapter inside a transaction
 * as a suspending call. deleteByUser runs one reusable DELETE statement inside a blocking
 * transaction. getByUser queries the toko rows for a userId and builds one TokoDBModel per row.
 * The statements and queries are taken from Room's pools and handed back in finally blocks, even
 * when a step throws.
 */
package app.store;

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

public final class TokoDao_Impl implements TokoDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<TokoDBModel> insertAdapter;
    public final SharedSQLiteStatement deleteByUserStatement;

    public TokoDao_Impl(RoomDatabase db) {
        this.database = db;
        this.insertAdapter = new EntityInsertionAdapter<TokoDBModel>(db) {
            @Override
            public String createQuery() {
                // Under OR IGNORE, a row that would break a unique or primary key constraint is
                // dropped without error, and the row already stored stays as it was.
                return "INSERT OR IGNORE INTO `toko` (`idToko`,`nmToko`,`alamat`,`noHp`,`gambar`,`prefix`,`defToko`,`jmlKaryawan`,`userId`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TokoDBModel value) {
                // Bind positions 1 to 9 follow the column order in the INSERT, so a new column
                // needs both lists changed together.
                stmt.bindString(1, value.getIdToko());
                stmt.bindString(2, value.getNmToko());
                stmt.bindString(3, value.getAlamat());
                stmt.bindString(4, value.getNoHp());
                stmt.bindString(5, value.getGambar());
                stmt.bindString(6, value.getPrefix());
                stmt.bindLong(7, value.getDefToko());
                stmt.bindLong(8, value.getJmlKaryawan());
                stmt.bindLong(9, value.getUserId());
            }
        };
        // SharedSQLiteStatement compiles the DELETE once and lends it out through acquire and
        // release, so repeated deletes do not recompile it.
        this.deleteByUserStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM toko WHERE userId = ?";
            }
        };
    }

    @Override
    public Object insert(TokoDBModel value, Continuation<? super Unit> continuation) {
        // The true flag makes CoroutinesRoom run the block in a transaction context off the caller
        // and suspend until it finishes. The return value is Unit or the coroutine suspension
        // marker.
        return CoroutinesRoom.execute(database, true, () -> {
            database.beginTransaction();
            try {
                insertAdapter.insert(value);
                // If setTransactionSuccessful is not reached because insert threw, endTransaction
                // rolls the insert back.
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }, continuation);
    }

    @Override
    public void deleteByUser(String userId) {
        // Room throws here if the call is made while a suspending transaction is open, because a
        // blocking call cannot join it.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = deleteByUserStatement.acquire();
        stmt.bindString(1, userId);
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement goes back to the shared pool even after a failed delete, so the next
            // call can acquire it.
            deleteByUserStatement.release(stmt);
        }
    }

    @Override
    public ArrayList<TokoDBModel> getByUser(String userId) {
        // The second argument is the count of bind arguments, one userId. query.release() in the
        // finally block returns the query to Room's pool.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from toko WHERE userId = ?", 1);
        query.bindString(1, userId);
        database.assertNotSuspendingTransaction();
        Cursor c = DBUtil.query(database, query, false, null);
        try {
            // The list is sized to the cursor's row count. No matching rows give an empty list,
            // never null. Rows come in whatever order SQLite returns, since the query has no ORDER
            // BY.
            ArrayList<TokoDBModel> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                // Each column index is looked up by name for every row. If a column is missing,
                // getColumnIndexOrThrow throws, and the finally block still closes the cursor.
                result.add(new TokoDBModel(c.getString(CursorUtil.getColumnIndexOrThrow(c, "idToko")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "nmToko")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "alamat")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "noHp")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "gambar")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "prefix")),
                        c.getInt(CursorUtil.getColumnIndexOrThrow(c, "defToko")),
                        c.getInt(CursorUtil.getColumnIndexOrThrow(c, "jmlKaryawan")),
                        c.getInt(CursorUtil.getColumnIndexOrThrow(c, "userId"))));
            }
            return result;
        } finally {
            c.close();
            query.release();
        }
    }
}
