package user;

import app.local.UserLoginEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The signed-in user, stored at login; the insert suspends.
 */
public interface UserDao {
    Object insert(UserLoginEntity value, Continuation<? super Unit> continuation);
}
