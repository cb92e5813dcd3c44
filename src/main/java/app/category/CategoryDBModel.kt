/*
 * Immutable record for one category: its id, name, creation time and item name, plus optional item
 * count, shops, products and user id, which default to zero or empty.
 */
package app.category

import app.product.dao.ProductDBModel
import app.store.TokoDBModel

data class CategoryDBModel(
        @JvmField val categoryId: String,
        @JvmField val categoryName: String,
        @JvmField val createdTime: String,
        @JvmField val itemCount: Int = 0,
        @JvmField val itemName: String,
        @JvmField val shops: List<TokoDBModel> = ArrayList(),
        @JvmField val items: List<ProductDBModel> = ArrayList(),
        @JvmField val userId: String = "")
