package app.product.dao

import app.category.CategoryDbModel
import app.store.TokoDbModel

/**
 * Equality and hashCode cover every field, including the toko and kategori lists, so rows that
 * differ only in a timestamp compare unequal.
 */
data class ProductDBModel constructor(
    val idBarang: String,
    val toko: List<TokoDbModel>,
    val nmBarang: String,
    val descBarang: String,
    val hargaPrev: Double,
    val total: Double,
    val isDiskon: Int,
    val harga: Double,
    val hargaBeli: Double,
    val diskon: Double,
    val gambar: String,
    val nmToko: String,
    val crtusr: String,
    val crttime: String,
    val mdftime: String,
    val note: String,
    val uid: Int,
    val jmlKategori: Int,
    val terjual: Int,
    val stok: Int,
    val stokToko: Int,
    val stokAll: Int,
    val isActive: Int,
    val kategori: List<CategoryDbModel>,
    val jml: Int,
    val idToko: String
)
