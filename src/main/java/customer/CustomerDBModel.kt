/*
 * Carries one member record as nine immutable strings with generated equals and copy.
 */
package customer

data class CustomerDBModel(
    val idMember: String,
    val nmMember: String,
    val kdMember: String,
    val noHp: String,
    val alamat: String,
    val joinDate: String,
    val status: String,
    val gambar: String,
    val userId: String
)
