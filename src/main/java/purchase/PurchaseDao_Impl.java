/*
 * Room-style data access for the `pembelian` table. The constructor builds one insert adapter and
 * one delete statement against a single RoomDatabase, and each method borrows them per call.
 * Inserts run as suspending transactions through CoroutinesRoom, while the store-scoped delete and
 * read block the calling thread. Rows go in through bind in a fixed column order and come back
 * through the thirteen-argument PurchaseRecord constructor in that same order, so the column list,
 * the bind indexes and the constructor order must change together.
 */
package purchase;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.purchase.PurchaseRecord;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PurchaseDao_Impl implements PurchaseDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<PurchaseRecord> insertAdapter;
    public final SharedSQLiteStatement deleteByIdTokoStatement;

    public PurchaseDao_Impl(RoomDatabase db) {
        this.database = db;
        this.insertAdapter = new EntityInsertionAdapter<PurchaseRecord>(db) {
            @Override
            public String createQuery() {
                // INSERT OR IGNORE skips a row whose key clashes with one already stored, so a
                // repeated insert keeps the first copy unchanged rather than failing or replacing
                // it.
                return "INSERT OR IGNORE INTO `pembelian` (`idPurch`,`nmSupplier`,`nmBarang`,`tgl`,`nmToko`,`idToko`,`subTotal`,`status`,`diskon`,`biayalain`,`total`,`crtusr`,`crttime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PurchaseRecord value) {
                // Indexes are 1-based and follow the column list in createQuery; the four amounts
                // (subTotal, diskon, biayalain, total) are bound as doubles, every other field as
                // text.
                stmt.bindString(1, value.getIdPurchase());
                stmt.bindString(2, value.getSupplierName());
                stmt.bindString(3, value.getItemName());
                stmt.bindString(4, value.getDate());
                stmt.bindString(5, value.getStoreName());
                stmt.bindString(6, value.getStoreId());
                stmt.bindDouble(7, value.getSubTotal());
                stmt.bindString(8, value.getStatus());
                stmt.bindDouble(9, value.getDiscount());
                stmt.bindDouble(10, value.getExtraCost());
                stmt.bindDouble(11, value.getTotal());
                stmt.bindString(12, value.getCreatedBy());
                stmt.bindString(13, value.getCreatedTime());
            }
        };
        // SharedSQLiteStatement compiles this DELETE once and hands the same statement out through
        // acquire and release.
        this.deleteByIdTokoStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM pembelian WHERE idToko = ?";
            }
        };
    }

    @Override
    public Object insert(PurchaseRecord value, Continuation<? super Unit> continuation) {
        // The true flag runs the block as a transaction on Room's transaction context; the
        // returned Object follows the suspend-function calling convention and resumes the
        // continuation with Unit.
        return CoroutinesRoom.execute(database, true, () -> {
            database.beginTransaction();
            try {
                insertAdapter.insert(value);
                // Reached only if the insert did not throw; otherwise endTransaction rolls the
                // insert back.
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }, continuation);
    }

    @Override
    public void deleteByIdToko(String idToko) {
        // Rejects this blocking call when it is made from inside a suspending Room transaction.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = deleteByIdTokoStatement.acquire();
        // The id is bound before the transaction opens; every row with that idToko is removed, and
        // an id with no rows deletes nothing.
        stmt.bindString(1, idToko);
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released after the transaction ends, even on failure, so the shared statement can be
            // acquired again by the next call.
            deleteByIdTokoStatement.release(stmt);
        }
    }

    @Override
    public ArrayList<PurchaseRecord> getByIdToko(String idToko) {
        // Borrows a pooled query sized for one argument; the finally block gives it back.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from pembelian WHERE idToko = ?", 1);
        query.bindString(1, idToko);
        database.assertNotSuspendingTransaction();
        Cursor c = DBUtil.query(database, query, false, null);
        try {
            // The list is presized from the row count; a store with no rows yields an empty list,
            // not null, and two matching rows give a list of two records.
            ArrayList<PurchaseRecord> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                // getColumnIndexOrThrow fails if a column is missing from the result; the
                // arguments follow the constructor order, which matches the insert's column order.
                result.add(new PurchaseRecord(c.getString(CursorUtil.getColumnIndexOrThrow(c, "idPurch")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "nmSupplier")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "nmBarang")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "tgl")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "nmToko")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "idToko")),
                        c.getDouble(CursorUtil.getColumnIndexOrThrow(c, "subTotal")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "status")),
                        c.getDouble(CursorUtil.getColumnIndexOrThrow(c, "diskon")),
                        c.getDouble(CursorUtil.getColumnIndexOrThrow(c, "biayalain")),
                        c.getDouble(CursorUtil.getColumnIndexOrThrow(c, "total")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "crtusr")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "crttime"))));
            }
            return result;
        } finally {
            // The cursor is closed before the query is returned to its pool.
            c.close();
            query.release();
        }
    }
}
