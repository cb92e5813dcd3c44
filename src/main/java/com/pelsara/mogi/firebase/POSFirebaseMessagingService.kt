/*
 * Receives Firebase Cloud Messaging events for the app. onNewToken keeps the latest registration
 * token in app preferences. onMessageReceived turns each data message's title and body into a
 * system notification, and tapping it opens MainNewActivity or BrandingAppsActivity in a fresh
 * task, depending on the logged-in user's nm value. Notification failures go to Crashlytics. A
 * local "updateCountNotif" broadcast follows each message either way, so listeners can refresh
 * their count.
 */
package com.pelsara.mogi.firebase

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.edit
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import com.pelsara.mogi.feature.brandapp.BrandingAppsActivity
import com.pelsara.mogi.feature.main.master.MainNewActivity
import com.pelsara.mogi.utils.GsonControl
import app.converter.AppInfo
import java.util.Random

class POSFirebaseMessagingService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        // Overwrites any previous token stored under the "fcmToken" key.
        MultiDexApp.preferences().edit {
            putString("fcmToken", token)
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        remoteMessage.data
        val map = remoteMessage.data
        // A missing key gives null, which is passed on unchanged as the title or text.
        val title = map.getOrDefault("title", null as String?)
        val body = map.getOrDefault("body", null as String?)
        val broadData = GsonControl.getUserLogin().nm
        var intent: Intent
        // A non-empty nm sends the tap to MainNewActivity, and an empty one sends it to
        // BrandingAppsActivity.
        if (broadData!!.isNotEmpty()) {
            intent = Intent(MultiDexApp.instance(), MainNewActivity::class.java)
        } else {
            intent = Intent(
                MultiDexApp.instance(), BrandingAppsActivity::class.java)
        }
        // NEW_TASK is needed to start an activity from a service context, and CLEAR_TASK removes
        // the existing task so the target becomes its root.
        intent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        // Android 12 and later require an explicit mutability flag, hence FLAG_IMMUTABLE. The
        // millisecond-based request code keeps each message's PendingIntent apart from earlier
        // ones, and ONE_SHOT lets it fire only once.
        val contentIntent: PendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    MultiDexApp.instance(),
                    System.currentTimeMillis().toInt(),
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
                )
            } else {
                PendingIntent.getActivity(
                    MultiDexApp.instance(),
                    System.currentTimeMillis().toInt(),
                    intent,
                    PendingIntent.FLAG_ONE_SHOT
                )
            }


        val icon: Bitmap = BitmapFactory.decodeResource(
            MultiDexApp.instance().resources,
            R.mipmap.ic_notifications_none_white
        )


        try {
            var builder: NotificationCompat.Builder
            val notificationManager: NotificationManager
            val notification: Notification
            val m: Int
            val CHANNEL_ID = getString(R.string.notification_channel_id)

            val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            // Android 8.0 and later need a channel. Creating one with an existing id updates its
            // name and description, here to the latest title and body.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val mChannel = NotificationChannel(
                    CHANNEL_ID,
                    title,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                mChannel.setDescription(body)
                builder = NotificationCompat.Builder(this, CHANNEL_ID)
                builder.setWhen(System.currentTimeMillis())

                builder.setLargeIcon(icon)
                builder.setSmallIcon(R.mipmap.ic_notifications_none_white)
                builder.setContentTitle(title)
                builder.setContentText(body)

                builder.setTicker(body)
                builder.setContentIntent(contentIntent)
                builder.setAutoCancel(true)
                notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(mChannel)
                builder.setChannelId(CHANNEL_ID)

                // nextInt(8999) yields 0 to 8998, so the random part is 1000 to 9998, which is
                // added to the truncated millisecond clock; a draw of 500 gives 1500 plus the
                // clock. Varying the id makes each message post as a separate notification, since
                // notify with an equal id replaces the earlier one.
                m = Random().nextInt(9999 - 1000) + 1000 + System.currentTimeMillis().toInt()

                notification = builder.build()
            } else {
                // Older versions build the same notification without registering a channel, and
                // NotificationCompat ignores the channel id there.
                builder = NotificationCompat.Builder(this, CHANNEL_ID)
                builder.setWhen(System.currentTimeMillis())

                builder.setLargeIcon(icon)
                builder.setSmallIcon(R.mipmap.ic_notifications_none_white)
                builder.setContentTitle(title)
                builder.setContentText(body)

                builder.setTicker(body)
                builder.setContentIntent(contentIntent)
                builder.setAutoCancel(true)
                notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                m = Random().nextInt(9999 - 1000) + 1000 + System.currentTimeMillis().toInt()

                notification = builder.build()
            }
            notificationManager.notify(m, notification)
        } catch (ex: Exception) {
            // Failures are recorded to Crashlytics, together with the exception message and the
            // line number of the first stack frame, and do not propagate out of the service.
            val error = Error(
                "${AppInfo.pushNotifError} ${ex.message}" +
                        " in a file named: POS FIREBASE Messaging Service, in line: ${ex.stackTrace[0].lineNumber}"
            )
            FirebaseCrashlytics.getInstance().recordException(error)
        }
        // Tell listeners to refresh the notification count
        val localBroadcastManager = LocalBroadcastManager.getInstance(this.baseContext)
        // Only receivers registered in this process with LocalBroadcastManager for this action
        // receive it.
        localBroadcastManager.sendBroadcast(Intent("updateCountNotif"))
    }


}
