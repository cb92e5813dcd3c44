package app.userlog;

import app.runner.f_2;
import app.runner.v_2;

/**
 * Rewrites every column of the row matched by idLog; parameter five is the key to match.
 */
public final class LogUpdateAdapter extends f_2 {
    public LogUpdateAdapter(v_2 roomDatabase) {
        super(roomDatabase, 0);
    }

    @Override
    public final String c() {
        return "UPDATE OR ABORT `user_log` SET `idLog` = ?,`log` = ?,`crttime` = ?,`userId` = ? WHERE `idLog` = ?";
    }
}
