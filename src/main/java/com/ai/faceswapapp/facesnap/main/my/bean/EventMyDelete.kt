/*
 * Serializable holder for an id that is nullable and starts at -1 until it is assigned.
 */
package com.ai.faceswapapp.facesnap.main.my.bean

import java.io.Serializable

class EventMyDelete : Serializable {

    var id: Int? = -1

}
