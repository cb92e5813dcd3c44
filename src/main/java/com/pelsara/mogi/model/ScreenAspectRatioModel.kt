/*
 * Holds width and height as nullable Doubles, both defaulting to 0.0.
 */
package com.pelsara.mogi.model

class ScreenAspectRatioModel (
    var width: Double? = 0.0,
    var height : Double? = 0.0
)
