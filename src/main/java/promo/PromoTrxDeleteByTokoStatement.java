/*
 * A shared Room statement that deletes promo_trx rows by idToko. Callers must bind index 1 before
 * running it, as deleteByToko does.
 */
package promo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PromoTrxDeleteByTokoStatement extends SharedSQLiteStatement {
    public PromoTrxDeleteByTokoStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM promo_trx WHERE idToko = ?";
    }
}
