// Stand-in for ShareSDK/MobSDK (Mob's own repository, not reachable here): the client counts as installed,
// a share completes through onComplete and is recorded (platform, title, text, image) in memory and the log.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
