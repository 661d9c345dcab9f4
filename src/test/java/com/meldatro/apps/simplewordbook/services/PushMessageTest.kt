/*
 * Drives FireBaseMessagingService directly under Robolectric. The activity manager shadow decides
 * whether the app counts as foreground, and the notification manager shadow records what was
 * posted. In the foreground a message becomes a local broadcast of NotificationData and no
 * notification. In the background it becomes a notification that opens SplashActivity, with a
 * picture when photoUrl loads, and nothing is posted once notifications are turned off in
 * preferences. A new token is stored and two topics are subscribed.
 */
package com.meldatro.apps.simplewordbook.services

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.meldatro.apps.simplewordbook.R
import com.meldatro.apps.simplewordbook.data.NotificationData
import com.meldatro.apps.simplewordbook.services.fcm.FireBaseMessagingService
import com.meldatro.apps.simplewordbook.ui.splash.SplashActivity
import common.utils.AppUtils
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Push messages and a new token. */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    private val app = RuntimeEnvironment.getApplication()
    private val service = Robolectric.setupService(FireBaseMessagingService::class.java)

    /**
     * Replaces the running process list with this package alone, either foreground or cached; this
     * is the only process the service's foreground check can see.
     */
    private fun foreground(yes: Boolean) = shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(
        listOf(RunningAppProcessInfo().apply {
            processName = app.packageName
            importance = if (yes) RunningAppProcessInfo.IMPORTANCE_FOREGROUND else RunningAppProcessInfo.IMPORTANCE_CACHED
        }))

    private fun send(vararg data: Pair<String, String>) = service.onMessageReceived(RemoteMessage("sender", mapOf(*data)))

    private fun posted() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun Notification.title() = extras.getCharSequence(Notification.EXTRA_TITLE).toString()

    @Test
    fun foregroundBroadcasts() {
        foreground(true)
        val got = ArrayList<NotificationData>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { got += i.getParcelableExtra<NotificationData>("notification")!! }
        }, IntentFilter("com.meldatro.apps.simplewordbook.NOTIFICATION_RECEIVER"))
        // A priority of 2 is expected to arrive as 0 and the unknown key to be ignored; from is
        // the sender name given to RemoteMessage.
        send("title" to "Hi", "priority" to "2", "unknown" to "x")
        // The broadcast is delivered through the main looper, so it must be idled before got is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Triple("Hi", 0, "sender")), got.map { Triple(it.title, it.priority, it.from) })
        assertTrue(posted().isEmpty())
    }

    @Test
    fun backgroundNotifies() {
        foreground(false)
        // A message with no data posts nothing.
        send()
        assertTrue(posted().isEmpty())
        // With no title, the app name is used, and tapping targets SplashActivity.
        send("message" to "m", "priority" to "1")
        val plain = posted().single()
        assertEquals(app.getString(R.string.app_name), plain.title())
        assertEquals(SplashActivity::class.java.name, shadowOf(plain.contentIntent).savedIntent.component?.className)

        val png = File.createTempFile("pic", ".png")
        // An 8x8 PNG in a temp file, read through its file URI, is enough to produce a big
        // picture.
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png)
        send("title" to "Pic", "photoUrl" to png.toURI().toString())
        assertNotNull(posted().single { it.title() == "Pic" }.extras.get(Notification.EXTRA_PICTURE))

        // With notifications switched off in preferences, another message adds nothing, so the
        // count stays at the two earlier notifications.
        AppUtils.setPrefInt(app, "NOTIFICATION_IS_ENABLE", 0)
        send("title" to "Off")
        assertEquals(2, posted().size)
    }

    @Test
    fun newTokenStoredAndTopicsSubscribed() {
        service.onNewToken("token-1")
        assertEquals("token-1", AppUtils.getPrefString(app, "PUSH_TOKEN", ""))
        assertTrue(FirebaseMessaging.getInstance().topics.containsAll(listOf("notice", "notice_android")))
    }
}
