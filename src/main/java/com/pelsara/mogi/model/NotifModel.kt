/*
 * Carries uid, txt, an Int isRead flag and crttime as a plain String.
 */
package com.pelsara.mogi.model

class NotifModel (
    var uid : Int? = 0,
    var txt : String? = "",
    var isRead : Int? = 0,
    var crttime: String? = ""
)
