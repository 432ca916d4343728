/*
 * Builds today's attendance rows from the census result. onSuccess takes the first census item and
 * copies its statuses onto banciInfo. It then gets the base rows from AttendanceStore.splitRecords
 * and adds 上班/下班 rows when the census status resolves to "0". Last, it passes the rows to
 * presenter.requestOutsideDaka, whose callback later receives the merged list. On a census error
 * only a log is written, and the outer callback is not called.
 */
package attendance.repo

import app.attend.bean.AttendKqBanciInfo
import app.attend.bean.AttendKqCensusItem
import app.attend.bean.AttendKqInit
import app.attendance2.AttendanceStore
import app.attendance2.TodayAttendLogger
import callback.ResultCallback
import app.localization.LocalizedStrings
import app.util.DateUtils

/**
 * Receives today's shift census, stores its statuses on [banciInfo], derives the
 * 上班/下班 rows and then requests the outside check-in records.
 */
class ShiftQueryCallback(
    private val banciInfo: AttendKqBanciInfo,
    private val presenter: AttendPresenter,
    private val attendKqInit: AttendKqInit,
    private val callback: ResultCallback<ArrayList<AttendKqBanciInfo>>?,
) : ResultCallback<ArrayList<AttendKqCensusItem>> {

    override fun onError(desc: Any) {
        TodayAttendLogger.logCensusFailure(desc)
    }

    override fun onSuccess(list: ArrayList<AttendKqCensusItem>?) {
        var censusItem: AttendKqCensusItem? = null
        // Only the first census item is used. A null or empty list leaves banciInfo's status
        // fields as they were and skips the added rows.
        if (list != null) {
            if (list.size > 0) {
                censusItem = list[0]
                banciInfo.localKqTotalStatus = censusItem.kq_status_total
                banciInfo.localKqStatus = censusItem.kq_status
                banciInfo.localKqStatus2 = censusItem.kq_status2
                banciInfo.localKqStatus3 = censusItem.kq_status3
            }
        }

        // splitRecords runs even without census data, so the outside check-in request always gets
        // a row list.
        val row1 = AttendanceStore.splitRecords(banciInfo)

        var hasCheckIn = false
        var hasCheckOut = false
        if (list != null && censusItem != null) {
            // pickKqStatus falls back to kq_status_total when the slot statuses differ. For
            // example, with timeNum "2", kq_status "0" and kq_status2 "1", the total status
            // decides.
            if ("0" == presenter.pickKqStatus(censusItem)) {
                // 上班 row from the census clock-in time
                if (!censusItem.sb_time.isNullOrEmpty()) {
                    hasCheckIn = true
                    val checkInRow = AttendKqBanciInfo()
                    checkInRow.bcName = LocalizedStrings.translateValue("上班")
                    checkInRow.p1SbTime = ""
                    checkInRow.localPTimeStr = ""
                    // The census time has no seconds, so ":00" is appended. For example, sb_time
                    // "08:30" gives "yyyy-MM-dd 08:30:00", which fits the parse pattern below.
                    val sbDkTime = censusItem.work_day + " " + censusItem.sb_time + ":00"
                    checkInRow.sbDkTime = sbDkTime
                    checkInRow.localDkTimeStr = app.common.DateUtils.timeOnly(sbDkTime)
                    checkInRow.localTimestamp = DateUtils.parseToMillis(sbDkTime, "yyyy-MM-dd HH:mm:ss")
                    row1.add(checkInRow)
                }
                // 下班 row from the census clock-out time
                if (!censusItem.xb_time.isNullOrEmpty()) {
                    hasCheckOut = true
                    val checkOutRow = AttendKqBanciInfo()
                    checkOutRow.bcName = LocalizedStrings.translateValue("下班")
                    checkOutRow.p1SbTime = ""
                    checkOutRow.localPTimeStr = ""
                    val xbDkTime = censusItem.work_day + " " + censusItem.xb_time + ":00"
                    checkOutRow.sbDkTime = xbDkTime
                    checkOutRow.localDkTimeStr = app.common.DateUtils.timeOnly(xbDkTime)
                    checkOutRow.localTimestamp = DateUtils.parseToMillis(xbDkTime, "yyyy-MM-dd HH:mm:ss")
                    row1.add(checkOutRow)
                }
            }
        }

        // The status is recomputed for the log. The last argument is true when at least one 上班/下班
        // row was added.
        TodayAttendLogger.logCensus(list, censusItem?.let { presenter.pickKqStatus(it) }, hasCheckIn || hasCheckOut)
        TodayAttendLogger.logCardSplit(row1.size)

        // row1 becomes the merged list in OutsideDakaCallback and is changed in place there.
        presenter.requestOutsideDaka(attendKqInit, row1, callback)
    }
}
