// Stand-in for ShareSDK/MobSDK (Mob's own repository, not reachable here): the client counts as installed,
// a share completes through onComplete and is recorded (platform, title, text, image) in memory and the log.
package com.mob;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class MobSDK {
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        Log.i("MobSDK", "policy grant result: " + granted);
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(null));
    }
}
