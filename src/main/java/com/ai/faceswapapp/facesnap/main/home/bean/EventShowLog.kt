/*
 * Wraps a log text in a Serializable event that is posted through OpenEventBusUtil.
 */
package com.ai.faceswapapp.facesnap.main.home.bean

import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil

import java.io.Serializable

/** EVENT: SHOW LOG  */
class EventShowLog : Serializable {
    var text: String? = null

    companion object {
        /**
         * Creates a new event on each call, copies the text in even when it is null, then posts
         * it.
         */
        fun post(text: String?) {
            val e = EventShowLog()
            e.text = text
            OpenEventBusUtil.post(e)
        }
    }
}
