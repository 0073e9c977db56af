/*
 * Callback interface reporting whether a requested permission was granted or denied.
 */
package com.ai.faceswapapp.facesnap.main.home.utils.per;

/**
 * 权限回调
 */
public interface PermissionResultCallback {
    void onGranted();

    void onDenied();
}
