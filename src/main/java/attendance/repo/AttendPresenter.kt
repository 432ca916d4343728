package attendance.repo

import app.attend.bean.AttendKqBanciInfo
import app.attend.bean.AttendKqCensusItem
import app.attend.bean.AttendKqInit
import app.attend2.KqListTask
import callback.ResultCallback
import app.common.AppUrls
import http.HttpRequest
import app.util.AppContextHolder
import app.util.DateUtils
import app.util.JsonUtils
import com.dorlevik.mobilefieldwork.http.HttpHelper
import org.json.JSONObject

/**
 * Loads today's attendance records: the shift census of the day, the 上班/下班
 * rows derived from it and the outside check-in (外勤打卡) records.
 */
class AttendPresenter {

    /**
     * Query today's census, add the derived 上班/下班 rows, then hand the list to
     * [requestOutsideDaka], which adds the outside check-in rows and passes the
     * merged list to [callback]. The census statuses are stored on [AttendKqInit.banciInfo].
     */
    fun loadTodayShift(
        attendKqInitBean: AttendKqInit,
        callback: ResultCallback<ArrayList<AttendKqBanciInfo>>?,
    ) {
        // Throws NullPointerException when AttendKqInit has no banciInfo, so no request is made.
        val banciInfo = attendKqInitBean.banciInfo!!
        // The same date is the start and the end, so the query covers only today.
        val today = DateUtils.formatNow("yyyy-MM-dd")
        queryKqList(today, today, ShiftQueryCallback(banciInfo, this, attendKqInitBean, callback))
    }

    /**
     * Pick a single effective status from a shift census row: the first status
     * when all statuses of the row's time slots agree, else the total status.
     */
    fun pickKqStatus(censusItem: AttendKqCensusItem): String? {
        // The total status is the fallback. A null timeNum or one other than "1", "2" or "3"
        // returns it unchanged.
        var kqStatus: String? = censusItem.kq_status_total
        if ("1".equals(censusItem.timeNum)) {
            kqStatus = censusItem.kq_status
        } else if ("2".equals(censusItem.timeNum)) {
            // With timeNum "2" and slot statuses "0" and "1", the slots disagree, so
            // kq_status_total is returned.
            if (censusItem.kq_status == censusItem.kq_status2) {
                kqStatus = censusItem.kq_status
            }
        } else if ("3".equals(censusItem.timeNum)) {
            if (censusItem.kq_status == censusItem.kq_status2 && censusItem.kq_status2 == censusItem.kq_status3) {
                kqStatus = censusItem.kq_status
            }
        }
        return kqStatus
    }

    /**
     * Fetch today's outside check-in (外勤打卡) records, merge them into
     * [existing] and pass the result to [callback].
     */
    fun requestOutsideDaka(
        attendKqInit: AttendKqInit,
        existing: ArrayList<AttendKqBanciInfo>,
        callback: ResultCallback<ArrayList<AttendKqBanciInfo>>?,
    ) {
        val context = AppContextHolder.getInstance().context
        // Starts empty and is filled by the callback. It is kept apart from existing so that
        // merging happens only in onFinish.
        val fetched = ArrayList<AttendKqBanciInfo>()

        val builder = HttpRequest.RequestBuilder(AppUrls.rewriteApiUrl("/ExamplePlatform/MobileInterface/ios.mb?method=getOutdakaData"))
        val params = JSONObject()
        // formatNow is read again here. If the day rolls over after the census query, this date
        // can differ from the census date.
        JsonUtils.putSafely(params, "kqTime", DateUtils.formatNow("yyyy-MM-dd"))
        builder.setBody(params.toString())

        HttpHelper.postWithCallback(context, builder, OutsideDakaCallback(attendKqInit, fetched, existing, callback))
    }

    /**
     * Query the attendance list between [startDate] and [endDate].
     */
    fun queryKqList(
        startDate: String,
        endDate: String,
        callback: ResultCallback<ArrayList<AttendKqCensusItem>>?,
    ) {
        val context = AppContextHolder.getInstance().context
        KqListTask(context, KqListCallback(startDate, endDate, callback))
            .execute()
    }
}
