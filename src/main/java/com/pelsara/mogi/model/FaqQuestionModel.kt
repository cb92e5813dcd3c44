/*
 * Mutable node that nests further nodes of its own type in childs, a non-null list created fresh
 * for each instance.
 */
package com.pelsara.mogi.model

import java.util.ArrayList

class FaqQuestionModel(
    var idKat: Int? = 0,
    var nmKat: String? = "",
    var jawaban: String? = "",
    var help: String? = "0",
    var notHelp: String? = "0",
    var childs: ArrayList<FaqQuestionModel> = arrayListOf(),
    var idParent: String? = "0"
)
