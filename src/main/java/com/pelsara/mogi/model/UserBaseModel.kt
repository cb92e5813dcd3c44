/*
 * Mutable holder of nullable fields; every parameter is defaulted, so an instance can be built
 * with no arguments.
 */
package com.pelsara.mogi.model

class UserBaseModel (
        var tkn : String? = "",
        var userId : String? = "",
        var idRole : Int? = 0,
        var nm : String? = "",
        var isAuth : Int? = 0,
        var hvToko : Int? = 0,
        var logEmail : Int? = 0
)
