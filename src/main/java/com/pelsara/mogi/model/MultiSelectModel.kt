/*
 * Holds an id, name, BigDecimal harga and Int stok, all nullable with non-null defaults.
 */
package com.pelsara.mogi.model

import java.math.BigDecimal

class MultiSelectModel (
    var id : String? = "",
    var name : String? = "",
    var harga : BigDecimal? = BigDecimal.ZERO,
    var stok : Int? = 0
)
