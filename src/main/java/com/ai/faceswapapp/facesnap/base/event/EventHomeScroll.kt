/*
 * Serializable message class holding one nullable, mutable index that starts at zero.
 */
package com.ai.faceswapapp.facesnap.base.event

import java.io.Serializable

class EventHomeScroll :Serializable{
    var index: Int? = 0
}
