/*
 * Updates one promo_trx row, found by its idPromoTrx, so that all fifteen stored columns match the
 * given PromoTrx. The bind order mirrors the insert in PromoTrxDaoImpl, and the id is then reused
 * for the WHERE clause at index 16.
 */
package promo;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.TokoListConverter;

public final class PromoTrxUpdateAdapter extends EntityDeletionOrUpdateAdapter<PromoTrx> {
    /**
     * This adapter has its own converter instance, separate from the one in PromoTrxDaoImpl, so
     * fromTokoList here must produce the format that toTokoList reads back there.
     */
    private final TokoListConverter converter = new TokoListConverter();

    public PromoTrxUpdateAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        // OR ABORT means a constraint violation undoes this statement's change and raises an
        // error. Because idPromoTrx is both set and matched from the same value, this adapter
        // never changes the id itself.
        return "UPDATE OR ABORT `promo_trx` SET `idPromoTrx` = ?,`nmPromoTrx` = ?,`diskonMax` = ?,`hargaMin` = ?,`tipe_promo` = ?,`desc_promo` = ?,`diskon` = ?,`tgl0` = ?,`tgl1` = ?,`crttime` = ?,`nmBarang` = ?,`nmToko` = ?,`jmlToko` = ?,`toko` = ?,`idToko` = ? WHERE `idPromoTrx` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, PromoTrx value) {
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
        // A null result from the converter is stored as SQL NULL.
        String tmp = this.converter.fromTokoList(value.toko);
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
        // Index 16 is the WHERE value and reuses the id read at the top. A null id binds NULL,
        // which matches no row, so nothing is updated.
        if (str == null) {
            stmt.bindNull(16);
        } else {
            stmt.bindString(16, str);
        }
    }
}
