/*
 * Holds one supplier record as eight string fields, with value equality from the data class.
 */
package app.supplier

data class SupplierDBModel(
    val idSupplier: String,
    val nmSupplier: String,
    val descSupplier: String,
    val noHp: String,
    val alamat: String,
    val status: String,
    val gambar: String,
    val userId: String
)
