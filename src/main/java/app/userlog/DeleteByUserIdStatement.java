/*
 * Shared Room statement that deletes all user_log rows for one userId;
 * UserLogDaoImpl.deleteByUserId binds the id at index 1.
 */
package app.userlog;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByUserIdStatement extends SharedSQLiteStatement {
    public DeleteByUserIdStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM user_log WHERE userId = ?";
    }
}
