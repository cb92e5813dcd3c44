package app.product.dao;

import app.runner.v_2;
import app.runner.z_2;

public final class DeleteAllQuery extends z_2 {

    public DeleteAllQuery(v_2 database) {
        super(database);
    }

    @Override
    public String c() {
        // With no WHERE, this empties the whole product table.
        return "DELETE FROM product";
    }
}
