/*
 * Callback for the outcome of a share action: success or cancellation.
 */
package com.ai.faceswapapp.facesnap.main.setup.share;

/**
 * 分享事件。
 */
public interface AndroidShareListener {
    void shareSuccess();


    void shareCancel();

}
