// Stand-in for ShareSDK/MobSDK (Mob's own repository, not reachable here): the client counts as installed,
// a share completes through onComplete and is recorded (platform, title, text, image) in memory and the log.
package cn.sharesdk.framework;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ShareSDK {
    /** One completed share. For Facebook the text is the hashtag the code sets. */
    public static final class Share {
        public final String platform;
        public final String title;
        public final String text;
        public final String imageUrl;

        Share(String platform, String title, String text, String imageUrl) {
            this.platform = platform;
            this.title = title;
            this.text = text;
            this.imageUrl = imageUrl;
        }

        @Override
        public String toString() {
            return platform + " title=" + title + " text=" + text + " image=" + imageUrl;
        }
    }

    private static final List<Share> sShares = new ArrayList<>();

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    static synchronized void record(String platform, Platform.ShareParams params) {
        String text = params.getText();
        if (text == null && params instanceof cn.sharesdk.facebook.Facebook.ShareParams) {
            text = ((cn.sharesdk.facebook.Facebook.ShareParams) params).getHashtag();
        }
        Share share = new Share(platform, params.getTitle(), text, params.getImageUrl());
        sShares.add(share);
        Log.i("ShareSDK", "share " + share);
    }

    /** The shares made so far, oldest first. */
    public static synchronized List<Share> getShares() {
        return new ArrayList<>(sShares);
    }

    public static synchronized void clearShares() {
        sShares.clear();
    }
}
