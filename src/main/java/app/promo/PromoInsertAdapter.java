package app.promo;

import app.converter.TokoListConverter;

import app.runner.f_2;
import app.runner.v_2;

/**
 * Writes one PromoProductDBModel into the 13 placeholders of c(). The positions 1 to 13 follow the
 * column order in that INSERT text, so adding or moving a column means changing both places
 * together.
 */
public final class PromoInsertAdapter extends f_2 {
    private final TokoListConverter converters;

    public PromoInsertAdapter(v_2 database, TokoListConverter converters) {
        super(database, 1);
        this.converters = converters;
    }

    @Override
    public final String c() {
        // OR IGNORE skips conflicting rows instead of replacing them or raising an error.
        return "INSERT OR IGNORE INTO `promo_prd` (`idPromo`,`nmPromo`,`tipe_promo`,`desc_promo`,`diskon`,`tgl0`,`tgl1`,`crttime`,`nmBarang`,`nmToko`,`toko`,`barang`,`idToko`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(w1.f_2 statement, Object obj) {
        PromoProductDBModel value = (PromoProductDBModel) obj;

        if (value.promoId == null) {
            statement.C(1);
        } else {
            statement.p(1, value.promoId);
        }

        if (value.promoName == null) {
            statement.C(2);
        } else {
            statement.p(2, value.promoName);
        }

        statement.d0(3, value.promoType);

        if (value.description == null) {
            statement.C(4);
        } else {
            statement.p(4, value.description);
        }

        statement.d0(5, value.discount);

        if (value.startDate == null) {
            statement.C(6);
        } else {
            statement.p(6, value.startDate);
        }

        if (value.endDate == null) {
            statement.C(7);
        } else {
            statement.p(7, value.endDate);
        }

        if (value.createdTime == null) {
            statement.C(8);
        } else {
            statement.p(8, value.createdTime);
        }

        if (value.productName == null) {
            statement.C(9);
        } else {
            statement.p(9, value.productName);
        }

        if (value.storeName == null) {
            statement.C(10);
        } else {
            statement.p(10, value.storeName);
        }

        final String _tmp;
        // The stores list is stored as one text value. A null from the converter binds NULL to
        // column 11, and the same holds for products at column 12.
        _tmp = this.converters.fromStores(value.stores);

        if (_tmp == null) {
            statement.C(11);
        } else {
            statement.p(11, _tmp);
        }

        final String _tmp_1;
        _tmp_1 = this.converters.fromProducts(value.products);

        if (_tmp_1 == null) {
            statement.C(12);
        } else {
            statement.p(12, _tmp_1);
        }

        if (value.storeId == null) {
            statement.C(13);
        } else {
            statement.p(13, value.storeId);
        }
    }
}
