/*
 * Serializable message class holding one nullable index that starts at zero.
 */
package com.ai.faceswapapp.facesnap.base.event

import java.io.Serializable

class EventBackground5sShowKaiPiing :Serializable{
    var index: Int? = 0
}
