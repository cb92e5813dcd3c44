/*
 * Supplies an UPDATE OR ABORT for promo_prd. Slots 1 to 13 set every column in the insert order,
 * slot 14 picks the row by idPromo, and a constraint violation stops the statement.
 */
package app.promo;

import app.runner.InsertionAdapter;
import androidx.room.RoomDatabase;

public final class PromoUpdateAdapter extends InsertionAdapter {
    public PromoUpdateAdapter(RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `promo_prd` SET `idPromo` = ?,`nmPromo` = ?,`tipe_promo` = ?,`desc_promo` = ?,`diskon` = ?,`tgl0` = ?,`tgl1` = ?,`crttime` = ?,`nmBarang` = ?,`nmToko` = ?,`toko` = ?,`barang` = ?,`idToko` = ? WHERE `idPromo` = ?";
    }
}
