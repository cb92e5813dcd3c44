package app.promo;

import app.runner.v_2;
import app.runner.z_2;

public final class DeleteAllStatement extends z_2 {
    public DeleteAllStatement(v_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // With no WHERE clause, this clears promos for every store at once.
        return "DELETE FROM promo_prd";
    }
}
