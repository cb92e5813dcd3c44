/*
 * Shared statement that deletes every row of kategori_product, for all users, and takes no
 * parameters.
 */
package app.category;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllCategories extends SharedSQLiteStatement {
    public DeleteAllCategories(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM kategori_product";
    }
}
