/*
 * Shared Room statement deleting the product rows whose idToko equals its one argument, bound at
 * index 1.
 */
package app.product.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByStoreQuery extends SharedSQLiteStatement {

    public DeleteByStoreQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM product WHERE idToko = ?";
    }
}
