/*
 * Room entity for stored notifications in table notification_db; leaving uid at 0 lets Room assign
 * the key on insert.
 */
package notification

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notification_db")
data class NotificationDBModel(
    @PrimaryKey(autoGenerate = true)
    val uid: Int = 0,

    val txt: String = "",
    val isRead: Int = 0,
    val crttime: String = "",
    val userId: String = ""
)
