package com.ai.faceswapapp.facesnap.utils.player

import android.content.Context
import android.net.Uri
import android.widget.VideoView
import com.ai.faceswapapp.facesnap.utils.L

/**
 * Plays uri (an android.resource:// video) in videoView, looping. Playback starts as soon as the
 * video is prepared, so callers need not call start(). The caller's error listener is kept.
 */
class VideoPlayerHelper(context: Context?, videoView: VideoView?, uri: String) {
    private val TAG = "VideoPlayerHelper"
    private var mVideoView: VideoView? = videoView

    init {
        L.v(TAG, "play $uri")
        mVideoView?.setOnPreparedListener { mp ->
            mp.isLooping = true
            mVideoView?.start()
        }
        mVideoView?.setVideoURI(Uri.parse(uri))
    }

    fun start() {
        mVideoView?.start()
    }

    fun stop() {
        mVideoView?.stopPlayback()
    }
}
