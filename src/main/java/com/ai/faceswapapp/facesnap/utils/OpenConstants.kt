package com.ai.faceswapapp.facesnap.utils

import com.ai.faceswapapp.facesnap.App

object OpenConstants {
    /**
     * Folder name inside the app's inner cache directory; it ends with "/" so that ROOT_DIR does.
     */
    const val ROOT_DIR_NAME = "facesnap/"

    /**
     * Config files and photos live here; callers append file names directly. WelcomeActivity sets
     * it at start; after a process restart that skipped WelcomeActivity it is computed on first use.
     */
    var ROOT_DIR: String = ""
        get() {
            if (field.isEmpty()) {
                field = OpenFileUtils.getInnerCacheFilePath(App.instance, ROOT_DIR_NAME)
            }
            return field
        }
}
