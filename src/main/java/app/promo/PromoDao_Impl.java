/*
 * Implements PromoDao over Room. insert hands one PromoProductDBModel to PromoInsertAdapter inside
 * a transaction run through CoroutinesRoom. findByToko runs a blocking SELECT by idToko and maps
 * each cursor row back into a model. Both directions share one TokoListConverter, which turns the
 * toko and barang lists into text columns and back again. The delete, update and statement objects
 * built in the constructor are not stored, so in this class only insert and findByToko reach the
 * database.
 */
package app.promo;

import app.converter.TokoListConverter;
import app.product.dao.ProductDBModel;
import app.store.TokoDBModel;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class PromoDao_Impl implements PromoDao {
    /**
     * Built once in the constructor around the shared converter, then reused by insert() for every
     * row.
     */
    public final PromoInsertAdapter insertAdapter;

    /**
     * Used for the transaction calls and coroutine execution in insert and for the cursor query in
     * findByToko.
     */
    public final RoomDatabase database;

    /**
     * This same instance is handed to the insert adapter. The toko and barang lists are written
     * with fromTokoList/fromProductList and read back with toTokoList/toProductList through one converter.
     */
    public final TokoListConverter converters = new TokoListConverter();

    public PromoDao_Impl(RoomDatabase db) {
        this.database = db;
        // The converters field is already set here because field initializers run before the
        // constructor body, so the adapter gets the same instance findByToko reads with.
        this.insertAdapter = new PromoInsertAdapter(db, converters);
        // The remaining statements are created but not kept.
        new PromoDeleteAdapter(db);
        new PromoUpdateAdapter(db);
        new DeleteAllStatement(db);
        new DeleteByTokoStatement(db);
    }

    @Override
    public Object insert(PromoProductDBModel promoProductDBModel, Continuation<? super Unit> continuation) {
        // The true flag marks this as a transactional call for CoroutinesRoom, and the Callable's
        // result reaches the caller through the continuation as Unit.
        return CoroutinesRoom.execute(database, true, (Callable<Unit>) () -> {
            // The transaction opens before the insert; if setTransactionSuccessful is never
            // called, endTransaction rolls the work back.
            database.beginTransaction();
            try {
                // The INSERT OR IGNORE text means a row that breaks a uniqueness constraint is
                // skipped without an exception, so the transaction still commits.
                insertAdapter.insert(promoProductDBModel);
                // This line is reached only when the insert returns without throwing.
                // endTransaction() in finally runs on both paths, so a failing insert never skips it.
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }, continuation);
    }

    @Override
    public ArrayList<PromoProductDBModel> findByToko(String id) {
        // One placeholder, filled with the idToko to match; every column is selected so the
        // mapping below can read all 13.
        final String _sql = "SELECT * from promo_prd WHERE idToko = ?";
        // The statement comes from a shared pool sized for one argument and must be released,
        // which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, id);
        // Room throws here if this blocking read is called while a suspending transaction is
        // running on this thread.
        this.database.assertNotSuspendingTransaction();
        // Runs on the calling thread; false asks for the cursor as returned rather than a copy,
        // and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Each column index is looked up once by name before the loop, and
            // getColumnIndexOrThrow fails fast if the table lacks any of the 13 columns.
            final int _cursorIndexOfIdPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "idPromo");
            final int _cursorIndexOfNmPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "nmPromo");
            final int _cursorIndexOfTipePromo = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe_promo");
            final int _cursorIndexOfDescPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_promo");
            final int _cursorIndexOfDiskon = CursorUtil.getColumnIndexOrThrow(_cursor, "diskon");
            final int _cursorIndexOfTgl0 = CursorUtil.getColumnIndexOrThrow(_cursor, "tgl0");
            final int _cursorIndexOfTgl1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tgl1");
            final int _cursorIndexOfCrttime = CursorUtil.getColumnIndexOrThrow(_cursor, "crttime");
            final int _cursorIndexOfNmBarang = CursorUtil.getColumnIndexOrThrow(_cursor, "nmBarang");
            final int _cursorIndexOfNmToko = CursorUtil.getColumnIndexOrThrow(_cursor, "nmToko");
            final int _cursorIndexOfToko = CursorUtil.getColumnIndexOrThrow(_cursor, "toko");
            final int _cursorIndexOfBarang = CursorUtil.getColumnIndexOrThrow(_cursor, "barang");
            final int _cursorIndexOfIdToko = CursorUtil.getColumnIndexOrThrow(_cursor, "idToko");
            // The list is sized to the row count; with no matching rows it stays empty and is
            // still returned, never null.
            final ArrayList<PromoProductDBModel> _result = new ArrayList<PromoProductDBModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpIdPromo;
                // Each text column gets the same check, so an SQL NULL becomes a Java null instead
                // of a string read.
                if (_cursor.isNull(_cursorIndexOfIdPromo)) {
                    _tmpIdPromo = null;
                } else {
                    _tmpIdPromo = _cursor.getString(_cursorIndexOfIdPromo);
                }
                final String _tmpNmPromo;
                if (_cursor.isNull(_cursorIndexOfNmPromo)) {
                    _tmpNmPromo = null;
                } else {
                    _tmpNmPromo = _cursor.getString(_cursorIndexOfNmPromo);
                }
                final int _tmpTipePromo;
                // tipe_promo and diskon are read straight into primitive ints with no null check,
                // matching how the insert adapter binds them with bindLong.
                _tmpTipePromo = _cursor.getInt(_cursorIndexOfTipePromo);
                final String _tmpDescPromo;
                if (_cursor.isNull(_cursorIndexOfDescPromo)) {
                    _tmpDescPromo = null;
                } else {
                    _tmpDescPromo = _cursor.getString(_cursorIndexOfDescPromo);
                }
                final int _tmpDiskon;
                _tmpDiskon = _cursor.getInt(_cursorIndexOfDiskon);
                final String _tmpTgl0;
                if (_cursor.isNull(_cursorIndexOfTgl0)) {
                    _tmpTgl0 = null;
                } else {
                    _tmpTgl0 = _cursor.getString(_cursorIndexOfTgl0);
                }
                final String _tmpTgl1;
                if (_cursor.isNull(_cursorIndexOfTgl1)) {
                    _tmpTgl1 = null;
                } else {
                    _tmpTgl1 = _cursor.getString(_cursorIndexOfTgl1);
                }
                final String _tmpCrttime;
                if (_cursor.isNull(_cursorIndexOfCrttime)) {
                    _tmpCrttime = null;
                } else {
                    _tmpCrttime = _cursor.getString(_cursorIndexOfCrttime);
                }
                final String _tmpNmBarang;
                if (_cursor.isNull(_cursorIndexOfNmBarang)) {
                    _tmpNmBarang = null;
                } else {
                    _tmpNmBarang = _cursor.getString(_cursorIndexOfNmBarang);
                }
                final String _tmpNmToko;
                if (_cursor.isNull(_cursorIndexOfNmToko)) {
                    _tmpNmToko = null;
                } else {
                    _tmpNmToko = _cursor.getString(_cursorIndexOfNmToko);
                }
                final List<TokoDBModel> _tmpToko;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfToko)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfToko);
                }
                // The stored text was written by fromTokoList on insert, so reading it back needs
                // the same converter; a NULL column passes null in.
                _tmpToko = this.converters.toTokoList(_tmp);
                final List<ProductDBModel> _tmpBarang;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfBarang)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfBarang);
                }
                // Same round trip for barang, which fromProductList wrote on insert.
                _tmpBarang = this.converters.toProductList(_tmp_1);
                final String _tmpIdToko;
                if (_cursor.isNull(_cursorIndexOfIdToko)) {
                    _tmpIdToko = null;
                } else {
                    _tmpIdToko = _cursor.getString(_cursorIndexOfIdToko);
                }
                // Arguments follow the constructor's parameter order, the same order as the 13
                // columns in the insert text.
                _result.add(new PromoProductDBModel(_tmpIdPromo, _tmpNmPromo, _tmpTipePromo, _tmpDescPromo, _tmpDiskon, _tmpTgl0, _tmpTgl1, _tmpCrttime, _tmpNmBarang, _tmpNmToko, _tmpToko, _tmpBarang, _tmpIdToko));
            }
            return _result;
        } finally {
            // Runs even when a column lookup throws: the cursor closes first, then the statement
            // goes back to the pool.
            _cursor.close();
            _statement.release();
        }
    }
}
