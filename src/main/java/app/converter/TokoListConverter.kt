/*
 * Each list goes out as JSON text through one shared Gson and comes back through fromJson with a
 * TypeToken. The TypeToken carries the list's element type, which a plain List class would lose,
 * so Gson rebuilds TokoDBModel, ProductDBModel or CategoryDBModel objects. A null list is written
 * as the text "null", and a null column reads back as an empty list.
 */
package app.converter

import app.category.CategoryDBModel
import app.product.dao.ProductDBModel
import app.store.TokoDBModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Room type converters: the list columns of the cache tables are stored as Gson JSON text. */
class TokoListConverter {
    /**
     * A single Gson instance serves all six conversions.
     */
    private val gson = Gson()

    fun fromTokoList(list: List<TokoDBModel>?): String? = gson.toJson(list)
    /**
     * When Gson returns null, as it does for null text, the elvis gives emptyList(), so readers
     * never get null.
     */
    fun toTokoList(json: String?): List<TokoDBModel> = gson.fromJson(json, object : TypeToken<List<TokoDBModel>>() {}.type) ?: emptyList()
    fun fromProductList(list: List<ProductDBModel>?): String? = gson.toJson(list)
    fun toProductList(json: String?): List<ProductDBModel> = gson.fromJson(json, object : TypeToken<List<ProductDBModel>>() {}.type) ?: emptyList()
    fun categoriesToString(list: List<CategoryDBModel>?): String? = gson.toJson(list)
    fun parseCategories(json: String?): List<CategoryDBModel> = gson.fromJson(json, object : TypeToken<List<CategoryDBModel>>() {}.type) ?: emptyList()
}
