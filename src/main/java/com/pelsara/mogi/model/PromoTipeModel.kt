/*
 * Pairs an Int tipePromo with a desc string, both nullable with defaults.
 */
package com.pelsara.mogi.model

class PromoTipeModel (
    var tipePromo : Int? =0,
    var desc : String? = ""
)
