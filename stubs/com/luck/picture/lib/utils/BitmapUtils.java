// Stand-in for the PictureSelector fork (com.luck.picture.lib, based on upstream v3.10; not published):
// a small working image picker.
package com.luck.picture.lib.utils;

import android.content.Context;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.InputStream;

public class BitmapUtils {
    /** The clockwise rotation (0, 90, 180 or 270) that the image's EXIF orientation asks for; 0 when unreadable. */
    public static int readPictureDegree(Context context, String path) {
        if (path == null) return 0;
        try {
            ExifInterface exif;
            if (path.startsWith("content://")) {
                try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path))) {
                    exif = new ExifInterface(in);
                }
            } else {
                exif = new ExifInterface(path);
            }
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
