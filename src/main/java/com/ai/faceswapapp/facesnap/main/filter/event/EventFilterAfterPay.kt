/*
 * Serializable event carrying one local photo Uri, null until set.
 */
package com.ai.faceswapapp.facesnap.main.filter.event

import android.net.Uri

import java.io.Serializable

class EventFilterAfterPay: Serializable {
    var local_photo_uri: Uri? = null
}
