/*
 * Loads the daily report quick titles and links each one to its parent by parent_code, so nodes
 * carry a parent, a level and a child count. The flat list goes to the view, and a failed request
 * passes an empty list.
 */
package app.report

import android.content.Context
import android.text.TextUtils
import app.attend.dialog.DailyQuickTitleCallback
import sender.DefaultRequestSender
import response.ErrorInfo
import http.HttpRequest
import callback.RequestCallback
import app.util.JsonUtils
import dailyreport.model.DailyProjectNode

/**
 * 日报记录快捷标题列表的网络请求
 */
class DailyQuickTitleListRequest(
    val context: Context,
    val view: DailyQuickTitleCallback
) : RequestCallback {
    val sender = DefaultRequestSender(context, this)

    override fun send() {
        val rb = HttpRequest.RequestBuilder("/DorlevikPlatform/vwork/app/sqlid/ssc_daily_title_query/getList/common.mb")
        rb.addParam("start", "0")
        sender.send(rb)
    }

    override fun onSuccess(result: String) {
        val jResult = JsonUtils.parseJsonSafely(result)
        val jList = jResult.optJSONArray("jsonList")
        val lst = ArrayList<DailyProjectNode>()
        if (null != jList) {
            val n = jList.length()
            for (i in 0 until n) {
                val jNode = jList.optJSONObject(i)
                val node = DailyProjectNode()
                node.code = JsonUtils.optStringSafely(jNode, "code")
                node.name = JsonUtils.optStringSafely(jNode, "name")
                node.parentCode = JsonUtils.optStringSafely(jNode, "parent_code")
                lst.add(node)
                // Linking looks only at nodes already in lst, so a parent must come before its
                // children in the response. Example: A (code 1) followed by B (parent_code 1) sets
                // B.parent = A, B.level = A.level + 1 and A.subSize to 1. If B came first, it
                // would keep no parent. Every earlier match is visited, so with duplicate codes
                // the last match becomes the parent and each match has its subSize raised.
                if (!TextUtils.isEmpty(node.parentCode)) {
                    lst.forEach {
                        if (node.parentCode == it.code) {
                            node.parent = it
                            node.level = it.level + 1
                            it.subSize++
                        }
                    }
                }
            }
        }
        view.onFinishByDailyDayQuickTitle(lst)
    }

    override fun onError(errorInfo: ErrorInfo<*>) {
        view.onFinishByDailyDayQuickTitle(ArrayList())
    }

    override fun onFinish() {
    }

}
