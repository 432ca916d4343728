package app.report

import android.content.Context
import app.attend.dialog.DailyTaskCallback
import net.DefaultRequestSender
import error.ErrorInfo
import http.HttpRequest
import callback.RequestCallback
import mapper.JsonMapper
import app.util.JsonUtils
import dailyreport.model.DailyDayItem

/**
 * 周报列表的网络请求
 */
class WeeklyListRequest(
    val context: Context,
    val view: DailyTaskCallback
) : RequestCallback {
    val sender = DefaultRequestSender(context, this)

    override fun onStart() {
        val rb = HttpRequest.RequestBuilder("/DorlevikPlatform/vwork/app/sqlid/ssc_weekly_select_kungfu/getList/common.mb")
        rb.put("start", "0")
        rb.put("STAFF_ID", view.taskCode)
        rb.put("v_type", view.getType().toString())
        rb.put("v_start_date", view.taskName)
        rb.put("v_end_date", view.taskType)
        sender.send(rb)
    }

    override fun onSuccess(result: String) {
        val jResult = JsonUtils.parseJsonSafely(result)
        val jList = jResult.optJSONArray("jsonList")
        val lst = ArrayList<DailyDayItem>()
        if (null != jList) {
            val n = jList.length()
            for (i in 0 until n) {
                val jNode = jList.optJSONObject(i)
                val node = JsonMapper.parseDailyItem(jNode)
                lst.add(node)
            }
        }
        view.onFinishByDailyTask(lst)
    }

    override fun onError(errorInfo: ErrorInfo<*>) {
        view.onFinishByDailyTask(null)
    }

    override fun onFinish() {
    }

}
