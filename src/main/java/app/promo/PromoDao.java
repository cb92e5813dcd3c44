/*
 * Declares promo_prd access, implemented by PromoDao_Impl: a suspending single-row insert and a
 * blocking lookup by idToko.
 */
package app.promo;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PromoDao {

    Object insert(PromoProductDBModel promoProductDBModel, Continuation<? super Unit> continuation);

    ArrayList<PromoProductDBModel> findByToko(String id);
}
