/*
 * InsertionAdapter subclass whose statement deletes the product row matching the idBarang bound at
 * index 1.
 */
package app.product.dao;

import app.runner.InsertionAdapter;
import androidx.room.RoomDatabase;

public final class DeletionAdapter extends InsertionAdapter {

    public DeletionAdapter(RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `product` WHERE `idBarang` = ?";
    }
}
