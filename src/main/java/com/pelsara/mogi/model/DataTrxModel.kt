/*
 * Holds one transaction with its amounts as BigDecimal defaulting to zero, percentages as Double,
 * and nested member, promo, payment and product-list objects.
 */
package com.pelsara.mogi.model

import java.math.BigDecimal

/**
 * Every constructor call builds fresh default MemberModel, DataPromoTrxModel and MethodeModel
 * instances and a new empty list, so two instances share them only when they are passed in. The
 * fields are independent: nothing here derives total or kembalian from the others.
 */
class DataTrxModel(
    var idTrx: String? = "",
    var idToko: String? = "",
    var nmToko: String? = "",
    var nmBarang: String? = "",
    var status: String? = "",
    var idPayment: Int? = 0,
    var jumlah: BigDecimal? = BigDecimal.ZERO,
    var bayar: BigDecimal? = BigDecimal.ZERO,
    var kembalian: BigDecimal? = BigDecimal.ZERO,
    var tax: BigDecimal? = BigDecimal.ZERO,
    var service: BigDecimal? = BigDecimal.ZERO,
    var promo: BigDecimal? = BigDecimal.ZERO,
    var subtotal: BigDecimal? = BigDecimal.ZERO,
    var total: BigDecimal? = BigDecimal.ZERO,
    var percentTax: Double? = 0.0,
    var percentService: Double? = 0.0,
    var debitkredit: Int? = 0,
    var bankKartu: Int? = 0,
    var noKartu: String? = "",
    var nmBankKartu: String? = "",
    var nmPayment: String? = "",
    var idMember: String? = "",
    var nmMember: String? = "",
    var idPromoTrx: String? = "",
    var barang: ArrayList<DataProductModel>? = ArrayList<DataProductModel>(),
    var crttime: String? = "",
    var tgl: String? = "",
    var bayarTime: String? = "",
    var crtusr: String? = "",
    var isPaid: Boolean? = false,
    var member: MemberModel? = MemberModel(),
    var promoTrx: DataPromoTrxModel? = DataPromoTrxModel(),
    var payment: MethodeModel? = MethodeModel(),
)
