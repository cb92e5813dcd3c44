/*
 * Holds a unit's id, name, multiplier and selected flag. items nests further SatuanModel entries.
 */
package com.pelsara.mogi.model

class SatuanModel (
    var idSatuan : String? = "",
    var nmSatuan : String? = "",
    var multiplier : Int=0,
    var selected : Boolean = false,
    var items : ArrayList<SatuanModel> = arrayListOf()
)
