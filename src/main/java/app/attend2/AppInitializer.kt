package app.attend2

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import app.attendance2.AttendanceStore
import app.common.DateFormatter
import app.log2.Logger
import app.transfer.TransferCallback
import app.util.AppContextHolder
import app.util.CryptoUtils
import app.util.DateUtils
import app.util.DeviceUuidFactory
import app.util.JsonUtils
import app.util.ScreenUtils
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.http.HttpHelper
import http.HttpRequest
import org.json.JSONArray
import org.json.JSONObject
import response.ErrorInfo
import http.HttpError
/**
 * 考勤记录（附带设备信息）的本地缓存与上报
 */
class AppInitializer private constructor() {

    companion object {
        private var instance = AppInitializer()
        fun getInstance(): AppInitializer {
            return instance
        }
    }

    private fun clearRecords() {
        AttendanceStore.clearErrorRecords()
    }

    private fun readRecords(): String {
        return AttendanceStore.getErrorRecords()
    }


    /**
     * 设备信息
     */
    fun buildDeviceInfo(): JSONObject {
        val context = AppContextHolder.getInstance().getContext()
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        val recordContentSb = StringBuilder()
        recordContentSb.append("设备ID:$androidId, ")
        recordContentSb.append("设备型号:")
            .append(Build.BRAND).append("-").append(Build.MODEL)
            .append(", 系统版本:安卓")
            .append(Build.VERSION.RELEASE)
            .append(", 应用版本:")
            .append(ScreenUtils.getAppVersion(context))
            .append(", 网络环境:")
            .append(DateFormatter.getNetworkEnv())

        // --- add info, 添加WIFI信息
        val (wifiMac, wifiSSID) = ScreenUtils.getWifiInfo()
        if (!wifiMac.isNullOrEmpty()) {
            recordContentSb.append(", wifiMac:$wifiMac")
            recordContentSb.append(", wifiSSID:$wifiSSID")
        }
        ScreenUtils.getIpAddress()?.takeIf { it.isNotEmpty() }?.let {
            recordContentSb.append(", IP地址:$it")
        }

        recordContentSb.append(", 记录时间:")
            .append(DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"))

        // 记录考勤记录时，判断有没有网络权限
        if (!DateFormatter.hasNetworkPermission(context)) {
            recordContentSb.append(", ").append(context.getString(R.string.work_attend_record_no_network_permission_txt))
        }
        // 记录考勤记录时，判断有没有GPS权限
        if (!DateFormatter.hasGpsPermission(context)) {
            recordContentSb.append(", ").append(context.getString(R.string.work_attend_record_no_gps_permission_txt))
        }

        val duuidFactory = DeviceUuidFactory.getInstance(context)
        val deviceChecker = duuidFactory.getDeviceInfo()
        recordContentSb.append(", 设备标识:")
            .append(duuidFactory.getDeviceId())
            .append(
                ", App首次启动：" +
                    DateUtils.formatMillis(deviceChecker.firstLaunchTime, "yyyy-MM-dd HH:mm:ss")
            )
            .append(
                ", App安装时间：" +
                    DateUtils.formatMillis(deviceChecker.firstInstallTime, "yyyy-MM-dd HH:mm:ss")
            )
            .append(
                ", App更新时间：" +
                    DateUtils.formatMillis(deviceChecker.lastUpdateTime, "yyyy-MM-dd HH:mm:ss")
            )

        val recordJson = JSONObject()
        JsonUtils.putSafely(recordJson, "recordType", "1")
        JsonUtils.putSafely(recordJson, "recordContent", recordContentSb.toString())
        return recordJson
    }

    /**
     * 添加考勤记录
     */
    fun appendRecord(content: String) {
        val json = buildDeviceInfo()
        JsonUtils.putSafely(json, "recordContent", "${json.optString("recordContent")}, $content")

        this.saveRecord(json)
    }

    /**
     * 保存打卡记录
     */
    private fun saveRecord(json: JSONObject) {
        Logger.debug("json = $json")
        if (json.length() == 0) return

        try {
            val val_recs = readRecords()
            val jsonArray = if (TextUtils.isEmpty(val_recs)) {
                JSONArray()
            } else {
                JSONArray(val_recs)
            }
            jsonArray.put(json)
            saveRecords(jsonArray)

            uploadPending()
        } catch (e: Exception) {
            Logger.error("saveCheckInOutRecord is error.", e)
        }
    }

    private fun saveRecords(jsonArray: JSONArray) {
        AttendanceStore.saveErrorRecords(jsonArray)
    }

    /**
     * 提交缓存的打卡记录
     */
    fun uploadPending() {
        val val_recs = this.readRecords()
        if (TextUtils.isEmpty(val_recs)) return
        clearRecords()

        val jsonArray = JSONArray(val_recs)
        if (jsonArray.length() == 0) {
            return
        }
        Logger.debug("addTestRecord. jsonArray.length() = ${jsonArray.length()}")

        this.uploadRecords(jsonArray, 0)
    }

    private fun uploadRecords(jsonArray: JSONArray, pos: Int) {
        if (pos >= jsonArray.length()) {
            Logger.debug("addTestRecord. 所有数据已提交完成.")
            return
        }
        Logger.debug("addTestRecord. pos = $pos")

        val context = AppContextHolder.getInstance().getContext()
        val url = "/DorlevikPlatform/MobileInterface/ios.mb?method=addTestRecord"
        val requestBuilder = HttpRequest.RequestBuilder(url)

        val recordsJsonArray = JSONArray()

        val itemJson = jsonArray.optJSONObject(pos)
        val recordContent = itemJson.optString("recordContent")
        val key = "REPLACE_WITH_KEY"
        val enRecordContent = CryptoUtils.encryptEcb(recordContent, key)
        JsonUtils.putSafely(itemJson, "recordContent", enRecordContent)

        recordsJsonArray.put(itemJson)

        val requestParams = JSONObject()
        JsonUtils.putSafely(requestParams, "record", recordsJsonArray)
        // 接口需要的密钥版本
        JsonUtils.putSafely(requestParams, "keyVer", "1.0")

        requestBuilder.setBody(requestParams.toString())

        HttpHelper.postWithCallback(
            context,
            requestBuilder,
            object : TransferCallback {
                override fun onSuccess(data: String) {
                    uploadRecords(jsonArray, pos + 1)
                }

                override fun onError(errorInfo: ErrorInfo<HttpError>) {
                    Logger.debug("submit record is error. pos = $pos", errorInfo.result)

                    val val_recs = readRecords()
                    val remainJsonArray = if (TextUtils.isEmpty(val_recs)) {
                        JSONArray()
                    } else {
                        JSONArray(val_recs)
                    }
                    for (i in pos until jsonArray.length()) {
                        remainJsonArray.put(jsonArray.get(i))
                    }

                    saveRecords(remainJsonArray)
                }

                override fun onFinish() {
                }
            }
        )
    }
}
