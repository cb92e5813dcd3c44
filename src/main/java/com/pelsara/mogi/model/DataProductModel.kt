/*
 * Holds one product record as mutable nullable properties, each with a default, so an instance can
 * be built with no arguments and filled in later.
 */
package com.pelsara.mogi.model

import java.math.BigDecimal
import java.util.ArrayList

/**
 * Strings default to empty, BigDecimal amounts to BigDecimal.ZERO, Int counters to 0 and
 * isSelectedProduct to false, but multiplier defaults to 1, so multiplying by it changes nothing
 * until set. Each instance gets its own new ArrayList for toko, kategori and satuan.
 */
class DataProductModel(
        var idBarang: String? = "",
        var toko: ArrayList<DataTokoModel>? = arrayListOf(),
        var nmBarang: String? = "",
        var descBarang: String? = "",
        var hargaPrev: BigDecimal? = BigDecimal.ZERO,
        var total: BigDecimal? = BigDecimal.ZERO,
        var isDiskon: Int? = 0,
        var harga: BigDecimal? = BigDecimal.ZERO,
        var hargaBeli: BigDecimal? = BigDecimal.ZERO,
        var diskon: BigDecimal? = BigDecimal.ZERO,
        var gambar: String? = "",
        var nmToko: String? = "",
        var crtusr: String? = "",
        var crttime: String? = "",
        var mdfusr: String? = "",
        var mdftime: String? = "",
        var note: String? = "",
        var uid: Int? = 0,
        var jmlKategori: Int? = 0,
        var terjual: Int? = 0,
        var stok: Int? = 0,
        var stokToko: Int? = 0,
        var stokAll: Int? = 0,
        var isActive: Int? = 0,

        var subTotal: BigDecimal? = BigDecimal.ZERO,
        var isSelectedProduct: Boolean? = false,
        var kategori: ArrayList<DataProductKategoriModel>? = arrayListOf(),
        var nmSatuan: String? = "",
        var multiplier: Int? = 1,
        var jmlSatuan: Int? = 0,
        var jml: Int? = 0,
        var satuan: ArrayList<SatuanModel>? = arrayListOf(),
        var jmlText: String? = "",
        var satuanTerkecil: String? = "",
        /** Index of the unit picked in a sale row's unit spinner. */
        var satuanKnv: Int? = 0
        )
