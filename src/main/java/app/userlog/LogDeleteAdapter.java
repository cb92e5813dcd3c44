/*
 * Room adapter whose statement deletes the single user_log row whose idLog matches the bound key.
 */
package app.userlog;

import app.runner.InsertionAdapter;
import androidx.room.RoomDatabase;

public final class LogDeleteAdapter extends InsertionAdapter {
    public LogDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase, 0);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `user_log` WHERE `idLog` = ?";
    }
}
