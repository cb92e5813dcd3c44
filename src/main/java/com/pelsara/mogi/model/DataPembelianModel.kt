/*
 * A mutable record with BigDecimal amounts that start at zero, a nested supplier and an item list.
 */
package com.pelsara.mogi.model

import java.math.BigDecimal

/**
 * The two name fields default to "-" rather than empty; nothing here keeps total consistent with
 * subTotal, diskon and biayalain.
 */
class DataPembelianModel (
    var idPurch:String? = "",
    var nmSupplier:String? = "-",
    var nmBarang:String? = "-",
    var tgl:String? = "",
    var nmToko:String? = "",
    var idToko:String? = "",
    var subTotal:BigDecimal? = BigDecimal.ZERO,
    var status:String? = "",
    var diskon:BigDecimal? = BigDecimal.ZERO,
    var biayalain:BigDecimal? = BigDecimal.ZERO,
    var total:BigDecimal? = BigDecimal.ZERO,
    var crtusr:String? = "",
    var crttime:String? = "",
    var note:String? = "",
    var supplier:SupplierModel? = SupplierModel(),
    var barang:ArrayList<DataProductModel>? = arrayListOf()

) {
}
