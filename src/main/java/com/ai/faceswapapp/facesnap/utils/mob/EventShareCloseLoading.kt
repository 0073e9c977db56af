/*
 * Declares an empty serializable class with no fields or behavior.
 */
package com.ai.faceswapapp.facesnap.utils.mob

import java.io.Serializable

class EventShareCloseLoading : Serializable
