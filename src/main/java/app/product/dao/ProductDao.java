/*
 * Product data access: insert takes a Kotlin continuation and returns Object, while deleteByStore
 * and searchProducts return their results directly.
 */
package app.product.dao;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ProductDao {

    Object insert(ProductDBModel product, Continuation<? super Unit> continuation);

    void deleteByStore(String storeId);

    ArrayList<ProductDBModel> searchProducts(String idToko, String nmBarang, String kategori);

}
