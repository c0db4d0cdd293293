/*
 * Receives Firebase Cloud Messaging data messages and turns them into status-bar notifications:
 * onMessageReceived reads the "code" entry, picks a branch, builds a notification with one of the
 * builders and posts it under a fixed id per kind. Every builder funnels into
 * buildBaseNotification, which supplies the shared title, icons, sound and channel, while the
 * callers differ in the tap intent and whether the notification can be cleared. A new registration
 * token only triggers FirebaseUtil.sendRegistrationToServer. JSON errors outside an announcement's
 * params are printed and end handling of the message.
 */
package `in`.allanex

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import `in`.allanex.activity.HeartActivity
import `in`.allanex.util.EndingStatus
import `in`.allanex.util.FirebaseUtil

import org.json.JSONException
import org.json.JSONObject

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        /**
         * Values of the "code" key in the message data; any other value falls into the empty else
         * branch.
         */
        const val CODE_HEART_RECEIVE = "1"
        const val CODE_HEART_REMIND = "3"
        const val CODE_HEART_NEWBIE_REMIND = "4"
        const val CODE_ANNOUNCE = "2"

        /**
         * Posting again with the same id replaces the earlier notification, so each kind shows at
         * most one at a time.
         */
        const val NOTIFICATION_ID_HEART_RECEIVE = 0
        const val NOTIFICATION_ID_HEART_REMIND = 1
        const val NOTIFICATION_ID_NEWBIE_HEART_REMIND = 3
        const val NOTIFICATION_ID_ANNOUNCE = 2
    }

    /**
     * Registration is handed to FirebaseUtil, which is called here with no arguments.
     */
    override fun onNewToken(token: String) {
        FirebaseUtil.sendRegistrationToServer()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        // The data map holds only strings, so each value is read back with getString; a missing
        // key throws JSONException, caught below, so a message without "code" does nothing.
        val json = JSONObject(data)
        try {
            when (json.getString("code") ?: return) {
                CODE_HEART_RECEIVE -> {
                    val pair = AllaNexInApplication.instance.loadPairPref()
                    // A pair that has ended but whose end roll has not been seen gets neither a
                    // fetch nor a notification.
                    if (pair.endingStatus == EndingStatus.EndingStatusEndedAndNotSeeEndRoll) {
                        return
                    }
                    // The fetch is started before "alert" is read, so a message missing "alert"
                    // still refreshes hearts but posts nothing.
                    HeartFetcher.instance.fetch()
                    val alertStr = json.getString("alert") ?: return
                    val notification = buildHeartNotification(applicationContext, alertStr)
                    notification.tickerText = alertStr
                    NotificationManagerCompat.from(applicationContext).notify(NOTIFICATION_ID_HEART_RECEIVE, notification)
                }
                CODE_ANNOUNCE -> {
                    val alertStr = json.getString("alert") ?: return
                    var url: String? = null
                    // Any JSON problem in "params", including no "params" key, no "url", or params
                    // that are not a JSON object, leaves url null and falls back to the plain
                    // announcement instead of dropping the message.
                    try {
                        val params = json.getString("params") ?: return
                        val paramsJson = JSONObject(params)
                        url = paramsJson.getString("url")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val notification = if (url != null) {
                        buildAnnounceWithUrlNotification(applicationContext, alertStr, url)
                    } else {
                        buildAnnounceNotification(applicationContext, alertStr)
                    }
                    notification.tickerText = alertStr
                    NotificationManagerCompat.from(applicationContext).notify(NOTIFICATION_ID_ANNOUNCE, notification)
                }
                CODE_HEART_REMIND -> {
                    // Remind messages use local text and ignore any "alert" in the data.
                    val alertStr = applicationContext.getString(R.string.notification_message_remind)
                    val notification = buildHeartNotification(applicationContext, alertStr)
                    notification.tickerText = alertStr
                    NotificationManagerCompat.from(applicationContext).notify(NOTIFICATION_ID_HEART_REMIND, notification)
                }
                CODE_HEART_NEWBIE_REMIND -> {
                    val alertStr = applicationContext.getString(R.string.notification_message_newbie_remind)
                    val notification = buildHeartNotification(applicationContext, alertStr)
                    notification.tickerText = alertStr
                    NotificationManagerCompat.from(applicationContext).notify(NOTIFICATION_ID_NEWBIE_HEART_REMIND, notification)
                }
                else -> {
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Tapping opens HeartActivity with no extras.
     */
    private fun buildHeartNotification(context: Context, message: String): Notification {
        val intent = Intent(context, HeartActivity::class.java)
        // PendingIntent matching ignores extras, so FLAG_UPDATE_CURRENT makes the newest extras
        // replace those of shown notifications with the same request code. Hearts use 0 and
        // announcements, which replace each other anyway, use their notification id. A mutability
        // flag is required when targeting Android 12+.
        val notificationIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = buildBaseNotification(context, message, notificationIntent)
        // FLAG_NO_CLEAR keeps heart notifications from being removed by swipe or clear-all; they
        // stay until replaced under the same id or cancelled in code.
        notification.flags = notification.flags.or(Notification.FLAG_NO_CLEAR)
        return notification
    }

    private fun buildAnnounceNotification(context: Context, message: String): Notification {
        // The boolean flag and the message travel to HeartActivity as extras; the URL variant
        // below uses a different flag key, so the two launches can be told apart.
        val intent = Intent(context, HeartActivity::class.java).apply {
            putExtra("isAnnounceNotification", true)
            putExtra("message", message)
        }
        val notificationIntent = PendingIntent.getActivity(
                context,
                NOTIFICATION_ID_ANNOUNCE,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = buildBaseNotification(context, message, notificationIntent)
        // FLAG_AUTO_CANCEL removes the announcement once it is tapped.
        notification.flags = notification.flags.or(Notification.FLAG_AUTO_CANCEL)
        return notification
    }

    private fun buildAnnounceWithUrlNotification(context: Context, message: String, url: String): Notification {
        val intent = Intent(context, HeartActivity::class.java).apply {
            putExtra("isAnnounceWithUrlNotification", true)
            putExtra("url", url)
            putExtra("message", message)
        }
        val notificationIntent = PendingIntent.getActivity(
                context,
                NOTIFICATION_ID_ANNOUNCE,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = buildBaseNotification(context, message, notificationIntent)
        notification.flags = notification.flags.or(Notification.FLAG_AUTO_CANCEL)
        return notification
    }

    private fun buildBaseNotification(context: Context, message: String, notificationIntent: PendingIntent): Notification {
        // The large icon bitmap is decoded again on every build.
        val largeIcon = BitmapFactory.decodeResource(
                context.resources,
                R.drawable.icn_notification_large_64
        )
        // The channel id passed here must equal the one created below for the notification to land
        // in that channel on Android 8 and later.
        val notification: Notification = NotificationCompat.Builder(applicationContext, "AllaNexIn")
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setSmallIcon(R.drawable.ic_stat_notify)
                .setLargeIcon(largeIcon)
                .setContentIntent(notificationIntent)
                .setDefaults(Notification.DEFAULT_SOUND).build()
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        //通知チャンネルを作成
        val channel = NotificationChannel("AllaNexIn", "Heart is in", NotificationManager.IMPORTANCE_HIGH)
        notificationManager.createNotificationChannel(channel)
        return notification
    }
}
