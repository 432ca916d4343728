package com.dorlevik.mobilefieldwork.ui.work.attend.controller

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import app.attendance2.AttendanceStore
import app.common.AppUrls
import app.dialog2.DialogActionListener
import app.dialog2.WaitingDialog
import app.localization.LocalizedStrings
import app.log2.Logger
import app.transfer.TransferCallback
import app.util.DateUtils
import app.util.JsonUtils
import app.util.ScreenUtils
import attendance.dialog.AttendanceView
import attendance.dialog.OutOfRangeDialog
import attendance.dialog.OutsideClockInDialog
import com.dorlevik.mobilefieldwork.http.HttpHelper
import com.honghai.ehr.R
import http.HttpError
import http.HttpRequest
import org.json.JSONObject
import response.ErrorInfo

/**
 * 打卡控制器：校验定位与考勤范围，范围外时走外勤打卡，提交打卡并把结果回调给打卡页面
 */
class AttendPunchController(
    private val activity: Activity,
    private val view: AttendanceView,
    private val minimalism: Boolean = false,
) {
    val recordRepository = AttendRecordRepository
    var recordId: Long = -1L

    private var loadingDialog: WaitingDialog? = null
    private var outsideDialog: OutsideClockInDialog? = null

    // 最近一次定位结果（名称、地址、经纬度）
    private var locationName: String? = null
    private var locationAddress: String? = null
    private var longitude: Double = -1.0
    private var latitude: Double = -1.0

    fun onLocationChanged(name: String?, address: String?, longitude: Double, latitude: Double) {
        this.locationName = name
        this.locationAddress = address
        this.longitude = longitude
        this.latitude = latitude
        outsideDialog?.setAddress(address)
    }

    /** 每秒刷新：外勤打卡弹窗中的时间 */
    fun onTimeRefreshing() {
        outsideDialog?.refreshTime()
    }

    /** 校验定位、考勤范围后打卡 */
    fun checkLocationAndClock() {
        val lon = if (longitude > 0) longitude else view.fetchCurrentLongitude()
        val lat = if (latitude > 0) latitude else view.fetchCurrentLatitude()
        val address = currentAddress()
        recordId = recordRepository.createRecord(address, lon, lat)
        if (!view.isTimeSynced()) {
            recordRepository.appendMessage(recordId, "设备时间与服务器时间不同步")
        }
        if (-1.0 == lon || -1.0 == lat) {
            finishWithError(LocalizedStrings.getResourceString(R.string.home_attend_checkinout_failure_txt, "mob_msg_0016"))
            return
        }
        if (Double.MIN_VALUE == lon || Double.MIN_VALUE == lat || 0.0 == lon || 0.0 == lat) {
            finishWithError(LocalizedStrings.getResourceText(R.string.home_attend_location_error_txt))
            return
        }

        val kqInit = view.fetchKqInit()
        val outOfRange = AttendanceStore.checkInRange(activity, kqInit, lat, lon)
        recordRepository.appendMessage(recordId, "考勤范围校验：" + if (outOfRange) "范围外" else "范围内")
        if (!outOfRange) {
            clock(lon, lat, address)
            return
        }
        if ("1" == kqInit?.localIsOpenOutDaka) {
            // 外勤打卡：填写原因后提交
            val dialog = OutsideClockInDialog(activity, address)
            dialog.reasonRequired = "1" == kqInit.ddOutposiDakaAutoIsNeedRemark || "1" == kqInit.extOutsideDakaIsNeedRemark
            dialog.setListener(object : DialogActionListener {
                override fun onConfirm(d: Dialog?) {
                    outsideDialog = null
                    applyOutDaka(dialog.getReason())
                }

                override fun onCancel(d: Dialog?) {
                    outsideDialog = null
                    recordRepository.appendMessage(recordId, "取消外勤打卡")
                    recordId = -1L
                }
            })
            outsideDialog = dialog
            dialog.show()
        } else if ("0" == kqInit?.isAllowOutRangeDaka) {
            finishWithError(LocalizedStrings.getResourceText(R.string.work_attend_main_dk_out_of_attendance_range))
        } else {
            // 范围外，确认后仍可打卡
            OutOfRangeDialog(activity, object : DialogActionListener {
                override fun onConfirm(d: Dialog?) {
                    clock(lon, lat, address)
                }

                override fun onCancel(d: Dialog?) {
                    recordRepository.appendMessage(recordId, "范围外取消打卡")
                    recordId = -1L
                }
            }).show()
        }
    }

    /** 外勤打卡 */
    fun applyOutDaka(reason: String) {
        val lon = if (longitude > 0) longitude else view.fetchCurrentLongitude()
        val lat = if (latitude > 0) latitude else view.fetchCurrentLatitude()
        val params = buildParams(lon, lat, currentAddress())
        JsonUtils.putSafely(params, "reason", reason)
        recordRepository.appendMessage(recordId, "提交外勤打卡")
        submit("/DorlevikPlatform/MobileInterface/ios.mb?method=outdaka", params, true)
    }

    private fun clock(lon: Double, lat: Double, address: String?) {
        recordRepository.appendMessage(recordId, "提交打卡")
        submit("/DorlevikPlatform/MobileInterface/ios.mb?method=checkinout", buildParams(lon, lat, address), false)
    }

    private fun currentAddress(): String? {
        val address = view.getLocationAddressValue()
        return if (TextUtils.isEmpty(address)) view.fetchCurrentAddress() else address
    }

    private fun buildParams(lon: Double, lat: Double, address: String?): JSONObject {
        val paramJson = JSONObject()
        JsonUtils.putSafely(paramJson, "longitude", lon)
        JsonUtils.putSafely(paramJson, "latitude", lat)
        JsonUtils.putSafely(paramJson, "address", address ?: "")
        JsonUtils.putSafely(paramJson, "addressName", view.getLocationNameValue() ?: "")
        JsonUtils.putSafely(paramJson, "loc_type", view.fetchLocationType().toString())
        JsonUtils.putSafely(paramJson, "type", "")
        JsonUtils.putSafely(paramJson, "imageid", "")
        JsonUtils.putSafely(paramJson, "time_id", "")
        val (wifiMac, wifiSSID) = ScreenUtils.getWifiInfo()
        JsonUtils.putSafely(paramJson, "wifiSSID", wifiSSID ?: "")
        JsonUtils.putSafely(paramJson, "wifiMac", wifiMac ?: "")
        JsonUtils.putSafely(paramJson, "IPAddress", ScreenUtils.getIpAddress() ?: "")
        JsonUtils.putSafely(paramJson, "imei", AttendanceStore.getImei())
        JsonUtils.putSafely(paramJson, "areaCode", view.fetchAreacode() ?: "")
        JsonUtils.putSafely(paramJson, "isInChina", if (view.fetchIsInChinaValue()) "1" else "0")
        JsonUtils.putSafely(paramJson, "mockGps", view.fetchMockGpsCount())
        JsonUtils.putSafely(paramJson, "scene", view.fetchScene())
        JsonUtils.putSafely(paramJson, "extra", view.fetchExtraText() ?: "")
        JsonUtils.putSafely(paramJson, "dakaTime", DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"))
        return paramJson
    }

    private fun submit(path: String, params: JSONObject, outside: Boolean) {
        showLoading()
        val builder = HttpRequest.RequestBuilder(AppUrls.rewriteApiUrl(path))
        builder.setBody(params.toString())
        val id = recordId
        HttpHelper.postWithCallback(activity, builder, object : TransferCallback {
            override fun onSuccess(result: String) {
                Logger.debug("result = $result")
                val json = JsonUtils.parseJsonSafely(result)
                val meg = json.optString("meg")
                // 提示包含失败/异常，或频繁打卡，视为打卡失败
                val failed = meg.contains("失败") || meg.contains("异常") || meg.contains("请不要频繁打卡")
                if (failed) {
                    recordRepository.updateResult(id, "2", meg)
                    view.onDakaFail(meg, null)
                } else {
                    recordRepository.updateResult(id, if (outside) "1.1" else "1", meg)
                    view.onDakaSuccess(if (outside) "1.1" else "1", meg, null)
                }
            }

            override fun onError(error: ErrorInfo<HttpError>) {
                val msg = if (TextUtils.isEmpty(error.meg)) error.toString() else error.meg
                recordRepository.updateResult(id, "3", msg)
                view.onDakaError(msg)
            }

            override fun onFinish() {
                dismissLoading()
            }
        })
    }

    private fun finishWithError(msg: String) {
        recordRepository.updateResult(recordId, "3", msg)
        recordId = -1L
        view.onDakaError(msg)
    }

    private fun showLoading() {
        if (activity.isFinishing) return
        val dialog = loadingDialog ?: WaitingDialog(activity).also { loadingDialog = it }
        dialog.show()
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    fun release() {
        dismissLoading()
        outsideDialog?.dismiss()
        outsideDialog = null
    }
}
