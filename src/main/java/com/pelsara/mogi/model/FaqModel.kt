/*
 * Mutable holder of five nullable fields; as a plain class, its instances compare by identity.
 */
package com.pelsara.mogi.model

class FaqModel (
    var idFaq: Int? = 0,
    var pertanyaan: String? = "",
    var jawaban: String? = "",
    var crtusr: String? = "",
    var crttime: String? = ""
)
