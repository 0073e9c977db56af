/*
 * Plays a video through MediaPlayer onto this TextureView's surface and adjusts the texture
 * transform to fit the video. setDataSource builds a fresh player and starts asynchronous
 * preparation. Flags for the data source, preparation, the play request and surface availability
 * let whichever comes last among play(), the prepared callback and onSurfaceTextureAvailable start
 * playback. Each reported video size triggers a transform for the chosen scale type, and each
 * state change goes to the optional state listener.
 */
package com.ai.faceswapapp.facesnap.main.home.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

/**
 * A TextureView implementation for playing a video.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

  private static final String TAG = TextureVideoView.class.getCanonicalName();
  public static final boolean LOG_ON = true;

  private boolean mIsDataSourceSet;
  private boolean mIsViewAvailable;
  private boolean mIsVideoPrepared;
  private boolean mIsPlayCalled;

  /**
   * Every setDataSource call replaces this with a new instance, so outside references to an
   * earlier player point at a released object.
   */
  public MediaPlayer mMediaPlayer;
  private State mState;
  private ScaleType mScaleType;
  private MediaPlayerListener mListener;
  private OnStateChangedListener onStateChangedListener;

  /**
   * Filled in by the player's size callback and zero until its first report.
   */
  private float mVideoWidth, mVideoHeight;

  public TextureVideoView(Context context) {
    super(context);
    initView();
  }

  public TextureVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  static void log(String message) {
    Log.d(TAG, message);
  }

  private void initView() {
    initPlayer();
    setSurfaceTextureListener(this);
  }

  /**
   * Sets the scale type used to fit the video into this view
   */
  public void setScaleType(ScaleType st) {
    mScaleType = st;
  }

  /**
   * <p>Computes the matrix for the scale type chosen by the user and sets it on the TextureView</p>
   */
  private void updateTextureViewSize() {
    // mScaleType starts null, so setScaleType must be called before the player reports a video
    // size; a switch on a null enum throws NullPointerException.
    switch (mScaleType) {
      case CENTER_CROP:
        centerCrop();
        break;
      case CENTER_INSIDE:
        centerInside();
        break;
      default:
        centerCrop();
        break;
    }
  }

  /**
   * <p>Sets the correct matrix transformations to the TextureView's Transform to achieve a CenterCrop
   * of this media</p>
   */
  private void centerCrop() {
    try {
      float scaleX = 1.0f, scaleY = 1.0f;
      float boundX;
      float boundY;
      Matrix matrix = new Matrix();
      final int height = getHeight();
      final int width = getWidth();
      scaleX = mVideoWidth / (float) width;
      scaleY = mVideoHeight / (float) height;
      // TextureView stretches the frame to fill the view, so scaleX and scaleY undo that stretch
      // on each axis. The axis with the smaller ratio keeps the view size, and the other axis is
      // enlarged to restore the aspect ratio. Example: a 1000x1000 view and a 1920x1080 video give
      // ratios of 1.92 and 1.08. Width is then scaled by 1.78 to about 1778 px and shifted by -389
      // px, cropping both sides.
      if (scaleX < scaleY) {
        matrix.setScale(1, scaleY * (1 / scaleX));
        boundX = 0;
        boundY = height - mVideoHeight / scaleX;
      } else {
        matrix.setScale(scaleX * (1 / scaleY), 1);
        boundX = width - mVideoWidth / scaleY;
        boundY = 0;
      }
      matrix.postTranslate(boundX / 2, boundY / 2);
      setTransform(matrix);
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
  }

  /**
   * <p>Sets the correct matrix transformations to the TextureView's Transform to achieve a CenterInside
   * of this media</p>
   */
  private void centerInside() {
    try {
      float scaleX = 1.0f, scaleY = 1.0f;
      float boundX;
      float boundY;
      Matrix matrix = new Matrix();
      final int height = getHeight();
      final int width = getWidth();
      scaleX = mVideoWidth / (float) width;
      scaleY = mVideoHeight / (float) height;

        Log.e(TAG, "centerInside:  height::  "+height+"  width::  "+width+"  scaleX:: "+scaleX+"   scaleY:: "+scaleY );
        Log.e(TAG, "centerInside:  mVideoWidth::  "+mVideoWidth+"  mVideoHeight::  "+mVideoHeight);

      // A video larger than the view on either axis falls back to fitCenter; otherwise the frame
      // is drawn at its native pixel size. Example: a 640x360 video in a 1000x1000 view is scaled
      // by 0.64 and 0.36, then shifted by 180 and 320 to center it.
      if (scaleX > 1 || scaleY > 1) {
          fitCenter();
      } else {
        boundX = width - mVideoWidth;
        boundY = height - mVideoHeight;

          Log.e(TAG, "centerInside:  mBoundX::  "+boundX+"  mBoundY::  "+boundY);

        matrix.setScale(scaleX, scaleY);
        matrix.postTranslate(boundX / 2, boundY / 2);
        setTransform(matrix);
      }
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
  }

  /**
   * <p>Sets the correct matrix transformations to the TextureView's Transform to achieve a FitCenter
   * of this media</p>
   */
  private void fitCenter() {
    try {
      float scaleX;
      float scaleY;
      float boundX;
      float boundY;
      Matrix matrix = new Matrix();
      final int height = getHeight();
      final int width = getWidth();
      scaleX = mVideoWidth / (float) width;
      scaleY = mVideoHeight / (float) height;
      // This is the opposite choice to centerCrop: the axis with the larger ratio fills the view
      // and the other axis shrinks. Example: a 1920x1080 video in a 1000x1000 view has its height
      // scaled by 0.5625 to 562.5 px and shifted down 218.75 px, leaving bars above and below.
      if (scaleX > scaleY) {
        matrix.setScale(1, scaleY * (1 / scaleX));
        boundX = 0;
        boundY = height - mVideoHeight / scaleX;
      } else {
        matrix.setScale(scaleX * (1 / scaleY), 1);
        boundX = width - mVideoWidth / scaleY;
        boundY = 0;
      }
      matrix.postTranslate(boundX / 2, boundY / 2);
      setTransform(matrix);
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
  }

  /*used to start the player from the beginning*/
  private void initPlayer() {
    // Releasing the old player before replacing it frees its resources. mIsDataSourceSet and
    // mIsViewAvailable are not reset here.
    if (mMediaPlayer != null) {
      mMediaPlayer.reset();
      mMediaPlayer.release();
      mMediaPlayer = null;
    }
    if (mMediaPlayer == null) mMediaPlayer = new MediaPlayer();
    // A surface that came before this player (a second video) is not announced again.
    if (isAvailable()) mMediaPlayer.setSurface(new Surface(getSurfaceTexture()));

    mIsVideoPrepared = false;
    mIsPlayCalled = false;
    setmState(State.UNINITIALIZED);
  }

  public void setDataSource(Context context, Uri uri) {
    initPlayer();
    try {
      mMediaPlayer.setDataSource(context, uri);
      mIsDataSourceSet = true;
      prepare();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void prepare() {
    try {
      log("Video has ended.");
      mMediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
        mVideoWidth = width;
        mVideoHeight = height;
        updateTextureViewSize();
      });
      mMediaPlayer.setOnCompletionListener(mp -> {
          setmState(State.END);
          log("Video has ended.");
          if (mListener != null) mListener.onVideoEnd(mMediaPlayer);});

      mMediaPlayer.setOnInfoListener((mp, what, extra) -> {
        if (mListener != null) mListener.onInfoListener(mMediaPlayer);
        return true;
      });

      // Returning true marks the error as handled, so MediaPlayer does not go on to call the
      // completion listener.
      mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
        if (mListener != null) mListener.onErrorListener(mMediaPlayer);
        return true;
      });

      mMediaPlayer.prepareAsync();
      // The prepared callback starts a deferred play() only if the surface is also available.
      mMediaPlayer.setOnPreparedListener(mp -> {
          mIsVideoPrepared = true;
          if (mIsPlayCalled && mIsViewAvailable) {
            log("Player is prepared and play() was called.");
            play();
          }
          if (mListener != null) mListener.onVideoPrepared(mMediaPlayer);});
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
      Log.d(TAG, e.getMessage());
    } catch (SecurityException e) {
      e.printStackTrace();
      Log.d(TAG, e.getMessage());
    } catch (IllegalStateException e) {
      e.printStackTrace();
      Log.d(TAG, e.toString());
    } catch (Exception e) {
      e.printStackTrace();
      Log.d(TAG, e.toString());
    }
  }

  public void play() {
    if (!mIsDataSourceSet) {
      log("play() was called but data source was not set.");
      return;
    }
    // The request is recorded before the preparation check, so the prepared callback or the
    // surface callback can start playback later.
    mIsPlayCalled = true;
    if (!mIsVideoPrepared) {
      log("play() was called but video is not prepared yet, waiting.");
      return;
    }
    // Starting is not tied to the surface here, so a direct call after preparation plays even
    // before onSurfaceTextureAvailable.
    setmState(State.PLAY);
    mMediaPlayer.start();
  }

  /**
   * This affects only the current player, and setDataSource creates a new one, so call this after
   * setDataSource.
   */
  public void setLooping(boolean looping){
    mMediaPlayer.setLooping(looping); // dynamically set looping.
  }

  /**
   * Returns an int containing the duration of the loaded media file in milliseconds
   */
  public int getDuration() {
    return mMediaPlayer.getDuration();
  }

  public State getmState() {
    return mState;
  }

  /**
   * The listener gets the new state first and the previous state second. The constructor's first
   * transition happens before any listener can be registered.
   */
  private void setmState(State st) {
    State prevState = mState;
    mState = st;
    if (onStateChangedListener != null) onStateChangedListener.onStateChanged(st, prevState);
  }

  /**
   * Returns true if the player is currently playing
   */
  public boolean isPlaying() {
    return mMediaPlayer.isPlaying();
  }

  /**
   * Sets the onStateChangedListener which will detect state changed in this component
   */
  public void setOnStateChangedListener(OnStateChangedListener mOnStateChangedListener){
    onStateChangedListener = mOnStateChangedListener;
  }

  /**
   * Sets this component's listener.
   */
  public void setListener(MediaPlayerListener mListener) {
    this.mListener = mListener;
  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

    Surface mSurface = new Surface(surface);

    try {

      mMediaPlayer.setSurface(mSurface);

    } catch (Exception e) {
      e.printStackTrace();
    }

    mIsViewAvailable = true;
    // Playback starts here only if the data source, a play request and preparation all came before
    // the surface.
    if (mIsDataSourceSet && mIsPlayCalled && mIsVideoPrepared) {
      log("View is available and play() was called.");
      play();
    }
  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    // Returning false tells TextureView not to release the SurfaceTexture itself.
    return false;
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface) {
  }


  public interface MediaPlayerListener {
    void onVideoEnd(MediaPlayer mp);

    void onErrorListener(MediaPlayer mp);

    void onInfoListener(MediaPlayer mp);

    void onVideoPrepared(MediaPlayer mp);
  }

  public interface OnStateChangedListener{
    void onStateChanged(State currentState, State previousState);
  }

  public enum ScaleType {
    CENTER_CROP, CENTER_INSIDE;

    ScaleType() {
    }
  }

  public enum State {
    UNINITIALIZED, PLAY, STOP, PAUSE, END;

    State() {
    }
  }
}
