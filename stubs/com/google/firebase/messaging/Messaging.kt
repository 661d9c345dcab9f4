// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), with no Firebase service
// behind it: nothing delivers messages or tokens (a test calls onMessageReceived / onNewToken on
// the service itself), and subscribeToTopic only records the topic in FirebaseMessaging.topics.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder
import java.util.concurrent.ConcurrentHashMap

abstract class FirebaseMessagingService : Service() {
    open fun onMessageReceived(remoteMessage: RemoteMessage) {}
    open fun onNewToken(token: String) {}
    override fun onBind(intent: Intent?): IBinder? = null
}

class RemoteMessage(val from: String?, val data: Map<String, String>)

class FirebaseMessaging private constructor() {
    /** The topics subscribed so far. */
    val topics: MutableSet<String> = ConcurrentHashMap.newKeySet()

    fun subscribeToTopic(topic: String) { topics.add(topic) }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance() = instance
    }
}
