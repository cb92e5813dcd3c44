/*
 * Four nullable string fields, all empty by default, grouped in one mutable holder.
 */
package com.pelsara.mogi.model

class DataLaporanModel (var tgl0:String? = "",
                        var tgl1:String? = "",
                        var idToko:String? = "",
                        var cari:String? = "")
