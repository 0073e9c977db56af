/*
 * Builds, posts and cancels notifications from NotificationData, and checks whether a channel is
 * enabled. sendNotification queues its work on the main thread. There it creates the data's
 * channel on Android 8.0 and later and builds the notification through createNotification. It then
 * posts the notification under the caller's id and checks the channel with
 * isNotificationChannelEnabled. The badge and reporting steps only write logs. Every method except
 * openNotificationSettings reaches system services through App.instance rather than a passed
 * context.
 */
package com.ai.faceswapapp.facesnap.utils.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
import android.provider.Settings.EXTRA_APP_PACKAGE
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.DEFAULT_ALL
import androidx.core.app.NotificationCompat.DEFAULT_SOUND
import androidx.core.app.NotificationCompat.DEFAULT_VIBRATE
import androidx.core.app.NotificationManagerCompat
import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.utils.L
import kotlin.jvm.JvmStatic

/**
 * 创建通知
 */
object NotificationUtil {
    private const val TAG = "NOTIFICATION_UTIL"

    val UPDATE_NOTIFY_ID = 65285

    /**
     * 发送通知
     */
    @JvmStatic
    fun sendNotification(notifyId: Int, notificationData: NotificationData?) {
        L.i(TAG, "sendNotification :: notifyId = $notifyId, notificationData = $notificationData")
        // A null payload returns before anything is queued, so no channel is created.
        if (notificationData == null) {
            L.v(TAG, "sendNotification :: notificationData is null, skipped")
            return
        }
        // The work runs later on the main looper, so this method returns before anything is
        // posted, and exceptions from createNotificationChannel or notify are raised on the main
        // thread, not to the caller.
        Handler(Looper.getMainLooper()).post {
            L.i(TAG, "sendNotification :: creating notification")
            val action = notificationData.scene
            val manager = App.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // A null channel falls back to SUBSCRIBE, the same fallback createNotification uses
            // for its channel id, so the posted notification and the created channel agree.
            val channel = notificationData.channel ?: Channel.SUBSCRIBE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                L.d(TAG, "sendNotification :: custom channel config : channelId = ${channel.id}, channelName: ${channel.channelName}")
                val createChannel =
                    NotificationChannel(channel.id, channel.channelName, NotificationManager.IMPORTANCE_HIGH).apply {
                        enableLights(notificationData.sound)
                        enableVibration(notificationData.vibration)
                    }
                manager.createNotificationChannel(createChannel)
            }
            // A null result from createNotification is only logged; the channel check below still
            // runs.
            when (val notification = createNotification(notificationData)) {
                null -> {
                    L.e(TAG, "sendNotification :: error create notification")
                }
                else -> {
                    // showBadge only adds a log line; it does not change the notification.
                    if (notificationData.showBadge) {
                        L.i(TAG, "sendNotification :: show xiaomi badge number")
                    }
                    manager.notify(notifyId, notification)
                    L.i(TAG, "sendNotification :: notification sent\n")
                }
            }
            // This check runs whether or not a notification was built; with a non-null scene it
            // logs a show event, and nothing else is sent.
            if (isNotificationChannelEnabled(channel.id)) {
                L.i(TAG, "sendNotification :: reporting : type = $action : channel is enabled")
                if (action != null) {
                    L.i(
                        TAG,
                        "sendNotification : reporting : event = CommonDefine.StatAction.ACTION_STAT_KEY_SHOW_NOTIFY"
                    )
                }
            } else {
                L.e(TAG, "sendNotification :: reporting : type = $action : channel is disabled")
            }
        }
    }

    /**
     * 取消通知
     *
     * @param notifyId 通知ID
     */
    @JvmStatic
    fun cancelNotification(notifyId: Int) {
        L.i(TAG, "cancelNotification(notifyId = $notifyId)")
        // The service is type-checked rather than cast, so a null or unexpected service is logged
        // and the method returns without cancelling.
        val manager = App.instance.getSystemService(Context.NOTIFICATION_SERVICE)
        if (manager !is NotificationManager) {
            L.e(TAG, "cancelNotification :: manager is null, id = $notifyId")
            return
        }
        L.i(TAG, "cancelNotification :: cancelling notification, id = $notifyId")
        manager.cancel(notifyId)
    }

    /**
     * 创建通知
     */
    @SuppressLint("UnspecifiedImmutableFlag", "ObsoleteSdkInt")
    private fun createNotification(notificationData: NotificationData?): Notification? {
        L.i(TAG, "createNotification()")
        val context = App.instance
        if (notificationData == null) {
            L.e(TAG, "createNotification :: notificationData is null, skipped")
            return null
        }
        val intent = notificationData.actionIntent
        return try {
            // The millisecond time is narrowed to Int before taking the remainder
            val requestCode = System.currentTimeMillis().toInt() % 1000
            val channelId = notificationData.channel?.id ?: Channel.SUBSCRIBE.id
            val notification = NotificationCompat.Builder(context, channelId)
                .setAutoCancel(notificationData.autoCancel)
                .setOngoing(notificationData.onGoing)
                .setSmallIcon(R.drawable.icon_app)
                .apply {
                    notificationData.image?.let {
                        setLargeIcon(it)
                    }
                    notificationData.title?.let {
                        setContentTitle(it)
                    }
                    notificationData.content?.let {
                        setContentText(it)
                    }
                    if (intent != null)
                        setContentIntent(PendingIntent.getActivity(context, requestCode, intent, FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                    // Both vibration and sound give DEFAULT_ALL, which also turns on the default
                    // lights; one of them gives only that default, and neither leaves defaults
                    // unset. On Android 8.0 and later the channel settings govern instead.
                    when {
                        notificationData.vibration && notificationData.sound -> {
                            setDefaults(DEFAULT_ALL)
                        }
                        notificationData.vibration -> {
                            setDefaults(DEFAULT_VIBRATE)
                        }
                        notificationData.sound -> {
                            setDefaults(DEFAULT_SOUND)
                        }
                        else -> {}
                    }
                }
                .build()
            L.d(TAG, "createNotification :: notification created")
            notification
        } catch (e: Exception) {
            L.e(TAG, "createNotification :: exception = ${e.message}")
            e.printStackTrace()
            null
        }
    }

    /**
     * 判断通知频道是否可用
     */
    @JvmStatic
    fun isNotificationChannelEnabled(channelId: String?): Boolean {
        // Returns false when all app notifications are off. On Android 8.0 and later with a
        // non-blank id, it returns whether the channel exists and is not IMPORTANCE_NONE, so a
        // channel never created counts as disabled. Below 8.0, or for a null or blank id, it
        // returns true.
        L.i(TAG, "isNotificationChannelEnabled(channelId = $channelId)")
        val context = App.instance
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            L.i(TAG, "isNotificationChannelEnabled :: all notification is disabled")
            return false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !channelId.isNullOrBlank()) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = manager.getNotificationChannel(channelId)
            val channelEnabled = channel != null && channel.importance != NotificationManager.IMPORTANCE_NONE
            L.i(TAG, "isNotificationChannelEnabled :: channel $channelId enable = $channelEnabled")
            return channelEnabled
        } else {
            L.v(TAG, "isNotificationChannelEnabled :: channel not support or invalid")
        }
        return true
    }

    /**
     * A null context leaves the package extra null and skips startActivity; any exception from
     * starting the screen, such as no matching Activity, is printed and swallowed.
     */
    fun openNotificationSettings(context: Context?) {
        try {
            val intent = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    Intent(ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(EXTRA_APP_PACKAGE, context?.packageName)
                }
                else -> {
                    // Before Android 8.0 this opens the app details screen through a package: URI
                    // instead of the notification screen.
                    Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", context?.packageName, null))
                }
            }
            context?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
