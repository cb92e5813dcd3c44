package app.userlog;

import app.runner.v_2;
import app.runner.z_2;

/**
 * Takes no parameters and removes every row from user_log.
 */
public final class DeleteAllLogsStatement extends z_2 {
    public DeleteAllLogsStatement(v_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String c() {
        return "DELETE FROM user_log";
    }
}
