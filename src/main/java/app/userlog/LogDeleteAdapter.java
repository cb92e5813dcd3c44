package app.userlog;

import app.runner.f_2;
import app.runner.v_2;

/**
 * Removes one user_log row; the single parameter is that row's idLog.
 */
public final class LogDeleteAdapter extends f_2 {
    public LogDeleteAdapter(v_2 roomDatabase) {
        super(roomDatabase, 0);
    }

    @Override
    public final String c() {
        return "DELETE FROM `user_log` WHERE `idLog` = ?";
    }
}
