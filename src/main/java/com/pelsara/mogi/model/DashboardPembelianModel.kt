/*
 * Pairs a tgl string with a BigDecimal total that defaults to zero.
 */
package com.pelsara.mogi.model

import java.math.BigDecimal

class DashboardPembelianModel(
    var tgl: String ? = "",
    var total: BigDecimal ? = BigDecimal.ZERO
)
