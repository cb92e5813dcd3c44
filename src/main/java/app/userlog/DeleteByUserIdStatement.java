package app.userlog;

import app.runner.v_2;
import app.runner.z_2;

/**
 * Removes all log rows for one user; bind that userId at index 1.
 */
public final class DeleteByUserIdStatement extends z_2 {
    public DeleteByUserIdStatement(v_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String c() {
        return "DELETE FROM user_log WHERE userId = ?";
    }
}
