package com.ai.faceswapapp.facesnap.utils

import org.greenrobot.eventbus.EventBus

/**
 * The default EventBus. Java reaches it through OpenEventBusUtil.Companion.
 */
class OpenEventBusUtil {
    companion object {
        /**
         * Null and an already registered subscriber are ignored, so callers may register early
         * (before super.onCreate) and more than once.
         */
        fun register(subscriber: Any?) {
            if (subscriber == null || EventBus.getDefault().isRegistered(subscriber)) {
                return
            }
            EventBus.getDefault().register(subscriber)
        }

        fun unregister(subscriber: Any?) {
            if (subscriber == null || !EventBus.getDefault().isRegistered(subscriber)) {
                return
            }
            EventBus.getDefault().unregister(subscriber)
        }

        /**
         * Delivered on the poster's thread (every @Subscribe here uses the default POSTING mode).
         */
        fun post(event: Any?) {
            if (event == null) {
                return
            }
            EventBus.getDefault().post(event)
        }
    }
}
