/*
 * Holds six nullable properties; idUsaha is a String while idKatUsaha is an Int.
 */
package com.pelsara.mogi.model

class RalveNixModel(
    var idKatUsaha: Int?=0,
    var slug: String?="",
    var alamat: String?="",
    var nmUsaha: String?="",
    var noHp: String?="",
    var idUsaha: String?=""
)
