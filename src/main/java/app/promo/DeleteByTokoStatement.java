/*
 * Holds a reusable Room statement that deletes the promo_prd rows whose idToko equals its one
 * bound argument.
 */
package app.promo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByTokoStatement extends SharedSQLiteStatement {
    public DeleteByTokoStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM promo_prd WHERE idToko = ?";
    }
}
