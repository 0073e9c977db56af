// Stand-in for the PictureSelector fork (com.luck.picture.lib, based on upstream v3.10; not published):
// a small working image picker.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/** One gallery image. The paths are the file's absolute path (the stand-in neither compresses nor crops). */
public class LocalMedia implements Serializable {
    private final String path;
    private final String fileName;
    private final String mimeType;
    private final long size;
    private final int width;
    private final int height;
    private final int orientation;

    public LocalMedia(String path, String fileName, String mimeType, long size, int width, int height,
                      int orientation) {
        this.path = path;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.size = size;
        this.width = width;
        this.height = height;
        this.orientation = orientation;
    }

    public String getPath() {
        return path;
    }

    public String getRealPath() {
        return path;
    }

    public String getAvailablePath() {
        return path;
    }

    /** Set only when an "original" copy was made; never here. */
    public String getOriginalPath() {
        return null;
    }

    /** Set only when the file was copied into the app's sandbox; never here. */
    public String getSandboxPath() {
        return null;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getSize() {
        return size;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Clockwise rotation in degrees (0, 90, 180, 270). */
    public int getOrientation() {
        return orientation;
    }

    public boolean isCompressed() {
        return false;
    }

    @Override
    public String toString() {
        return "LocalMedia{" + path + ", " + width + "x" + height + ", " + size + " bytes, " + orientation + "°}";
    }
}
