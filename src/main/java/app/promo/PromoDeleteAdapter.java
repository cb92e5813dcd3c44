package app.promo;

import app.runner.f_2;
import app.runner.v_2;

public final class PromoDeleteAdapter extends f_2 {
    public PromoDeleteAdapter(v_2 database) {
        super(database, 0);
    }

    @Override
    public final String c() {
        // Deletes the rows whose idPromo matches the bound value. With no match, nothing is
        // deleted.
        return "DELETE FROM `promo_prd` WHERE `idPromo` = ?";
    }
}
