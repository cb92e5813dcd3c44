package app.product.dao;

import app.runner.v_2;
import app.runner.z_2;

public final class DeleteByStoreQuery extends z_2 {

    public DeleteByStoreQuery(v_2 database) {
        super(database);
    }

    @Override
    public String c() {
        // A single placeholder, bound by deleteByStore. Rows with a NULL idToko never match =.
        return "DELETE FROM product WHERE idToko = ?";
    }
}
