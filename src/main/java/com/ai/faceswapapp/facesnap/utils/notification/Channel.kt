/*
 * Lists notification channels, each pairing a system channel id with its display name.
 */
package com.ai.faceswapapp.facesnap.utils.notification

enum class Channel(
    val id: String,
    val channelName: String,
) {
    SUBSCRIBE("subscribe", "好消息"),
}
