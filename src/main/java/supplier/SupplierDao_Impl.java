/*
 * Room-style data access for the `supplier` table. The constructor builds one insert adapter and
 * one delete statement against a single RoomDatabase, and each method borrows them per call.
 * Inserts run as suspending transactions through CoroutinesRoom, while deletes and reads block the
 * calling thread. The column list, the bind indexes and the eight-argument SupplierDBModel
 * constructor share one order, and both readers map rows through that constructor the same way.
 */
package supplier;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.supplier.SupplierDBModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SupplierDao_Impl implements SupplierDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<SupplierDBModel> insertAdapter;
    public final SharedSQLiteStatement deleteByUserIdStatement;

    public SupplierDao_Impl(RoomDatabase db) {
        this.database = db;
        this.insertAdapter = new EntityInsertionAdapter<SupplierDBModel>(db) {
            @Override
            public String createQuery() {
                // INSERT OR IGNORE skips a row whose key clashes with one already stored, so
                // re-inserting a supplier keeps the stored copy unchanged.
                return "INSERT OR IGNORE INTO `supplier` (`idSupplier`,`nmSupplier`,`descSupplier`,`noHp`,`alamat`,`status`,`gambar`,`userId`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SupplierDBModel value) {
                // Indexes are 1-based and follow the column list above; all eight fields are bound
                // as text.
                stmt.bindString(1, value.getIdSupplier());
                stmt.bindString(2, value.getNmSupplier());
                stmt.bindString(3, value.getDescSupplier());
                stmt.bindString(4, value.getNoHp());
                stmt.bindString(5, value.getAlamat());
                stmt.bindString(6, value.getStatus());
                stmt.bindString(7, value.getGambar());
                stmt.bindString(8, value.getUserId());
            }
        };
        // Compiled once and then reused through acquire and release.
        this.deleteByUserIdStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM supplier WHERE userId = ?";
            }
        };
    }

    @Override
    public Object insert(SupplierDBModel value, Continuation<? super Unit> continuation) {
        // The true flag runs the block as a transaction on Room's transaction context; the Object
        // return follows the suspend-function calling convention and resumes with Unit.
        return CoroutinesRoom.execute(database, true, () -> {
            database.beginTransaction();
            try {
                insertAdapter.insert(value);
                // Reached only if the insert did not throw; otherwise endTransaction rolls it
                // back.
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }, continuation);
    }

    @Override
    public void deleteByUserId(String userId) {
        // Rejects this blocking call when it is made from inside a suspending Room transaction.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = deleteByUserIdStatement.acquire();
        // Every supplier with this userId is removed; an id with no rows deletes nothing.
        stmt.bindString(1, userId);
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released after the transaction ends, even on failure, so the shared statement is
            // free for the next call.
            deleteByUserIdStatement.release(stmt);
        }
    }

    @Override
    public ArrayList<SupplierDBModel> getByUserId(String userId) {
        // Borrows a pooled one-argument query, which is returned in the finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from supplier WHERE userId = ?", 1);
        query.bindString(1, userId);
        database.assertNotSuspendingTransaction();
        Cursor c = DBUtil.query(database, query, false, null);
        try {
            // Presized from the row count; a user with no suppliers gets an empty list, not null.
            ArrayList<SupplierDBModel> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                // getColumnIndexOrThrow fails on a missing column; the arguments follow the
                // constructor order used by the insert.
                result.add(new SupplierDBModel(c.getString(CursorUtil.getColumnIndexOrThrow(c, "idSupplier")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "nmSupplier")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "descSupplier")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "noHp")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "alamat")),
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

    @Override
    public SupplierDBModel getById(String idSupplier) {
        // Follows the same pooled-query pattern as getByUserId, but reads only the first row; any
        // further rows with this idSupplier are ignored.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from supplier WHERE idSupplier = ?", 1);
        query.bindString(1, idSupplier);
        database.assertNotSuspendingTransaction();
        Cursor c = DBUtil.query(database, query, false, null);
        try {
            // No matching row gives null.
            return !c.moveToFirst() ? null : new SupplierDBModel(c.getString(CursorUtil.getColumnIndexOrThrow(c, "idSupplier")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "nmSupplier")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "descSupplier")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "noHp")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "alamat")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "status")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "gambar")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "userId")));
        } finally {
            // The cursor is closed before the query returns to its pool.
            c.close();
            query.release();
        }
    }
}
