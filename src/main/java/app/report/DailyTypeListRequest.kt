/*
 * Queries daily report items for a user and date, choosing between two list statements by the
 * view's project type. The rows are parsed into DailyDayItem objects through JsonMapper and handed
 * to the view.
 */
package app.report

import android.content.Context
import app.attend.dialog.DailyProjectSelector
import sender.DefaultRequestSender
import response.ErrorInfo
import http.HttpRequest
import callback.RequestCallback
import mapper.JsonMapper
import app.util.JsonUtils
import dailyreport.model.DailyDayItem

/**
 * 按类型查询日报记录列表的网络请求
 */
class DailyTypeListRequest(
    val context: Context,
    val view: DailyProjectSelector
) : RequestCallback {
    val sender = DefaultRequestSender(context, this)

    override fun send() {
        // Only a project type of exactly 2 selects the type2 statement. Every other value, such as
        // 0 or 1, falls through to type1.
        val path = when (2 == view.getProjectType()) {
            true -> "/DorlevikPlatform/vwork/app/sqlid/ssc_daily_type2_select_kungfu/getList/common.mb"
            else -> "/DorlevikPlatform/vwork/app/sqlid/ssc_daily_type1_select_kungfu/getList/common.mb"
        }
        val rb = HttpRequest.RequestBuilder(path)
        rb.addParam("user_id", view.getRecordId())
        rb.addParam("start", "0")
        // The date parameter is filled from the view's getProjectName() value.
        rb.addParam("date", view.getProjectName())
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
        view.onFinishByDailyProject(lst)
    }

    override fun onError(errorInfo: ErrorInfo<*>) {
        // A failed request delivers null instead of a list. The view must therefore tell null
        // (request failed) apart from an empty list (no rows).
        view.onFinishByDailyProject(null)
    }

    override fun onFinish() {
    }

}
