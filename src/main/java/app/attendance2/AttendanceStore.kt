/*
 * Stores attendance data in a CacheStore that is created on first use: the device IMEI, error
 * records, the raw attendance config string and several timestamps in whole seconds. It also turns
 * one shift object into per-punch display records: splitRecords chooses which punch slots to use
 * and calls createRecord once for each slot. checkInRange compares the current WiFi and
 * coordinates against the config's WiFi and location lists, and it publishes the nearest matching
 * point through SdkReleaser. requestByCode passes a code to KqConfigPresenter and hands the
 * resolved address to the caller.
 */
package app.attendance2

import android.content.Context
import android.text.TextUtils
import app.attend.bean.AttendKqBanciInfo
import app.attend.bean.AttendKqInit
import app.attend.bean.AttendKqPointInfoBean
import app.attend.bean.AttendKqWifiInfoBean
import app.common.DateUtils
import app.localization.LocalizedStrings
import app.log2.Logger
import app.util.AppContextHolder
import app.util.ScreenUtils
import app.util.SdkReleaser
import attendance.dialog.AttendanceCallback
import app.attend2.KqConfigPresenter
import org.json.JSONArray
import cache.CacheStore
import callback.ResultCallback

class AttendanceStore {

    companion object {

        private var store: CacheStore? = null
        /**
         * Every accessor goes through here, so all keys live in the same store; the first call
         * creates it and later calls reuse the cached instance.
         */
        fun getStorage(): CacheStore {
            return store ?: CacheStore("wqb_attend", "attend_2019").also { store = it }
        }

        // 清除缓存但保留IMEI
        fun clearKeepImei() {
            // The IMEI must be read before clear() because clearing wipes every key; it is written
            // back only when it is non-empty.
            val iMEI = getImei()
            getStorage().clear()
            if (iMEI.isNotEmpty()) {
                saveImei(iMEI)
            }
        }

        // 错误记录
        fun saveErrorRecords(jsonArray: JSONArray) {
            // The array is stored as JSON text, so getErrorRecords hands back a string that
            // callers must parse again.
            getStorage().putString("error_records", jsonArray.toString())
        }

        fun getErrorRecords(): String {
            return getStorage().getString("error_records")
        }

        fun clearErrorRecords() {
            getStorage().remove("error_records")
        }

        // IMEI
        fun saveImei(dataStr: String) {
            getStorage().putString("kq_daka_imei", dataStr)
        }
        fun getImei(): String {
            return getStorage().getString("kq_daka_imei")
        }

        // 拆分考勤班次
        fun splitRecords(kqBanciInfo: AttendKqBanciInfo): ArrayList<AttendKqBanciInfo> {
            val records = ArrayList<AttendKqBanciInfo>()

            // dkNumType 为 "1" 时只生成一条记录
            if ("1" == kqBanciInfo.dkNumType) {
                var bcName = LocalizedStrings.translateValue("上班")
                var pTime = kqBanciInfo.beginTime
                var dkTime = kqBanciInfo.sbDkTime
                var status = kqBanciInfo.sbTimeStatus
                var isAbnormal = kqBanciInfo.sbTimeIsAbnormal
                var localKqStatus = kqBanciInfo.localKqStatus

                // dkOnenumType 为 "2" 时取下班时间
                if ("2" == kqBanciInfo.dkOnenumType) {
                    bcName = LocalizedStrings.translateValue("下班")
                    pTime = kqBanciInfo.endTime
                    // For the off-duty case, the third period's flag takes precedence over the
                    // second, and the second over the first; in the first-period branch
                    // localKqStatus keeps the first period's value.
                    if (1 == kqBanciInfo.p3xbdk) {
                        dkTime = kqBanciInfo.xbDkTime3
                        status = kqBanciInfo.xbTime3Status
                        isAbnormal = kqBanciInfo.xbTime3IsAbnormal
                        localKqStatus = kqBanciInfo.localKqStatus3
                    } else if (1 == kqBanciInfo.p2xbdk) {
                        dkTime = kqBanciInfo.xbDkTime2
                        status = kqBanciInfo.xbTime2Status
                        isAbnormal = kqBanciInfo.xbTime2IsAbnormal
                        localKqStatus = kqBanciInfo.localKqStatus2
                    } else {
                        dkTime = kqBanciInfo.xbDkTime
                        status = kqBanciInfo.xbTimeStatus
                        isAbnormal = kqBanciInfo.xbTimeIsAbnormal
                    }
                }

                createRecord(
                    bcName = bcName,
                    pVal = 1,
                    pTime = pTime,
                    dkTime = dkTime,
                    status = status,
                    isAbnormal = isAbnormal,
                    localKqStatus = localKqStatus,
                    dkNumType = kqBanciInfo.dkNumType
                )?.let { records.add(it) }
                return records
            }

            // 第一时段上班、下班
            createRecord("上班", kqBanciInfo.p1sbdk, kqBanciInfo.p1SbTime, kqBanciInfo.sbDkTime, kqBanciInfo.sbTimeStatus, kqBanciInfo.sbTimeIsAbnormal, kqBanciInfo.localKqStatus, kqBanciInfo.dkNumType)?.let { records.add(it) }
            // In the other modes each slot passes its own flag as pVal, so it survives only when
            // dkNumType is "0" or the flag is 1; records are appended in the order p1 on, p1 off,
            // p2 on, p2 off, p3 on, p3 off.
            createRecord("下班", kqBanciInfo.p1xbdk, kqBanciInfo.p1XbTime, kqBanciInfo.xbDkTime, kqBanciInfo.xbTimeStatus, kqBanciInfo.xbTimeIsAbnormal, kqBanciInfo.localKqStatus, kqBanciInfo.dkNumType)?.let { records.add(it) }

            // 第二时段上班、下班
            createRecord("上班", kqBanciInfo.p2sbdk, kqBanciInfo.p2SbTime, kqBanciInfo.sbDkTime2, kqBanciInfo.sbTime2Status, kqBanciInfo.sbTime2IsAbnormal, kqBanciInfo.localKqStatus2, kqBanciInfo.dkNumType)?.let { records.add(it) }
            createRecord("下班", kqBanciInfo.p2xbdk, kqBanciInfo.p2XbTime, kqBanciInfo.xbDkTime2, kqBanciInfo.xbTime2Status, kqBanciInfo.xbTime2IsAbnormal, kqBanciInfo.localKqStatus2, kqBanciInfo.dkNumType)?.let { records.add(it) }

            // 第三时段上班、下班
            createRecord("上班", kqBanciInfo.p3sbdk, kqBanciInfo.p3SbTime, kqBanciInfo.sbDkTime3, kqBanciInfo.sbTime3Status, kqBanciInfo.sbTime3IsAbnormal, kqBanciInfo.localKqStatus3, kqBanciInfo.dkNumType)?.let { records.add(it) }
            createRecord("下班", kqBanciInfo.p3xbdk, kqBanciInfo.p3XbTime, kqBanciInfo.xbDkTime3, kqBanciInfo.xbTime3Status, kqBanciInfo.xbTime3IsAbnormal, kqBanciInfo.localKqStatus3, kqBanciInfo.dkNumType)?.let { records.add(it) }

            // When dkNumType is "0", createRecord keeps every slot, so six records exist here;
            // each one is normalised: an empty display time becomes "-" and the abnormal flag is
            // reset to "0".
            if ("0" == kqBanciInfo.dkNumType) {
                records.forEach {
                    if (!TextUtils.isEmpty(it.sbTimeStatus) && it.sbTimeStatus.orEmpty()
                            .contains(LocalizedStrings.translateValue(""))
                    ) {
                        it.sbTimeStatus = ""
                    }
                    if (TextUtils.isEmpty(it.localDkTimeStr)) {
                        it.localDkTimeStr = "-"
                    }
                    it.sbTimeIsAbnormal = "0"
                }
                // Only the first and last records are returned, so of the six only the first
                // period's on-duty and the third period's off-duty entries remain.
                if (records.size > 1) {
                    val res = ArrayList<AttendKqBanciInfo>()
                    res.add(records[0])
                    res.add(records[records.size - 1])
                    return res
                }
            }

            return records
        }

        fun createRecord(
            bcName: String?,
            pVal: Int,
            pTime: String?,
            dkTime: String?,
            status: String?,
            isAbnormal: String?,
            localKqStatus: String?,
            dkNumType: String?
        ): AttendKqBanciInfo? {
            // A slot is dropped unless dkNumType is "0" or its flag is 1. For example, dkNumType
            // "2" with pVal 0 returns null, while dkNumType "0" with pVal 0 still builds a record.
            if ("0" != dkNumType && 1 != pVal) return null
            val record = AttendKqBanciInfo()
            record.bcName = LocalizedStrings.translateValue(bcName)
            // Whatever slot the values come from, they are written into the first-period on-duty
            // fields, so callers read every split record through the same properties.
            record.p1SbTime = pTime
            record.localPTimeStr = DateUtils.timeOnly(pTime)
            record.sbDkTime = dkTime
            record.localDkTimeStr = DateUtils.timeOnly(dkTime)
            record.sbTimeStatus = status
            if (!status.isNullOrEmpty() && status.contains(LocalizedStrings.translateValue(""))) {
                record.sbTimeStatus = LocalizedStrings.translateValue("")
            }
            record.sbTimeIsAbnormal = isAbnormal
            record.localPTimestamp = app.util.DateUtils.parseToMillis(pTime, "yyyy-MM-dd HH:mm:ss")
            // When there is no punch time, the planned time is parsed instead, so localTimestamp
            // always has a value to sort or compare by.
            record.localTimestamp = app.util.DateUtils.parseToMillis(if (dkTime.isNullOrEmpty()) pTime else dkTime, "yyyy-MM-dd HH:mm:ss")

            if (!status.isNullOrEmpty() && status.contains(LocalizedStrings.translateValue(""))) {
                val currentTimeMillis = System.currentTimeMillis()
                // Under the same status condition, a planned time that is still in the future
                // clears the status and abnormal flag when isAbnormal is not "0"; otherwise local
                // statuses 6, 7 and 13 clear them too.
                if (app.util.DateUtils.parseToMillis(pTime , "yyyy-MM-dd HH:mm:ss") > currentTimeMillis && "0" != isAbnormal) {
                    record.sbTimeStatus = ""
                    record.sbTimeIsAbnormal = "0"
                } else if ("6" == localKqStatus || "7" == localKqStatus || "13" == localKqStatus) {
                    record.sbTimeStatus = ""
                    record.sbTimeIsAbnormal = "0"
                }
            }

            return record
        }

        // 快速打卡时间
        fun saveFastDkShowTime() {
            // The value is stored in seconds (milliseconds divided by 1000), and the matching
            // getters return -1 when nothing has been saved yet.
            getStorage().putLong("kq_fast_dk_show_time", System.currentTimeMillis() / 1000)
        }
        fun saveFastDkCancelTime(remindTypeStr: String) {
            // The key includes the remind type, so each type keeps its own cancel timestamp.
            getStorage().putLong("kq_fast_dk_cancel_time_$remindTypeStr", System.currentTimeMillis() / 1000)
        }
        fun getFastDkShowTime(): Long {
            return getStorage().getLong("kq_fast_dk_show_time", -1L)
        }
        fun getFastDkCancelTime(remindTypeStr: String): Long {
            return getStorage().getLong("kq_fast_dk_cancel_time_$remindTypeStr", -1L)
        }

        fun saveCheckinTime() {
            getStorage().putLong("kq_checkin_time", System.currentTimeMillis() / 1000)
        }

        // 考勤配置信息
        fun saveKqInit(dataStr: String) {
            getStorage().putString("kq_init", dataStr)
            // Saving the config also stamps when it was saved; getKqInitTime returns 0 if no
            // config has ever been stored.
            saveKqInitTime()
        }
        fun getKqInit(): String {
            return getStorage().getString("kq_init")
        }

        fun saveKqInitTime() {
            getStorage().putLong("kq_init_time", System.currentTimeMillis() / 1000)
        }
        fun getKqInitTime(): Long {
            return getStorage().getLong("kq_init_time", 0)
        }

        // 返回 true 表示按配置判断为不在考勤范围内
        fun checkInRange(context: Context, bean: AttendKqInit?, latitude: Double, longitude: Double): Boolean {
            // With no config, or with neither a WiFi nor a location list, the result is false,
            // which callers read as in range.
            if (bean == null) {
                Logger.debug("没有考勤配置信息")
                return false
            }
            if (bean.wifiInfoList.isNullOrEmpty() && bean.geoLocationList.isNullOrEmpty()) {
                Logger.debug("")
                return false
            }
            val wifiInfoList: MutableList<AttendKqWifiInfoBean>? = bean.wifiInfoList
            // Both out-of-range flags start as true, so a list that is empty or null counts as out
            // of range for that channel.
            var isWifiOutOfRange = true
            if (wifiInfoList != null && wifiInfoList.size > 0) {
                val wifiMsg = ScreenUtils.getWifiInfo()
                // Index 0 of the WiFi info is used as the BSSID and index 1 as the SSID; if either
                // is empty, no match is tried and WiFi stays out of range.
                val bssid = wifiMsg[0]
                val ssid = wifiMsg[1]
                if (!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(bssid)) {
                    for (wifi in wifiInfoList) {
                        // mac 相同 或者 ssid相同则判断为同一个wifi
                        if (bssid.equals(wifi.mac, true) || ssid == wifi.ssid) {
                            Logger.debug("已连接指定WIFI：$wifi")
                            isWifiOutOfRange = false
                            break
                        }
                    }
                }
            }

            val geoLocationList: MutableList<AttendKqPointInfoBean>? = bean.geoLocationList
            var isLocOutOfRange = true
            if (geoLocationList != null && geoLocationList.size > 0) {
                var point: AttendKqPointInfoBean? = null
                var dis = Double.MAX_VALUE
                for (each in geoLocationList) {
                    val dst = ScreenUtils.getDistance(
                        longitude,
                        latitude,
                        each.longitude,
                        each.latitude
                    )
                    Logger.debug("$dst$each")

                    // A point matches only when the distance is strictly below its effectiveRange,
                    // and the nearest match is remembered. For example, points at 80 m (range 100)
                    // and 30 m (range 50) both match, and the 30 m point is kept.
                    if (dst < each.effectiveRange) {
                        isLocOutOfRange = false
                        if (dst < dis) {
                            dis = dst
                            point = each
                        }
                    }
                }
                // 满足条件的最近考勤区域
                SdkReleaser.put("kq_point_info", point)
            }

            // When isCheckAddrAndWifi is "1", the result is out of range if either channel is out.
            // Otherwise it is out of range only if both are. For example, matched WiFi with a
            // location out of range gives true under "1" and false otherwise.
            val isOutOfRange: Boolean = "1" == bean.isCheckAddrAndWifi
            val res =
                if (isOutOfRange) isLocOutOfRange || isWifiOutOfRange else isLocOutOfRange && isWifiOutOfRange
            Logger.debug("$res")
            return res
        }

        fun requestByCode(code: String, callback: ResultCallback<String>?) {
            // The presenter is given the application context from AppContextHolder; getAddress
            // supplies the code as its input.
            val context = AppContextHolder.getInstance().getContext()
            KqConfigPresenter(context, object: AttendanceCallback {
                override fun getAddress(): String {
                    return code
                }

                override fun onAddressResolved(result: String, address: String?) {
                    // Only the resolved address is forwarded, not result; a null callback means
                    // the outcome is dropped.
                    callback?.onSuccess(address)
                }

            }).loadConfig()
        }
    }

}
