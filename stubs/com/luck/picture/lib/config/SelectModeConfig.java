// Stand-in for the PictureSelector fork (com.luck.picture.lib, based on upstream v3.10; not published):
// a small working image picker.
package com.luck.picture.lib.config;

public final class SelectModeConfig {
    public static final int SINGLE = 1;
}
