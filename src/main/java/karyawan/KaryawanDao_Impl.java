/*
 * Room DAO code for the karyawan table, built like the customer one: a constructor-made insertion
 * adapter and shared delete statement, a suspending insert in its own transaction, and a blocking
 * delete and read keyed by idToko. One TokoListConverter instance turns the toko list into text on
 * insert and back into a list on read, so both sides use the same format. idRole is the only
 * numeric column; all the others go in and out as strings.
 */
package karyawan;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.TokoListConverter;
import karyawandb.KaryawanEntity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class KaryawanDao_Impl implements KaryawanDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<KaryawanEntity> insertAdapter;
    /**
     * Created with this object and used by both the insert binding and getByIdToko.
     */
    public final TokoListConverter converter = new TokoListConverter();
    public final SharedSQLiteStatement deleteByIdTokoStatement;

    public KaryawanDao_Impl(RoomDatabase db) {
        this.database = db;
        this.insertAdapter = new EntityInsertionAdapter<KaryawanEntity>(db) {
            @Override
            public String createQuery() {
                // The u and p columns take the username and password values bound at 2 and 3.
                return "INSERT OR IGNORE INTO `karyawan` (`userId`,`u`,`p`,`nm`,`nmToko`,`idToko`,`idRole`,`role`,`toko`,`noHp`,`gambar`,`ktp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, KaryawanEntity value) {
                stmt.bindString(1, value.getUserid());
                stmt.bindString(2, value.getUsername());
                stmt.bindString(3, value.getPassword());
                stmt.bindString(4, value.getNm());
                stmt.bindString(5, value.getNmToko());
                stmt.bindString(6, value.getIdToko());
                // idRole is an Int, widened to long for SQLite and read back with getInt.
                stmt.bindLong(7, value.getIdRole());
                stmt.bindString(8, value.getRole());
                // The whole store list is stored as one text value, so single stores can't be
                // matched by column in SQL.
                stmt.bindString(9, converter.fromTokoList(value.getToko()));
                stmt.bindString(10, value.getNoHp());
                stmt.bindString(11, value.getGambar());
                stmt.bindString(12, value.getKtp());
            }
        };
        this.deleteByIdTokoStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM karyawan WHERE idToko = ?";
            }
        };
    }

    @Override
    public Object insert(KaryawanEntity value, Continuation<? super Unit> continuation) {
        // Room runs this block in a transaction on its own executor and resumes the caller with
        // Unit when it commits.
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
    public void deleteByIdToko(String idToko) {
        // Blocking call: it fails fast when made from inside a suspending Room transaction.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = deleteByIdTokoStatement.acquire();
        stmt.bindString(1, idToko);
        database.beginTransaction();
        try {
            // Removes every employee row cached for this store; the row count is not used.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByIdTokoStatement.release(stmt);
        }
    }

    @Override
    public ArrayList<KaryawanEntity> getByIdToko(String idToko) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from karyawan WHERE idToko = ?", 1);
        query.bindString(1, idToko);
        database.assertNotSuspendingTransaction();
        // Blocking query with no copy of the cursor and no cancellation signal.
        Cursor c = DBUtil.query(database, query, false, null);
        try {
            ArrayList<KaryawanEntity> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                // Arguments follow KaryawanEntity's constructor order; toko is parsed back by the
                // same converter, and a missing column name throws.
                result.add(new KaryawanEntity(c.getString(CursorUtil.getColumnIndexOrThrow(c, "userId")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "u")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "p")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "nm")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "nmToko")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "idToko")),
                        c.getInt(CursorUtil.getColumnIndexOrThrow(c, "idRole")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "role")),
                        converter.toTokoList(c.getString(CursorUtil.getColumnIndexOrThrow(c, "toko"))),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "noHp")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "gambar")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "ktp"))));
            }
            return result;
        } finally {
            // The cursor is closed first, then the query goes back to Room's pool, also when
            // reading throws.
            c.close();
            query.release();
        }
    }
}
