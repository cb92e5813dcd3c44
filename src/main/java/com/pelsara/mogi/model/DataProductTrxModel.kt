/*
 * Holds one line of product data as mutable nullable properties; unlike DataProductModel,
 * multiplier here defaults to 0.
 */
package com.pelsara.mogi.model

import java.math.BigDecimal

class DataProductTrxModel(
        var idBarang: String? = "",
        var jmlSatuan: Int? = 0,
        var hargaPrev: BigDecimal? = BigDecimal.ZERO,
        var harga: BigDecimal? = BigDecimal.ZERO,
        var note: String? = "",
        var nmSatuan: String? = "",
        var multiplier: Int? = 0,
        var jml: Int? = 0
        )
