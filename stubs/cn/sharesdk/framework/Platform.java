// Stand-in for ShareSDK/MobSDK (Mob's own repository, not reachable here): the client counts as installed,
// a share completes through onComplete and is recorded (platform, title, text, image) in memory and the log.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_SHARE = 9;

    private final String mName;
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /** The client counts as installed. */
    public void isClientValid(ShareSDKCallback<Boolean> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onCallback(true));
    }

    /** Records the share, then reports it complete. */
    public void share(ShareParams params) {
        ShareSDK.record(mName, params);
        PlatformActionListener listener = mListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this, ACTION_SHARE, new HashMap<>()));
        }
    }

    public static class ShareParams {
        private String mTitle;
        private String mText;
        private String mImageUrl;
        private int mShareType;

        public ShareParams() {
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public String getTitle() {
            return mTitle;
        }

        public void setText(String text) {
            mText = text;
        }

        public String getText() {
            return mText;
        }

        public void setImageUrl(String imageUrl) {
            mImageUrl = imageUrl;
        }

        public String getImageUrl() {
            return mImageUrl;
        }

        public void setShareType(int shareType) {
            mShareType = shareType;
        }
    }
}
