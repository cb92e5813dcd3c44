package app.category;

import app.runner.RoomDatabase;
import app.runner.SharedSQLiteStatement;

/**
 * Clears every category row, for all users.
 */
public final class DeleteAllCategories extends SharedSQLiteStatement {
    public DeleteAllCategories(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM kategori_product";
    }
}
