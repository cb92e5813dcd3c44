/*
 * Mutable record of idToko, nmToko, gambar and a stokToko count, all nullable.
 */
package com.pelsara.mogi.model

class StockTokoModel (
    var idToko: String? = "",
    var nmToko: String? = "",
    var gambar: String? = "",
    var stokToko: Int? = 0
)
