package com.pelsara.mogi

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Firebase Cloud Messaging's host on this machine. On a phone, Play services' instance id holds the
 * registration token it issued to the device and hands it to Firebase Messaging; here no Google
 * service can issue one, so the device already holds this token, and `FirebaseMessaging.getToken()`
 * completes with it as it does on such a phone.
 */
object PlayServicesToken {
    fun install(token: String) {
        val instanceId = object : FirebaseInstanceIdInternal {
            override fun getId(): String = token.substringBefore(':')
            override fun getToken(): String = token
            override fun getTokenTask(): Task<String> = Tasks.forResult(token)
            override fun deleteToken(senderId: String, scope: String) {}
            override fun addNewTokenListener(listener: FirebaseInstanceIdInternal.NewTokenListener) {}
        }
        FirebaseMessaging::class.java.getDeclaredField("iid").apply { isAccessible = true }
            .set(FirebaseMessaging.getInstance(), instanceId)
    }
}
