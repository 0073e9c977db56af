// Stand-in for the PictureSelector fork (com.luck.picture.lib, based on upstream v3.10; not published):
// a small working image picker.
package com.luck.picture.lib.interfaces;

import com.luck.picture.lib.entity.LocalMedia;

/** Returns true to leave a gallery item out of the list. */
public interface OnQueryFilterListener {
    boolean onFilter(LocalMedia media);
}
