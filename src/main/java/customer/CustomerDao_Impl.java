/*
 * Room DAO code for the customer table. The constructor builds one insertion adapter and one
 * shared delete statement, and later calls reuse them. insert runs on Room's coroutine path in its
 * own transaction and resumes the caller with Unit, while deleteByUser and getByUser block the
 * calling thread. The column order in the INSERT, the bind indices and the constructor arguments
 * read back in getByUser must stay in step.
 */
package customer;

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

public final class CustomerDao_Impl implements CustomerDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<CustomerDBModel> insertAdapter;
    public final SharedSQLiteStatement deleteByUserStatement;

    public CustomerDao_Impl(RoomDatabase db) {
        this.database = db;
        this.insertAdapter = new EntityInsertionAdapter<CustomerDBModel>(db) {
            @Override
            public String createQuery() {
                // OR IGNORE: a row that clashes with an existing key or unique constraint is
                // skipped without error, so inserting a customer again keeps the stored values.
                return "INSERT OR IGNORE INTO `customer` (`idMember`,`nmMember`,`kdMember`,`noHp`,`alamat`,`joinDate`,`status`,`gambar`,`userId`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CustomerDBModel value) {
                stmt.bindString(1, value.getIdMember());
                stmt.bindString(2, value.getNmMember());
                stmt.bindString(3, value.getKdMember());
                stmt.bindString(4, value.getNoHp());
                stmt.bindString(5, value.getAlamat());
                stmt.bindString(6, value.getJoinDate());
                stmt.bindString(7, value.getStatus());
                stmt.bindString(8, value.getGambar());
                stmt.bindString(9, value.getUserId());
            }
        };
        this.deleteByUserStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM customer WHERE userId = ?";
            }
        };
    }

    @Override
    public Object insert(CustomerDBModel value, Continuation<? super Unit> continuation) {
        // The true flag makes Room run the block on its transaction executor; the call suspends
        // until it finishes.
        return CoroutinesRoom.execute(database, true, () -> {
            database.beginTransaction();
            try {
                insertAdapter.insert(value);
                // Reached only when the insert didn't throw; otherwise endTransaction rolls the
                // insert back.
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }, continuation);
    }

    @Override
    public void deleteByUser(String userId) {
        // Fails fast when called inside a suspending Room transaction, where this blocking call
        // must not run.
        database.assertNotSuspendingTransaction();
        // Borrows the compiled statement; the finally block returns it even when the delete
        // throws.
        SupportSQLiteStatement stmt = deleteByUserStatement.acquire();
        stmt.bindString(1, userId);
        database.beginTransaction();
        try {
            // The deleted-row count is ignored, so a user with no rows is not an error.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByUserStatement.release(stmt);
        }
    }

    @Override
    public ArrayList<CustomerDBModel> getByUser(String userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from customer WHERE userId = ?", 1);
        query.bindString(1, userId);
        database.assertNotSuspendingTransaction();
        Cursor c = DBUtil.query(database, query, false, null);
        try {
            // Sized from the row count; no rows gives an empty list, never null.
            ArrayList<CustomerDBModel> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                // Columns are looked up by name on each row, so a missing column throws rather
                // than shifting values.
                result.add(new CustomerDBModel(c.getString(CursorUtil.getColumnIndexOrThrow(c, "idMember")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "nmMember")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "kdMember")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "noHp")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "alamat")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "joinDate")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "status")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "gambar")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "userId"))));
            }
            return result;
        } finally {
            c.close();
            query.release();
        }
    }
}
