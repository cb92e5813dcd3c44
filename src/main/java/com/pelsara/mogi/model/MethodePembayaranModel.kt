/*
 * Holds one payment-method entry as a plain mutable holder with no behavior. Every field is
 * nullable but starts with a non-null default.
 */
package com.pelsara.mogi.model

import java.math.BigDecimal

/**
 * debitkredit defaults to 1, isDebit to true and uangDiberikan to BigDecimal.ZERO.
 */
class MethodePembayaranModel (
    var idToko : String? ="",
    var idPayToko : String? ="",
    var idPayment : Int? =0,
    var nmPayment : String? ="",
    var nama : String? ="",
    var nomor : String? ="",
    var gambar : String? ="",
    var logo : String? ="",
    var idBank : Int? = 0,
    var debitkredit : Int? = 1,
    var selected : Boolean?=false,
    var tipe : Int? = 0,
    var isDebit : Boolean? = true,
    var nomorKartu : String? = "",
    var noMesin : String?="",
    var uangDiberikan: BigDecimal? = BigDecimal.ZERO
) {
}
