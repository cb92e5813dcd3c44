/*
 * Supplies a delete query for the InsertionAdapter base; its single placeholder takes the idPromo
 * of the row to remove.
 */
package app.promo;

import app.runner.InsertionAdapter;
import androidx.room.RoomDatabase;

public final class PromoDeleteAdapter extends InsertionAdapter {
    public PromoDeleteAdapter(RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `promo_prd` WHERE `idPromo` = ?";
    }
}
