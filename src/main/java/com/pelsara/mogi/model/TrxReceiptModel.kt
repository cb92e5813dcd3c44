/*
 * Gathers one transaction's data in a single mutable object: amounts, payment and card fields,
 * member and store details, and the barang item list.
 */
package com.pelsara.mogi.model

import java.math.BigDecimal

/**
 * idTrx is the only non-nullable property. Money amounts are BigDecimal, but percentTax and
 * percentService are Doubles and kembalian is a String, so combining them needs explicit
 * conversion.
 */
class TrxReceiptModel (
    var idTrx: String = "",
    var idPayToko: String?="",
    var nmStaff: String?="",
    var idPromoTrx:String?="",
    var subtotal: BigDecimal?= BigDecimal.ZERO,
    var tax:BigDecimal?=BigDecimal.ZERO,
    var service:BigDecimal?=BigDecimal.ZERO,
    var promo:BigDecimal?=BigDecimal.ZERO,
    var total: BigDecimal?= BigDecimal.ZERO,
    var bayar: BigDecimal?= BigDecimal.ZERO,
    var bayarTime: String?="",
    var kembalian: String?="",
    var percentTax:Double?=0.0,
    var percentService:Double?=0.0,
    var nmDiskon:String?="",
    var idMember:String?="",
    var nmMember:String?="",
    var hpMember:String?="",
    var shareWa:String?="",
    var idToko:String?="",
    var nmToko:String?="",
    var alamat: String?="",
    var debitkredit:Int?=0,
    var bankKartu:Int?=0,
    var noKartu:String?="",
    var nmBankKartu:String?="",
    var noHp:String?="",
    var note:String?="",
    var link:String?="",
    var ig:String?="",
    var fb:String?="",
    var twitter:String?="",
    var gambar:String?="",
    var ukuran:Int?=0,
    var barang: ArrayList<DataProductModel>?= arrayListOf(),
    var nmPayment:String?="",
    var nmPaymentToko:String?=""
        )
