/*
 * Pairs a nullable Int idKatUsaha with a nullable String nmKatUsaha.
 */
package com.pelsara.mogi.model

class CategoryModel (
    var idKatUsaha: Int? = 0,
    var nmKatUsaha: String? = "",
)
