/*
 * Holds bundle fields plus a barang list of DataKategoriBarangModel.
 */
package com.pelsara.mogi.model

/**
 * Every parameter has a default, so a no-argument call gives empty strings, zero counts, an empty
 * list and selected false.
 */
class DataBundleModel (
    var idBundle: String? = "",
    var nmBundle: String? = "",
    var gambar: String? = "",
    var harga: Int? = 0,
    var jmlBarang: Int? = 0,
    var terjual: Int? = 0,
    var stok: Int? = 0,
    var nmBarang: String? = "",
    var crttime: String? = "",
    var barang: ArrayList<DataKategoriBarangModel>? = arrayListOf(),

    var selected: Boolean? = false
)
