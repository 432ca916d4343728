/*
 * Runs the photo step of attendance clock-in: a live camera preview, a shutter that freezes a
 * still, a ten-second confirm window, and then an upload of a snapshot of the whole screen before
 * handing off to submitAttendance. Camera setup is driven from two sides. Lifecycle and permission
 * callbacks call initCamera, and the SurfaceHolder callbacks supply the surface and its size; a
 * preview starts only once both a Camera and a sized surface exist. If preview setup throws, the
 * fragment switches to the system camera app under request code 17, and the non-empty imagePath
 * then sends later shutter presses there too. A one-second refreshTask loop drives the clock
 * label, the confirm countdown, periodic autofocus and the location timeout. A confirmed photo
 * flows from SavePhotoTask to uploadPhotoFile to saveRecordAndFinish, and recordId decides whether
 * a cancel remark is written on teardown.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.fragment

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.hardware.Camera
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import callback.ResultCallback

import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.ui.work.attend.model.db.record.AttendRecordDb
import com.umeng.analytics.MobclickAgent

import common.AppConfig
import common.AppConstants
import common.FileUploader
import common.IntentUtils
import common.NetUtils

import dialog.DialogListener
import dialog.MessageDialog

import executor.TaskExecutor

import ext.JsonExt

import http.RsHttpError

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.Collections

import log.LogUtils

import model.ResultBean

import notification.NotificationCenter
import notification.NotificationListener

import org.json.JSONObject

import res.ResUtils

import upload.UploadResult

import utils.AppContextHolder
import utils.DateUtils
import utils.ImageUtils
import utils.JsonUtils
import utils.SpanUtils

/**
 * Implements SurfaceHolder.Callback for the preview surface state, View.OnClickListener for its
 * four buttons, and NotificationListener so a finish event can close the screen.
 */
class AttendPhotographFragment : AttendDkBaseFragment(), SurfaceHolder.Callback, View.OnClickListener, NotificationListener {
    private lateinit var rootView: RelativeLayout
    private lateinit var surfaceView: SurfaceView
    private lateinit var photoView: ImageView
    private lateinit var nameView: TextView
    private lateinit var bottomLayout: RelativeLayout
    private lateinit var cancelView: TextView
    private lateinit var cameraChangeView: ImageView
    private lateinit var dkButton: Button
    private lateinit var confirmView: TextView
    private var receiver: AttendPhotographReceiver? = null
    private var camera: Camera? = null
    private lateinit var surfaceHolder: SurfaceHolder
    private var locationDialog: MessageDialog? = null
    /**
     * Set only by findCameraId; while it is -1, initCamera opens the default camera instead of a
     * specific id.
     */
    private var cameraId = -1 // 未找到对应摄像头时为 -1
    /**
     * Compared with the Camera.CameraInfo facing constants; the default 1 equals
     * CAMERA_FACING_FRONT, and onViewCreated reads it back from savedInstanceState under
     * "cameraType".
     */
    private var cameraType = 1
    private var photoBitmap: Bitmap? = null // 相机capture的图片
    /**
     * surfaceReady, surfaceWidth and surfaceHeight are written by the SurfaceHolder callbacks;
     * initCamera starts a preview only when the surface exists and both sizes are above zero.
     */
    private var surfaceReady = false
    private var surfaceWidth = 0
    private var surfaceHeight = 0
    /**
     * While true, refreshTask pauses the confirm countdown and checkLocationValid skips its
     * dialog. It is set in uploadPhotoFile and cleared in the upload failure callback.
     */
    private var uploading = false // 是否处于上传处理中
    /**
     * Once non-empty, initCamera returns early and the shutter button relaunches the system camera
     * with this file.
     */
    private var imagePath: String? = null // 调用系统相机保存的图片路径
    private var timeOffset = 0 //本地时间和服务器时间偏移
    /**
     * Seconds since the epoch, taken when the fragment is constructed; checkLocationValid measures
     * its 15-second location timeout from here.
     */
    private val openTime = System.currentTimeMillis() / 1000 // 打开相机时的时间
    /**
     * Positive only when RECORD_ID was passed in. Upload failure and onDestroyView write remarks
     * to this record; saveRecordAndFinish deletes it and resets the id to -1.
     */
    private var recordId = -1L // 考勤记录ID

    /**
     * Snapshots the whole root view (the still plus the name and address labels) after
     * confirmPhoto has hidden bottomLayout. The copy made by createBitmap is what gets saved.
     * Writing and uploading run off the main thread in SavePhotoTask, which also turns the drawing
     * cache off again if saving fails.
     */
    private fun saveDrawingCache() {
        val root = rootView
        root.isDrawingCacheEnabled = true
        root.buildDrawingCache()

        val bitmap: Bitmap = Bitmap.createBitmap(root.drawingCache)
        if (null != bitmap) {
            // The file goes into the app-private Pictures folder and is named after
            // getServerTime(), so two saves within the same second target the same name.
            val path = File(getPicturesDir(), "${getServerTime()}.jpg")

            showLoadingDialog()
            TaskExecutor.execute(SavePhotoTask(this, path, bitmap, root))
        } else {
            root.isDrawingCacheEnabled = false
        }
    }

    /**
     * The first decode pass only reads the JPEG's dimensions. The region decoder then decodes the
     * full rectangle from 0,0 to width,height. If the decoder cannot be created, a toast is shown
     * and the cancel handler returns the screen to preview.
     */
    private fun onPictureTaken(data: ByteArray, camera: Camera) {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(data, 0, data.size, options)

        //原始的宽、高
        val picWidth = options.outWidth
        val picHeight = options.outHeight
        options.inJustDecodeBounds = false

        LogUtils.d("[takePhoto] picWidth = $picWidth, picHeight = $picHeight")

        val rect = Rect(0, 0, picWidth, picHeight)
        val decoder = BitmapRegionDecoder.newInstance(ByteArrayInputStream(data), false)
        if (null == decoder) {
            showToast("照片处理失败，请重新拍摄.")

            onClick(cancelView)
            return
        }
        val bitmap = decoder.decodeRegion(rect, BitmapFactory.Options())

        // The rotation is fixed rather than read from the sensor. With degrees at 0, a back camera
        // gives (360 - 0 + 90) % 360 = 90 and a front camera gives (270 - 0) % 360 = 270.
        val degrees = 0
        // 数值固定
        val result: Int = if (Camera.CameraInfo.CAMERA_FACING_BACK == cameraType) {
            (360 - (0 + degrees) % 360 + 90) % 360// 数值固定
        } else {
            (270 - (0 + degrees) % 360) % 360
        }

        // createBitmap with the rotation matrix and filtering on produces the upright still, so a
        // 90 or 270 degree turn swaps the sides: a 1920x1080 JPEG comes out 1080x1920.
        val matrix = Matrix()
        matrix.setRotate(result.toFloat(), picWidth.toFloat(), picHeight.toFloat())
        photoBitmap = Bitmap.createBitmap(bitmap, 0, 0, picWidth, picHeight, matrix, true)
        photoBitmap?.let {
            photoView.setImageBitmap(it)
        }

        // Swapping the surface for the still is what the user sees as confirm mode. The camera is
        // released here, so the cancel handler must reopen it through initCamera.
        surfaceView.visibility = View.GONE
        photoView.visibility = View.VISIBLE

        dismissLoadingDialog()
        // 停止预览
        releaseCamera()
    }

    // 比较两个图片的宽度，从小到大排序
    private fun compareSizeWidth(a: Camera.Size, b: Camera.Size): Int {
        return if (a.width == b.width) 0 else if (a.width > b.width) 1 else -1
    }

    override fun onUnusedCallback(callbackBean: ResultBean?) {
    }

    /**
     * Registered in onViewCreated and unregistered in onDestroyView; only the kq_dk_finish action
     * of event_kq_notification is acted on, by closing the host activity.
     */
    override fun onNotificationEvent(type: String, action: String, datas: Map<String, Any>?) {
        if ("event_kq_notification" != type) {
            return
        }

        when (action) {
            // 考勤完成
            "kq_dk_finish" -> {
                activity?.finish()
            }
        }
    }

    /** 相机权限申请回调，用于开启相机 如果没有权限，显示 相机不可用 */
    override fun onPermissionResult(requestCode: Int, success: Boolean) {
        super.onPermissionResult(requestCode, success)
        when (requestCode) {
            // 1002 is the request code of the checkPermissions call in onViewCreated, which asks
            // for camera and storage permission together.
            1002 -> {
                if (success) {
                    initCamera()
                } else {
                    showResMessage(R.string.rs_permisssion_camera_txt, "mob_msg_0007")
                }
            }
        }
    }

    private var addressName: String? = null

    private var address: String? = null

    /**
     * Both values are parsed from the KQ_JSON argument in onViewCreated and stay null when no
     * arguments were given.
     */
    override fun getAddressName(): String? {
        return addressName
    }

    override fun getAddress(): String? {
        return address
    }

    private var savePath: String? = null // 考勤拍摄相当的相片保存路径
    /**
     * Turned off when the kq_daka_photo_not_save config returns "1"; read in saveRecordAndFinish.
     */
    private var saveToAlbum = true // 考勤拍摄相当的相片是否保存到相册

    /**
     * savePath stays null until saveRecordAndFinish copies it from the upload result, just before
     * calling submitAttendance.
     */
    override fun getSavePath(): String? {
        return savePath
    }

    /**
     * Runs once a second on the fragment handler. startClockUpdate starts it; onStop and the
     * location dialog's confirm button remove it. Each tick refreshes the label, runs the confirm
     * countdown, nudges autofocus and checks location, in that order.
     */
    private var refreshTask: Runnable? = object : Runnable {
        override fun run() {
            // In preview mode only, writes the location name at 1.8x size, followed by the server
            // time formatted to the second.
            if (dkButton.visibility == View.VISIBLE) {
                val sp = SpannableStringBuilder()

                locationBean?.let {
                    if (!TextUtils.isEmpty(it.getLocationName())) {
                        SpanUtils.append(sp, it.getLocationName(), RelativeSizeSpan(1.8f))
                    }
                }

                SpanUtils.append(sp, "   ${DateUtils.format(getServerTime() * 1000, "yyyy/MM/dd HH:mm:ss")}")
                nameView.text = sp
            }

            // 拍照确认
            if (dkButton.visibility == View.GONE && !uploading) {
                if (confirmCount > 0) {
                    confirmCount--
                    confirmView.text = getString(R.string.attend_photo_pic_selection_confirm, confirmCount)
                } else {
                    confirmCount = 10

                    onClick(cancelView)
                }
            }

            // 预览模式下，才自动取景
            camera?.let {
                // focusCountdown starts at 3 and is decremented after the zero check. The first
                // autoFocus call therefore comes on the fourth tick, and then every third tick,
                // since the reset to 3 is decremented to 2 on the same tick.
                if (!previewStopped) {
                    if (0 == focusCountdown) {
                        focusCountdown = 3
                        it.autoFocus(null)
                    }
                    focusCountdown--
                }
            }

            // 必须获取到位置信息，才能进行考勤打卡
            checkLocationValid()

            // The task reposts itself each time; only removeCallbacks on the handler ends the
            // loop.
            getHandler()?.postDelayed(this, 1000)
        }
    }
    //自动刷新
    private var confirmCount = 10 // 拍照确认剩余时间（单位/秒）
    private var focusCountdown = 3
    /**
     * Stays true until startCameraPreview succeeds, and takePicture and releaseCamera set it
     * again, so the refresh loop never autofocuses without a live preview.
     */
    private var previewStopped: Boolean = true // 预览是否暂停了

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.attend_photograph_activity, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()

        // onStop has already removed this runnable from the handler before onDestroy runs in the
        // fragment lifecycle.
        refreshTask = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        NotificationCenter.getInstance().unregister("event_kq_notification", "kq_dk_finish", this)

        // 强制考勤取消处理
        if (recordId > 0) {
            AttendRecordDb().updateRemark(recordId, "取消考勤拍照 -> 考勤结束")
        }
    }

    override fun onPause() {
        LogUtils.d("[onPause]")
        super.onPause()

        // cancelView is visible only in confirm mode. Cancelling drops the unconfirmed photo, and
        // the camera it reopens is released on the next line so the device is freed while paused.
        if (View.VISIBLE == cancelView.visibility) {
            onClick(cancelView)
        }

        releaseCamera()
    }

    override fun onResume() {
        LogUtils.d("[onResume]")
        super.onResume()

        // The camera released in onPause is reopened on each resume when the camera permission is
        // held.
        if (hasPermissions(arrayOf("android.permission.CAMERA"))) {
            initCamera()
        }

        checkLocationValid()
    }

    override fun onStart() {
        super.onStart()

        // One receiver instance is reused across start and stop cycles. It is registered with a
        // required broadcaster permission and the fragment handler, so onReceive runs on that
        // handler's thread.
        if (null == receiver) {
            receiver = AttendPhotographReceiver()
        }
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)

        activity!!.registerReceiver(receiver, filter, "attendDakaPaiZhao", getHandler())
    }

    override fun onStop() {
        super.onStop()

        if (null != receiver) {
            activity!!.unregisterReceiver(receiver)
        }

        // The refresh loop stops while the fragment is stopped; it runs again only when
        // startClockUpdate posts it.
        getHandler().removeCallbacks(refreshTask!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // KQ_JSON supplies the address name and address for the label. RECORD_ID defaults to -1,
        // which turns off the record remarks and the deletion of the record.
        arguments?.let { args ->
            val kqJson: JSONObject = JsonUtils.parseObject(args.getString(AppConstants.Extra.KQ_JSON))
            addressName = JsonExt.getString(kqJson, "kqAddreessNameStr")
            address = JsonExt.getString(kqJson, "kqAddressStr")

            recordId = args.getLong(AppConstants.Extra.RECORD_ID, -1L)
        }

        rootView = view.findViewById(R.id.attend_photograph_root_view)
        surfaceView = view.findViewById(R.id.attend_photograph_surfaceview)
        photoView = view.findViewById(R.id.attend_photograph_photo_img)
        nameView = view.findViewById(R.id.attend_photograph_name_tv)
        bottomLayout = view.findViewById(R.id.attend_photograph_buttom_layout)
        cancelView = view.findViewById(R.id.attend_photograph_cancel_tv)
        dkButton = view.findViewById(R.id.attend_photograph_dk_btn)
        cameraChangeView = view.findViewById(R.id.attend_photograph_camera_change_img)
        confirmView = view.findViewById(R.id.attend_photograph_confirm_tv)
        var addView = view.findViewById<TextView>(R.id.attend_photograph_add_tv)

        // With no address name the label shows only the address; otherwise it shows name and
        // address joined by a hyphen.
        if (TextUtils.isEmpty(addressName)) {
            addView.text = address
        } else {
            addView.text = "$addressName-$address"
        }

        surfaceHolder = surfaceView.holder
        surfaceHolder.addCallback(this)

        dkButton.setOnClickListener(this)
        cameraChangeView.setOnClickListener(this)
        cancelView.setOnClickListener(this)
        confirmView.setOnClickListener(this)

        var permissions = arrayOf(
                "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE"
        )
        checkPermissions(permissions, 1002)

        // cameraType is restored before findCameraId so the same facing is chosen again after
        // recreation.
        if (null != savedInstanceState) {
            cameraType = savedInstanceState.getInt("cameraType")
        }

        findCameraId()
        //定位
        startLocation()
        // 照片是否需要保存到相册
        loadConfig("kq_daka_photo_not_save", object : ResultCallback<String>() {
            override fun onFailure(desc: Any) {
                // nothing
            }

            override fun onSuccess(value: String) {
                saveToAlbum = "1" != value
                LogUtils.d("考勤拍照打卡时，照片是否需要保存到相册: ${if (saveToAlbum) "需要" else "不需要"}")
            }
        })

        NotificationCenter.getInstance().register("event_kq_notification", "kq_dk_finish", this)
    }

    /**
     * Picks the first camera whose facing equals cameraType. When none matches, cameraId keeps
     * whatever value it held before.
     */
    private fun findCameraId() {
        val numberOfCameras = android.hardware.Camera.getNumberOfCameras()
        val cameraInfo = android.hardware.Camera.CameraInfo()
        for (i in 0 until numberOfCameras) {
            android.hardware.Camera.getCameraInfo(i, cameraInfo)
            if (cameraType == cameraInfo.facing) {
                cameraId = i
                break
            }
        }
    }

    /**
     * A running preview is stopped first so that surfaceChanged and camera switches can
     * reconfigure parameters. If stopping fails, the error is reported and setup goes on.
     */
    private fun startCameraPreview(id: Int, width: Int, height: Int) {
        LogUtils.d("cameraId = $id, mCameraId = $cameraId")
        if (null == camera) {
            LogUtils.d("null == mCamera.")
            return
        }
        try {
            camera!!.stopPreview()
        } catch (e: Exception) {
            LogUtils.w("stopPreview is error.")
            MobclickAgent.reportError(AppContextHolder.getInstance().getContext(), "stopPreview is error. $e")
        }

        try {
            val info: Camera.CameraInfo = Camera.CameraInfo()
            Camera.getCameraInfo(id, info)
            val degrees = 0
            LogUtils.d("degrees = $degrees")

            val parameters: Camera.Parameters = camera!!.parameters
            // Display orientation comes from the sensor orientation. A front sensor at 270 gives
            // (360 - 270) % 360 = 90, and a back sensor at 90 gives (90 - 0 + 360) % 360 = 90.
            // Because degrees is fixed at 0, device rotation is ignored.
            val result = if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) (360 - (info.orientation + degrees) % 360) % 360 else (info.orientation - degrees + 360) % 360
            // JPEG rotation is left at 0; onPictureTaken applies its own fixed angle instead.
            parameters.setRotation(0)

            //设置预览尺寸，保证预览图片能够占满屏幕
            LogUtils.d("width = $width, height = $height, ratio=${height.toDouble() / width.toDouble()}")

            val supportedPreviewSizes: List<Camera.Size> = parameters.supportedPreviewSizes
            // The surface is compared in portrait while camera sizes are landscape, so widthIsMax
            // is true. When no size fits, the current preview size is kept.
            var previewPoint: Point? = chooseBestPreviewSize(supportedPreviewSizes, width, height, true)

            if (null == previewPoint) {
                val size = parameters.previewSize
                previewPoint = Point(size.width, size.height)
            }

            LogUtils.d("previewPoint.x=${previewPoint.x}, previewPoint.y=${previewPoint.y}")
            parameters.setPreviewSize(previewPoint.x, previewPoint.y) // 根据需求自己选取合适的尺寸

            /// 获取一个合适的图片尺寸
            val supportedPictureSizes: List<Camera.Size> = parameters.supportedPictureSizes
            // The picture size is chosen against the surface dimensions as well, so the still has
            // roughly the screen's aspect ratio.
            var picturePoint: Point? = chooseBestPreviewSize(supportedPictureSizes, width, height, true)
            if (null == picturePoint) {
                val size = parameters.pictureSize
                picturePoint = Point(size.width, size.height)
            }

            LogUtils.d("picturePoint.x=${picturePoint.x}, picturePoint.y=${picturePoint.y}")
            parameters.setPictureSize(picturePoint.x, picturePoint.y) // 根据需求自己选取合适的尺寸

            val supportedFocusModes: List<String> = parameters.getSupportedFocusModes()
            if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO)
            }

            camera!!.parameters = parameters

            LogUtils.d("result = $result")
            camera!!.setDisplayOrientation(result)

            camera!!.startPreview()
            previewStopped = false
            camera!!.autoFocus(null)
        } catch (e: java.lang.Exception) {
            // Any failure in configuring or starting the preview switches to the system camera for
            // good. imagePath is set, the result returns through onActivityResult under request
            // code 17, and initCamera stops opening the in-app camera.
            MobclickAgent.reportError(AppContextHolder.getInstance().getContext(), e)
            // 停止预览、进入附属相机拍照模式
            releaseCamera()

            val path = File(getPicturesDir(), "${getServerTime()}.jpg")
            imagePath = path.absolutePath

            IntentUtils.startCamera(activity, path, 17)
        }
    }

    /**
     * 位置获取有效性检测
     * 超过15秒仍未获取到有效位置时，弹框提示并可退出页面
     */
    private fun checkLocationValid() {
        // The timeout runs only while no location has arrived and no upload is in progress.
        // isAdded is checked because refreshTask can still tick while the fragment is detached.
        if (isAdded && !uploading && null == locationBean) {
            val time = System.currentTimeMillis() / 1000
            // For example, 16 seconds after opening with timeOffset at 0, 16 > 15, so the dialog
            // is shown.
            if (time - openTime + timeOffset > 15L) {
                // The dialog is created once and reused; while it is showing, later ticks return
                // without setting it up again.
                if (null == locationDialog) {
                    locationDialog = MessageDialog(activity)
                }
                if (locationDialog!!.isShowing()) {
                    return
                }

                LogUtils.d("location invalid.")

                locationDialog!!.setListener(object : DialogListener {
                    override fun onCancelClick(dialog: Dialog?) {
                        // nothing.
                    }

                    override fun onConfirmClick(dialog: Dialog?) {
                        // The refresh loop is stopped before finishing so no further tick touches
                        // the closing views.
                        getHandler()?.removeCallbacks(refreshTask!!)

                        activity?.finish()
                    }
                })
                locationDialog!!.setMessage(ResUtils.getMessage(R.string.attend_photo_loacation_invalid, "mob_msg_0032"))
                locationDialog!!.setSingleButton(true)
                locationDialog!!.show()
            }
        }
    }

    //开启相机
    private fun initCamera() {
        // Called from onResume, the permission result, cancel and camera switch. If the surface
        // already exists, the display is attached here; otherwise surfaceCreated attaches it.
        // Without a ready surface and a known size, the preview waits for surfaceChanged.
        LogUtils.d("initCamera.")
        if (!imagePath.isNullOrEmpty()) {
            LogUtils.d("mImageFromCamera = $imagePath")
            return
        }
        if (null == camera) {
            // Camera.open() with no id opens the first back-facing camera and returns null if
            // there is none, which the null check below covers.
            camera = if (-1 == cameraId) {
                LogUtils.d("无前置摄像头.")
                Camera.open()
            } else {
                Camera.open(cameraId)
            }
            if (surfaceReady && null != camera) {
                camera!!.setPreviewDisplay(surfaceHolder)
            }
        }

        LogUtils.d("isHasSurface = $surfaceReady")
        if (surfaceReady && surfaceWidth > 0 && surfaceHeight > 0) {
            startCameraPreview(cameraId, surfaceWidth, surfaceHeight)
        }
    }

    /**
     * With no camera, it falls back to cancel, which resets the screen to preview. previewStopped
     * halts autofocus in the refresh loop until a new preview starts.
     */
    private fun takePicture() {
        if (null == camera) {
            onClick(cancelView)
            return
        }

        previewStopped = true
        confirmCount = 10

        showLoadingDialog()
        // Only the JPEG callback is given; the shutter and raw callbacks are null, and the JPEG
        // bytes go to onPictureTaken.
        camera!!.takePicture(null, null, { data, c -> onPictureTaken(data, c) })
    }

    /** 切换预览、确认状态 true 确认状态，false 预览状态 */
    private fun setConfirmMode(confirmState: Boolean) {
        if (confirmState) {
            // 确认模式
            confirmView.text = ResUtils.formatString(R.string.attend_photo_pic_selection_confirm,
                    confirmCount)

            dkButton.visibility = View.GONE
            cameraChangeView.visibility = View.GONE
            cancelView.visibility = View.VISIBLE
            confirmView.visibility = View.VISIBLE

            bottomLayout.setBackgroundColor(resources.getColor(R.color.rs_white))
        } else {
            // 预览模式
            dkButton.visibility = View.VISIBLE
            cameraChangeView.visibility = View.VISIBLE
            cancelView.visibility = View.GONE
            confirmView.visibility = View.GONE

            bottomLayout.setBackgroundColor(resources.getColor(R.color.rs_transparent))
        }
    }

    /**
     * 最优预览效果
     * widthIsMax 为 true 时，交换尺寸的宽高后再与目标宽高比较
     */
    private fun chooseBestPreviewSize(sizes: List<Camera.Size>?, width: Int, height: Int, widthIsMax: Boolean): Point? {
        if (null == sizes) {
            LogUtils.d("Device returned no supported sizes; using default")
            return null
        }

        // 从小到大排序
        val sizeList: MutableList<Camera.Size> = ArrayList(sizes)
        Collections.sort(sizeList, Comparator<Camera.Size> { a, b -> compareSizeWidth(a, b) })

        var bestSize: Camera.Size? = null
        var minValidate = 10000
        var minRatio = 1.0
        val ratio = height.toDouble() / width.toDouble()
        val iterator = sizeList.iterator()
        while (iterator.hasNext()) {
            val s = iterator.next()

            val w = if (widthIsMax) s.height else s.width
            val h = if (widthIsMax) s.width else s.height

            // For a 720x1500 target (ratio 2.083), size 1440x720 compares as w 720, h 1440 (ratio
            // 2.0, diff 0.083) and stays; 1280x960 has ratio 1.333, diff 0.75, and is removed.
            val sizeRatio = h.toDouble() / w.toDouble()
            val sizeDiff = Math.abs(ratio - sizeRatio)

            // 宽高比相差0.15以上的，移除
            if (sizeDiff > 0.15) {
                iterator.remove()
                continue
            }

            // For example, a 1080x1920 surface and a 1920x1080 camera size match after the swap
            // and return Point(1920, 1080) at once.
            if (w == width && h == height) {
                val point = Point(s.width, s.height)
                LogUtils.d("Found the size exactly matching screen size: $point")
                return point
            }

            // Measures pixel closeness: for the 720x1500 target and 1440x720, |2220 - 2160| = 60.
            val temp = Math.abs(width + height - w - h)
            // minRatio is updated on every size that passes this check. A later size replaces
            // bestSize only if its ratio difference is no larger than that last value and its
            // pixel distance is no larger than the best so far; ties go to the later, wider size.
            if (sizeDiff <= minRatio) {
                if (temp <= minValidate) {
                    // 尺寸与目标最接近的优先
                    minRatio = sizeDiff
                    minValidate = temp
                    bestSize = s
                } else {
                    minRatio = sizeDiff
                }
            }
        }

        if (null != bestSize) {
            val point = Point(bestSize.width, bestSize.height)
            LogUtils.d("Using closest ratio size: $point")
            return point
        }

        // Reached only when every kept size had a pixel distance above 10000. The last element is
        // the widest because the list is sorted by width.
        if (sizeList.isNotEmpty()) {
            val sb: StringBuilder = StringBuilder()
            sizeList.forEach {
                val ratio2 = it.width.toDouble() / it.height.toDouble()
                sb.append("width = ${it.height}, height = ${it.width}, ratio=$ratio2\n")
            }
            LogUtils.d("the rest size = $sb")

            // 取剩余尺寸中宽度最大的
            bestSize = sizeList[sizeList.size - 1]
            val point = Point(bestSize.width, bestSize.height)

            LogUtils.d("Using largest suitable size: $point")
            return point
        }
        return null
    }

    /** 停止preview，并释放camera */
    private fun releaseCamera() {
        // Does nothing when no camera is held; otherwise a preview needs initCamera to open the
        // camera again.
        if (null != camera) {
            camera!!.stopPreview()
            previewStopped = true

            camera!!.release()
            camera = null
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        LogUtils.d("[surfaceChanged] width = $width, height = $height")
        // The sizes are recorded even without a camera, so a later initCamera can start the
        // preview with them.
        surfaceWidth = width
        surfaceHeight = height

        if (null != camera) {
            startCameraPreview(cameraId, width, height)
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        LogUtils.d("[surfaceCreated]")
        surfaceReady = true

        if (null != camera) {
            camera!!.setPreviewDisplay(surfaceHolder)
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        LogUtils.d("[surfaceDestroyed]")
        // While false, initCamera skips attaching the display and starting the preview until
        // surfaceCreated runs again.
        surfaceReady = false
    }

    override fun onClick(v: View) {
        // Other methods also call this directly with cancelView to return the screen to preview
        // mode.
        when (v.id) {
            // 打卡
            dkButton.id -> {
                // Once the fallback path is active, the shutter reopens the system camera with the
                // same file instead of using the in-app camera.
                imagePath?.let {
                    if (it.isNotEmpty()) {
                        IntentUtils.startCamera(activity, File(it), 17)

                        return
                    }
                }

                // 判断相机权限 如果没有权限，显示 相机不可用
                if (!hasPermissions(arrayOf("android.permission.CAMERA"))) {
                    showResMessage(R.string.rs_permisssion_camera_txt, "mob_msg_0007")
                } else {
                    takePicture()

                    // Confirm mode is entered at once, before the JPEG callback fires, so the
                    // countdown starts from the 10 set in takePicture.
                    setConfirmMode(true)
                }
            }
            // 拍照模式时，取消
            cancelView.id -> {
                // Reopens the camera released by onPictureTaken and brings back bottomLayout,
                // which confirmPhoto hides.
                initCamera()
                setConfirmMode(false)

                photoView.visibility = View.GONE
                surfaceView.visibility = View.VISIBLE
                bottomLayout.visibility = View.VISIBLE
            }
            // 拍照模式时确认
            confirmView.id -> {
                confirmPhoto()
            }
            // 切换摄像头
            cameraChangeView.id -> {
                // The camera is released before reopening. cameraType toggles between front and
                // back, and a facing the device lacks leaves cameraId unchanged.
                releaseCamera()

                cameraType = if (Camera.CameraInfo.CAMERA_FACING_FRONT == cameraType) Camera.CameraInfo.CAMERA_FACING_BACK else Camera.CameraInfo.CAMERA_FACING_FRONT
                findCameraId()

                initCamera()
            }
        }
    }

    private fun confirmPhoto() {
        // A missing or recycled still sends the user back to preview instead of saving.
        if (null != photoBitmap) {
            if (photoBitmap!!.isRecycled) {
                onClick(cancelView)

                return
            }
        } else {
            onClick(cancelView)
            return
        }

        // Hiding bottomLayout keeps the buttons out of the root-view snapshot taken by
        // saveDrawingCache.
        bottomLayout.visibility = View.GONE

        // 隐藏bottomLayout后，延时去保存
        postDelayedTask(Runnable { saveDrawingCache() }, 50)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 17 with RESULT_OK and a known imagePath is handled. The file is
        // recompressed in place to 720x1280 at quality 50, and a null result leaves the screen
        // unchanged.
        if (Activity.RESULT_OK == resultCode && !TextUtils.isEmpty(imagePath)) {
            when (requestCode) {
                // 系统相机返回
                17 -> {
                    val path = ImageUtils.compressImage(imagePath, imagePath, 720, 1280, 50)
                    if (null == path) return

                    imagePath = path.absolutePath

                    previewStopped = true
                    confirmCount = 10

                    // Loading the compressed file into photoBitmap lets confirmPhoto and the
                    // snapshot path work the same way as with the in-app camera.
                    photoBitmap = BitmapFactory.decodeFile(imagePath)
                    setConfirmMode(true)
                    photoView.setImageBitmap(photoBitmap)

                    photoView.visibility = View.VISIBLE
                    surfaceView.visibility = View.GONE
                }
            }
        }
    }

    private fun getPicturesDir(): File {
        val cxt = AppContextHolder.getInstance().getContext()
        val picturesDir = File(cxt.filesDir, "Pictures")
        // mkdir returns false when the folder already exists or its parent is missing; mkdirs then
        // covers the missing-parent case.
        if (!picturesDir.mkdir()) {
            picturesDir.mkdirs()
        }

        return picturesDir
    }

    override fun startClockUpdate() {
        // The first tick comes after 20 ms; refreshTask then reposts itself every second.
        getHandler().postDelayed(refreshTask!!, 20L)
    }

    // 刷新、保存照片
    private class SavePhotoTask(private val fragment: AttendPhotographFragment,
                                private var imageFile: File,
                                private var bitmap: Bitmap,
                                private var surfaceLayout: RelativeLayout) : Runnable {
        /**
         * Runs on a TaskExecutor thread. The JPEG is written at quality 80, and use closes the
         * stream even on error. Toasts and UI resets go back through postDelayedTask with 0 delay,
         * while a successful write calls uploadPhotoFile straight from this thread.
         */
        override fun run() {
            var success = false
            var imagePath: String? = null
            try {
                val fos: FileOutputStream = FileOutputStream(imageFile)
                fos.use { output ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, output)
                }

                imagePath = imageFile.absolutePath
                success = true
            } catch (e: Exception) {
                // The toast is posted only while the fragment still has an activity.
                fragment.activity?.apply {
                    fragment.postDelayedTask(Runnable { fragment.showToast("照片保存失败，请查看设备是否能用.") }, 0)
                }
            }

            if (success && !TextUtils.isEmpty(imagePath)) {
                fragment.uploadPhotoFile(imagePath!!)
            } else {
                // On failure, the drawing cache is turned off and the screen returns to preview so
                // the user can shoot again.
                fragment.postDelayedTask(Runnable {
                    surfaceLayout.isDrawingCacheEnabled = false

                    fragment.onClick(fragment.cancelView)
                }, 0)
            }
        }
    }

    // 上传
    private fun uploadPhotoFile(filePath: String) {
        // The failure callback records a remark, shows the error, deletes the file, clears
        // uploading, dismisses the loading dialog and returns to preview. Success goes on to
        // saveRecordAndFinish.
        val uploader = FileUploader(activity, object : FileUploader.Callback {
            override fun onFileUploadFailure(error: RsHttpError, code: Int) {
                if (recordId > 0) {
                    AttendRecordDb().updateRemark(recordId, "考勤照片上传失败")
                }

                // The message falls back from msgStr to status, then to the error's toString,
                // whenever the previous one is null or empty.
                var errorMsg: String = error.msgStr ?: ""
                if (errorMsg.isEmpty()) {
                    errorMsg = error.status ?: ""
                    if (errorMsg.isEmpty()) {
                        errorMsg = error.toString()
                    }
                }

                showMessageDialog("${ResUtils.getString(R.string.wqb_image_upload_failure)}\n$errorMsg", true, null)

                // 删除句柄文件
                File(filePath).delete()
                uploading = false

                dismissLoadingDialog()

                onClick(cancelView)
            }

            override fun onFileUploadSuccess(bean: UploadResult) {
                saveRecordAndFinish(filePath, bean)
            }
        })

        // uploading is set before the upload begins, so the refresh loop stops counting down and
        // the location dialog stays off at once.
        uploading = true
        uploader.upload(filePath)
    }

    // 图片上传完成之后删除缓存图片
    private fun saveRecordAndFinish(filePath: String, bean: UploadResult) {
        // The album copy is skipped for the two company codes below, or when saveToAlbum is false.
        // It is decoded at the root view's size and saved at quality 100.
        try {
            // 指定企业不保存到相册
            val ahmh = "ahmh"
            val hnzhc = "hnzhc"
            val thisType = AppConfig.getInstance().getCompanyCode()

            if (ahmh != thisType && hnzhc != thisType && saveToAlbum) {
                val bitmap = ImageUtils.decodeBitmap(filePath,
                        rootView.width, rootView.height)

                if (null != bitmap) {
                    val fileName = "${getServerTime()}"
                    val result = ImageUtils.saveToGallery(AppContextHolder.getInstance().getContext(), fileName, bitmap, 100)
                    LogUtils.d("考勤拍照-考勤照片-保存外部公共目录：$result")
                }
            }

            // 删除句柄文件
            File(filePath).also {
                // The uploaded file is deleted whether or not the album copy was made.
                if (it.exists()) {
                    it.delete()
                }
            }
        } catch (e: java.lang.Exception) {
            LogUtils.e("保存照片到相册出错.", e)
        } finally {
            // Runs even if the album copy throws. The local record is deleted and recordId is
            // reset so onDestroyView writes no cancel remark, and savePath is set before
            // submitAttendance so getSavePath returns the uploaded path.
            AttendRecordDb().delete(recordId)
            recordId = -1L

            savePath = bean.savePath
            submitAttendance()
        }
    }

    // 网络改变监听广播接收器
    private inner class AttendPhotographReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (null == activity) {
                return
            }

            val action = intent.action!!
            LogUtils.d("action = $action")

            when (action) {
                ConnectivityManager.CONNECTIVITY_ACTION -> {
                    // Only a loss of network is acted on; regaining it does nothing. The dialog is
                    // posted through postDelayedTask rather than shown inside onReceive.
                    if (!NetUtils.isNetworkAvailable(context)) {
                        postDelayedTask(Runnable { showNetworkErrorDialog() }, 0)
                    }
                }
            }
        }

        /**
         * Confirming closes the host activity and ends this clock-in attempt; cancelling leaves
         * the screen as it is.
         */
        private fun showNetworkErrorDialog() {
            val msg = ResUtils.getText("当前网络波动异常，请检查网络后重新打卡")
            showNoticeDialog(msg, true, false,
                    object : DialogListener {
                        override fun onCancelClick(dialog: Dialog?) {
                            // nothing.
                        }

                        override fun onConfirmClick(dialog: Dialog?) {
                            activity?.finish()
                        }
                    })
        }
    }
}
