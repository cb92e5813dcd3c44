/*
 * Pairs an Int idRole with a role string, both nullable with defaults.
 */
package com.pelsara.mogi.model

class RoleModel (
    var idRole : Int? =0,
    var role : String? = ""

)
