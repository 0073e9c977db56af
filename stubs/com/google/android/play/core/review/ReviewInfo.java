// Stand-in for Play In-App Review (com.google.android.play:review): there is no Play Store here, so the
// review flow cannot be requested. Tasks are the real gms Tasks (their listeners run on the main looper).
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {
    }
}
