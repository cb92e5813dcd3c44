package app.promo;

import app.runner.v_2;
import app.runner.z_2;

public final class DeleteByTokoStatement extends z_2 {
    public DeleteByTokoStatement(v_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // Only one store's promos are removed. Rows with a NULL idToko never match.
        return "DELETE FROM promo_prd WHERE idToko = ?";
    }
}
