/*
 * Holds the settings for one notification, plus a builder that fills them in. The builder wraps a
 * single NotificationData created up front. Each setter changes that object and returns the
 * builder for chaining, and build hands back the same object. NotificationUtil then reads the
 * fields when it creates and posts the notification. Fields that are never set keep the
 * constructor defaults, including Channel.SUBSCRIBE as the channel.
 */
package com.ai.faceswapapp.facesnap.utils.notification

import android.content.Intent
import android.graphics.Bitmap
import android.widget.RemoteViews

/**
 * 定义通知的结构体
 */
class NotificationData(
    var icon: Int = -1,
    var title: String? = null,
    var content: String? = null,
    var image: Bitmap? = null,
    var remoteViews: RemoteViews? = null,
    var actionIntent: Intent? = null,
    var autoCancel: Boolean = false,
    var onGoing: Boolean = false,
    var vibration: Boolean = false,
    var sound: Boolean = false,
    var channel: Channel? = Channel.SUBSCRIBE,
    var showBadge: Boolean = false,
    var scene: String? = null,
) {
    class Builder {
        /**
         * build returns this instance rather than a copy, so a setter called after build still
         * changes the object already returned, and a second build returns that same object.
         */
        private val instant = NotificationData()

        /**
         * Only positive resource ids are stored; 0 or a negative value leaves the default -1 in
         * place.
         */
        fun setIcon(icon: Int): Builder {
            if (icon > 0) {
                instant.icon = icon
            }
            return this
        }

        /**
         * Null, empty or whitespace-only titles are ignored, so an earlier non-blank title is
         * kept; setContent and setScene follow the same rule.
         */
        fun setTitle(title: String?): Builder {
            if (!title.isNullOrBlank()) {
                instant.title = title
            }
            return this
        }

        fun setContent(content: String?): Builder {
            if (!content.isNullOrBlank()) {
                instant.content = content
            }
            return this
        }

        fun setImage(image: Bitmap?): Builder {
            if (image != null)
                instant.image = image
            return this
        }

        /**
         * Null arguments are ignored here and in setImage and setActionIntent, so these setters
         * can never clear a value back to null.
         */
        fun setRemoveViews(remoteViews: RemoteViews?): Builder {
            if (remoteViews != null)
                instant.remoteViews = remoteViews
            return this
        }

        fun setActionIntent(actionIntent: Intent?): Builder {
            if (actionIntent != null)
                instant.actionIntent = actionIntent
            return this
        }

        fun setAutoCancel(autoCancel: Boolean): Builder {
            instant.autoCancel = autoCancel
            return this
        }

        fun setOnGoing(onGoing: Boolean): Builder {
            instant.onGoing = onGoing
            return this
        }

        fun setVibration(vibration: Boolean): Builder {
            instant.vibration = vibration
            return this
        }

        fun setSound(sound: Boolean): Builder {
            instant.sound = sound
            return this
        }

        fun setChannel(channel: Channel): Builder {
            instant.channel = channel
            return this
        }

        fun setShowBadge(showBadge: Boolean): Builder {
            instant.showBadge = showBadge
            return this
        }

        fun setScene(scene: String?): Builder {
            if (!scene.isNullOrBlank()) {
                instant.scene = scene
            }
            return this
        }

        fun build(): NotificationData {
            return instant
        }
    }
}
