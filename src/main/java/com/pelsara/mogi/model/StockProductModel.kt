/*
 * Mutable, logic-free product record; every property is nullable, with an empty, zero or
 * empty-list default.
 */
package com.pelsara.mogi.model

import java.math.BigDecimal

/**
 * Each instance gets its own fresh lists, so adding to one object's stokBySatuan never touches
 * another's.
 */
class StockProductModel(
    var idBarang: String? = "",
    var nmBarang: String? = "",
    var descBarang: String? = "",
    var harga: BigDecimal? = BigDecimal.ZERO,
    var gambar: String? = "",
    var terjual: Int? = 0,
    var stokToko: Int? = 0,
    var resStok: Int? = 0,
    var isActive: Int? = 0,
    var satuan: String? = "",
    var satuanTerkecil:String?="",
    var stokBySatuan: ArrayList<String>? = arrayListOf(),
    var keterangan: ArrayList<String>? = arrayListOf()
)
