/*
 * Holds a reusable Room statement that deletes every row of promo_prd, with no arguments to bind.
 */
package app.promo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllStatement extends SharedSQLiteStatement {
    public DeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM promo_prd";
    }
}
