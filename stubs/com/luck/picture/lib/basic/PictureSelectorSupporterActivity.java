// Stand-in for the PictureSelector fork (com.luck.picture.lib, based on upstream v3.10; not published):
// a small working image picker.
// The picker screen: hosts PictureSelectorFragment. It closes on the app's CommonPictureExitEvent and,
// after the first-camera tips, goes on to the camera on EventFirstOpenCameraTipsGoNext.
package com.luck.picture.lib.basic;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pro.common.bean.CommonPictureExitEvent;
import com.pro.common.bean.EventFirstOpenCameraTipsGoNext;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PictureSelectorSupporterActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PictureSelectionModel.current == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new PictureSelectorFragment())
                    .commitNow();
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        PictureSelectorFragment f = fragment();
        if (f != null) f.cancel();
        else finish();
    }

    @Subscribe
    public void onEvent(CommonPictureExitEvent event) {
        finish();
    }

    @Subscribe
    public void onEvent(EventFirstOpenCameraTipsGoNext event) {
        PictureSelectorFragment f = fragment();
        if (f != null) f.onCameraTipsDone();
    }

    private PictureSelectorFragment fragment() {
        Fragment f = getSupportFragmentManager().findFragmentById(android.R.id.content);
        return f instanceof PictureSelectorFragment ? (PictureSelectorFragment) f : null;
    }
}
