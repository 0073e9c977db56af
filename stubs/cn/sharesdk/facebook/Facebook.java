// Stand-in for ShareSDK/MobSDK (Mob's own repository, not reachable here): the client counts as installed,
// a share completes through onComplete and is recorded (platform, title, text, image) in memory and the log.
package cn.sharesdk.facebook;

import cn.sharesdk.framework.Platform;

public class Facebook {
    public static final String NAME = "Facebook";

    public static class ShareParams extends Platform.ShareParams {
        private String mHashtag;

        public void setHashtag(String hashtag) {
            mHashtag = hashtag;
        }

        public String getHashtag() {
            return mHashtag;
        }
    }
}
