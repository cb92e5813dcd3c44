/*
 * Access contract for user_log rows: a blocking lookup and delete by userId, plus an insert that
 * takes a Continuation as a suspend call.
 */
package app.userlog;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface UserLogDao {
    public ArrayList<UserLogEntity> getLogsByUserId(String userId);

    public Object insertLog(UserLogEntity log, Continuation<? super Unit> continuation);

    public void deleteByUserId(String userId);
}
