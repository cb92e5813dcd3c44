/*
 * Groups four separate lists of DataProductModel, and each default is a new empty ArrayList rather
 * than null.
 */
package com.pelsara.mogi.model

class DashboardProdukModel (
    var palingLaku: ArrayList<DataProductModel>? = arrayListOf(),
    var kurangLaku: ArrayList<DataProductModel>? = arrayListOf(),
    var stokTerbanyak: ArrayList<DataProductModel>? = arrayListOf(),
    var stokTersedikit: ArrayList<DataProductModel>? = arrayListOf()
)
