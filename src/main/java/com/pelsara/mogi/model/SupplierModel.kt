/*
 * Mutable supplier record of nullable strings plus a selected flag defaulting to false.
 */
package com.pelsara.mogi.model

class SupplierModel (
    var idSupplier:String?="",
    var nmSupplier:String?="",
    var descSupplier:String?="",
    var noHp:String?="",
    var alamat:String?="",
    var status:String?="",
    var gambar:String?="",
    var selected:Boolean?=false
        )
