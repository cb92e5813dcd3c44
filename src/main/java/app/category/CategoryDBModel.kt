package app.category

import app.product.dao.ProductDBModel
import app.store.TokoDbModel

/**
 * Only the id, the names and crttime are required. The count, lists and userId default to zero or
 * empty.
 */
data class CategoryDBModel(
        val idKategori: String,
        val nmKategori: String,
        val crttime: String,
        val jmlBarang: Int = 0,
        val nmBarang: String,
        val toko: List<TokoDbModel> = ArrayList(),
        val barang: List<ProductDBModel> = ArrayList(),
        val userId: String = "")
