/*
 * Mutable holder whose nullable fields default to zero, empty strings or BigDecimal.ZERO.
 */
package com.pelsara.mogi.model

import java.math.BigDecimal

class BaseProductModel (
    var idBarang: String ? = "",
    var jmlSatuan: Int? = 0,
    var harga: BigDecimal? = BigDecimal.ZERO,
    var nmSatuan: String? = "",
    var multiplier: Int? = 0,
    var jml: Int?= 0
)
