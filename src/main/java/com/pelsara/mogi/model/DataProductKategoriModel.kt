/*
 * A mutable category record with a count, a selection flag, and nested toko and item lists that
 * default to empty.
 */
package com.pelsara.mogi.model

class DataProductKategoriModel (
    var idKategori:String? = "",
    var nmKategori:String? = "",
    var crttime:String? = "",
    var jmlBarang:Int? = 0,
    var nmBarang:String? = "",
    var selected:Boolean = false,
    var toko:ArrayList<DataTokoModel>? = arrayListOf(),
    var barang:ArrayList<DataKategoriBarangModel>? = arrayListOf()
) {
}
