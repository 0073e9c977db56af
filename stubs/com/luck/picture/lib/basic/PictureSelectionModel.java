// Stand-in for the PictureSelector fork (com.luck.picture.lib, based on upstream v3.10; not published):
// a small working image picker.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnGridItemSelectAnimListener;
import com.luck.picture.lib.interfaces.OnNewClickCameraListener;
import com.luck.picture.lib.interfaces.OnNewPermissionDenyListener;
import com.luck.picture.lib.interfaces.OnNewSelectModelListener;
import com.luck.picture.lib.interfaces.OnNewViewCreatedListener;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.interfaces.OnQueryFilterListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;

/**
 * The picker's settings. forResult opens the picker screen, which reads the settings of the last
 * model opened (one picker at a time, as in the real library).
 */
public final class PictureSelectionModel {
    static PictureSelectionModel current;

    private final Activity mActivity;
    ImageEngine imageEngine;
    boolean showTopDemoLayout;
    int selectionMode = SelectModeConfig.SINGLE;
    int maxSelectNum = 1;
    boolean displayCamera;
    boolean gif = true;
    boolean directReturnSingle;
    OnPermissionDeniedListener permissionDeniedListener;
    OnNewPermissionDenyListener permissionDenyListener;
    OnQueryFilterListener queryFilterListener;
    OnNewViewCreatedListener viewCreatedListener;
    OnNewClickCameraListener cameraClickListener;
    OnNewSelectModelListener selectModelListener;
    OnGridItemSelectAnimListener gridItemSelectAnimListener;
    OnResultCallbackListener<LocalMedia> resultListener;

    PictureSelectionModel(Activity activity) {
        mActivity = activity;
    }

    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    public PictureSelectionModel setSelectorUIStyle(PictureSelectorStyle style) {
        return this;
    }

    /** Fork: shows the strip of demo faces above the gallery. */
    public PictureSelectionModel setIsNewShowTopDemoLayout(boolean show) {
        showTopDemoLayout = show;
        return this;
    }

    /** Fork: the app's flow type (RootIntentBean.mType); the stand-in's picker looks the same for every type. */
    public PictureSelectionModel setType(int type) {
        return this;
    }

    public PictureSelectionModel setPermissionDeniedListener(OnPermissionDeniedListener listener) {
        permissionDeniedListener = listener;
        return this;
    }

    /** Fork: called when the "Allow access" button of the no-access notice is tapped. */
    public PictureSelectionModel setOnPermissionDenyListener(OnNewPermissionDenyListener listener) {
        permissionDenyListener = listener;
        return this;
    }

    public PictureSelectionModel setQueryFilterListener(OnQueryFilterListener listener) {
        queryFilterListener = listener;
        return this;
    }

    /** Fork: the picker screen's created/resumed/paused/destroyed hooks. */
    public PictureSelectionModel setOnViewCreatedListener(OnNewViewCreatedListener listener) {
        viewCreatedListener = listener;
        return this;
    }

    /** Fork: the camera tile's action; returning true means the app opened its own camera. */
    public PictureSelectionModel setOnCameraClickListener(OnNewClickCameraListener listener) {
        cameraClickListener = listener;
        return this;
    }

    /** Fork: a demo face was tapped (its index); returning true means the app took it from there. */
    public PictureSelectionModel setOnSelectModelListener(OnNewSelectModelListener listener) {
        selectModelListener = listener;
        return this;
    }

    public PictureSelectionModel setGridItemSelectAnimListener(OnGridItemSelectAnimListener listener) {
        gridItemSelectAnimListener = listener;
        return this;
    }

    public PictureSelectionModel setSelectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    public PictureSelectionModel isDisplayCamera(boolean display) {
        displayCamera = display;
        return this;
    }

    public PictureSelectionModel isGif(boolean gif) {
        this.gif = gif;
        return this;
    }

    /** With single selection, a tap returns the image at once instead of waiting for "Done". */
    public PictureSelectionModel isDirectReturnSingle(boolean direct) {
        directReturnSingle = direct;
        return this;
    }

    // Album paging, click sound, sliding selection and the preview screen: the stand-in has none of these.

    public PictureSelectionModel isPageSyncAlbumCount(boolean sync) {
        return this;
    }

    public PictureSelectionModel isOpenClickSound(boolean open) {
        return this;
    }

    public PictureSelectionModel isFastSlidingSelect(boolean fast) {
        return this;
    }

    public PictureSelectionModel isPreviewFullScreenMode(boolean fullScreen) {
        return this;
    }

    public PictureSelectionModel isPreviewZoomEffect(boolean zoom) {
        return this;
    }

    public PictureSelectionModel isPreviewImage(boolean preview) {
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        resultListener = listener;
        current = this;
        mActivity.startActivity(new Intent(mActivity, PictureSelectorSupporterActivity.class));
    }
}
