package notification;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The notification cache, keyed by the signed-in userId. Insert suspends; reads and deletes
 * block the caller.
 */
public interface NotificationDao {
    Object insert(NotificationDBModel value, Continuation<? super Unit> continuation);

    void deleteByUserId(String userId);

    ArrayList<NotificationDBModel> getByUserId(String userId);
}
