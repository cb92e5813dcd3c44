/*
 * Immutable record of six text fields and three Int fields that default to zero when omitted.
 */
package app.store

data class TokoDBModel(
    val idToko: String,
    val nmToko: String,
    val alamat: String,
    val noHp: String,
    val gambar: String,
    val prefix: String,
    val defToko: Int = 0,
    val jmlKaryawan: Int = 0,
    val userId: Int = 0
)
