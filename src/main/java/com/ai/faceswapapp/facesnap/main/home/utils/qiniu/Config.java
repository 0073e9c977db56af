/*
 * Static constants: the external storage root's absolute path, read when the class loads, and the
 * UPTOKEN_Z0 upload token.
 */
package com.ai.faceswapapp.facesnap.main.home.utils.qiniu;

import android.os.Environment;

public class Config {
    public static final String SDCARD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String UPTOKEN_Z0 = "YOUR_UPLOAD_TOKEN";
}
