// Stand-in for the PictureSelector fork (com.luck.picture.lib, based on upstream v3.10; not published):
// a small working image picker.
package com.luck.picture.lib.interfaces;

public interface OnCallbackListener<T> {
    void onCall(T data);
}
