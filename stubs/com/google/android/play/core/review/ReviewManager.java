// Stand-in for Play In-App Review (com.google.android.play:review): there is no Play Store here, so the
// review flow cannot be requested. Tasks are the real gms Tasks (their listeners run on the main looper).
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ReviewManager {
    ReviewManager() {
    }

    /** Fails: no Play Store to ask. */
    public Task<ReviewInfo> requestReviewFlow() {
        return Tasks.forException(new IllegalStateException("Play Store not available"));
    }

    /** Completes at once, as the real one does whether or not a review was shown. */
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return Tasks.forResult(null);
    }
}
