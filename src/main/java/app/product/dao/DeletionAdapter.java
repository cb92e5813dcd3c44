package app.product.dao;

import app.runner.f_2;
import app.runner.v_2;

public final class DeletionAdapter extends f_2 {

    public DeletionAdapter(v_2 database) {
        super(database, 0);
    }

    @Override
    public String c() {
        // Removes every row whose idBarang equals the one bound value.
        return "DELETE FROM `product` WHERE `idBarang` = ?";
    }
}
