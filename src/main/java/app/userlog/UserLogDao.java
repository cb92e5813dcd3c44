package app.userlog;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Operations on user_log rows; insertLog takes a Kotlin continuation and may suspend.
 */
public interface UserLogDao {
    public ArrayList getLogsByUserId(String userId);

    public Object insertLog(SupplierAddFragment log, Continuation<? super Unit> continuation);

    public void deleteByUserId(String userId);
}
