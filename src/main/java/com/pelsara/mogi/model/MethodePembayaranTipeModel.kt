/*
 * Groups MethodePembayaranDataModel entries into four lists. Each list starts as a new empty
 * ArrayList, though the types allow null.
 */
package com.pelsara.mogi.model

class MethodePembayaranTipeModel (
    var tunai : ArrayList<MethodePembayaranDataModel>? = arrayListOf(),
    var wallet :ArrayList<MethodePembayaranDataModel>? = arrayListOf(),
    var bank :ArrayList<MethodePembayaranDataModel>? = arrayListOf(),
    var edc :ArrayList<MethodePembayaranDataModel>? = arrayListOf()
)
