/*
 * Runs the Google Play in-app review flow. The review manager is built once at construction and
 * first requests a ReviewInfo. Only if that request succeeds does it launch the review UI. A
 * failure at either step is logged and shown to the user as a toast that includes the exception
 * message.
 */
package com.ai.faceswapapp.facesnap.main.creator.recommend

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.utils.XYToastUtil
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

class CreatorRateUtil(private var mContext: FragmentActivity) {

    private val reviewManager: ReviewManager

    init {
        // The manager is built from the constructor's activity, while the flow itself is launched
        // on the activity passed to startInAppReview.
        reviewManager = ReviewManagerFactory.create(mContext)
    }

    fun startInAppReview(activity: FragmentActivity) {
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo: ReviewInfo = task.result as ReviewInfo
                // The review flow's task completes without saying whether the user actually left a
                // review, so success below only means the flow ended.
                val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener { reviewTask ->
                    if (reviewTask.isSuccessful) {
                        Log.d("InAppReview", "Review flow completed successfully")
                    } else {
                        Log.e("InAppReview", "Review flow failed: ${reviewTask.exception?.message}")
                        XYToastUtil.showMainToast("Review Flow Failed ${reviewTask.exception?.message}")
                    }
                }
            } else {
                Log.e("InAppReview", "Request for review flow failed: ${task.exception?.message}")
                XYToastUtil.showMainToast("Review Failed ${task.exception?.message}")
            }
        }
    }

}
