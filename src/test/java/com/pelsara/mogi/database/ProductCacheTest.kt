/*
 * Checks the product cache's rows for each store. The test fills the Room DAO, clears one store's
 * rows and inserts a new product, then checks that the DAO's search sees only the fresh rows for
 * that store and still sees the untouched rows for the other store.
 */
package com.pelsara.mogi.database

import app.category.CategoryDBModel
import app.product.dao.ProductDBModel
import app.store.TokoDBModel
import com.pelsara.mogi.MultiDexApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductCacheTest {

    /**
     * Builds a product that belongs to the one store idToko, in the single category "Minuman"; the
     * other arguments are fixed values that the asserts never read.
     */
    private fun product(id: String, name: String, idToko: String) = ProductDBModel(id,
        listOf(TokoDBModel(idToko, "Toko $idToko", "Jl. Mawar", "0812", "", "TK")), name, "", 0.0,
        0.0, 0, 12500.0, 10000.0, 0.0, "", "Toko $idToko", "u1", "", "", "", 7, 1, 0, 5, 5, 5, 1,
        listOf(CategoryDBModel("k1", "Minuman", "", 1, name)), 1, idToko)

    @Test
    fun refreshingOneStoreReplacesItsCachedProductsAndKeepsOtherStores() = runBlocking(Dispatchers.IO) {
        // As ProductListViewModel caches a fetched list: delete the store's rows, then insert.
        val dao = MultiDexApp.getDatabase().productDao()
        dao.insert(product("b1", "Kopi", "A"))
        dao.insert(product("b2", "Teh", "B"))
        dao.deleteByStore("A")
        val fresh = product("b3", "Kopi Susu", "A")
        dao.insert(fresh)

        assertEquals(listOf(fresh), dao.searchProducts("A", "", ""))
        // The lower-case "susu" still finds "Kopi Susu", and "Minum" finds its category "Minuman",
        // so the search is expected to match part of the name and part of the category name.
        assertEquals(listOf(fresh), dao.searchProducts("A", "susu", "Minum"))
        assertEquals(listOf("b2"), dao.searchProducts("B", "", "").map { it.productId })
    }
}
