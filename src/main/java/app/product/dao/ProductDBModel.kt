/*
 * Holds one product record as an immutable value, carrying its prices, stock counts, owning stores
 * and categories. Being a data class, its equality, hash code, copy and toString cover all
 * twenty-six constructor properties, including both nested lists.
 */
package app.product.dao

import app.category.CategoryDBModel
import app.store.TokoDBModel

/**
 * The flags isDiscounted and isActive are held as Int rather than Boolean, so any value other than
 * the ones callers compare against passes through unchanged.
 */
data class ProductDBModel constructor(
    val productId: String,
    val store: List<TokoDBModel>,
    val productName: String,
    val description: String,
    val previousPrice: Double,
    val totalAmount: Double,
    val isDiscounted: Int,
    val price: Double,
    val costPrice: Double,
    val discount: Double,
    val image: String,
    val storeName: String,
    val createdBy: String,
    val createdAt: String,
    val modifiedAt: String,
    val note: String,
    val userId: Int,
    val categoryCount: Int,
    val soldCount: Int,
    val stock: Int,
    val storeStock: Int,
    val totalStock: Int,
    val isActive: Int,
    val categories: List<CategoryDBModel>,
    val quantity: Int,
    val storeId: String
)
