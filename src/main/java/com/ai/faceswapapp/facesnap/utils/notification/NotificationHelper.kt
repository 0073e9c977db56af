/*
 * Checks whether the app may post notifications, opens the system notification settings, and posts
 * a fixed-id notification on its own channel. The permission check and sendNotification both use
 * CHANNEL_ID. As a result, on Android 8.0 and later the check reports false while that channel
 * does not yet exist, and sendNotification is the code here that creates it. Posting is gated by a
 * stored preference, and if the system refuses the post the user is sent to settings.
 */
package com.ai.faceswapapp.facesnap.utils.notification

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.utils.sp.SPSys

object NotificationHelper {
    private const val CHANNEL_ID = "portix_task_notify"
    private const val CHANNEL_NAME = "Portix Task Channel"
    private const val TAG = "NotificationHelper"
    /**
     * Returns true only when app notifications are on, POST_NOTIFICATIONS is granted on Android 13
     * and later, and the channel exists and is not IMPORTANCE_NONE on Android 8.0 and later; it
     * only reads state and never requests a permission.
     */
    fun checkAndHandleNotificationPermission(context: Context): Boolean {
        val notificationManager = NotificationManagerCompat.from(context)

        if (!notificationManager.areNotificationsEnabled()) {
            return false
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !CHANNEL_ID.isBlank()) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = notificationManager.getNotificationChannel(CHANNEL_ID)
            if (channel == null || channel.importance == NotificationManager.IMPORTANCE_NONE) {
                return false
            }
        }

        return true
    }

    fun openNotificationSettings(context: Context) {
        val intent = Intent()
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            }
            // Below Android 8.0 the package name and uid are passed under the plain string keys
            // app_package and app_uid instead of EXTRA_APP_PACKAGE.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra("app_package", context.packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)
            }
            else -> {
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.data = Uri.parse("package:" + context.packageName)
            }
        }
        // NEW_TASK lets this start from a non-Activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun sendNotification(context: Context, title: String? = null, content: String? = null) {
        // Posting happens only when the preference is true; a missing key defaults to false, so
        // nothing is shown until acceptance has been stored.
        if (SPSys.getBoolean("sp_key_has_accept_show_notification", false) == false) {
            return
        }

        val notificationManager = NotificationManagerCompat.from(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists is allowed, so this runs on every call;
            // the system keeps the user's changes to that channel's importance.
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = "Default notification channel"
            notificationManager.createNotificationChannel(channel)
        }

        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.icon_app)
            .setContentTitle(title ?: "测试通知")
            .setContentText(content ?: "这是一个测试通知，证明通知权限已开启")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .build()

        try {
            // The id is always 1, so each post replaces the previous notification from this
            // helper; a SecurityException, such as a missing POST_NOTIFICATIONS grant, opens
            // settings instead.
            notificationManager.notify(1, notification)
        } catch (e: SecurityException) {
            openNotificationSettings(context)
        }
    }

}
