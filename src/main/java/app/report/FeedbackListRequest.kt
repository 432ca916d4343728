/*
 * Fetches feedback items for a staff id, type and date taken from the view and returns them as
 * FeedbackItem objects built by JsonMapper. An empty or absent jsonList yields an empty list,
 * while a failed request yields null.
 */
package app.report

import android.content.Context
import app.attend.dialog.DailyUserOptions
import sender.DefaultRequestSender
import response.ErrorInfo
import http.HttpRequest
import callback.RequestCallback
import mapper.JsonMapper
import app.util.JsonUtils
import dailyreport.model.FeedbackItem

/**
 * 反馈列表的网络请求
 */
class FeedbackListRequest(
    val context: Context,
    val view: DailyUserOptions
) : RequestCallback {
    val sender = DefaultRequestSender(context, this)

    override fun send() {
        val rb = HttpRequest.RequestBuilder("/DorlevikPlatform/vwork/app/sqlid/ssc_feekback_select/getList/common.mb")
        rb.addParam("start", "0")
        rb.addParam("staff_id", view.getUserName())
        // The type is sent as the text of getUserType(), so 3 becomes "3". The staff id and date
        // come from getUserName() and getUserCode().
        rb.addParam("v_type", view.getUserType().toString())
        rb.addParam("v_date", view.getUserCode())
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
        view.onFinishByDailyUser(lst)
    }

    override fun onError(errorInfo: ErrorInfo<*>) {
        view.onFinishByDailyUser(null)
    }

    override fun onFinish() {
    }

}
