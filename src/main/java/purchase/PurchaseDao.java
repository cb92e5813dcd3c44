package purchase;

import app.purchase.PurchaseRecord;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The purchase (pembelian) cache, keyed by store. Insert suspends; reads and deletes block the
 * caller.
 */
public interface PurchaseDao {
    Object insert(PurchaseRecord value, Continuation<? super Unit> continuation);

    void deleteByIdToko(String idToko);

    ArrayList<PurchaseRecord> getByIdToko(String idToko);
}
