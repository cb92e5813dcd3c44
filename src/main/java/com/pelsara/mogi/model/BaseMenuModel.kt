package com.pelsara.mogi.model

/**
 * Every field defaults to a non-null value but may later be set to null.
 */
class BaseMenuModel (
    var titleMenu: String? = "",
    var imageMenu: Int? = 0,
    var isSelected: Boolean? = false
) {
    /** The name the home and setting menus give isSelected. */
    var selected: Boolean?
        get() = isSelected
        @JvmName("setSelectedValue") set(value) { isSelected = value }
}
