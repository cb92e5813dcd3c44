package karyawandb

import app.store.TokoDBModel

/** One cached employee row of table `karyawan`; toko is stored as JSON text. */
data class KaryawanEntity(
    val userid: String,
    val username: String,
    val password: String,
    val nm: String,
    val nmToko: String,
    val idToko: String,
    val idRole: Int,
    val role: String,
    val toko: List<TokoDBModel>,
    val noHp: String,
    val gambar: String,
    val ktp: String
)
