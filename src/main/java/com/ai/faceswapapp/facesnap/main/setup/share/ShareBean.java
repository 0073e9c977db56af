package com.ai.faceswapapp.facesnap.main.setup.share;

import java.io.Serializable;

/**
 * What a share sends (title, text, remote image) and the toasts shown when it succeeds or fails.
 * A Java bean: ShareJavaUtil reads it through getters, Kotlin callers use both forms.
 */
public class ShareBean implements Serializable {
    private String shareTitle;
    private String shareContent;
    private String image_url;
    private String mShareToastSuccessText;
    private String mShareToastFailText;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getMShareToastSuccessText() {
        return mShareToastSuccessText;
    }

    public void setMShareToastSuccessText(String mShareToastSuccessText) {
        this.mShareToastSuccessText = mShareToastSuccessText;
    }

    public String getMShareToastFailText() {
        return mShareToastFailText;
    }

    public void setMShareToastFailText(String mShareToastFailText) {
        this.mShareToastFailText = mShareToastFailText;
    }
}
