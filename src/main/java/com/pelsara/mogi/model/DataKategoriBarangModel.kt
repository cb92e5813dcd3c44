/*
 * A mutable item record with a price text and a stock count that starts at 0.
 */
package com.pelsara.mogi.model

class DataKategoriBarangModel(
    var idBarang:String? = "",
    var nmBarang:String? = "",
    var harga:String? = "",
    var gambar:String? = "",
    var stok:Int? = 0) {
}
