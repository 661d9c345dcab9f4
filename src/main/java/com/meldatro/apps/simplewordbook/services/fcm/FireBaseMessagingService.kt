/*
 * Turns the data payload of incoming FCM messages into a NotificationData and either hands it to
 * the running app or posts a system notification. In the foreground it resets the priority and
 * sends a local broadcast. In the background it honours the NOTIFICATION_IS_ENABLE preference and
 * stores the data as an extra on an intent for SplashActivity. It then calls showNotification or
 * showImageNotification, which read that extra back for Notifier. onNewToken stores each new token
 * in preferences and subscribes the device to two topics.
 */
package com.meldatro.apps.simplewordbook.services.fcm

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.meldatro.apps.simplewordbook.R
import com.meldatro.apps.simplewordbook.data.NotificationData
import com.meldatro.apps.simplewordbook.ui.splash.SplashActivity
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import common.utils.AppUtils
import logging.Logger
import util.EntryChecks
import r6.Notifier

/**
 * Description:FCM으로 메세지를 보냈을때 이 컴포넌트를 실행해서 알림생성함
 * onMessageReceived(RemoteMessage) : Remote Message 데이터를 핸들링함
 * onNewToken(String) : 토큰의 어떤 변경이든 핸들링함
 */
public class FireBaseMessagingService : FirebaseMessagingService() {

    var notifier: Notifier? = null

    /**
     * Reads the NotificationData back from the intent's notification extra, so the caller must put
     * it there first; without it the !! throws. NEW_TASK lets the activity start from this
     * non-activity context, and CLEAR_TASK removes the existing task, so the tap opens
     * SplashActivity as the root.
     */
    fun showNotification(context: Context?, title: String?, message: String?, timeStamp: String, intent: Intent) {
        notifier = Notifier(context!!)

        // notificationData
        val notificationData = intent.getParcelableExtra<NotificationData>("notification")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        notifier!!.show(title, message, timeStamp, intent, notificationData!!.priority, notificationData)
    }

    /**
     * Same flow as showNotification, with imageUrl passed on to Notifier.showWithImage.
     */
    fun showImageNotification(
        context: Context?,
        title: String?,
        message: String?,
        timeStamp: String,
        intent: Intent,
        imageUrl: String?
    ) {
        notifier = Notifier(context!!)

        // notificationData
        val notificationData = intent.getParcelableExtra<NotificationData>("notification")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        notifier!!.showWithImage(title, message, timeStamp, intent, notificationData!!.priority, notificationData, imageUrl)
    }


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val from = remoteMessage.from
        Logger.log("From: " + from)

        // Check if message contains a data payload.
        // 메세지가 비어 있는 의미가있는지 확인합니다

        if (EntryChecks.isEmpty(remoteMessage)) {
            Logger.log("remoteMessage == null")
            return
        }
        // Only data payloads are handled; a message whose data map is empty is ignored.
        if (remoteMessage.data.size > 0) {
            try {
                val mapper = ObjectMapper()
                mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true)

                // The data map is written out as a JSON object and read back, so each payload key
                // fills the NotificationData property of the same name. A parse failure lands in
                // the catch below, and no notification is shown.
                val messageData = mapper.writeValueAsString(
                    remoteMessage.data
                )
                Logger.log("Message Data $messageData")

                val notificationData = mapper.readValue(messageData, NotificationData::class.java)
                if (notificationData != null) {
                    notificationData.from = from

                    // 포어 그라운드(+) 백그라운드에서 통신
                    showNotificationForMessage(remoteMessage, notificationData)
                }
            } catch (e: Exception) {
                Logger.error(e, "notification data json parsing")
            }
        }
    }

    override fun onNewToken(token: String) {
        Logger.log("Refreshed token: $token")
        // Saves the token, passes it to sendRegistrationToServer, then subscribes to the notice
        // and notice_android topics, so the subscriptions are requested again on every token
        // refresh.
        saveToken(token)

        sendRegistrationToServer(token)

        FirebaseMessaging.getInstance().subscribeToTopic("notice")
        FirebaseMessaging.getInstance().subscribeToTopic("notice_android")
    }

    private fun showNotificationForMessage(remoteMessage: RemoteMessage, notificationData: NotificationData) {
        // 타이틀 설정
        var title: String? = applicationContext.getString(R.string.app_name)
        // The title falls back to the app name when the payload has none.
        if (!EntryChecks.isEmpty(notificationData.title)) {
            title = notificationData.title
            Logger.log("타이틀 : $title")
        }

        // 화면 이동용 인텐트 생성
        val intent = Intent(applicationContext, SplashActivity::class.java)

        /**
         * 포어그라운드에서 브로드캐스트 데이터 수신
         * */if (Notifier.isAppInForeground(applicationContext)) {
            // The priority is set to 0 before broadcasting, and the method returns, so no system
            // notification is posted while the app is in the foreground.
            Logger.log("app is in foreground")

            // 우선순위 초기화
            notificationData.priority = 0

            // 브로드캐스트로 데이터 전달
            broadcastNotification(notificationData)
            return
        } else {
            /**
             * 백그라운드에서 알림 처리
             * */
            Logger.log("app is in background")

            // 설정값에 따라 알림 수신 유무
            if (AppUtils.getPrefInt(applicationContext, "NOTIFICATION_IS_ENABLE", 1) == 0) {
                // Reached only when the stored value is 0; the default of 1 keeps notifications on
                // when nothing is stored.
                Logger.log("설정에 알림 설정에 따라 알람 유무 : " + AppUtils.getPrefInt(applicationContext, "NOTIFICATION_IS_ENABLE", 1))
                return
            }


            // 인텐트에 데이터 저장
            intent.putExtra("notification", notificationData)

            // TextUtils.isEmpty is true for null or an empty string, so a missing photoUrl gives
            // the plain notification and any other value gives the image one.
            if (TextUtils.isEmpty(notificationData.photoUrl)) {
                showNotification(
                    applicationContext,
                    title,
                    notificationData.message,
                    notificationData.timeStamp.toString(),
                    intent
                )
            } else {
                showImageNotification(
                    applicationContext,
                    title,
                    notificationData.message,
                    notificationData.timeStamp.toString(),
                    intent,
                    notificationData.photoUrl
                )
            }
        }

        // Runs only on the background path with notifications enabled; the foreground and disabled
        // branches return before this log.
        Logger.log(
            """
                   
                   [FCM JSON DATA START]
                   $notificationData
                   [FCM JSON DATA END]
                   
                   """.trimIndent()
        )
    }

    /**
     * 다른 액티비티에서 등록한 리시버 전송
     */
    private fun broadcastNotification(notificationData: NotificationData) {
        // The action string must match the one receivers register with LocalBroadcastManager; the
        // broadcast stays inside this app's process.
        val intent = Intent("com.meldatro.apps.simplewordbook.NOTIFICATION_RECEIVER")
        intent.putExtra("notification", notificationData)

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun saveToken(token: String) {
        // Stored under PUSH_TOKEN, overwriting any earlier token.
        AppUtils.setPrefString(applicationContext, "PUSH_TOKEN", token)
    }

    private fun sendRegistrationToServer(token: String) {
        Logger.log("sendRegistrationToServer : $token")
    }
}
