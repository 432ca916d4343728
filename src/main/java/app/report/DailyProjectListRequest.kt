/*
 * Fetches the projects that match a code taken from the view and returns them as
 * DailyDayProjectItemBean objects. Rows are read from result → #result-set-1. A failed request
 * delivers an empty list, so the view gets a list in both cases.
 */
package app.report

import android.content.Context
import app.attend.dialog.DailyProjectCallback
import sender.DefaultRequestSender
import response.ErrorInfo
import http.HttpRequest
import callback.RequestCallback
import app.util.JsonUtils
import dailyreport.model.DailyDayProjectItemBean as DailyDayProjectItem

/**
 * 日报记录项目列表的网络请求
 */
class DailyProjectListRequest(
    val context: Context,
    val view: DailyProjectCallback
) : RequestCallback {
    val sender = DefaultRequestSender(context, this)

    override fun send() {
        val rb = HttpRequest.RequestBuilder("/DorlevikPlatform/vwork/app/sqlid/ssc_get_project/getList/common.mb")
        rb.addParam("start", "0")
        rb.addParam("v_code", view.getCodeByDailyDayProject())
        sender.send(rb)
    }

    override fun onSuccess(result: String) {
        val jResult = JsonUtils.parseJsonSafely(result)
        // The safe call covers a missing or non-object "result": the list stays null and an empty
        // list is delivered.
        val jList = jResult.optJSONObject("result")?.optJSONArray("#result-set-1")
        val lst = ArrayList<DailyDayProjectItem>()
        if (null != jList) {
            val n = jList.length()
            for (i in 0 until n) {
                val jNode = jList.optJSONObject(i)
                val node = DailyDayProjectItem()
                // optString yields an empty string for a missing key, so absent fields become ""
                // rather than null.
                node.code = jNode.optString("code")
                node.name = jNode.optString("name")
                node.code_type = jNode.optString("code_type")
                lst.add(node)
            }
        }
        view.onFinishByDailyDayProject(lst)
    }

    override fun onError(errorInfo: ErrorInfo<*>) {
        view.onFinishByDailyDayProject(ArrayList())
    }

    override fun onFinish() {
    }

}
