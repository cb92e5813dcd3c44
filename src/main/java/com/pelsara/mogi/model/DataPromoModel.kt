/*
 * Holds one promo record as mostly mutable, nullable, defaulted properties.
 */
package com.pelsara.mogi.model

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * tipePromo and desc are read-only, non-null and have no default, so each Kotlin constructor call
 * must pass them; Gson reads them from the JSON keys tipe_promo and desc_promo.
 */
class DataPromoModel(
        var idPromo: String? = "",
        var nmPromo: String? = "",
        @SerializedName("tipe_promo") val tipePromo: Int,
        @SerializedName("desc_promo") val desc: String,
        var diskon: Int? = 0,
        var tgl0: String? = "",
        var tgl1: String? = "",
        var crttime: String? = "",

        var nmBarang: String? = "",
        var selected: Boolean? = false,
        var nmToko: String? = "",

        var toko: ArrayList<DataTokoModel>? = arrayListOf(),
        var barang: ArrayList<DataKategoriBarangModel>? = arrayListOf()
        )
