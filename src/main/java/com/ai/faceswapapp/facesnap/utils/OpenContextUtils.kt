package com.ai.faceswapapp.facesnap.utils

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment

/**
 * Guards for jumps, toasts and image loads: is this context or fragment still usable.
 */
object OpenContextUtils {

    /**
     * False for null and for an Activity that is finishing or destroyed; any other context is valid.
     */
    @JvmStatic
    fun isActivityValid(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        if (context is Activity) {
            return !context.isFinishing && !context.isDestroyed
        }
        return true
    }

    /**
     * A fragment is valid while it is added, not detached, and its activity is valid.
     */
    @JvmStatic
    fun isFragmentValid(fragment: Fragment?): Boolean {
        if (fragment == null || !fragment.isAdded || fragment.isDetached) {
            return false
        }
        return isActivityValid(fragment.activity)
    }
}
