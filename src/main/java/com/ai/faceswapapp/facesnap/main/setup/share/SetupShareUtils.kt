/*
 * Shares the given link as plain text through the system chooser, doing nothing when the activity
 * is null or no longer valid.
 */
package com.ai.faceswapapp.facesnap.main.setup.share

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenContextUtils

/**
 * 分享应用: sends the app's store link as plain text through the system share sheet.
 */
object SetupShareUtils {
    private const val TAG = "SetupShareUtils"

    fun shareAppInfo2Other(activity: FragmentActivity?, url: String) {
        // A null or invalid activity ends the call with no log and no share.
        if (!OpenContextUtils.isActivityValid(activity)) {
            return
        }
        L.v(TAG, "分享应用: $url")
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, url)
        // A null title gives the chooser its default heading; the chooser lets the user pick an
        // app each time.
        activity?.startActivity(Intent.createChooser(intent, null))
    }
}
