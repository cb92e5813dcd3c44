/*
 * Mutable record of a numeric idPayment with nmPayment and tipe strings.
 */
package com.pelsara.mogi.model

class TipePembayaranModel (
    var idPayment:Int?=0,
    var nmPayment:String?="",
    var tipe:String?=""
)
