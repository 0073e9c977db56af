// Stand-in for ShareSDK/MobSDK (Mob's own repository, not reachable here): the client counts as installed,
// a share completes through onComplete and is recorded (platform, title, text, image) in memory and the log.
package cn.sharesdk.twitter;

import cn.sharesdk.framework.Platform;

public class Twitter {
    public static final String NAME = "Twitter";

    public static class ShareParams extends Platform.ShareParams {
    }
}
