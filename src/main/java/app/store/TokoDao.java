package app.store;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The toko cache, keyed by the owner's userId. Insert suspends; reads and deletes block the caller.
 */
public interface TokoDao {
    Object insert(TokoDBModel value, Continuation<? super Unit> continuation);

    void deleteByUser(String userId);

    ArrayList<TokoDBModel> getByUser(String userId);
}
