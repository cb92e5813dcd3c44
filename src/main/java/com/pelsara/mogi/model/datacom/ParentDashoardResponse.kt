/*
 * Generic holder of three exact BigDecimal figures plus a chart payload of type T.
 */
package com.pelsara.mogi.model.datacom

import java.math.BigDecimal

class ParentDashoardResponse<T>(
    val total: BigDecimal,
    val avg: BigDecimal,
    val jmlTrx: BigDecimal,
    val chart: T
) {}
