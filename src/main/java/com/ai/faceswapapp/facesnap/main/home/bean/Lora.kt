/*
 * Pairs a nullable name with a nullable float strength, both null by default.
 */
package com.ai.faceswapapp.facesnap.main.home.bean

import java.io.Serializable

data class Lora (
    var name       : String? = null,
    var strength   : Float?  = null
) : Serializable
