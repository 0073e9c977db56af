/*
 * Serializable marker class with no fields; only its type carries meaning.
 */
package com.ai.faceswapapp.facesnap.base.event

import java.io.Serializable

class EventEmpty :Serializable{
}
