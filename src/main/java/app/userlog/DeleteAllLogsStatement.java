/*
 * Shared Room statement that deletes every row of user_log; the query has no parameters to bind.
 */
package app.userlog;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllLogsStatement extends SharedSQLiteStatement {
    public DeleteAllLogsStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM user_log";
    }
}
