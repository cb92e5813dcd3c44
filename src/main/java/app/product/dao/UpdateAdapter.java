package app.product.dao;

import app.runner.f_2;
import app.runner.v_2;

public final class UpdateAdapter extends f_2 {
    public UpdateAdapter(v_2 roomDatabase) {
        super(roomDatabase, 0);
    }

    @Override
    public String c() {
        // There are 27 placeholders: the 26 new values in column order, then the idBarang to
        // match, which may differ from the new one. OR ABORT stops the statement on a constraint
        // violation.
        return "UPDATE OR ABORT `product` SET `idBarang` = ?,`toko` = ?,`nmBarang` = ?,`descBarang` = ?,`hargaPrev` = ?,`total` = ?,`isDiskon` = ?,`harga` = ?,`hargaBeli` = ?,`diskon` = ?,`gambar` = ?,`nmToko` = ?,`crtusr` = ?,`crttime` = ?,`mdftime` = ?,`note` = ?,`uid` = ?,`jmlKategori` = ?,`terjual` = ?,`stok` = ?,`stokToko` = ?,`stokAll` = ?,`isActive` = ?,`kategori` = ?,`jml` = ?,`idToko` = ? WHERE `idBarang` = ?";
    }

}
