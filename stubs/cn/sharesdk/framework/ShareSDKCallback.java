// Stand-in for ShareSDK/MobSDK (Mob's own repository, not reachable here): the client counts as installed,
// a share completes through onComplete and is recorded (platform, title, text, image) in memory and the log.
package cn.sharesdk.framework;

public interface ShareSDKCallback<T> {
    void onCallback(T result);
}
