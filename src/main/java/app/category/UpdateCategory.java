/*
 * Adapter whose SQL rewrites all eight columns of the row matched by idKategori; the ninth
 * placeholder is that key, and OR ABORT stops the statement on a constraint conflict.
 */
package app.category;

import app.runner.InsertionAdapter;
import androidx.room.RoomDatabase;

public final class UpdateCategory extends InsertionAdapter {
    public UpdateCategory(RoomDatabase roomDatabase) {
        super(roomDatabase, 0);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `kategori_product` SET `idKategori` = ?,`nmKategori` = ?,`crttime` = ?,`jmlBarang` = ?,`nmBarang` = ?,`toko` = ?,`barang` = ?,`userId` = ? WHERE `idKategori` = ?";
    }
}
