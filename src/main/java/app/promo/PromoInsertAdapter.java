/*
 * Binds one PromoProductDBModel to an INSERT OR IGNORE into promo_prd for the InsertionAdapter
 * base. PromoDao_Impl builds it with its own converter, so the toko and barang lists written here
 * read back through the same instance. bind() fills each text slot with NULL when the getter or
 * converter returns null, and always binds the two int fields.
 */
package app.promo;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.converter.TokoListConverter;

import app.runner.InsertionAdapter;
import androidx.room.RoomDatabase;

/**
 * Writes one PromoProductDBModel into the 13 placeholders of createQuery(). The positions 1 to 13
 * follow the column order in that INSERT text, so adding or moving a column means changing both
 * places together.
 */
public final class PromoInsertAdapter extends InsertionAdapter {
    /**
     * The same instance PromoDao_Impl uses for reading, so list text written here decodes there.
     */
    private final TokoListConverter converters;

    public PromoInsertAdapter(RoomDatabase database, TokoListConverter converters) {
        super(database, 1);
        this.converters = converters;
    }

    @Override
    public final String createQuery() {
        // OR IGNORE: a row that would break a uniqueness constraint is skipped, not reported as an
        // error.
        return "INSERT OR IGNORE INTO `promo_prd` (`idPromo`,`nmPromo`,`tipe_promo`,`desc_promo`,`diskon`,`tgl0`,`tgl1`,`crttime`,`nmBarang`,`nmToko`,`toko`,`barang`,`idToko`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // The base passes an Object, so any other type fails here with a ClassCastException before
        // anything is bound.
        PromoProductDBModel value = (PromoProductDBModel) obj;

        // Each nullable string getter is checked first so that a null becomes an SQL NULL rather
        // than a bindString call.
        if (value.getIdPromo() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getIdPromo());
        }

        if (value.getNmPromo() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getNmPromo());
        }

        // tipePromo and diskon are bound as longs without a null branch; findByToko reads them
        // back with getInt.
        statement.bindLong(3, value.getTipePromo());

        if (value.getDesc() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getDesc());
        }

        statement.bindLong(5, value.getDiskon());

        if (value.getTgl0() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, value.getTgl0());
        }

        if (value.getTgl1() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.getTgl1());
        }

        if (value.getCrttime() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, value.getCrttime());
        }

        if (value.getNmBarang() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, value.getNmBarang());
        }

        if (value.getNmToko() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, value.getNmToko());
        }

        final String _tmp;
        // The toko list is serialized to a single text value; a null result binds NULL, which
        // findByToko hands back to toTokoList.
        _tmp = this.converters.fromTokoList(value.getToko());

        if (_tmp == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, _tmp);
        }

        final String _tmp_1;
        // Same serialization for barang through fromProductList.
        _tmp_1 = this.converters.fromProductList(value.getBarang());

        if (_tmp_1 == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, _tmp_1);
        }

        if (value.getIdToko() == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, value.getIdToko());
        }
    }
}
