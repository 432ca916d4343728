/*
 * Base fragment for attendance clock-in screens: it keeps the clock-in init data, config flags and
 * a clock based on server time, and turns punch outcomes into dialogs, logs and notifications.
 * onViewCreated reads the arguments, creates the AttendPunchController and loads the photo flag.
 * onStart and onStop start and stop the heartbeat. Each heartbeat request resets the clock, and
 * once it finishes a one-second ticker on the main thread advances the clock until the next
 * request. Init data is read from a local cache first and then replaced by the server result.
 * Subclasses receive it in onKqInitData only after the "if_open_no_mireto" config is applied.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.fragment

import http.HttpRequest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import app.attend.bean.AttendKqInit
import app.attendance2.AttendanceStore
import app.attendance2.TodayAttendLogger
import app.common.AppConfig
import app.common.AppSessionManager
import app.dialog2.DialogActionListener
import app.localization.LocalizedStrings
import app.log2.Logger
import app.transfer.TransferCallback
import app.util.AppContextHolder
import app.util.DateUtils
import app.util.GsonUtil
import app.util.JsonUtils
import attendance.dialog.AttendanceCallback
import attendance.dialog.AttendanceView
import attendance.dialog.ClockInResultDialog
import attendance.dialog.KqCallback
import attendance.dialog.NoticeDialog
import attendance.dialog.ResultHandler
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.http.HttpHelper
import com.dorlevik.mobilefieldwork.ui.work.attend.AttendMainKqCensusActivity
import com.dorlevik.mobilefieldwork.ui.work.attend.controller.AttendPunchController
import app.json.JsonConverter
import app.attend2.KqConfigPresenter
import app.attend2.AttendConfigRequest
import notification.NotificationCenter
import org.json.JSONObject
import response.ErrorInfo
import http.HttpError
import callback.ResultCallback
import kotlin.math.abs

/**
 * 考勤打卡公共
 */
abstract class AttendDkBaseFragment : AttendBaseLocationFragment(), AttendanceView {
    /**
     * 是否需要拍照
     */
    private var needPhoto = false


    // 是否隐藏打卡日历入口
    var hideCalendarEntry = false
        private set

    // 是否ehr首页进入
    var fromEhrHome = false
        private set

    // 是否使用位置信息中的地址描述
    var useLocationAddress = false
        private set

    // 服务器时间戳
    var mServeTimestamp: Long = 0
        private set

    // 外勤打卡控制器
    protected var attendPunchController: AttendPunchController? = null

    // 打卡初始化数据
    private var kqInfo: AttendKqInit? = null

    /**
     * Returns the mock-GPS value from the location base class; showMockDialog treats values above
     * 1 as suspicious.
     */
    override fun fetchMockGpsCount(): Int {
        return mockGpsProbability
    }

    /**打开考勤日历**/
    protected fun launchCheck() {
        // 特定租户需判断考勤统计权限
        if (fromEhrHome && "pku" == AppSessionManager.getInstance().getRootId()) {
            // Only the "pku" root, when entered from the EHR home, gates the calendar on the
            // statistics menu; a missing menu or any menuFlag other than "1" blocks it.
            val menu = AppSessionManager.getInstance().findMenu("tab_menu_check_kq_statistics")
            // 没有考勤统计权限不做跳转
            if (null == menu || "1" != menu.menuFlag) {
                return
            }
        }

        // 隐藏考勤日历
        if (hideCalendarEntry) {
            // The flag is set from the "mobile_dk_calendar_if_hide" config, so before that config
            // arrives the calendar can still open.
            return
        }
        // kqCallback is set only in onAttach when the host implements KqCallback; otherwise the
        // census activity is started directly.
        if (null != kqCallback) {
            kqCallback!!.launchKqCensus()
        } else {
            startActivity(Intent(activity, AttendMainKqCensusActivity::class.java))
        }
    }

    override fun fetchCurrentAddress(): String? {
        return getLocationActualAddress()
    }

    override fun fetchAreacode(): String? {
        return province
    }

    override fun fetchCurrentLongitude(): Double {
        return longitude
    }

    override fun fetchCurrentLatitude(): Double {
        return latitude
    }

    override fun fetchKqInit(): AttendKqInit? {
        return kqInfo
    }

    /**
     * 显示mock弹窗
     */
    protected fun showMockDialog() {
        // With a value above 1 the user must confirm before clocking in, and cancel does nothing;
        // with 0 or 1 clocking in proceeds at once.
        if (mockGpsProbability > 1) {
            showDialog(
                LocalizedStrings.getResourceString(R.string.work_attend_main_dk_mock_gps_txt, "mob_msg_0054"),
                LocalizedStrings.getResourceText(R.string.work_attend_main_dk_out_range_confirm),
                LocalizedStrings.getResourceText(R.string.work_attend_main_dk_out_range_cancel),
                false,
                false,
                object : DialogActionListener {
                    override fun onCancel(dialog: Dialog?) {}
                    override fun onConfirm(dialog: Dialog?) {
                        if (null != attendPunchController) {
                            attendPunchController!!.checkLocationAndClock()
                        }
                    }
                })
        } else {
            if (null != attendPunchController) {
                attendPunchController!!.checkLocationAndClock()
            }
        }
    }

    override fun fetchLocationType(): Int {
        return locType
    }

    /**
     * 打卡失败
     * @param msgStr 结果说明
     */
    override fun onDakaFail(msgStr: String, filePath: String?) {
        dismissLoading()
        // The default status is "2"; "2.1" is used only when init data has shift info whose bcName
        // is null or empty. If init data or shift info is missing, the status stays "2".
        var resultStatus = "2"
        if (null != kqInfo && null != kqInfo!!.banciInfo) {
            val banci = kqInfo!!.banciInfo
            val bcName = banci!!.bcName
            resultStatus = if (bcName.isNullOrEmpty()) "2.1" else "2"
        }
        
        // 记录打卡结果
        TodayAttendLogger.setStage("dk_fail")
        TodayAttendLogger.logPunchResult(false, resultStatus, msgStr, filePath)
        
        // 核心逻辑：刷新最新数据
        kqCallback?.onRefreshKqListData()
        
        // AttendMainDkFragment reloads its own init data, while other screens broadcast the
        // failure so that listeners can refresh.
        if (this !is AttendMainDkFragment) {
            // 发出打卡失败通知
            NotificationCenter.instance.notify("event_kq_notification", "kq_dk_failed", null)
        } else {
            loadHomeTimeData()
        }

        // A non-empty filePath shows the notice dialog instead of the result dialog, so the
        // calendar link and finish notifications in showResultDialog do not fire on that path.
        if (TextUtils.isEmpty(filePath)) {
            showResultDialog(resultStatus, msgStr)
        } else {
            showNotice(msgStr, false, filePath)
        }
    }

    /**
     * 打卡出错
     * @param msgStr 结果说明
     */
    override fun onDakaError(msgStr: String) {
        // An error uses status "3" and, unlike fail and success, writes no log, refreshes nothing
        // and sends no notification.
        dismissLoading()
        showResultDialog("3", msgStr)
    }

    override fun onDakaSuccess(resultStatus: String, msgStr: String, filePath: String?) {
        // Follows the same order as onDakaFail: log the result, refresh through the host, notify
        // or reload, then show the dialog. The status comes from the controller instead of being
        // derived here.
        dismissLoading()
        
        // 记录打卡结果
        TodayAttendLogger.setStage("dk_success")
        TodayAttendLogger.logPunchResult(true, resultStatus, msgStr, filePath)
        
        // 核心逻辑：刷新最新数据
        kqCallback?.onRefreshKqListData()
        
        if (this !is AttendMainDkFragment) {
            // 发出打卡成功通知
            NotificationCenter.instance.notify("event_kq_notification", "kq_dk_success", null)
        } else {
            loadHomeTimeData()
        }

        if (TextUtils.isEmpty(filePath)) {
            showResultDialog(resultStatus, msgStr)
        } else {
            showNotice(msgStr, true, filePath)
        }
    }

    /**
     * 显示打卡结果弹窗
     */
    private fun showResultDialog(resultStatus: String, msgStr: String) {
        val dialog = ClockInResultDialog(activity!!)
        dialog.setListener(object : DialogActionListener {
            override fun onCancel(dialog: Dialog?) {
                // Cancel opens the calendar for every status except "3"; launchCheck may still
                // refuse because of permission or the hide flag.
                if ("3" != resultStatus) {
                    launchCheck()
                }
                // Only success statuses "1" and "1.1" also close the fast clock-in activity.
                // "kq_dk_finish" is sent on both buttons for every status.
                if ("1" == resultStatus || "1.1" == resultStatus) {
                    NotificationCenter.instance.notify("event_kq_notification", "kq_fast_dk_activity_finish", null)
                }
                NotificationCenter.instance.notify("event_kq_notification", "kq_dk_finish", null)
            }

            override fun onConfirm(dialog: Dialog?) {
                if ("1" == resultStatus || "1.1" == resultStatus) {
                    NotificationCenter.instance.notify("event_kq_notification", "kq_fast_dk_activity_finish", null)
                }
                NotificationCenter.instance.notify("event_kq_notification", "kq_dk_finish", null)
            }
        })
        // The server timestamp is passed as it is at this moment, in seconds as kept by the
        // ticker.
        dialog.show(resultStatus, msgStr, hideCalendarEntry, mServeTimestamp)
    }

    private fun showNotice(statusStr: String, isSuccess: Boolean, filePath: String?) {
        NoticeDialog(activity).show(statusStr, isSuccess, filePath)
    }

    override fun fetchScene(): Int {
        return getScene()
    }

    abstract fun onKqInitData(kqInitData: AttendKqInit?)


    /**
     * 是否需要拍照
     * @return 是否需要拍照
     */
    override fun isNeedPhoto(): Boolean {
        return needPhoto
    }

    /**
     * 配置项
     */
    protected fun loadConfig(code: String, callback: ResultCallback<String>?) {
        // The presenter asks for the config code through getAddress and returns it in
        // onAddressResolved, where the code selects which flag to update.
        KqConfigPresenter(AppContextHolder.getInstance().context, object : AttendanceCallback {
            override fun getAddress(): String {
                return code
            }

            override fun onAddressResolved(result: String, paramValue: String?) {
                if ("kq_daka_addr_use_location_addr" == code) {
                    // 定位地址使用位置信息中的详细地址
                    useLocationAddress = if (AppSessionManager.getInstance().getRootId() == "cspc") {
                        true
                    } else {
                        "1" == paramValue
                    }
                    Logger.debug("isUseLocationAddress = $useLocationAddress")
                } else if ("if_open_no_mireto" == code) {
                    // For this code the flag comes from "ext2" inside the "result" object of the
                    // raw response, not from paramValue. A missing object is read as an empty
                    // JSONObject, so the flag stays unchanged.
                    val resultObject = JsonUtils.parseJsonSafely(result).optJSONObject("result")
                    // Only "1" changes the flag, and only to false; nothing shown sets it back to
                    // true.
                    if ("1" == JsonConverter.optStringOrEmpty(resultObject ?: JSONObject(), "ext2")) {
                        ifOpenAfterMiretoHasXiuxi = false
                    }
                } else if ("mobile_dk_calendar_if_hide" == code) {
                    // 是否隐藏考勤日历入口(1:是)
                    hideCalendarEntry = "1" == paramValue
                    Logger.debug("是否需要隐藏考勤日历入口: " + if (hideCalendarEntry) "需要" else "不需要")
                }
                // Forwarded for every code, including codes not handled above, such as the photo
                // config.
                callback?.onSuccess(paramValue)
            }
        }).loadConfig()
    }

    /**
     * 加载打卡初始化数据
     */
    protected fun loadHomeTimeData() {
        // Only the main clock-in fragment logs a refresh start, matching the reload done in
        // onDakaFail and onDakaSuccess.
        if (this is AttendMainDkFragment) {
            TodayAttendLogger.logRefreshStart()
        }
        
        // 先读取本地缓存的初始化数据
        kqInfo = GsonUtil.fromJson(JsonUtils.parseJsonSafely(AttendanceStore.getKqInit()).toString(), AttendKqInit::class.java)
        
        // Before this request completes, fetchKqInit returns the cached data parsed from
        // AttendanceStore just above.
        val requestManager = AttendConfigRequest(AppContextHolder.getInstance().context, object : ResultHandler {
            override fun onResult(handleResult: AttendKqInit?) {
                // If the fragment is detached by the time the result arrives, nothing is updated
                // and onKqInitData is not called.
                if (!this@AttendDkBaseFragment.isAdded) {
                    TodayAttendLogger.logInitSkip("not_added")
                    Logger.error("isAdded() = false")
                    return
                }
                
                dismissLoading()
                // The result replaces the cache even when it is null, so fetchKqInit then returns
                // null.
                kqInfo = handleResult
                if (null != kqInfo) {
                    // The receive time is stamped in device seconds, not server time.
                    kqInfo!!.initTimestamp = System.currentTimeMillis() / 1000
                }

                // The config is reloaded on every init load so that the flag can be copied into
                // the fresh init object before subclasses see it.
                loadConfig("if_open_no_mireto", object : ResultCallback<String> {
                    override fun onError(desc: Any) {
                        proceed()
                    }

                    override fun onSuccess(paramValue: String?) {
                        if (null != kqInfo) {
                            kqInfo!!.ifOpenAfterMiretoHasXiuxiForLocal = ifOpenAfterMiretoHasXiuxi
                        }
                        proceed()
                    }

                    // Both the success and error branches end here, so subclasses get onKqInitData
                    // exactly once per result that reaches this point.
                    private fun proceed() {
                        dismissLoading()
                        // 回调班次数据
                        onKqInitData(kqInfo)
                    }
                })
            }
        })
        showLoading()
        requestManager.loadInitData()
    }

    /**刷新心跳，同步服务器时间*/
    private fun requestHeartbeat() {
        // Each heartbeat first assumes the clock is in sync, stops the ticker and clears the
        // timestamp. The ticker then falls back to device time if no server time is parsed.
        timeSynced = true
        sHandler.removeCallbacks(sHeartbeatRunnable!!)
        mServeTimestamp = 0

        // For the "zyfd" root no request is made. The ticker restarts after 200 ms with a zero
        // timestamp and so counts from device time.
        if ("zyfd" == AppSessionManager.getInstance().getRootId()) {
            onHeartbeat()
            sHandler.postDelayed(sHeartbeatRunnable!!, 200)
            return
        }

        val builder = HttpRequest.RequestBuilder("/DorlevikPlatform/appSetting/heartbeat/refresh.mb")
        builder.addParam("lastLoginTime", AppSessionManager.getInstance().getServerTime())
        // Times are whole seconds, so the round trip is counted in seconds.
        val beginTime = System.currentTimeMillis() / 1000
        HttpHelper.getWithCallback(AppContextHolder.getInstance().context, builder, object : TransferCallback {
            override fun onSuccess(result: String) {
                val endTime = System.currentTimeMillis() / 1000
                // The server time is moved forward by half the round trip. For example, with begin
                // 100 and end 103, reqTime is 3 and 3 / 2 adds 1 second because of integer
                // division. A sub-second request adds nothing.
                val reqTime = endTime - beginTime
                Logger.debug("result = $result")
                val json = JsonUtils.parseJsonSafely(result)
                val heartbeatTime = json.optString("serverTime")
                if (!heartbeatTime.isNullOrEmpty()) {
                    // The parsed value is turned into seconds to match the ticker. When parsing
                    // gives a value of 0 or less, no round-trip correction is added.
                    mServeTimestamp = DateUtils.parseToMillis(heartbeatTime, "yyyy-MM-dd HH:mm:ss") / 1000
                    if (mServeTimestamp > 0) {
                        if (reqTime > 0) {
                            // 核心逻辑：取请求时间的一半时间
                            mServeTimestamp += reqTime / 2
                        }
                    }

                    // 服务器时间 - 手机时间
                    val dif = abs((mServeTimestamp - endTime))
                    Logger.debug("服务器时间 = " + DateUtils.formatMillis((mServeTimestamp * 1000), "yyyy-MM-dd HH:mm:ss") + "，设备时间 = " + DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"))
                    Logger.debug("dif = $dif, reqTime = $reqTime, mServeTimestamp = $mServeTimestamp, endTime = $endTime, beginTime = $beginTime")
                    // A gap of more than 10 seconds between server and device marks the clock as
                    // out of sync until the next heartbeat resets it. A timestamp that stayed at 0
                    // also gives a large gap.
                    if (dif > 10) {
                        timeSynced = false
                    }
                }
            }

            override fun onError(result: ErrorInfo<HttpError>) {
                Logger.debug("result = $result")
            }

            override fun onFinish() {
                // After onStop clears heartbeatStarted, a late response leaves the ticker stopped;
                // onStart sends a new request.
                if (!heartbeatStarted) return
                onHeartbeat()
                // The ticker restarts 20 ms after the request finishes, whether it succeeded or
                // failed.
                sHandler.postDelayed(sHeartbeatRunnable!!, 20)
            }
        })
    }

    /**
     * Reset to true at the start of each heartbeat and cleared only when the measured gap is over
     * 10 seconds.
     */
    private var timeSynced = true
    /**
     * True between onStart and onStop; it lets onFinish decide whether to restart the ticker.
     */
    private var heartbeatStarted = false
    override fun isTimeSynced(): Boolean {
        return timeSynced
    }

    // 每秒计时回调
    open fun onTick(){

    }

    // 心跳请求结束回调
    open fun onHeartbeat(){

    }

    override fun fetchIsInChinaValue(): Boolean {
        return inChina
    }

    override fun fetchExtraText(): String? {
        return null
    }

    /**
     * Stays null unless the host context implements KqCallback; every use is null-checked.
     */
    private var kqCallback: KqCallback? = null

    /**
     * 由配置项 if_open_no_mireto 决定
     */
    private var ifOpenAfterMiretoHasXiuxi = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is KqCallback) {
            kqCallback = context
        }
    }

    override fun onDestroy() {
        if(null != attendPunchController ){
            attendPunchController!!.release()
        }
        super.onDestroy()
        // The runnable is dropped after super.onDestroy, so onStop, which runs earlier, can still
        // remove it.
        sHeartbeatRunnable = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The flag is set before the request so that its onFinish can restart the ticker.
        heartbeatStarted = true
        requestHeartbeat()
    }

    override fun onStop() {
        super.onStop()
        heartbeatStarted = false
        // Removes the pending tick; a response still in flight sees heartbeatStarted false and
        // does not restart it.
        sHandler.removeCallbacks(sHeartbeatRunnable!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        if (null != args) {
            // Init data passed in the arguments is available before any loadHomeTimeData call
            // replaces it.
            kqInfo = args.getSerializable(AppConfig.KqKeys.kqInitInfo) as AttendKqInit?
            fromEhrHome = args.getBoolean("ehr_home", false)
        }

        // The controller is built from the attached activity and is released in onDestroy.
        attendPunchController = AttendPunchController(activity!!, this)
        // needPhoto stays false unless the config returns "1".
        loadConfig("kq_outside_daka_is_need_photo", object : ResultCallback<String> {
            override fun onError(desc: Any) {
                Logger.debug("外勤打卡时，不需要拍照.")
            }

            override fun onSuccess(paramValue: String?) {
                needPhoto = "1" == paramValue
                Logger.debug("外勤打卡时，是否需要拍照: " + if (needPhoto) "需要" else "不需要")
            }
        })
    }

    /**
     * Posts to the main looper, so the ticker and onTick run on the UI thread.
     */
    val sHandler = Handler(Looper.getMainLooper())

    /**计时器*/
    private var sHeartbeatRunnable: Runnable? = object : Runnable {
        // Counts the server clock in seconds. A timestamp of 0 or less is first set to device
        // seconds, and each run then adds 1, calls onTick and reschedules itself. For example, a
        // heartbeat value of 1000 reads 1001 at the first tick.
        override fun run() {
            // 服务器时间
            if (mServeTimestamp <= 0) { // 心跳失败时，以当前时间作为服务器时间
                mServeTimestamp = System.currentTimeMillis() / 1000
            }
            // 核心逻辑：实时更新服务器时间
            mServeTimestamp++
            onTick()
            sHandler.postDelayed(this, 1000)
        }
    }
}
