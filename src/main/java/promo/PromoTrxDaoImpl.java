/*
 * Implements the promo_trx DAO on Room. Reads and deletes by idToko block the caller's thread,
 * while the insert runs through Room's coroutine support. Each method binds its arguments to a
 * prepared statement or query, runs it, and hands that object back in a finally block, so pooled
 * objects are reused even when a call throws. The toko list on each record is kept in one text
 * column: it is written through the converter's fromTokoList and read back through toTokoList, so
 * both directions must agree on the format. Both writes run inside a transaction that commits only
 * when setTransactionSuccessful is reached.
 */
package promo;

import app.converter.TokoListConverter;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.store.TokoDBModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PromoTrxDaoImpl implements PromoTrxDao {
    /**
     * The insert adapter's bind and getByToko share this one converter instance, so the string
     * written to the toko column is parsed back by the same class.
     */
    public final TokoListConverter converter = new TokoListConverter();
    public final RoomDatabase database;
    /**
     * A shared delete statement reused across calls; each acquire in deleteByToko is matched by a
     * release in its finally block.
     */
    public final PromoTrxDeleteByTokoStatement deleteByTokoStatement;
    /**
     * Builds and binds the INSERT OR IGNORE for one PromoTrx; it is created in the constructor.
     */
    public final EntityInsertionAdapter<PromoTrx> insertAdapter;

    /**
     * Blocking read of every row whose idToko equals toko, mapped to PromoTrx objects in cursor
     * order. A null toko is bound as SQL NULL, and because idToko = NULL is never true in SQL, the
     * result is then an empty list, not the rows whose idToko is null.
     */
    @Override
    public ArrayList<PromoTrx> getByToko(String toko) {
        RoomSQLiteQuery _tmpCount = RoomSQLiteQuery.acquire("SELECT * from promo_trx WHERE idToko = ?", 1);
        if (toko == null) {
            _tmpCount.bindNull(1);
        } else {
            _tmpCount.bindString(1, toko);
        }
        // Room rejects this blocking query when the current thread is inside a suspending
        // transaction.
        this.database.assertNotSuspendingTransaction();
        // Runs with no cursor copy and no cancellation signal; the cursor stays open until the
        // finally block.
        Cursor _cursor = DBUtil.query(this.database, _tmpCount, false, null);
        try {
            // Column positions are resolved once, before the loop. A missing column makes
            // getColumnIndexOrThrow throw, and the finally block still closes the cursor and
            // releases the query.
            int _cursorIndexOfIdPromoTrx = CursorUtil.getColumnIndexOrThrow(_cursor, "idPromoTrx");
            int _cursorIndexOfNmPromoTrx = CursorUtil.getColumnIndexOrThrow(_cursor, "nmPromoTrx");
            int _cursorIndexOfDiskonMax = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonMax");
            int _cursorIndexOfHargaMin = CursorUtil.getColumnIndexOrThrow(_cursor, "hargaMin");
            int _cursorIndexOfTipePromo = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe_promo");
            int _cursorIndexOfDescPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_promo");
            int _cursorIndexOfDiskon = CursorUtil.getColumnIndexOrThrow(_cursor, "diskon");
            int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tgl0");
            int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tgl1");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "crttime");
            int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "nmBarang");
            int _cursorIndexOfTokoName = CursorUtil.getColumnIndexOrThrow(_cursor, "nmToko");
            int _cursorIndexOfTokoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "jmlToko");
            int _cursorIndexOfTokoList = CursorUtil.getColumnIndexOrThrow(_cursor, "toko");
            int _cursorIndexOfIdToko = CursorUtil.getColumnIndexOrThrow(_cursor, "idToko");
            // Sized from the row count, so the list does not grow while it is filled.
            ArrayList<PromoTrx> arrayList = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String idPromoTrx = _cursor.isNull(_cursorIndexOfIdPromoTrx) ? null : _cursor.getString(_cursorIndexOfIdPromoTrx);
                String nmPromoTrx = _cursor.isNull(_cursorIndexOfNmPromoTrx) ? null : _cursor.getString(_cursorIndexOfNmPromoTrx);
                // Integer columns are read without an isNull check. Text columns, by contrast,
                // turn SQL NULL into a Java null.
                int diskonMax = _cursor.getInt(_cursorIndexOfDiskonMax);
                int hargaMin = _cursor.getInt(_cursorIndexOfHargaMin);
                int tipePromo = _cursor.getInt(_cursorIndexOfTipePromo);
                String descPromo = _cursor.isNull(_cursorIndexOfDescPromo) ? null : _cursor.getString(_cursorIndexOfDescPromo);
                int diskon = _cursor.getInt(_cursorIndexOfDiskon);
                String startDate = _cursor.isNull(_cursorIndexOfStartDate) ? null : _cursor.getString(_cursorIndexOfStartDate);
                String endDate = _cursor.isNull(_cursorIndexOfEndDate) ? null : _cursor.getString(_cursorIndexOfEndDate);
                String createTime = _cursor.isNull(_cursorIndexOfCreateTime) ? null : _cursor.getString(_cursorIndexOfCreateTime);
                String itemName = _cursor.isNull(_cursorIndexOfItemName) ? null : _cursor.getString(_cursorIndexOfItemName);
                String tokoName = _cursor.isNull(_cursorIndexOfTokoName) ? null : _cursor.getString(_cursorIndexOfTokoName);
                int tokoCount = _cursor.getInt(_cursorIndexOfTokoCount);
                String _tmp = _cursor.isNull(_cursorIndexOfTokoList) ? null : _cursor.getString(_cursorIndexOfTokoList);
                // The stored text, which may be null, is turned back into the list by the shared
                // converter.
                List<TokoDBModel> tokoList = this.converter.toTokoList(_tmp);
                // Arguments follow the PromoTrx constructor's order, and idToko is read last,
                // straight from the cursor.
                arrayList.add(new PromoTrx(idPromoTrx, nmPromoTrx, diskonMax, hargaMin, tipePromo, descPromo, diskon, startDate, endDate, createTime, itemName, tokoName, tokoCount, tokoList, _cursor.isNull(_cursorIndexOfIdToko) ? null : _cursor.getString(_cursorIndexOfIdToko)));
            }
            return arrayList;
        } finally {
            // The cursor is closed first, and then release returns the query object to Room's
            // shared pool for later acquire calls.
            _cursor.close();
            _tmpCount.release();
        }
    }

    /**
     * Suspending insert of one record. CoroutinesRoom.execute runs the callable, with true marking
     * it as a transaction, and resumes $completion when it ends. The returned Object is either the
     * result or Kotlin's suspension marker.
     */
    @Override
    public Object insertPromoTrx(final PromoTrx promoTrx, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If the insert throws, setTransactionSuccessful is skipped and endTransaction
                // rolls the insert back. The exception then reaches the caller through the
                // continuation.
                PromoTrxDaoImpl.this.database.beginTransaction();
                try {
                    PromoTrxDaoImpl.this.insertAdapter.insert(promoTrx);
                    PromoTrxDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PromoTrxDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Blocking delete of every row whose idToko equals toko. A null toko is bound as NULL and so
     * matches no row. The count of affected rows from executeUpdateDelete is discarded.
     */
    @Override
    public void deleteByToko(String toko) {
        // Rejects the call inside a suspending Room transaction, as getByToko does.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteByTokoStatement.acquire();
        if (toko == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, toko);
        }
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls back. The statement is released either way, so the shared statement can be
        // acquired again.
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByTokoStatement.release(_stmt);
        }
    }

    /**
     * The converter is already set by its field initializer when the insert adapter is created
     * here; the adapter reads it only when it binds.
     */
    public PromoTrxDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter<PromoTrx>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE means a row that breaks a uniqueness or key constraint is skipped
                // without error, and the stored row stays as it was. The column order here fixes
                // the bind indexes 1 to 15 used in bind.
                return "INSERT OR IGNORE INTO `promo_trx` (`idPromoTrx`,`nmPromoTrx`,`diskonMax`,`hargaMin`,`tipe_promo`,`desc_promo`,`diskon`,`tgl0`,`tgl1`,`crttime`,`nmBarang`,`nmToko`,`jmlToko`,`toko`,`idToko`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PromoTrx value) {
                // Each nullable text field goes through bindNull or bindString, at the index of
                // its column in the query above.
                String str = value.idPromoTrx;
                if (str == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, str);
                }
                String str2 = value.nmPromoTrx;
                if (str2 == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, str2);
                }
                // The int fields are widened to long for SQLite's integer bind.
                stmt.bindLong(3, (long) value.diskonMax);
                stmt.bindLong(4, (long) value.hargaMin);
                stmt.bindLong(5, (long) value.tipePromo);
                String str3 = value.descPromo;
                if (str3 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, str3);
                }
                stmt.bindLong(7, (long) value.diskon);
                String str4 = value.tgl0;
                if (str4 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, str4);
                }
                String str5 = value.tgl1;
                if (str5 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, str5);
                }
                String str6 = value.crttime;
                if (str6 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, str6);
                }
                String str7 = value.barang;
                if (str7 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, str7);
                }
                String str8 = value.nmToko;
                if (str8 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, str8);
                }
                stmt.bindLong(13, (long) value.jmlToko);
                // The list is flattened to one string by the converter, and a null result is
                // stored as SQL NULL.
                String tmp = PromoTrxDaoImpl.this.converter.fromTokoList(value.toko);
                if (tmp == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, tmp);
                }
                String str9 = value.idToko;
                if (str9 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, str9);
                }
            }
        };
        new PromoTrxDeleteAdapter(__db);
        new PromoTrxUpdateAdapter(__db);
        new PromoTrxDeleteAllStatement(__db);
        // Created once and reused by every deleteByToko call.
        this.deleteByTokoStatement = new PromoTrxDeleteByTokoStatement(__db);
    }
}
