/*
 * Plain mutable holder of six nullable fields, each defaulting to zero or an empty string.
 */
package com.pelsara.mogi.model

class FaqCatModel (
    var idKat: Int? = 0,
    var nmKat: String? = "",
    var gambar: String? = "",
    var jawaban: String? = "",
    var help: String? = "",
    var notHelp: String? = ""
)
