/*
 * Turns the outside check-in response into rows and merges them with the rows passed in. onSuccess
 * parses each JSON record into an AttendKqBanciInfo and collects it in fetched. onFinish then
 * appends fetched to merged, sorts merged by localTimestamp and hands merged to the callback.
 * onFinish only sees records that onSuccess has already added to fetched. If fetched is empty,
 * merged is passed on unchanged. onError logs how many rows had been fetched and forwards the
 * error to the callback.
 */
package attendance.repo

import app.attend.bean.AttendKqBanciInfo
import app.attend.bean.AttendKqInit
import app.attendance2.TodayAttendLogger
import callback.ResultCallback
import http.HttpError
import app.json.JsonConverter
import app.localization.LocalizedStrings
import response.ErrorInfo
import app.transfer.TransferCallback
import app.util.DateUtils
import app.util.JsonUtils

/**
 * Parses the outside check-in (外勤打卡) records into [fetched]; when the request
 * finishes, merges them into [merged] sorted by time and passes [merged] on.
 */
class OutsideDakaCallback(
    private val attendKqInit: AttendKqInit,
    private val fetched: ArrayList<AttendKqBanciInfo>,
    private val merged: ArrayList<AttendKqBanciInfo>,
    private val callback: ResultCallback<ArrayList<AttendKqBanciInfo>>?,
) : TransferCallback {

    override fun onError(result: ErrorInfo<HttpError>) {
        TodayAttendLogger.logOutWorkRecord(false, fetched.size, error = result)
        callback?.onError(result)
    }

    override fun onSuccess(result: String) {
        val resultJson = JsonUtils.parseJsonSafely(result)
        val resultArray = resultJson.optJSONArray("result")
        // optJSONArray returns null when "result" is missing or is not an array; in that case, or
        // when the array is empty, nothing is added to fetched.
        if (resultArray != null && resultArray.length() != 0) {
            // The leader name is shown only when the record is not approved automatically
            var onlyOneDakaRec = !("1" == attendKqInit.isOpenOutDakaOtherConfigDaka &&
                "1" == attendKqInit.extOutsideDakaIsAutoAudit && "1" == attendKqInit.isOpenOutsideDaka)
            // An auto flag overrides the result above. For example, other-config "1", auto-audit
            // "0", outside "1" and ddOutposiDakaAuto "1" first give true and then false here, so
            // no leader name is set.
            if (onlyOneDakaRec && "1" == attendKqInit.isOpenOutsideDaka && "1" == attendKqInit.ddOutposiDakaAuto) {
                onlyOneDakaRec = false
            }

            val length = resultArray.length()
            for (i in 0 until length) {
                val item = resultArray.optJSONObject(i)
                // Entries that are not JSON objects are skipped silently and are not counted in
                // the log.
                if (item != null) {
                    val record = AttendKqBanciInfo()
                    val checkStatus = JsonConverter.optStringOrEmpty(item, "checkStatus")
                    val kqTime = JsonConverter.optStringOrEmpty(item, "kq_time")
                    JsonConverter.optStringOrEmpty(item, "upLeaderId")
                    val upLeaderName = JsonConverter.optStringOrEmpty(item, "upLeaderName")
                    JsonConverter.optStringOrEmpty(item, "comp_id")
                    JsonConverter.optStringOrEmpty(item, "dept_id")
                    JsonConverter.optStringOrEmpty(item, "address")
                    JsonConverter.optStringOrEmpty(item, "des")
                    JsonConverter.optStringOrEmpty(item, "faceUrl")

                    record.bcName = LocalizedStrings.translateValue("外勤打卡")
                    record.p1SbTime = ""
                    record.localPTimeStr = ""
                    record.sbDkTime = kqTime
                    record.localDkTimeStr = app.common.DateUtils.timeOnly(kqTime)
                    // The sort in onFinish orders rows by this value. It is derived from kq_time
                    // with the pattern yyyy-MM-dd HH:mm:ss, so kq_time must have that form.
                    record.localTimestamp = DateUtils.parseToMillis(kqTime, "yyyy-MM-dd HH:mm:ss")

                    // 1 = approved, 2 = rejected, anything else = pending
                    record.localOutDakaStatus = checkStatus
                    // In the pending branch sbTimeIsAbnormal is not assigned, so it keeps the
                    // default of a new AttendKqBanciInfo.
                    when (record.localOutDakaStatus) {
                        "1" -> {
                            record.sbTimeStatus = LocalizedStrings.translateValue("通过")
                            record.sbTimeIsAbnormal = "0"
                        }
                        "2" -> {
                            record.sbTimeStatus = LocalizedStrings.translateValue("不通过")
                            record.sbTimeIsAbnormal = "1"
                        }
                        else -> record.sbTimeStatus = LocalizedStrings.translateValue("待审核")
                    }
                    // 1 marks an outside check-in record
                    record.localDakaType = 1
                    if (onlyOneDakaRec) {
                        record.localUpLeaderName = upLeaderName
                    }
                    fetched.add(record)
                }
            }
            // showAudit is logged as 1 only when leader names were copied onto the rows, that is,
            // when onlyOneDakaRec is true.
            TodayAttendLogger.logOutWorkRecord(success = true, count = fetched.size, showAudit = if (onlyOneDakaRec) 1 else 0)
        } else {
            TodayAttendLogger.logOutWorkRecord(success = true, count = 0)
        }
    }

    override fun onFinish() {
        // 如果外勤打卡列表不为空，合并数据并按时间排序
        if (fetched.isNotEmpty()) {
            merged.addAll(fetched)
            // The sort is ascending by timestamp. Kotlin's sortWith is stable, so rows with equal
            // timestamps keep their earlier order, with census rows before the appended outside
            // rows.
            merged.sortWith(Comparator { left: AttendKqBanciInfo, right: AttendKqBanciInfo ->
                when {
                    left.localTimestamp > right.localTimestamp -> 1
                    left.localTimestamp < right.localTimestamp -> -1
                    else -> 0
                }
            })
        }

        callback?.onSuccess(merged)
    }
}
