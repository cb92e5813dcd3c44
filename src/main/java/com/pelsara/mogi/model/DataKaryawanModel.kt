/*
 * A mutable holder for one staff record whose nullable fields default to empty or zero values,
 * plus a converter that builds a fresh record from a login model.
 */
package com.pelsara.mogi.model

class DataKaryawanModel (
    var userId:String? = "",
    var u:String? = "",
    var p:String? = "",
    var nm:String? = "",
    var nmToko:String? = "",
    var idToko:String? = "",
    var idRole:Int? = 0,
    var role:String? = "",
    var toko:ArrayList<DataTokoModel>? = arrayListOf(),
    var noHp:String? = "",
    var gambar:String? = "",
    var ktp:String? = "",
    var selected:Boolean = false){
    /**
     * Fills only name, userId, u, phone, toko and role id from the login data; every other field
     * keeps its default.
     */
    fun parsetoKaryawan(dataUser: UserLoginModel): DataKaryawanModel{
        var karyawan = DataKaryawanModel()
        karyawan.nm = dataUser.nm
        karyawan.userId = dataUser.userId
        karyawan.u = dataUser.u
        karyawan.noHp = dataUser.noHp
        karyawan.toko = dataUser.toko
        karyawan.idRole = dataUser.idRole
        return karyawan
    }
}
