/*
 * Holds one toko record in nullable mutable properties; noHp alone defaults to a dash rather than
 * empty.
 */
package com.pelsara.mogi.model

class DataTokoModel(
    var idToko: String?="",
    var nmToko: String?="",
    var alamat: String?="",
    var noHp: String?="-",
    var gambar: String?="",
    var prefix: String?="",
    var defToko: Int?=0,
    var jmlKaryawan: Int?=0,
    var selected: Boolean?=false
)
