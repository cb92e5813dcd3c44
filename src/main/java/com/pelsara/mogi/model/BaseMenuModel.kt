package com.pelsara.mogi.model

/**
 * Every field defaults to a non-null value but may later be set to null.
 */
class BaseMenuModel (
    var titleMenu: String? = "",
    var imageMenu: Int? = 0,
    var isSelected: Boolean? = false
)
