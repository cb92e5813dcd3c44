/*
 * Mutable holder whose fields are all nullable strings except selected, a nullable Boolean that
 * defaults to false.
 */
package com.pelsara.mogi.model

class MemberModel (
    var idMember: String? = "",
    var nmMember: String? = "",
    var kdMember: String? = "",
    var noHp: String? = "",
    var alamat: String? = "",
    var joinDate: String? = "",
    var status: String? = "",
    var gambar : String? = "",
    var selected: Boolean? = false
)
