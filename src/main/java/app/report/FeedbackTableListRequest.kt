/*
 * Loads the feedback table entries for one DWM_ID read from the view. The entries come back as
 * FeedbackItem objects parsed by JsonMapper.parseFeedbackItem, the same mapping
 * FeedbackListRequest uses.
 */
package app.report

import android.content.Context
import app.attend.dialog.DailyUserCallback
import sender.DefaultRequestSender
import response.ErrorInfo
import http.HttpRequest
import callback.RequestCallback
import mapper.JsonMapper
import app.util.JsonUtils
import dailyreport.model.FeedbackItem

/**
 * 反馈表列表的网络请求
 */
class FeedbackTableListRequest(
    val context: Context,
    val view: DailyUserCallback
) : RequestCallback {
    val sender = DefaultRequestSender(context, this)

    override fun send() {
        val rb = HttpRequest.RequestBuilder("/DorlevikPlatform/vwork/app/sqlid/ssc_feekback_table_query/getList/common.mb")
        rb.addParam("start", "0")
        // Only start and DWM_ID are sent, and the DWM_ID value comes from getUserCallbackName().
        rb.addParam("DWM_ID", view.getUserCallbackName())
        sender.send(rb)
    }

    override fun onSuccess(result: String) {
        val jResult = JsonUtils.parseJsonSafely(result)
        val jList = jResult.optJSONArray("jsonList")
        val lst = ArrayList<FeedbackItem>()
        if (null != jList) {
            val n = jList.length()
            for (i in 0 until n) {
                val jNode = jList.optJSONObject(i)
                val node = JsonMapper.parseFeedbackItem(jNode)
                lst.add(node)
            }
        }
        // A missing jsonList gives an empty list here. Only a failed request passes null to
        // onFinishByDailyUserList.
        view.onFinishByDailyUserList(lst)
    }

    override fun onError(errorInfo: ErrorInfo<*>) {
        view.onFinishByDailyUserList(null)
    }

    override fun onFinish() {
    }

}
