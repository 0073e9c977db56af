/*
 * BaseBean subclass holding a nullable flag for whether a face was found, false by default.
 */
package com.ai.faceswapapp.facesnap.main.guide.face

import com.ai.faceswapapp.facesnap.base.BaseBean

class FaceDetectBean  : BaseBean() {
    var has_face: Boolean? = false
}
