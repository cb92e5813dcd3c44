/*
 * Mutable holder of ids, display text, Int flags and a BigDecimal amount, with every field
 * nullable yet given a non-null default.
 */
package com.pelsara.mogi.model

import java.math.BigDecimal

/**
 * uangDiberikan starts at BigDecimal.ZERO, so a fresh instance holds no null amount until a caller
 * assigns one.
 */
class MethodePembayaranDataModel (
    var idPayToko: String? = "",
    var idPayment: Int? = 0,
    var nmPayment: String? = "",
    var nama: String? = "",
    var nomor: String? = "",
    var noMesin: String? = "",
    var gambar: String? = "",
    var idToko: String? = "",
    var nmToko: String? = "",
    var tipe: Int? = 0,
    var logo: String? = "",
    var isSet: Int? = 0,
    var selected : Boolean? = false,
    var nomorKartu: String? = "",
    var debitkredit: Int? = 0,
    var uangDiberikan: BigDecimal? = BigDecimal.ZERO,
    var isDebit: Boolean? = false,
    var idBank: String? = "",
    var bankkartu: Int? =0

)
