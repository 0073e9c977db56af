// Stand-in for the PictureSelector fork (com.luck.picture.lib, based on upstream v3.10; not published):
// a small working image picker.
package com.luck.picture.lib.style;

/** The picker's look; the stand-in draws one plain style. */
public class PictureSelectorStyle {
}
