/*
 * Mutable record for one idBarang that carries toko, stok and kategori lists beside scalar price,
 * count and text fields.
 */
package com.pelsara.mogi.model

import java.math.BigDecimal

/**
 * isDiskon and isActive are Ints while isSelectedProduct is a Boolean, and harga and hargaBeli are
 * BigDecimal while hargaPrev is an Int.
 */
class DataDetailStockModel (
    var idBarang: String ? = "",
    var toko: ArrayList<DataTokoModel> ? = arrayListOf(),
    var nmBarang: String ? = "",
    var descBarang: String ? = "",
    var hargaPrev: Int ? = 0,
    var isDiskon: Int ? = 0,
    var harga: BigDecimal ? = BigDecimal.ZERO,
    var hargaBeli: BigDecimal ? = BigDecimal.ZERO,
    var gambar: String ? = "",
    var crtusr: String ? = "",
    var crttime: String ? = "",
    var uid: Int ? = 0,
    var terjual: Int ? = 0,
    var stok: ArrayList<StockTokoModel>? = arrayListOf(),
    var stokAll: Int ? = 0,
    var isActive: Int ? = 0,

    var isSelectedProduct: Boolean? = false,
    var kategori: ArrayList<DataProductKategoriModel>? = arrayListOf(),
    var jml: Int? = 0
)
