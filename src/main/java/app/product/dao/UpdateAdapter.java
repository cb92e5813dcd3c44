/*
 * Update statement that overwrites all 26 product columns, in the same order as the insert column
 * list, for the row whose idBarang matches. It has 27 placeholders: 1 to 26 for the new values and
 * 27 for the key being matched.
 */
package app.product.dao;

import app.runner.InsertionAdapter;
import androidx.room.RoomDatabase;

public final class UpdateAdapter extends InsertionAdapter {
    public UpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase, 0);
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `product` SET `idBarang` = ?,`toko` = ?,`nmBarang` = ?,`descBarang` = ?,`hargaPrev` = ?,`total` = ?,`isDiskon` = ?,`harga` = ?,`hargaBeli` = ?,`diskon` = ?,`gambar` = ?,`nmToko` = ?,`crtusr` = ?,`crttime` = ?,`mdftime` = ?,`note` = ?,`uid` = ?,`jmlKategori` = ?,`terjual` = ?,`stok` = ?,`stokToko` = ?,`stokAll` = ?,`isActive` = ?,`kategori` = ?,`jml` = ?,`idToko` = ? WHERE `idBarang` = ?";
    }

}
