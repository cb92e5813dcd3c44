/*
 * Declares the lookup and delete of PromoTrx records by toko, plus an insert that takes a Kotlin
 * continuation.
 */
package promo;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PromoTrxDao {
    void deleteByToko(String toko);

    ArrayList<PromoTrx> getByToko(String toko);

    Object insertPromoTrx(PromoTrx promoTrx, Continuation<? super Unit> continuation);
}
