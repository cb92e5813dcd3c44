/*
 * Mutable holder whose fields all have defaults; idRole and isAuth default to 1, logFb and
 * logGoogle are strings defaulting to "0", and toko is a non-null list that starts empty.
 */
package com.pelsara.mogi.model

class UserLoginModel (
    var tkn : String? = "",
    var userId : String? = "",
    var idRole : Int? = 1,
    var nm : String? = "",
    var u : String? = "",
    var email : String? = "",
    var noHp: String? = "",
    var gambar: String? = "",
    var isAuth: Int? = 1,
    var hvToko : Int? =  0,
    var logEmail : Int? = 0,
    var logFb : String? = "0",
    var logGoogle : String? = "0",
    var idUsaha : String? = "",
    var toko: ArrayList<DataTokoModel> = ArrayList()
)
