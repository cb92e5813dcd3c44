/*
 * Mutable holder of nullable ids and text; idToko is a String while idPayment and tipe are Ints.
 */
package com.pelsara.mogi.model

class MethodeModel (
    var idToko: String? = "",
    var idPayment: Int? = 0,
    var tipe: Int? = 0,
    var nmPayment: String? = "",
    var nama: String? = "",
    var nomor: String? = "",
    var gambar: String? ="",
    var selected: Boolean? = false
)
