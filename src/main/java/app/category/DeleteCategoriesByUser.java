/*
 * Shared statement that deletes all kategori_product rows of one user;
 * CategoryDaoImpl.deleteByUserId binds its single userId parameter.
 */
package app.category;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteCategoriesByUser extends SharedSQLiteStatement {
    public DeleteCategoriesByUser(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM kategori_product WHERE userId = ?";
    }
}
