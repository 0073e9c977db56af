/*
 * Serializable event object carrying a guide model index, which stays -1 until set.
 */
package com.ai.faceswapapp.facesnap.main.guide.event

import java.io.Serializable

class EventGuideSelectModel : Serializable {
    var curIndex = -1
}
