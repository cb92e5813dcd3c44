/*
 * Holds one promo record in nullable, defaulted mutable properties.
 */
package com.pelsara.mogi.model

/**
 * Plain class, so equality is by identity; each instance gets its own empty toko list.
 */
class DataPromoTrxModel(
    var idPromoTrx: String?="",
    var nmPromoTrx: String?="",
    var diskon: Int?=0,
    var diskonMax: Int?=0,
    var hargaMin: Int?=0,
    var tipePromo: Int?=0,
    var descPromo: String?="",
    var tipe_promo: Int?=0,
    var desc_promo: String?="",
    var tgl0: String?="",
    var tgl1: String?="",
    var crttime: String?="",
    var barang: String?="",
    var nmToko: String?="",
    var jmlToko: Int?=0,
    var selected: Boolean?=false,
    var toko: ArrayList<DataTokoModel>?=ArrayList<DataTokoModel>()
)
