/*
 * Runs an attendance photo screen: a full-screen SurfaceView shows a live Camera preview, a
 * capture takes a still, rotates it and shows it for review under a name-and-clock overlay, and
 * confirming screenshots the root layout into a file handed to PhotoSaveTask. If opening or
 * configuring the camera throws, the screen switches for good to the system camera, with imagePath
 * set and request code 17, and a non-empty imagePath then steers initCamera, onClick and
 * onActivityResult. A one-second tickRunnable on the main-looper handler refreshes the overlay,
 * counts down review, refocuses and checks the page timeout. The tick is started after
 * fetchServerTime finishes in onStart and removed in onStop. uploadImage ends in
 * savePhotoAndFinish, which returns the UploadResult with RESULT_OK.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.hardware.Camera
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.http.HttpHelper
import com.dorlevik.mobilefieldwork.ui.base.EHRTitleBarBaseActivity
import com.umeng.analytics.MobclickAgent
import app.common.ActivityNavigator
import app.common.AppSessionManager
import app.common.FileUploader
import task.AsyncRunner
import app.dialog2.DialogActionListener
import app.dialog2.NotifyDialog
import java.io.ByteArrayInputStream
import java.io.File
import java.util.ArrayList
import java.util.Collections
import app.localization.LocalizedStrings
import app.log2.Logger
import http.HttpError
import http.HttpRequest
import response.ErrorInfo
import app.transfer.TransferCallback
import upload.UploadResult
import app.util.AppContextHolder
import app.util.DateUtils
import app.util.FileUtils
import app.util.ImageUtils
import app.util.IntentKeys
import app.util.JsonUtils
import app.util.SpannableUtils

/**
 * 考勤拍照
 */
class AttendPhotographActivity : EHRTitleBarBaseActivity(), SurfaceHolder.Callback,
    View.OnClickListener {
    /**
     * 考勤拍照根布局
     */
    lateinit var rootView: RelativeLayout

    /**
     * 整个屏幕大小的surfaceView用于预览
     */
    lateinit var surfaceView: SurfaceView

    /**
     * 用于显示照片
     */
    lateinit var photoImageView: ImageView

    /**
     * 姓名和时间
     */
    lateinit var nameTextView: TextView

    /**
     * 底部布局
     */
    lateinit var bottomLayout: RelativeLayout

    /**
     * 取消
     */
    lateinit var cancelTextView: TextView

    /**
     * 切换摄像头
     */
    lateinit var cameraChangeImageView: ImageView

    /**
     * 打卡
     */
    lateinit var captureButton: Button

    /**
     * 确认
     */
    lateinit var confirmTextView: TextView;

    /**
     * camera
     */
    var camera: Camera? = null;

    /**
     * SurfaceView 表面。
     */
    lateinit var surfaceHolder: SurfaceHolder

    /**
     * 位置失效提示对话框
     */
    var locationChecker: NotifyDialog? = null

    /**
     * 拍照后，摄像的图片
     */
    var photoBitmap: Bitmap? = null

    /**
     * 是否有SurfaceView
     */
    var hasSurface = false

    /**
     * surfaceChanged的宽度
     */
    var surfaceWidth = 0

    /**
     * surfaceChanged的高度
     */
    var surfaceHeight = 0

    /**
     * 是否正在上传
     */
    var uploading = false

    /**
     * 是否暂停
     */
    var previewPaused = true

    /**
     * 图片保存路径
     */
    var imagePath: String? = null

    /**
     * 时间偏移秒数
     */
    val timeOffsetSeconds = 0

    /**
     * 匹配的摄像头ID，-1表示未找到。
     */
    var cameraId = -1

    /**
     * 当前摄像头的前后类型。
     */
    var cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT

    /**
     * 进入本页时间
     */
    val startTimeSeconds = System.currentTimeMillis() / 1000

    /**
     * 处理器
     */
    var handler: Handler? = Handler(Looper.getMainLooper())

    /**
     * 确认10秒倒数
     */
    var confirmCountdown = 10

    /**
     * 自动对焦倒数
     */
    var autoFocusCountdown = 3

    /**
     * 截图
     */
    fun saveScreenshot() {
        // Enabling and building the drawing cache makes getDrawingCache return the layout as
        // currently rendered, including the photo and overlay, with the bottom bar already hidden
        // by confirmPhoto.
        rootView.isDrawingCacheEnabled = true
        rootView.buildDrawingCache()
        val bitmap: Bitmap? = Bitmap.createBitmap(rootView.getDrawingCache())
        // The drawing cache is turned off again only in the else branch, and rootView is passed to
        // the task along with the bitmap.
        if (null != bitmap) {
            //以拍摄时间命名
            val fileName = "${captureTimeMillis}.jpg"
            val photoFile = File(FileUtils.getPicturesDir(this), fileName)
            showLoadingDialog()
            AsyncRunner.execute(PhotoSaveTask(this, photoFile, bitmap, rootView))
        } else {
            rootView.isDrawingCacheEnabled = false
        }
    }

    /**
     * 按宽度升序比较。
     */
    fun compareSizesByWidth(a: Camera.Size, b: Camera.Size): Int {
        // The result is derived by comparing, not subtracting, so it is always -1, 0 or 1; for
        // example widths 640 and 1280 give -1, which sorts sizes from narrowest to widest.
        val aWidth = a.width
        val bWidth = b.width
        return if (aWidth == bWidth) 0 else if (aWidth > bWidth) 1 else -1
    }

    /**
     * 图片处理。
     */
    fun processTakenPicture(paramArray: ByteArray?, camera: Camera?) {
        // The force-unwrap means null picture data throws instead of returning; the camera
        // callback in takePicture is the caller.
        val byteArray = paramArray!!

        val options = BitmapFactory.Options()
        //inJustDecodeBounds设置为true，
        //decodeByteArray方法不会返回bitmap对象，
        //只会将图片宽高分别保存到options中的outWidth和outHeight变量中。
        options.inJustDecodeBounds = true
        // This bounds-only pass fills outWidth and outHeight without allocating pixel memory, so
        // the full region can be sized before the real decode.
        BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)

        val picWidth = options.outWidth
        val picHeight = options.outHeight
        //inJustDecodeBounds设置为false时，可正常生成bitmap对象。
        options.inJustDecodeBounds = false
        Logger.debug("[takePhoto] picWidth = ${picWidth}, picHeight = ${picHeight}")

        // The region spans the whole image, so decodeRegion below yields the complete picture, not
        // a crop.
        val region = Rect(0, 0, picWidth, picHeight)
        //将图片区域解码成一个bitmap对象。
        val decoder = BitmapRegionDecoder.newInstance(ByteArrayInputStream(byteArray), false)
        // When the region decoder cannot be created, the user is told and the cancel path is
        // reused to reopen the camera and restore the capture controls.
        if (null == decoder) {
            showToast("\u7167\u7247\u5904\u7406\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u62cd\u6444.")
            onClick(cancelTextView)
            return;
        }

        val bitmap = decoder.decodeRegion(region, BitmapFactory.Options())
        val matrix = Matrix()
        val rotation: Int = windowManager.defaultDisplay.rotation
        var rotateDegrees = 0
        // Display rotation 90 or 270 (landscape) gives a 180 degree offset, while 0 and 180 give
        // none; the offset is applied only to front-camera shots.
        when (rotation) {
            Surface.ROTATION_0 -> {}
            Surface.ROTATION_90 -> rotateDegrees = 180
            Surface.ROTATION_180 -> {}
            Surface.ROTATION_270 -> rotateDegrees = 180
        }
        Logger.debug("orientation = ${rotateDegrees}")
        // Front camera: 270 in portrait, 90 in landscape (270 - 180); back camera: always 90.
        // createBitmap sizes the output from the mapped bounds, so a 90 or 270 degree turn swaps
        // the sides, e.g. a 1280x720 capture becomes 720x1280.
        matrix.setRotate(
            if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                270f - rotateDegrees
            } else {
                90f;
            },
            picWidth.toFloat(),
            picHeight.toFloat()
        );
        //创建出对应旋转角度的bitmap
        photoBitmap = Bitmap.createBitmap(bitmap, 0, 0, picWidth, picHeight, matrix, true)

        photoImageView.setImageBitmap(photoBitmap)
        // The still replaces the live preview on screen, and the camera is released right after,
        // so the cancel path must reopen it through initCamera.
        surfaceView.visibility = View.GONE
        photoImageView.visibility = View.VISIBLE
        dismissLoadingDialog()
        releaseCamera()
    }

    /**
     * 确认提交图片
     */
    fun confirmPhoto() {
        // A missing or recycled bitmap cannot be screenshotted, so the screen falls back to
        // capture mode instead of saving.
        if (null == photoBitmap || photoBitmap!!.isRecycled) {
            onClick(cancelTextView)
            return;
        }
        //隐藏底部布局后截屏
        bottomLayout.visibility = View.GONE
        //延迟处理截屏。
        runDelayed({
            // The 50 ms delay lets the layout redraw without the bottom bar before the drawing
            // cache is built, so the bar does not appear in the saved image.
            saveScreenshot()
        }, 50)
    }

    /**
     * 选一个合适的像素。
     */
    fun chooseOptimalSize(
        sizes: List<Camera.Size>?,
        width: Int,
        height: Int,
        isPortrait: Boolean
    ): Point? {
        // Returning null makes configureCamera keep the camera's current preview or picture size.
        if (null == sizes) {
            Logger.debug("Device returned no supported sizes; using default")
            return null
        }

        // Sort the sizes so they're ordered from smallest to largest width
        val collectedSizes: MutableList<Camera.Size> = ArrayList(sizes)
        Collections.sort(collectedSizes) { a, b -> compareSizesByWidth(a, b) }
        // The ratio is height over width; a 1080x1920 portrait surface gives 1.778.
        val screenRatio = height.toDouble() / width.toDouble()
        var bestSizeMatch: Camera.Size? = null
        // minRatioDelta starts at 1.0, above the 0.15 filter limit, so the first surviving size
        // always passes the ratio test, while bestSizeDiff caps the accepted size gap at 10000.
        var minRatioDelta = 1.0
        var bestSizeDiff = 10000


        // Drop sizes whose aspect ratio differs from the screen by more than 0.15.
        val it = collectedSizes.iterator()
        while (it.hasNext()) {
            val size = it.next()
            val realWidth = size.width
            val realHeight = size.height
            // Camera sizes are listed landscape, so portrait swaps them before comparing;
            // 1920x1080 becomes 1080x1920 with ratio 1.778, matching the screen example exactly.
            val currentWidth = if (isPortrait) realHeight else realWidth
            val currentHeight = if (isPortrait) realWidth else realHeight
            val aspectRatio = currentHeight.toDouble() / currentWidth.toDouble()
            val ratioDelta = Math.abs(aspectRatio - screenRatio)
            // Sizes removed here are also excluded from the largest-size fallback, because that
            // fallback reads the same list.
            if (ratioDelta > 0.15) {
                it.remove()
                continue
            }
            if (currentWidth == width && currentHeight == height) {
                // The returned point keeps the camera's own width-by-height order, which is what
                // setPreviewSize and setPictureSize expect, even though matching used the swapped
                // values.
                val exactPoint = Point(realWidth, realHeight)
                Logger.debug("Found the size exactly matching screen size: $exactPoint")
                return exactPoint
            }

            // The gap is the difference of width-plus-height sums; for a 1080x1920 surface, a
            // portrait 720x1280 size gives |3000 - 2000| = 1000.
            val sizeDiff = Math.abs(width + height - currentWidth - currentHeight)
            // A size is taken only if its ratio gap is no worse than the lowest seen so far and
            // its size gap is no worse than the best so far. A better ratio with a worse size
            // still lowers minRatioDelta, which can shut out later sizes. Ties go to later, wider
            // sizes because of the <= comparisons.
            if (ratioDelta <= minRatioDelta) {
                if (sizeDiff <= bestSizeDiff) {
                    minRatioDelta = ratioDelta
                    bestSizeDiff = sizeDiff
                    bestSizeMatch = size
                } else {
                    minRatioDelta = ratioDelta
                }
            }
        }


        if (null != bestSizeMatch) {
            val bestPoint = Point(bestSizeMatch.width, bestSizeMatch.height)
            Logger.debug("Using closest ratio size: $bestPoint")
            return bestPoint
        }

        // Fall back to the largest of the remaining sizes.
        if (collectedSizes.isNotEmpty()) {
            val size1 = StringBuilder()
            for (size in collectedSizes) {
                val ratio = size.width.toDouble() / size.height.toDouble()
                size1.append("width = " + size.height + ", height = " + size.width + ", ratio=" + ratio + "\n")
            }
            Logger.debug("the rest size = $size1")
            // The list is sorted by ascending width, so its last element is the widest remaining
            // size.
            val largestSize = collectedSizes[collectedSizes.size - 1]
            val largestPoint = Point(largestSize.width, largestSize.height)
            Logger.debug("Using largest suitable size: $largestPoint")
            return largestPoint
        }

        // No suitable sizes.
        return null
    }

    /**
     * 初始化相机。
     */
    fun initCamera() {
        Logger.debug("initCamera.")
        // A non-empty imagePath means the system-camera fallback is in use, so the built-in camera
        // is never opened again for this screen.
        if (!imagePath.isNullOrEmpty()) {
            Logger.debug("mImageFromCamera = $imagePath");
            return;
        }
        if (null == camera) {
            try {
                // -1 means no camera with the wanted facing was found, so Camera.open() without an
                // id is used. The elvis throw turns a null result into the same fallback as any
                // open failure.
                camera = if (-1 == cameraId) {
                    Logger.debug("\u65e0\u524d\u7f6e\u6444\u50cf\u5934.")
                    Camera.open()
                } else {
                    Camera.open(cameraId)
                } ?: throw RuntimeException("Camera.open returned null")

                // The preview is attached here only if the surface already exists; otherwise
                // surfaceCreated attaches it later.
                if (hasSurface && null != camera) {
                    camera!!.setPreviewDisplay(surfaceHolder)
                }
            } catch (e: Exception) {
                // On failure the camera is released and imagePath is set to a timestamped file
                // before the system camera starts. From then on initCamera returns early and the
                // capture button relaunches the system camera with request code 17.
                MobclickAgent.reportError(this@AttendPhotographActivity, e)
                // 使用系统相机。
                releaseCamera()
                val picPath = File(FileUtils.getPicturesDir(this), "${captureTimeMillis}.jpg")
                imagePath = picPath.absolutePath
                startActivityForResult(ActivityNavigator.createCameraIntent(this, picPath), 17)
                return
            }
        }
        Logger.debug("isHasSurface = $hasSurface")
        // Configuration needs the surface size, so it waits until surfaceChanged has recorded a
        // non-zero width and height; surfaceChanged configures the camera itself if it arrives
        // later.
        if (hasSurface && surfaceWidth > 0 && surfaceHeight > 0) {
            configureCamera(cameraId, surfaceWidth, surfaceHeight)
        }
    }

    /**
     * 选择匹配的摄像头。
     */
    fun selectCameraByFacing() {
        // The first camera whose facing matches wins. If none matches, cameraId keeps its previous
        // value.
        val numCameras = Camera.getNumberOfCameras()
        val info = Camera.CameraInfo()
        for (i in 0 until numCameras) {
            Camera.getCameraInfo(i, info)
            if (cameraFacing == info.facing) {
                cameraId = i
                break
            }
        }
    }

    /**
     * 配置相机参数。
     */
    fun configureCamera(cameraId: Int, width: Int, height: Int) {
        // The parameter cameraId shadows the field of the same name, and both are logged; the
        // parameter is the one used for getCameraInfo.
        Logger.debug("cameraId = ${cameraId}, mCameraId = ${this.cameraId}")
        // The camera is captured in a local value so that later steps work on one non-null
        // instance.
        val camera: Camera = camera ?: let {
            Logger.debug("null == mCamera.")
            return
        }
        //1.1 停止预览
        try {
            // The preview is stopped before parameters change; a failure here is only reported,
            // and configuration goes on.
            camera.stopPreview()
        } catch (e: Exception) {
            Logger.warn("stopPreview is error.")
            MobclickAgent.reportError(this@AttendPhotographActivity, "stopPreview is error. $e")
        }
        try {
            //1.2 设置照相机参数。
            val params: Camera.Parameters = camera.parameters
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(cameraId, info)
            val display = windowManager.defaultDisplay
            val rotation = display.rotation
            var degrees = 0
            var orientation = 0
            // degrees is the display rotation, and orientation is its complement (360 - degrees) %
            // 360, which setRotation uses as the capture rotation; e.g. ROTATION_90 gives 90 and
            // 270.
            when (rotation) {
                Surface.ROTATION_0 -> {
                    degrees = 0
                    orientation = 0
                }
                Surface.ROTATION_90 -> {
                    degrees = 90
                    orientation = 270
                }
                Surface.ROTATION_180 -> {
                    degrees = 180
                    orientation = 180
                }
                Surface.ROTATION_270 -> {
                    degrees = 270
                    orientation = 90
                }
            }

            Logger.debug("degrees = ${degrees}")
            Logger.debug("orientation = ${orientation}")
            params.setRotation(orientation)

            Logger.debug("width = ${width}, height = ${height}, ratio=${height.toDouble() / width.toDouble()}")
            // Orientation 0 or 180 means portrait, which makes chooseOptimalSize swap each camera
            // size before matching.
            val isPortrait: Boolean = (0 == orientation || 180 == orientation)
            val previewSizes = params.supportedPreviewSizes
            var previewPoint: Point? = chooseOptimalSize(previewSizes, width, height, isPortrait)

            if (null == previewPoint) {
                // Free camera to pick
                val defaultSize = params.previewSize
                previewPoint = Point(defaultSize.width, defaultSize.height)
            }
            Logger.debug("previewPoint.x=" + previewPoint.x + ", previewPoint.y=" + previewPoint.y)
            params.setPreviewSize(previewPoint.x, previewPoint.y)

            /**
             * 与预览图像的比例相兼容。
             */
            val pictureSizes = params.supportedPictureSizes
            // Picture size is matched against the same surface dimensions as the preview, so the
            // still has the aspect ratio the user saw.
            var picturePoint = chooseOptimalSize(pictureSizes, width, height, isPortrait)

            if (null == picturePoint) {
                // Free camera to pick
                val defaultSize = params.pictureSize
                picturePoint = Point(defaultSize.width, defaultSize.height)
            }
            Logger.debug("picturePoint.x=" + picturePoint.x + ", picturePoint.y=" + picturePoint.y)
            params.setPictureSize(picturePoint.x, picturePoint.y)

            val focusMode = params.supportedFocusModes
            // Auto focus is set only if the device lists it, so the autoFocus calls here and in
            // the tick rely on whatever mode the camera supports.
            if (focusMode.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                params.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
            }
            camera.setParameters(params)
            /**
             * 摄像头转角。
             */
            val result: Int
            // The front camera is mirrored, so its angle is negated. For a front camera with
            // orientation 270 at ROTATION_0, the result is (360 - 270) % 360 = 90. For a back
            // camera with orientation 90 at ROTATION_90, it is (90 - 90 + 360) % 360 = 0.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = (360 - (info.orientation + degrees) % 360) % 360 // compensate the mirror
            } else { // back-facing
                result = (info.orientation - degrees + 360) % 360
            }

            Logger.debug("result = ${result}")
            camera.setDisplayOrientation(result)

            camera.startPreview()
            // Clearing previewPaused after startPreview lets the tick's three-second autofocus
            // run; one focus pass starts at once.
            previewPaused = false
            camera.autoFocus(null)
        } catch (e: Exception) {
            // Any configuration failure takes the same system-camera fallback as initCamera, so
            // imagePath becomes non-empty from here on.
            MobclickAgent.reportError(this@AttendPhotographActivity, e)
            // 使用系统相机。
            releaseCamera()
            val picPath = File(FileUtils.getPicturesDir(this), "${captureTimeMillis}.jpg")
            imagePath = picPath.absolutePath;
            // 调用系统相机。
            startActivityForResult(ActivityNavigator.createCameraIntent(this, picPath), 17)
        }
    }

    /**
     * 超时后提示位置失效。
     */
    fun checkLocation() {
        // No prompt appears while the activity is finishing or during an upload.
        if (!isFinishing && !uploading) {
            // Elapsed seconds since the activity was created, plus timeOffsetSeconds (fixed at 0),
            // must exceed 25. Created at second 100, the prompt first fires on a check at second
            // 126.
            if ((System.currentTimeMillis() / 1000 - startTimeSeconds) + timeOffsetSeconds > 25) {
                // One dialog is reused, and the isShowing check keeps the per-second calls from
                // stacking prompts.
                if (null == locationChecker) {
                    locationChecker = NotifyDialog(this)
                }
                val dialog = locationChecker!!
                if (dialog.isShowing()) {
                    return
                }
                Logger.debug("location invalid.")
                dialog.setListener(object : DialogActionListener {
                    override fun onCancel(dialog: Dialog) {
                    }

                    // Confirm stops the tick and closes the screen, and the cancel button is
                    // hidden, so confirm is the only way out of the prompt.
                    override fun onConfirm(dialog: Dialog) {
                        handler?.removeCallbacks(tickRunnable!!)
                        finish()
                    }

                })
                dialog.setContent(
                    LocalizedStrings.getResourceString(
                        R.string.attend_photo_loacation_invalid,
                        "mob_msg_0032"
                    )
                )
                dialog.setCancelHidden(true)
                dialog.show()
            }
        }
    }

    /**
     * 释放相机。
     */
    fun releaseCamera() {
        // Setting previewPaused stops the tick's autofocus, and nulling camera lets initCamera
        // open a fresh instance.
        if (null != camera) {
            camera!!.stopPreview()
            previewPaused = true
            camera!!.release()
            camera = null
        }
    }

    /**
     * 获取服务器时间。
     */
    fun fetchServerTime() {
        // A heartbeat request, sent with the session's server time as lastLoginTime, supplies
        // serverTime to seed the overlay clock.
        val requestBuilder =
            HttpRequest.RequestBuilder("/DorlevikPlatform/appSetting/heartbeat/refresh.mb")
        requestBuilder.addParam(
            "lastLoginTime",
            AppSessionManager.getInstance().getServerTime()
        )
        HttpHelper.getWithCallback(
            AppContextHolder.getInstance().context,
            requestBuilder,
            object : TransferCallback {
                override fun onError(result: ErrorInfo<HttpError>) {
                    // On error, the device clock seeds captureTimeMillis instead.
                    captureTimeMillis = System.currentTimeMillis()
                }

                override fun onFinish() {
                    // Removing before posting keeps a repeated onStart from running two ticks at
                    // once; the tick first runs 20 ms after the request ends.
                    handler?.removeCallbacks(tickRunnable!!)
                    handler?.postDelayed(tickRunnable!!, 20)
                }

                override fun onSuccess(result: String) {
                    val jsonObj = JsonUtils.parseJsonSafely(result)
                    val timeStr = jsonObj.optString("serverTime")
                    Logger.debug("serverTime = $timeStr")
                    // An empty serverTime leaves captureTimeMillis unchanged.
                    if (!timeStr.isNullOrEmpty()) {
                        captureTimeMillis = DateUtils.parseToMillis(timeStr, "yyyy-MM-dd HH:mm:ss")
                    }
                }
            })
    }

    /**
     * 前画面时间。
     */
    var captureTimeMillis: Long = 0

    /**
     * 1秒钟周期处理器。
     */
    var tickRunnable: Runnable? = object : Runnable {
        override fun run() {
            // The overlay is refreshed only in capture mode, so in review the shown time stays at
            // the moment of capture and that frozen time is what the screenshot records.
            if (captureButton.visibility == View.VISIBLE) {
                val spannable = SpannableStringBuilder()
                val userName = AppSessionManager.getInstance().getOaUser().userName
                if (null != userName && !TextUtils.isEmpty(userName)) {
                    // The user name is enlarged 1.8 times relative to the time; a null or empty
                    // name leaves only the time.
                    SpannableUtils.append(spannable, userName, RelativeSizeSpan(1.8f))
                }
                SpannableUtils.append(
                    spannable,
                    "   " + DateUtils.formatMillis(captureTimeMillis, "yyyy/MM/dd HH:mm:ss")
                )
                nameTextView.text = spannable
            }

            // Review counts down once per tick while not uploading. From 10 it shows 9 down to 0,
            // and on the next tick it resets to 10 and cancels back to capture, so about 11
            // seconds go by before a photo is thrown away.
            if (captureButton.visibility == View.GONE && !uploading) {
                if (confirmCountdown > 0) {
                    confirmCountdown--
                    val txt = getString(
                        R.string.org_tree_selection_save,
                        confirmCountdown
                    )
                    confirmTextView.text = txt
                } else {
                    confirmCountdown = 10;
                    onClick(cancelTextView)
                }
            }

            //自动对焦，每3秒一次。
            if (null != camera && !previewPaused) {
                if (autoFocusCountdown == 0) {
                    autoFocusCountdown = 3
                    camera?.autoFocus(null)
                }
                autoFocusCountdown--
            }

            checkLocation()
            // Adding 1000 per tick makes captureTimeMillis a running clock from the server seed,
            // and the file names use it too.
            captureTimeMillis += 1000
            // Rescheduling goes through the nullable handler, so once onDestroy clears it no
            // further tick is posted.
            handler?.postDelayed(this, 1000)
        }
    }

    /**
     * 保存照片。
     */
    fun savePhotoAndFinish(path: String, uploadResult: UploadResult) {
        try {
            /**
             * 该根ID下不保存到相册。
             */
            if ("ahmh" != AppSessionManager.getInstance().getRootId()) {
                // The sampled decode is bounded by the root view's size, and the copy is saved at
                // quality 100 under the capture-time name.
                val sampleBitmap: Bitmap? = ImageUtils.decodeSampledBitmap(
                    path, rootView.width, rootView.height
                )
                if (null != sampleBitmap) {
                    val picturePath = ImageUtils.saveBitmapToPictures(
                        applicationContext,
                        "${captureTimeMillis}", sampleBitmap, 100
                    )
                    Logger.debug("photoPath = $picturePath")
                }
            }
            // 删除本地截图。
            val file = File(path)
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {
            Logger.error("\u4fdd\u5b58\u7167\u7247\u5230\u76f8\u518c\u51fa\u9519.", e)
        } finally {
            // This runs whether or not saving threw, so the upload result is always returned with
            // RESULT_OK and the screen closes.
            dismissLoadingDialog()
            val intent = Intent()
            intent.putExtra(IntentKeys.EXTRA_DATA, uploadResult)
            setResult(RESULT_OK, intent)
            onBackPressed()
        }
    }

    /**
     * 拍照
     */
    fun takePicture() {
        // Without an open camera, capture falls back to the cancel path, which tries to reopen it.
        if (null == camera) {
            onClick(cancelTextView)
            return;
        }
        val cameraTemp = camera!!
        // Pausing stops the tick's autofocus during capture; the loading dialog shown here is
        // dismissed in processTakenPicture.
        previewPaused = true
        confirmCountdown = 10
        showLoadingDialog()
        cameraTemp.takePicture(null, null, Camera.PictureCallback { paramArray, camera ->
            processTakenPicture(paramArray, camera)
        })
    }

    /**
     * 设置复查界面。
     */
    fun setReviewMode(isOn: Boolean) {
        // Review mode swaps the capture and switch buttons for cancel and confirm, seeds the
        // confirm text with the current countdown and gives the bar a white background.
        if (isOn) {
            confirmTextView.setText(
                LocalizedStrings.getFormattedText(
                    R.string.org_tree_selection_save,
                    confirmCountdown
                )
            )
            captureButton.visibility = View.GONE
            cameraChangeImageView.visibility = View.GONE
            cancelTextView.visibility = View.VISIBLE
            confirmTextView.visibility = View.VISIBLE
            @Suppress("DEPRECATION")
            bottomLayout.setBackgroundColor(resources.getColor(R.color.rs_white))
        } else {
            captureButton.visibility = View.VISIBLE
            cameraChangeImageView.visibility = View.VISIBLE
            cancelTextView.visibility = View.GONE
            confirmTextView.visibility = View.GONE
            @Suppress("DEPRECATION")
            bottomLayout.setBackgroundColor(resources.getColor(R.color.rs_transparent))
        }
    }


    /**
     * 图片上传
     */
    fun uploadImage(path: String) {
        // On failure the message uses msgStr, then status, then the error's string form, whichever
        // is first non-empty. The file is deleted, uploading is cleared so the countdown and
        // timeout checks resume, and the screen returns to capture.
        val fileUploader = FileUploader(this, object : FileUploader.UploadListener {
            override fun onFileUploadSuccess(bean: UploadResult) {
                Logger.debug("bean = $bean")
                savePhotoAndFinish(path, bean)
            }

            override fun onFileUploadFailure(rsHttpError: HttpError, requestCode: Int) {
                var errorMsg = rsHttpError.msgStr
                if (errorMsg.isNullOrEmpty()) {
                    errorMsg = rsHttpError.status
                    if (errorMsg.isNullOrEmpty()) {
                        errorMsg = rsHttpError.toString()
                    }
                }
                val message =
                    LocalizedStrings.getResourceText(R.string.wqb_image_upload_failure) + "\n" + errorMsg
                showSimpleDialog(message, true, null)
                File(path).delete()
                uploading = false
                dismissLoadingDialog()
                onClick(cancelTextView)
            }
        })
        // uploading is set before the upload starts, so the tick stops the review countdown and
        // checkLocation stays silent meanwhile.
        uploading = true
        showLoadingDialog()
        fileUploader.upload(path)
    }

    override fun onPermissionResult(requestCode: Int, isSuccess: Boolean) {
        super.onPermissionResult(requestCode, isSuccess)
        // 1002 is the request code used in onCreate. Once permission is granted the camera opens;
        // otherwise the permission explanation is shown.
        if (1002 == requestCode) {
            if (isSuccess) {
                initCamera()
            } else {
                showPermissionDialogRes(R.string.rs_permisssion_camera_txt, "mob_msg_0007")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK == resultCode) {
            //从系统相机回来。
            if (!TextUtils.isEmpty(imagePath) && 17 == requestCode) {
                // 缩放照片。
                val sampledImage: File? = ImageUtils.compressImageFileJpeg(
                    imagePath!!,
                    imagePath!!,
                    720,
                    1280,
                    50
                )
                if (null == sampledImage) {
                    return
                }
                imagePath = sampledImage.absolutePath

                // The decoded file then goes through the same review mode as a built-in capture,
                // with the countdown reset to 10.
                previewPaused = true
                confirmCountdown = 10
                photoBitmap = BitmapFactory.decodeFile(imagePath)
                setReviewMode(true)
                photoImageView.setImageBitmap(photoBitmap)

                photoImageView.visibility = View.VISIBLE
                surfaceView.visibility = View.GONE

            }
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        when {
            // In system-camera mode the capture button relaunches the external camera on the same
            // file; otherwise it checks the camera permission before capturing.
            id == captureButton.id -> {
                if (!imagePath.isNullOrEmpty()) {
                    startActivityForResult(ActivityNavigator.createCameraIntent(
                        this@AttendPhotographActivity,
                        File(imagePath!!)),
                        17
                    )
                } else {
                    if (!hasPermissions(*arrayOf("android.permission.CAMERA"))) {
                        showPermissionDialogRes(R.string.rs_permisssion_camera_txt, "mob_msg_0007")
                        return
                    }
                    takePicture()
                    setReviewMode(true)
                }
            }
            v.id == cancelTextView.id -> {
                // Cancel reopens the camera if it was released and restores every view that
                // capture or confirm had hidden.
                initCamera()
                setReviewMode(false)
                photoImageView.visibility = View.GONE
                surfaceView.visibility = View.VISIBLE
                bottomLayout.visibility = View.VISIBLE
            }
            v.id == confirmTextView.id -> {
                confirmPhoto()
            }
            v.id == cameraChangeImageView.id -> {
                // The current camera is released first so the other one can be opened. 1 is the
                // value of CAMERA_FACING_FRONT, so the check flips the facing each press.
                releaseCamera()
                if (1 == cameraFacing) {
                    cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK
                } else {
                    cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT
                }
                selectCameraByFacing()
                initCamera()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.attend_photograph_activity)
        @Suppress("DEPRECATION")
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        @Suppress("DEPRECATION")
        window.statusBarColor = resources.getColor(R.color.colorPrimaryDark)

        // The intent's EXTRA_DATA string becomes the bottom title text.
        val bottomTitle = intent.getStringExtra(IntentKeys.EXTRA_DATA)
        rootView = findViewById<RelativeLayout>(R.id.attend_photograph_root_view)
        surfaceView = findViewById<SurfaceView>(R.id.attend_photograph_surfaceview)
        photoImageView = findViewById<ImageView>(R.id.attend_photograph_photo_img)
        nameTextView = findViewById<TextView>(R.id.attend_photograph_name_tv)
        bottomLayout = findViewById<RelativeLayout>(R.id.attend_photograph_buttom_layout)
        cancelTextView = findViewById<TextView>(R.id.attend_photograph_cancel_tv)
        captureButton = findViewById<Button>(R.id.attend_photograph_dk_btn)
        cameraChangeImageView = findViewById<ImageView>(R.id.attend_photograph_camera_change_img)
        confirmTextView = findViewById<TextView>(R.id.attend_photograph_confirm_tv)


        val addTextView = findViewById<TextView>(R.id.attend_photograph_add_tv)
        addTextView.setText(bottomTitle)

        surfaceHolder = surfaceView.holder
        // Surface callbacks drive hasSurface and the stored size, which initCamera and
        // configureCamera depend on.
        surfaceHolder.addCallback(this)
        captureButton.setOnClickListener(this)
        cameraChangeImageView.setOnClickListener(this)
        cancelTextView.setOnClickListener(this)
        confirmTextView.setOnClickListener(this)

        // The result arrives in onPermissionResult under code 1002.
        checkAndRequestPermissions(
            arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"),
            1002
        )
        // The facing chosen before recreation is restored before selecting the camera id.
        if (null != savedInstanceState) {
            cameraFacing = savedInstanceState.getInt("cameraType")
        }

        /**
         * 使用期望的type选择摄像头。
         */
        selectCameraByFacing()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nulling both makes later handler?.postDelayed calls do nothing, so a pending tick cannot
        // reschedule itself.
        tickRunnable = null
        handler = null
    }

    override fun onPause() {
        Logger.debug("[onPause]")
        super.onPause()
        // A photo under review is discarded on pause by going through cancel, and the camera is
        // then released anyway.
        if (cancelTextView.visibility == View.VISIBLE) {
            onClick(cancelTextView)
        }
        // 当预览界面不可见时，需要释放摄像头资源
        releaseCamera()
    }

    override fun onResume() {
        Logger.debug("[onResume]")
        super.onResume()
        // Reopening depends on the camera permission. The timeout check runs at once, so a return
        // after 25 seconds prompts without waiting for a tick.
        if (hasPermissions(*arrayOf("android.permission.CAMERA"))) {
            initCamera()
        }
        checkLocation()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the key that onCreate reads back.
        outState.putInt("cameraType", cameraFacing)
    }

    override fun onStart() {
        super.onStart()
        // Each start refetches server time, and the tick restarts when that request finishes.
        fetchServerTime()
    }

    override fun onStop() {
        super.onStop()
        // This stops the tick while hidden; onStart starts it again.
        handler?.removeCallbacks(tickRunnable!!)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        Logger.debug("[surfaceChanged] width = ${width}, height = ${height}")
        // 记录surface的宽高
        surfaceWidth = width
        surfaceHeight = height
        if (null != camera) {
            configureCamera(cameraId, width, height)
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        Logger.debug("[surfaceCreated]")
        hasSurface = true
        if (null != camera) {
            // The preview is attached as soon as the surface exists, if the camera is already
            // open.
            camera!!.setPreviewDisplay(surfaceHolder)
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        Logger.debug("[surfaceDestroyed]")
        // Only the flag is cleared; the camera is released in onPause.
        hasSurface = false
    }
}
