/*
 * Room adapter that updates a user_log row: it takes the four new column values, then the idLog
 * used in WHERE as the fifth parameter. OR ABORT aborts the statement on a constraint conflict.
 */
package app.userlog;

import app.runner.InsertionAdapter;
import androidx.room.RoomDatabase;

public final class LogUpdateAdapter extends InsertionAdapter {
    public LogUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase, 0);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `user_log` SET `idLog` = ?,`log` = ?,`crttime` = ?,`userId` = ? WHERE `idLog` = ?";
    }
}
