package app.local

/** The signed-in user as cached in table `user`; the login response carries no address. */
data class UserLoginEntity(
    val userId: String,
    val u: String,
    val nm: String,
    val email: String,
    val noHp: String,
    val idRole: Int,
    val gambar: String,
    val isAuth: Int,
    val hvToko: Int,
    val tkn: String,
    val logFb: String,
    val logGoogle: String,
    val address: String = ""
)
