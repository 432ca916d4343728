/*
 * Decides whether to prompt the user with a quick punch screen for a missed clock-in or clock-out.
 * checkAndStart checks a 30-minute show interval and a menu entry, then loads a config flag
 * through QuickPunchCallback. A value of "1" leads to startQuickPunch, which fetches attendance
 * init data, picks the latest unpunched shift near or past its time, and sets punchType and
 * remindStr. startLocation then asks for a location fix, and onLocationChange stores the position
 * fields and stops the client. The punch activity opens only when that position is outside the
 * attendance range. These fields are shared mutable state and must be set in that order before
 * showPopupWindow builds the screen's extras.
 */
package app.attendance2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.attend.bean.AttendKqInit
import app.common.ActivityStack
import app.common.AppConfig
import app.common.AppSessionManager
import app.common.DateFormatter
import app.dialog2.WaitingDialog
import app.localization.LocalizedStrings
import app.log2.Logger
import app.util.AppContextHolder
import app.util.IntentKeys
import app.util.JsonUtils
import attendance.dialog.AttendanceCallback
import attendance.dialog.ResultHandler
import com.baidu.location.BDLocation
import com.baidu.location.Poi
import com.dorlevik.mobilefieldwork.ui.work.attend.AttendFastDkActivity
import com.dorlevik.mobilefieldwork.ui.work.attend.fragment.AttendFastDkFragment
import location.LocationClient
import location.LocationListener
import org.json.JSONObject
import app.attend2.AttendConfigRequest
import app.attend2.KqConfigPresenter
import common.SystemUtils

/**
 * Fields are never reset between cycles; for example actualAddDesc keeps a value from an earlier
 * fix, because it is only filled while empty.
 */
class QuickPunchManager(private val context: Context) : LocationListener {

    /**
     * Runs the focus retries on the main thread; stopLocating clears all its pending posts,
     * including any retry still waiting.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var locationClient: LocationClient? = null


    private var kqAddress: String? = null
    private var kqAddressName: String? = null

    private var mockGpsProbability: Int
    private var punchType: String
    private var quickPunchWindow: WaitingDialog? = null
    private var remindStr: String? = null
    private var actualAddress: String? = null
    private var attendConfig: AttendKqInit? = null
    /**
     * Stay -1.0 until onLocationChange stores a fix.
     */
    private var latitude = -1.0
    private var longitude = -1.0
    private var actualAddDesc: String? = null
    private var actualProvince = ""

    init {
        quickPunchWindow =
            ActivityStack.getInstance().top()?.let { WaitingDialog(it) }
        // -1 means no fix has reported a mock-location probability yet; punchType starts as
        // clock-in, which is the key the first two-hour cancel check uses.
        mockGpsProbability = -1
        punchType = "上班"
    }

    private fun stopLocating() {
        // Drops queued posts before tearing down the client, and clearing the field lets
        // startLocation build a fresh one.
        handler.removeCallbacksAndMessages(null)
        locationClient?.stop()
        locationClient?.destroy()
        locationClient = null
    }

    private fun startCheckOnce(address: String) {
        QuickPunchCallback(address, this).also {
            KqConfigPresenter(context, it).loadConfig()
        }
    }

    private fun startQuickPunch() {
        // Seconds since the user last cancelled the prompt for the current punchType, compared
        // against epoch seconds.
        val now = System.currentTimeMillis() / 1000 - AttendanceStore.getFastDkCancelTime(punchType)
        // 7200 s window: a cancel 1.5 h ago gives 5400 < 7200, so the whole check is skipped.
        if (now < 2 * 60 * 60) {
            Logger.debug("两小时内不重复启动 “${punchType}” 快速打卡服务.")
            return
        }
        AttendConfigRequest(context, object : ResultHandler {
            override fun onResult(configResult: AttendKqInit?) {
                // Stored even when null, so onLocationChange tests the range against the latest
                // config.
                this@QuickPunchManager.attendConfig = configResult
                if (configResult == null) {
                    return
                }

                // Continues only with at least one WiFi or geo-fence rule, since without either
                // there is no range to test the fix against.
                if (!configResult.wifiInfoList.isNullOrEmpty() || !configResult.geoLocationList.isNullOrEmpty()) {
                    val banciInfoList = configResult.banciInfo
                    if (banciInfoList == null) {
                        Logger.debug("没有班次信息.....")
                        return
                    }
                    val banciList = AttendanceStore.splitRecords(banciInfoList)
                    // Ascending by localTimestamp; the loop below walks it reversed.
                    banciList.sortWith(Comparator { a, b ->
                        if (a.localTimestamp > b.localTimestamp) {
                            return@Comparator 1
                        } else {
                            if (a.localTimestamp < b.localTimestamp) {
                                return@Comparator -1
                            } else {
                                return@Comparator 0
                            }
                        }
                    })
                    // Milliseconds, so localPTimestamp is compared in milliseconds too.
                    val now = System.currentTimeMillis()
                    // latest shift first; only the first missed punch raises a reminder
                    for (item in banciList.reversed()) {
                        val endTime: String? = item.sbDkTime
                        // Clock-out entries are matched by the localized shift name; every other
                        // entry is treated as clock-in.
                        if (LocalizedStrings.translateValue("下班") == item.bcName) {
                            // A clock-out prompts only when unpunched and its time has passed,
                            // with no upper limit; an 18:00 clock-out still matches at 21:00.
                            if (!endTime.isNullOrEmpty() || now <= item.localPTimestamp) {
                                continue
                            }
                            Logger.debug("下班未打卡....")
                            punchType = "下班"
                            remindStr = "现在是下班时间，您尚未打下班卡，是否现在打卡？"
                            startLocation()
                        } else {
                            // A clock-in prompts only within 20 minutes either side: for a 09:00
                            // shift, 08:45 gives 900 s and matches, 09:25 gives 1500 s and is
                            // skipped.
                            if (!endTime.isNullOrEmpty() || Math.abs(now - item.localPTimestamp) / 1000 >= 20 * 60) {
                                continue
                            }
                            Logger.debug("上班未打卡....")
                            punchType = "上班"
                            remindStr = if (now <= item.localPTimestamp) {
                                "上班时间已临近，您尚未打上班卡，是否现在打卡？"
                            } else {
                                "上班时间已到，您尚未打上班卡，是否现在打卡？"
                            }
                            startLocation()
                        }
                        // Reached only after a match, so one config load starts at most one
                        // location request.
                        break
                    }
                } else {
                    Logger.debug("没有配置考勤范围/WiFi校验.....")
                }
            }
        }).loadInitData()
    }

    /**
     * Read on each access, so every check sees the current process state.
     */
    private val lifecycleState
        get() = ProcessLifecycleOwner.get()
            .lifecycle
            .currentState

    private fun showPopupWindow() {
        if (!lifecycleState.isAtLeast(Lifecycle.State.STARTED)) {
            Logger.debug("应用已进入后台，取消弹出快速打卡窗口.")
        } else {
            val activity = ActivityStack.getInstance().top()
            // The top activity of the app's stack launches the prompt; a finishing or destroyed
            // one cannot.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                val dataJson = JSONObject()

                // Both kq address fields hold the fix's own address and description, copied in
                // onLocationChange.
                JsonUtils.putSafely(
                    dataJson, "kqAddreessNameStr", kqAddressName
                )
                JsonUtils.putSafely(dataJson, "kqAddressStr", kqAddress)

                JsonUtils.putSafely(dataJson, "longitude", longitude)
                JsonUtils.putSafely(dataJson, "latitude", latitude)

                JsonUtils.putSafely(
                    dataJson, "locationActualProvinceStr", actualProvince
                )
                JsonUtils.putSafely(
                    dataJson, "locationActualAddressStr", actualAddress
                )
                JsonUtils.putSafely(
                    dataJson, "locationActualAddDescStr", actualAddDesc
                )

                JsonUtils.putSafely(
                    dataJson, "mockGpsProbability", mockGpsProbability
                )

                val bundle = Bundle()
                // Records when the request was made, on a clock that wall-clock changes do not
                // shift.
                bundle.putLong(
                    "extra_fast_dk_request_elapsed_realtime",
                    SystemClock.elapsedRealtime()
                )
                // The host activity shows AttendFastDkFragment without a title bar; remindStr and
                // punchType travel as the data extras.
                bundle.putString("act_fragment_class", AttendFastDkFragment::class.java.name)
                bundle.putBoolean("act_show_title_bar", false)
                bundle.putString(IntentKeys.EXTRA_DATA, remindStr)
                bundle.putString("extra_data1", punchType)
                bundle.putString(AppConfig.KqKeys.lbsInfo, dataJson.toString())

                val intent = Intent()
                    .setClass(activity, AttendFastDkActivity::class.java)
                    .putExtras(bundle)
                startActivityWhenFocused(activity, intent)
            } else {
                Logger.debug("当前没有可用的前台 Activity，取消弹出快速打卡窗口.")
            }
        }
    }

    // retries every 200 ms until the activity has window focus, at most 10 times
    private fun startActivityWhenFocused(
        activity: Activity,
        intent: Intent,
        retryCount: Int = 0
    ) {
        // Each attempt rechecks background state and activity validity, since about two seconds
        // can pass across retries.
        if (!lifecycleState.isAtLeast(Lifecycle.State.STARTED)) {
            Logger.debug("应用已进入后台，取消弹出快速打卡窗口.")
        } else if (activity.isFinishing || activity.isDestroyed) {
            Logger.debug("前台 Activity 已失效，取消弹出快速打卡窗口.")
        } else if (activity.hasWindowFocus()) {
            activity.startActivity(intent)
        } else if (retryCount >= 10) {
            Logger.debug("前台 Activity 长时间未获得窗口焦点，取消弹出快速打卡窗口.")
        } else {
            handler.postDelayed({ startActivityWhenFocused(activity, intent, retryCount + 1) }, 200L)
        }
    }

    private fun startLocation() {
        // Each guard below returns before a client exists, so no fix and no prompt follow.
        if (!SystemUtils.isLocationServiceEnabled(context)) {
            Logger.debug("没有开启定位服务.")
            return
        }

        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        val networkProvider = locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        Logger.debug("networkProvider = $networkProvider, ${if (networkProvider!!) "网络定位已开启" else "网络定位已关闭"}")
        if (!networkProvider) {
            return
        }
        // Both fine and coarse permissions are required; missing either ends the attempt.
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Logger.debug("没有授予定位权限.")
            return
        }

        // Built on the application context and reporting to onLocationChange on this object.
        val clientBuilder = LocationClient.LocationClientBuilder(AppContextHolder.getInstance().getContext())
        clientBuilder.setListener(this)
        locationClient = clientBuilder.build()
        Logger.debug("开始定位...")
        try {
            locationClient?.start()
        } catch (e: Exception) {
            Logger.debug("百度定位SDK启动异常: " + e.message)
        }
    }

    override fun onLocationChange(location: BDLocation) {
        // Stops at the first fix, so each startLocation yields at most one handled callback.
        stopLocating()
        Logger.debug("location.getLatitude() = " + location.latitude)
        Logger.debug("location.getLongitude() = " + location.longitude)
        Logger.debug("location.getAddrStr() = " + location.addrStr)
        Logger.debug("location.getLocationDescribe() = " + location.locationDescribe)

        mockGpsProbability = location.mockGnssProbability
        Logger.debug("mMockGpsProbability = $mockGpsProbability")

        latitude = location.latitude
        longitude = location.longitude
        // An empty province keeps the previous value.
        if (!location.province.isNullOrEmpty()) {
            actualProvince = location.province
        }
        actualAddress = location.addrStr

        // the first POI name becomes the address description if none is set yet
        location.poiList?.let { list ->
            for (poi: Poi in list) {
                Logger.debug(String.format("poi.getName()=%s, poi.getAddr()=%s", poi.name, poi.addr))
                if (TextUtils.isEmpty(actualAddDesc)) {
                    actualAddDesc = poi.name
                    break
                }
            }
        }
        // Falls back to the location description when no POI name was set.
        if (TextUtils.isEmpty(actualAddDesc)) {
            actualAddDesc = location.locationDescribe
        }
        Logger.debug("mLocationActualAddDescStr = $actualAddDesc")

        kqAddress = actualAddress
        kqAddressName = actualAddDesc

        // Opens the prompt only when the fix is outside the configured range and a reminder was
        // set; inside the range nothing shows.
        if (!AttendanceStore.checkInRange(context, attendConfig, latitude, longitude)) {
            if (!remindStr.isNullOrEmpty()) {
                Logger.debug("mRemindStr = $remindStr")
                showPopupWindow()
            }
        }
    }

    fun checkAndStart() {
        // 1800 s must pass since the last shown prompt before another check.
        if (System.currentTimeMillis() / 1000 - AttendanceStore.getFastDkShowTime() < 30 * 60) {
            Logger.debug("30分钟内不重复启动快速打卡服务.")
        } else if (AppSessionManager.getInstance().findMenu("check_ios") != null) {
            startCheckOnce("app_is_open_quick_daka")
        }
    }

    private class QuickPunchCallback(private val address: String, private val manager: QuickPunchManager) :
        AttendanceCallback {
        override fun getAddress(): String {
            return address
        }

        override fun onAddressResolved(result: String, address: String?) {
            // Both the key and the resolved value "1" must match; any other value leaves the
            // prompt off.
            if ("app_is_open_quick_daka" == this.address && "1" == address) {
                manager.startQuickPunch()
            }
        }
    }
}
