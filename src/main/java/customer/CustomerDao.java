package customer;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The customer (member) cache, keyed by the signed-in userId. Insert suspends; reads and
 * deletes block the caller.
 */
public interface CustomerDao {
    Object insert(CustomerDBModel value, Continuation<? super Unit> continuation);

    void deleteByUser(String userId);

    ArrayList<CustomerDBModel> getByUser(String userId);
}
