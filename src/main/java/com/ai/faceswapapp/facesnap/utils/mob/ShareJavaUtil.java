/*
 * Shares a ShareBean to Facebook, Twitter or Instagram through ShareSDK, and reports
 * privacy-policy consent to MobSDK. Each share method first asks the platform through
 * isClientValid whether its client is valid. When it is, the method fills share parameters from
 * the bean, attaches a listener and shares; when it is not, it shows a "No client installed"
 * toast. Each listener outcome, whether complete, error or cancel, ends in sendCloseLoadingEvent,
 * which posts an EventShareCloseLoading through the app handler.
 */
package com.ai.faceswapapp.facesnap.utils.mob;

import android.util.Log;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.ShareSDKCallback;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.twitter.Twitter;

import com.ai.faceswapapp.facesnap.App;
import com.ai.faceswapapp.facesnap.main.setup.share.ShareBean;
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil;
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil;
import com.ai.faceswapapp.facesnap.utils.XYToastUtil;
import com.mob.MobSDK;
import com.mob.OperationCallback;

import java.util.HashMap;

public class ShareJavaUtil {
    private static String TAG = "TAG";
    public static String APP_LINK = "https://play.google.com/store/apps/details?id=com.example.app&hl=en&gl=us";

    //隐私协议须知的结果返回
    public static void agree() {
        // Consent is submitted as granted; the outcome is only logged, and nothing in this class
        // waits for it.
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void aVoid) {
                Log.e(TAG, "隐私协议授权结果提交：成功 " + aVoid);
            }

            @Override
            public void onFailure(Throwable throwable) {
                Log.e(TAG, "隐私协议授权结果提交：失败: " + throwable);
            }
        });
    }


    /**
     * mShareBean must not be null: the parameters are read from it before any check, and the
     * listener's null checks only guard the toasts.
     */
    public static void shareFacebook(final ShareBean mShareBean) {
        isClientValid(Facebook.NAME, new ShareSDKCallback<Boolean>() {
            @Override
            public void onCallback(Boolean aBoolean) {
                if (aBoolean) {
                    Facebook.ShareParams shareParams = new Facebook.ShareParams();
                    shareParams.setTitle(mShareBean.getShareTitle());
                    // Facebook receives the share content as a hashtag, while the other two
                    // platforms receive it as text.
                    shareParams.setHashtag(mShareBean.getShareContent());
                    shareParams.setImageUrl(mShareBean.getImage_url());
                    // The same share type value is set for all three platforms.
                    shareParams.setShareType(2);
                    Platform platform = ShareSDK.getPlatform(Facebook.NAME);
                    platform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap hashMap) {
                            // The success toast appears only when its text is non-empty, but the
                            // loading close event is sent either way.
                            if (mShareBean != null && !TextEmptyUtil.isEmpty(mShareBean.getMShareToastSuccessText())) {
                                XYToastUtil.showMainToast(mShareBean.getMShareToastSuccessText());
                            }
                            sendCloseLoadingEvent();
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            String error = throwable.toString();
                            if (mShareBean != null && !TextEmptyUtil.isEmpty(mShareBean.getMShareToastFailText())) {
                                // The failure toast joins the fail text, the numeric action code
                                // and the throwable text; with fail text "Failed: " and code 1 it
                                // reads "Failed: 1  " followed by the error.
                                XYToastUtil.showMainToast(mShareBean.getMShareToastFailText() + i + "  " + error);
                            }
                            sendCloseLoadingEvent();
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            // A cancelled share shows no toast but still sends the close event, so
                            // the loading state ends on every outcome.
                            sendCloseLoadingEvent();
                        }
                    });
                    platform.share(shareParams);
                } else {
                    // This message is a fixed English string, not a localized resource.
                    XYToastUtil.showMainToast("No client installed");
                }
            }
        });
    }

    /**
     * Same flow as shareFacebook, except that the content goes into the text field.
     */
    public static void shareTwitter(final ShareBean mShareBean) {
        isClientValid(Twitter.NAME, new ShareSDKCallback<Boolean>() {
            @Override
            public void onCallback(Boolean aBoolean) {
                if (aBoolean) {
                    Twitter.ShareParams shareParams = new Twitter.ShareParams();
                    shareParams.setTitle(mShareBean.getShareTitle());
                    shareParams.setText(mShareBean.getShareContent());
                    shareParams.setImageUrl(mShareBean.getImage_url());
                    shareParams.setShareType(2);
                    Platform platform = ShareSDK.getPlatform(Twitter.NAME);
                    platform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap hashMap) {
                            if (mShareBean != null && !TextEmptyUtil.isEmpty(mShareBean.getMShareToastSuccessText())) {
                                XYToastUtil.showMainToast(mShareBean.getMShareToastSuccessText());
                            }
                            sendCloseLoadingEvent();
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            String error = throwable.toString();
                            if (mShareBean != null && !TextEmptyUtil.isEmpty(mShareBean.getMShareToastFailText())) {
                                XYToastUtil.showMainToast(mShareBean.getMShareToastFailText() + i + "  " + error);
                            }
                            sendCloseLoadingEvent();
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            sendCloseLoadingEvent();
                        }
                    });
                    platform.share(shareParams);
                } else {
                    XYToastUtil.showMainToast("No client installed");
                }
            }
        });
    }


    /**
     * Uses the generic Platform.ShareParams instead of a platform-specific parameter class;
     * otherwise the flow matches the other two methods.
     */
    public static void shareInstagram(final ShareBean mShareBean) {
        isClientValid(Instagram.NAME, new ShareSDKCallback<Boolean>() {
            @Override
            public void onCallback(Boolean aBoolean) {
                if (aBoolean) {
                    Platform.ShareParams shareParams = new Platform.ShareParams();
                    shareParams.setTitle(mShareBean.getShareTitle());
                    shareParams.setText(mShareBean.getShareContent());
                    shareParams.setImageUrl(mShareBean.getImage_url());
                    shareParams.setShareType(2);
                    Platform platform = ShareSDK.getPlatform(Instagram.NAME);
                    platform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap hashMap) {
                            if (mShareBean != null && !TextEmptyUtil.isEmpty(mShareBean.getMShareToastSuccessText())) {
                                XYToastUtil.showMainToast(mShareBean.getMShareToastSuccessText());
                            }
                            sendCloseLoadingEvent();

                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            String error = throwable.toString();
                            if (mShareBean != null && !TextEmptyUtil.isEmpty(mShareBean.getMShareToastFailText())) {
                                XYToastUtil.showMainToast(mShareBean.getMShareToastFailText() + i + "  " + error);
                            }
                            sendCloseLoadingEvent();
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            sendCloseLoadingEvent();
                        }
                    });
                    platform.share(shareParams);
                } else {
                    XYToastUtil.showMainToast("No client installed");
                }
            }
        });

    }

    /**
     * Passes the platform's answer to the caller's callback unchanged; the share methods do all
     * their work inside that callback.
     */
    public static void isClientValid(String NAME, final ShareSDKCallback<Boolean> isInstallCallBack) {
        ShareSDK.getPlatform(NAME).isClientValid(new ShareSDKCallback<Boolean>() {
            @Override
            public void onCallback(Boolean aBoolean) {
                isInstallCallBack.onCallback(aBoolean);
            }
        });
    }
    /**
     * Posting through the app handler sends the event on that handler's thread, whatever thread
     * delivered the SDK callback.
     */
    private static void sendCloseLoadingEvent() {
        App.getHandler().post(new Runnable() {
            @Override
            public void run() {
                EventShareCloseLoading event = new EventShareCloseLoading();
                OpenEventBusUtil.Companion.post(event);
            }
        });
    }

}
