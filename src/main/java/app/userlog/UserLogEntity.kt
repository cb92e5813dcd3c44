package app.userlog

/** One cached row of user_log; idLog 0 lets SQLite assign the id. */
data class UserLogEntity(
    @JvmField val idLog: Int,
    @JvmField val log: String?,
    @JvmField val crttime: String?,
    @JvmField val userId: String?
)
