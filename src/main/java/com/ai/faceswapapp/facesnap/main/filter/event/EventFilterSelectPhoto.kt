/*
 * Serializable event carrying one local photo file path, null by default.
 */
package com.ai.faceswapapp.facesnap.main.filter.event

import java.io.Serializable

class EventFilterSelectPhoto: Serializable {
    var local_photo_path: String? = null
}
