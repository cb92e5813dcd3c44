package app.promo;

import app.runner.f_2;
import app.runner.v_2;

public final class PromoUpdateAdapter extends f_2 {
    public PromoUpdateAdapter(v_2 database) {
        super(database, 0);
    }

    @Override
    public final String c() {
        // The first 13 values set the row and the 14th selects it by idPromo, so idPromo itself
        // can change. OR ABORT stops the statement on a constraint violation.
        return "UPDATE OR ABORT `promo_prd` SET `idPromo` = ?,`nmPromo` = ?,`tipe_promo` = ?,`desc_promo` = ?,`diskon` = ?,`tgl0` = ?,`tgl1` = ?,`crttime` = ?,`nmBarang` = ?,`nmToko` = ?,`toko` = ?,`barang` = ?,`idToko` = ? WHERE `idPromo` = ?";
    }
}
