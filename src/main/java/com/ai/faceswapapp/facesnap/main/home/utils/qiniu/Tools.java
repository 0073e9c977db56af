package com.ai.faceswapapp.facesnap.main.home.utils.qiniu;

import java.util.Locale;

public class Tools {
    /**
     * Readable size for the upload log: 512 gives "512 B", 1536 gives "1.50 KB", 1258291 gives "1.20 MB".
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f %s", value, units[unit]);
    }
}
