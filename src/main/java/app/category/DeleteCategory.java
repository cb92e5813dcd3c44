/*
 * Adapter whose SQL removes the one kategori_product row whose idKategori equals its single bound
 * parameter.
 */
package app.category;

import app.runner.InsertionAdapter;
import androidx.room.RoomDatabase;

public final class DeleteCategory extends InsertionAdapter {
    public DeleteCategory(RoomDatabase roomDatabase) {
        super(roomDatabase, 0);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `kategori_product` WHERE `idKategori` = ?";
    }
}
