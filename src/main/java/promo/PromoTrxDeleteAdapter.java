/*
 * Deletes one promo_trx row matched by idPromoTrx. Bind fills the single placeholder from the
 * entity's idPromoTrx and uses NULL when it is null, which by SQL comparison rules matches no row.
 */
package promo;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PromoTrxDeleteAdapter extends EntityDeletionOrUpdateAdapter<PromoTrx> {
    public PromoTrxDeleteAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `promo_trx` WHERE `idPromoTrx` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, PromoTrx value) {
        String str = value.idPromoTrx;
        if (str == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, str);
        }
    }
}
