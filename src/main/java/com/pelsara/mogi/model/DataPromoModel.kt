package com.pelsara.mogi.model

import java.util.ArrayList

import ub.b_2

/**
 * tipePromo and desc have no default and are non-null vals, so every instance must supply both,
 * and neither can be reassigned later.
 */
class DataPromoModel(
        var idPromo: String? = "",
        var nmPromo: String? = "",
        @b_2("tipe_promo") val tipePromo: Int,
        @b_2("desc_promo") val desc: String,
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
