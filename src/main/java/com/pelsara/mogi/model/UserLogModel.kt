/*
 * Two nullable strings, both defaulting to empty, so an instance needs no arguments.
 */
package com.pelsara.mogi.model

class UserLogModel (
        var log : String? = "",
        var crttime : String? = ""
)
