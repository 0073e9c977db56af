/*
 * Declares an empty singleton object with no members in this package.
 */
package com.ai.faceswapapp.facesnap.utils.mob

object MobUtil
