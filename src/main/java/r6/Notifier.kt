/*
 * Builds and posts system notifications for push messages. show and showWithImage both end in
 * post, and showWithImage first fetches a picture from a URL, falling back to none if that fails.
 * Each post makes sure the channel exists, takes a fresh id from a counter shared by all
 * instances, and wraps the given Intent in an immutable PendingIntent keyed by that id.
 * isAppInForeground reports whether this package's process is in the foreground.
 */
package r6

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.meldatro.apps.simplewordbook.R
import com.meldatro.apps.simplewordbook.data.NotificationData
import logging.Logger
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger

/**
 * Posts push messages as system notifications that open [Intent] when tapped.
 */
class Notifier(private val context: Context) {
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun show(title: String?, message: String?, timeStamp: String, intent: Intent, priority: Int, data: NotificationData?) =
        post(title, message, timeStamp, intent, priority, null)

    /** As [show], with the picture at [imageUrl] when it can be loaded. */
    fun showWithImage(title: String?, message: String?, timeStamp: String, intent: Intent, priority: Int,
                      data: NotificationData?, imageUrl: String?) =
        post(title, message, timeStamp, intent, priority, loadBitmap(imageUrl))

    /**
     * Runs on the calling thread. A null URL gives null, and any failure to open or decode is
     * logged and also gives null, so the notification is then posted without a picture.
     */
    private fun loadBitmap(url: String?): Bitmap? = try {
        url?.let { URL(it).openStream().use(BitmapFactory::decodeStream) }
    } catch (e: Exception) {
        Logger.error(e, "notification image $url")
        null
    }

    /**
     * setPriority is a deprecated API, hence the suppression; the channel's IMPORTANCE_DEFAULT
     * applies as well.
     */
    @Suppress("DEPRECATION")
    private fun post(title: String?, message: String?, timeStamp: String, intent: Intent, priority: Int, picture: Bitmap?) {
        // Re-creating a channel with the same id does not add a second one, so this can run on
        // every post.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT))
        // The id doubles as the PendingIntent request code, so each notification keeps its own
        // intent and FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier one.
        val id = ids.incrementAndGet()
        val pending = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // Falls back to a system icon when the app declares none (icon id 0).
        val builder = Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info)
            .setContentTitle(title)
            .setContentText(message)
            .setPriority(priority.coerceIn(Notification.PRIORITY_MIN, Notification.PRIORITY_MAX))
            .setAutoCancel(true)
            .setContentIntent(pending)
        // timeStamp is read as epoch milliseconds; a value that is not a whole number leaves the
        // default time and its display setting.
        timeStamp.toLongOrNull()?.let { builder.setWhen(it).setShowWhen(true) }
        // With a picture, it becomes both the large icon and the expanded big-picture style.
        if (picture != null) builder.setLargeIcon(picture).setStyle(Notification.BigPictureStyle().bigPicture(picture))
        manager.notify(id, builder.build())
    }

    companion object {
        private const val CHANNEL_ID = "notice"
        /**
         * Seeded from the current time in seconds, which fits in an Int, so ids made in a new
         * process start past those of earlier runs.
         */
        private val ids = AtomicInteger((System.currentTimeMillis() / 1000).toInt())

        /** Whether this app's process is the one in the foreground. */
        fun isAppInForeground(context: Context): Boolean {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // A null process list counts as empty, so the answer is then false.
            return am.runningAppProcesses.orEmpty().any {
                it.processName == context.packageName &&
                    it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            }
        }
    }
}
