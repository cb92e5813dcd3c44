package supplier;

import app.supplier.SupplierDBModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The supplier cache, keyed by the signed-in userId; getById gives null when the id is not
 * cached. Insert suspends; reads and deletes block the caller.
 */
public interface SupplierDao {
    Object insert(SupplierDBModel value, Continuation<? super Unit> continuation);

    void deleteByUserId(String userId);

    ArrayList<SupplierDBModel> getByUserId(String userId);

    SupplierDBModel getById(String idSupplier);
}
