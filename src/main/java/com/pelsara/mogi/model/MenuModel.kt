package com.pelsara.mogi.model

/**
 * Not a data class: two menus with equal fields still compare unequal.
 */
class MenuModel(
    var titleMenu: String? = "",
    var imageMenu: Int? = 0,
    var imageMenuSelected: Int? = 0,
    var isSelected: Boolean? = false
) {
    /** The name the home and setting menus give isSelected. */
    var selected: Boolean?
        get() = isSelected
        @JvmName("setSelectedValue") set(value) { isSelected = value }
}
