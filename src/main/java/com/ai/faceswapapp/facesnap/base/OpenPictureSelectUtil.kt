/*
 * Opens a single-image gallery picker and sends the picked photo on to the next screen. open reads
 * the activity and intent bean that init supplies, so init must run first; setGuideModelIndex is
 * only used when open was called with from 4. open records the source codes, sends page analytics
 * and wires the picker callbacks. The camera tile goes to the camera screen, and a demo model goes
 * to the creator. A chosen photo whose EXIF says it is rotated is first redrawn upright into the
 * inner cache by getCorrectlyOrientedBitmap, rotateBitmap and saveBitmapToFile, then routed by
 * mRealFrom.
 */
package com.ai.faceswapapp.facesnap.base

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.firebase.FireBaseAnalyticsUtil
import com.ai.faceswapapp.facesnap.main.filter.event.EventFilterSelectPhoto
import com.ai.faceswapapp.facesnap.main.guide.camera.GlideEngine
import com.ai.faceswapapp.facesnap.main.home.bean.RootIntentBean
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenContextUtils
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenFileUtils
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import com.ai.faceswapapp.facesnap.utils.RunTimeUtils
import com.ai.faceswapapp.facesnap.utils.StringChecker
import com.ai.faceswapapp.facesnap.utils.XYToastUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.interfaces.OnNewClickCameraListener
import com.luck.picture.lib.interfaces.OnNewSelectModelListener
import com.luck.picture.lib.interfaces.OnNewViewCreatedListener
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.utils.BitmapUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class OpenPictureSelectUtil {

    /**
     * Log tag for every L.v call in this class.
     */
    var TAG = "OpenPictureSelectUtil"

    /**
     * Activity held from init. open uses it to build the picker, read toast strings and launch the
     * next screens, and the picker callbacks keep using it after open returns.
     */
    private var mContext: FragmentActivity? = null

    /**
     * Bean from init. Its mType sets the picker type (0 if absent), and the camera and
     * photo-preview paths pass it onward. The model-select path writes to the bean passed to open
     * instead.
     */
    private var mRootIntentBean: RootIntentBean? = null

    //用于区分 guide更换模板 和 创作页面的模板更换的
    private var mRealFrom: Int? = 3
    /**
     * Only the value 1 matters: it adds the guide-album event and a guide-album duration timer on
     * top of the main-album ones. It is also copied into the bean before the camera screen opens.
     */
    private var mAnalyticsFrom: Int? = 0
    /**
     * Copied into the bean only when a demo model is picked while mRealFrom is 4.
     */
    private var mGuideModelIndex: Int? = null

    /**
     * Stores references only; nothing is shown until open is called. Calling init again replaces
     * the activity used by any later open.
     */
    fun init (context: FragmentActivity?, rootIntentBean: RootIntentBean?) {
        mContext = context
        mRootIntentBean = rootIntentBean
    }

    /**
     * Read inside the model-select callback, so it may be set before or after open, as long as
     * that happens before the user taps a model.
     */
    fun setGuideModelIndex(mGuideModelIndex: Int?) {
        this.mGuideModelIndex = mGuideModelIndex
    }

    /**
     * Each call overwrites the source codes. The callbacks read these fields when they fire, not
     * when they are created, so a second open changes how a still-open picker routes. mRealFrom
     * picks the route: 4 shows the top demo layout and records the guide index on a model pick, 7
     * posts the photo as an event, 5 and 6 open the video preview, and anything else opens the
     * photo preview.
     */
    fun open(analiticsFrom: Int, from: Int?, rootIntentBean: RootIntentBean?) {

        mAnalyticsFrom = analiticsFrom
        mRealFrom = from
        L.v(TAG, "mAnalyticsFrom:: $mAnalyticsFrom")
        L.v(TAG, "mRealFrom:: $mRealFrom")

        // Without mounted external storage the user gets a toast and no picker, and no analytics
        // are sent.
        if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) {
            val toastText =
                mContext?.resources?.getString(R.string.toast_insert_card)

            XYToastUtil.show(toastText)
            return
        }

        //如果传递的Acitivity不符合条件，则不继续执行
        val activity: Context? =
            mContext
        // If the helper rejects the held activity, open stops without any message.
        if (!OpenContextUtils.isActivityValid(activity)) {
            return
        }


        // From 1 logs the guide-album view in addition to the main-album view below, which every
        // call that gets this far logs.
        if (null != mAnalyticsFrom && mAnalyticsFrom == 1) {
            FireBaseAnalyticsUtil.showGuideAlbumPage()
        }

        FireBaseAnalyticsUtil.showMainAlbumPage()

        /**
         * 设置相片选择的样式
         */
        val style = PictureSelectorStyle()
        var isNewShowTopDemoLayout = false
        // Only from 4 turns on the library's top demo layout.
        if (null != mRealFrom && mRealFrom == 4) {
            isNewShowTopDemoLayout = true
        } else {
            L.v(TAG, "设置了不显示顶部demo的布局")
        }

        // The chained options only configure the picker; forResult at the end launches it with the
        // listener for the picked media.
        PictureSelector.create(mContext)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine() as ImageEngine?)
            .setIsNewShowTopDemoLayout(isNewShowTopDemoLayout)
            .setSelectorUIStyle(style)
            .setPermissionDeniedListener(object : OnPermissionDeniedListener {
                // Both denial hooks have empty bodies, so a denied permission produces no message
                // from this class.
                override fun onDenied(
                    fragment: Fragment,
                    permissionArray: Array<out String>,
                    requestCode: Int,
                    call: OnCallbackListener<Boolean>?
                ) {

                }
            })
            .setOnPermissionDenyListener { }
            .isPageSyncAlbumCount(true)
            .setQueryFilterListener { false }
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDisplayCamera(true)
            .setType(mRootIntentBean?.mType ?: 0)
            .setOnViewCreatedListener(object : OnNewViewCreatedListener {
                // Resume and pause test the same condition, so each guide timer started here is
                // ended by the matching pause, unless another open call changed mAnalyticsFrom in
                // between.
                override fun onViewResume() {
                    if (null != mAnalyticsFrom && mAnalyticsFrom == 1) {
                        RunTimeUtils.start(FireBaseAnalyticsUtil.getGuideAlbumPageKey())
                    }

                    RunTimeUtils.start(FireBaseAnalyticsUtil.getMainAlbumPageKey())
                }

                override fun onViewPause() {
                    if (null != mAnalyticsFrom && mAnalyticsFrom == 1) {
                        val time = RunTimeUtils.end(FireBaseAnalyticsUtil.getGuideAlbumPageKey())
                        FireBaseAnalyticsUtil.showGuideAlbumPageDuration(time)
                    }

                    // The main-album time is measured on every resume-pause pair, and each pair
                    // sends one duration event.
                    val time = RunTimeUtils.end(FireBaseAnalyticsUtil.getMainAlbumPageKey())
                    FireBaseAnalyticsUtil.showMainAlbumPageDuration(time)
                }

                override fun onViewDestroyed() {

                }

                override fun onViewCreated() {

                }
            })
            .setOnCameraClickListener(object : OnNewClickCameraListener {
                // Copies the analytics source into the bean so it travels to the camera screen,
                // then leaves for that screen.
                override fun onSelectFilter(): Boolean {

                    FireBaseAnalyticsUtil.clickTakePhotoButton()
                    mRootIntentBean?.mAnalyticsFrom = mAnalyticsFrom

                    OpenJumpUtils.goCamera(mContext, mRootIntentBean)

                    return true
                }
            })
            .setOnSelectModelListener(object : OnNewSelectModelListener {
                // type is always 2 here. With from 4 the bean also gets the guide model index and
                // the from code. Otherwise only the type and the tapped demo index change, and the
                // bean keeps whatever mFrom and mGuideModelIndex it had. The log lines print the
                // init bean, which is a different object unless open received the same one.
                override fun onSelect(index: Int): Boolean {

                    var type = 2
                    // 引导页更换模板时，同时记录引导模板序号和来源
                    if (null != mRealFrom && mRealFrom == 4) {
                        rootIntentBean?.mType = type
                        rootIntentBean?.mGuideModelIndex = mGuideModelIndex
                        rootIntentBean?.mFaceDemoIndex = index
                        rootIntentBean?.mFrom = mRealFrom

                        L.v(TAG, "准备生成的模版图片的序号111: ${mRootIntentBean?.mFrom}  ${mRootIntentBean?.mType} ${mRootIntentBean?.mFaceDemoIndex}   ${mRootIntentBean?.mGuideModelIndex}   ${mRootIntentBean?.toString()}")
                    } else {
                        rootIntentBean?.mType = type
                        rootIntentBean?.mFaceDemoIndex = index

                        L.v(TAG, "准备生成的模版图片的序号1122: ${mRootIntentBean?.mFrom}  ${mRootIntentBean?.mType} ${mRootIntentBean?.mFaceDemoIndex}   ${mRootIntentBean?.mGuideModelIndex}   ${mRootIntentBean?.toString()}")
                    }

                    // Opens the creator with an empty string as the second argument and the bean
                    // filled above.
                    OpenJumpUtils.goCreator(
                        mContext,
                        "",
                        rootIntentBean
                    )
                    return true
                }
            })
            .isOpenClickSound(false)
            .isFastSlidingSelect(false)
            .isPreviewFullScreenMode(true)
            .isPreviewZoomEffect(true)
            .isPreviewImage(true)
            .setGridItemSelectAnimListener { view: View?, select: Boolean ->
                val set = AnimatorSet()
                // Selecting scales the cell from 1 to 1.12 on both axes, and deselecting scales it
                // from 1.12 back to 1, each over 350 ms. A selected cell therefore stays enlarged
                // until it is deselected.
                val values = ObjectAnimator.ofFloat(
                    view,
                    "scaleX",
                    (if (select) 1f else 1.12f),
                    (if (select) 1.12f else 1.0f)
                )
                val values1 = ObjectAnimator.ofFloat(
                    view,
                    "scaleY",
                    (if (select) 1f else 1.12f),
                    (if (select) 1.12f else 1.0f)
                )
                set.duration = 350L
                set.playTogether(values, values1)
                set.start()
            }
            .isDirectReturnSingle(false)
            .setMaxSelectNum(1)
            .isGif(false)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // Uses only the first item, since the picker allows one. The path passes three
                // gates before it is routed: the rotation fix, the empty-path check, then video
                // filtering.
                override fun onResult(selectList: ArrayList<LocalMedia>?) {
                    var uri: Uri

                    if (!selectList.isNullOrEmpty()) {
                        uri = Uri.fromFile(
                            File(
                                selectList[0]?.realPath
                            )
                        )

                        //判断图片是否有旋转角度，如果有的话，需要重新生成图片。
                        var filePath = selectList[0]?.realPath
                        // The degree comes from the file's EXIF via the library. A value of 0
                        // means no rewrite, and the original file is used.
                        var degree = BitmapUtils.readPictureDegree(
                            mContext,
                            filePath
                        )
                        L.v(TAG, "选择的图片 - 旋转:: $degree")
                        // A rotated pick is redrawn upright into the inner cache under the same
                        // file name, and both uri and filePath switch to that copy once it is
                        // written. Two picks with the same name overwrite each other's copy.
                        if (degree > 0) {
                            var fileName = OpenFileUtils.getFullFileName(filePath)
                            val innerCacheFilePath = OpenFileUtils.getInnerCacheFilePath(App.instance, fileName)
                            L.v(TAG, "选择的图片 - 新图片的路径:: $innerCacheFilePath    ${fileName}")

                            val orientedBitmap = getCorrectlyOrientedBitmap(filePath!!)
                            var copyWritten = false
                            if (orientedBitmap != null) {
                                saveBitmapToFile(orientedBitmap, innerCacheFilePath)
                                copyWritten = File(innerCacheFilePath).exists()
                                L.v(TAG, "选择的图片 - 图片不为空 :: ")
                            } else {
                                // On a failed decode the copy is skipped, and the original, still
                                // rotated file is passed on.
                                L.v(TAG, "选择的图片 - 图片为空了啊   ::")
                            }

                            if (copyWritten) {
                                uri = Uri.fromFile(
                                    File(
                                        innerCacheFilePath
                                    )
                                )
                                filePath = innerCacheFilePath
                            }
                        }
                        if (StringChecker.isEmpty(uri?.path)) {

                            val toastText =
                                mContext?.resources?.getString(
                                    R.string.toast_select_image_is_empty
                                )

                            XYToastUtil.show(toastText)
                            return
                        }
                        L.v(TAG, "选择的图片 uri.path:: ${uri?.path}")
                        // Paths that contain "video" and don't end in png, jpg or jpeg are
                        // ignored, and so are paths ending in mp4. Example: "/a/video/b.jpg"
                        // contains "video" but ends in jpg, so it falls through to the image
                        // branch.
                        if (uri!!.path!!.contains("video")
                            && (
                                    (!uri!!.path!!.endsWith("png")
                                            && (!uri!!.path!!.endsWith("jpg")))
                                            && !uri!!.path!!.endsWith("jpeg")
                                    )
                        ) {
                            // 视频选择 先不做处理
                        } else if (!uri.path!!.endsWith("mp4")) {
                            // 选择的是图片
                            val realUri = Uri.fromFile(
                                File(
                                    filePath
                                )
                            )

                            // filePath is the cache copy when one was written, otherwise the
                            // original real path.
                            if (StringChecker.isEmpty(filePath)) {
                                val toastText =
                                    mContext?.resources?.getString(
                                        R.string.toast_image_path_empty_try_again
                                    )

                                XYToastUtil.show(toastText)
                                return
                            }

                            L.v(TAG, "选择的图片 realUri:: $realUri")

                            if (realUri != null) {

                                // From 7 does not navigate: the path is posted on the event bus,
                                // and this class does nothing more with it.
                                if (null != mRealFrom && mRealFrom == 7) {
                                    // 去换参与合拍的前者图片
                                    var eventFilter = EventFilterSelectPhoto()
                                    eventFilter.local_photo_path =
                                        realUri.path
                                    OpenEventBusUtil.post(eventFilter)
                                } else {

                                    // 去拍摄页面的

                                    // 记录拍摄时长
                                    val timeMs = System.currentTimeMillis()

                                    // captureTime starts at 0 and every branch below resets it to
                                    // 0, so it is 0 here and delay comes out as 300. Example:
                                    // timeMs 10,000 sets captureTime to 9,700 and delay to 300.
                                    // The logged delay recomputes the same 300 before the reset.
                                    if (captureTime == 0L) {
                                        captureTime = timeMs - 300
                                    }
                                    val delay = timeMs - captureTime

                                    if (null != mRealFrom && mRealFrom == 6) {

                                        // From 6 and from 5 both open the video preview with the
                                        // same arguments; the trailing 1 is passed as is.
                                        OpenJumpUtils.goCameraPreviewVideo(
                                            mContext,
                                            mRootIntentBean,
                                            realUri.path,
                                            delay,
                                            1
                                        )
                                        L.v(
                                            TAG,
                                            "onPictureTaken called! Launching activity. Delay: ${timeMs - captureTime}"
                                        )
                                        captureTime = 0 // Reset the timer.

                                        L.v(TAG, "onPictureTaken called! Launched activity.")
                                    } else if (null != mRealFrom && mRealFrom == 5) {
                                        OpenJumpUtils.goCameraPreviewVideo(
                                            mContext,
                                            mRootIntentBean,
                                            realUri.path,
                                            delay,
                                            1
                                        )
                                        L.v(
                                            TAG,
                                            "onPictureTaken called! Launching activity. Delay: ${timeMs - captureTime}"
                                        )
                                        captureTime = 0 // Reset the timer.

                                        L.v(TAG, "onPictureTaken called! Launched activity.")
                                    } else {
                                        // Every other from value, null included, opens the photo
                                        // preview.
                                        OpenJumpUtils.goCameraPreview(
                                            mContext,
                                            mRootIntentBean,
                                            realUri.path,
                                            delay,
                                            1
                                        )
                                        L.v(
                                            TAG,
                                            "onPictureTaken called! Launching activity. Delay: ${timeMs - captureTime}"
                                        )
                                        captureTime = 0 // Reset the timer.

                                        L.v(TAG, "onPictureTaken called! Launched activity.")
                                    }

                                }
                            }
                        }
                    } else {
                        // An empty or null result list only shows this fixed English toast.
                        XYToastUtil.show("you must select a photo")
                    }
                }

                // Cancelling the picker does nothing here, and the fields keep the values set by
                // the last open.
                override fun onCancel() {

                }
            })

    }

    /**
     * Decodes the full file, then reads the EXIF orientation. The values 90, 180 and 270 rotate by
     * that angle, while every other value, flips and undefined included, returns the decoded
     * bitmap unchanged. If decoding fails, the result is null on every path. An IOException from
     * reading EXIF falls back to the unrotated bitmap.
     */
    fun getCorrectlyOrientedBitmap(filePath: String): Bitmap? {
        var file = File(filePath)
        // The existence check only logs; decoding goes ahead either way.
        if (file.exists()) {
            L.v(TAG, "图片1111111 文件存在")
        } else {
            L.v(TAG, "图片1111111 文件不存在")
        }
        var bitmap: Bitmap? = BitmapFactory.decodeFile(filePath)
        if (bitmap == null) {
            L.v(TAG, "图片1111111 为空了")
        }
        try {
            val exif = ExifInterface(filePath) // 使用完整路径加载 ExifInterface
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )

            var rotationAngle = 0f


            when (orientation) {

                ExifInterface.ORIENTATION_ROTATE_90 -> rotationAngle = 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> rotationAngle = 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> rotationAngle = 270f
                else -> if (bitmap != null) return bitmap
            }

            // 进行旋转
            return rotateBitmap(bitmap, rotationAngle)
        } catch (e: IOException) {
            e.printStackTrace()
            // 返回原始位图
            return bitmap.apply {
                L.v(TAG, "选择的图片 - 图片转换异常 :: ${e.printStackTrace()}")
            }
        }
    }

    /**
     * A null input gives a null result. A rotation matrix with filtering builds the rotated
     * bitmap, and 90 or 270 swap the sides, so 4000×3000 becomes 3000×4000.
     */
    fun rotateBitmap(bitmap: Bitmap?, degrees: Float): Bitmap? {
        if (bitmap == null) return null
        val matrix = Matrix()
        matrix.postRotate(degrees)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * An existing file is overwritten. On an IOException the file is removed, so the caller can
     * check whether it exists.
     */
    fun saveBitmapToFile(bitmap: Bitmap, filePath: String) {
        // use closes the stream before the catch runs, so the delete acts on a closed file.
        val file = File(filePath)
        try {
            FileOutputStream(file).use {
                // The output is JPEG at quality 100 whatever the source format was. A false return
                // is turned into an IOException so that it takes the same delete path as a write
                // error.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)) { // 将 Bitmap 转换为文件
                    throw IOException("compress returned false")
                }
                it.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            file.delete()
        }
    }
    // Timer for tracking capture delay
    private var captureTime: Long = 0

    fun close() {

    }
}
