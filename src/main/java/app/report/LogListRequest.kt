/*
 * Fetches the staff list for the session user, filtered by a type and a check name taken from the
 * view. Each row of the datas array becomes a StaffBean. The view gets that list on success and
 * null on failure.
 */
package app.report

import android.content.Context
import app.attend.dialog.DailySubUsersCallback
import app.common.AppSessionManager
import sender.DefaultRequestSender
import response.ErrorInfo
import http.HttpRequest
import callback.RequestCallback
import app.util.JsonUtils
import dailyreport.model.StaffBean

/**
 * 日报下属人员列表的网络请求
 */
class LogListRequest(
    val context: Context,
    val view: DailySubUsersCallback
) : RequestCallback {
    val sender = DefaultRequestSender(context, this)

    override fun send() {
        val user = AppSessionManager.getInstance().getOaUser()
        val rb = HttpRequest.RequestBuilder("/DorlevikPlatform/vwork/app/sqlid/ssc_log_select/getPageAjax/common.mb")
        // A single request is sent with pageSize 1000 and start 0, and no further pages are
        // requested.
        rb.addParam("pageSize", "1000")
        rb.addParam("staff_id", user.staffId)
        rb.addParam("start", "0")
        rb.addParam("v_type", view.getTypeByDailySubUsers())
        rb.addParam("check_name", view.getCheckNameByDailySubUsers())
        sender.send(rb)
    }

    override fun onSuccess(result: String) {
        val jResult = JsonUtils.parseJsonSafely(result)
        // This getPageAjax endpoint is read from datas, not from the jsonList key used by the
        // getList requests.
        val jList = jResult.optJSONArray("datas")
        val lst = ArrayList<StaffBean>()
        if (null != jList) {
            val n = jList.length()
            for (i in 0 until n) {
                val jNode = jList.optJSONObject(i)
                val node = StaffBean()
                // Upper-case column names map to bean fields. POST_ORG_NAME feeds postName and
                // DEPT_ORG_NAME feeds deptName.
                node.userId = JsonUtils.optStringSafely(jNode, "USER_ID")
                node.staffId = JsonUtils.optStringSafely(jNode, "STAFF_ID")
                node.staffName = JsonUtils.optStringSafely(jNode, "STAFF_NAME")
                node.postName = JsonUtils.optStringSafely(jNode, "POST_ORG_NAME")
                node.typeName = JsonUtils.optStringSafely(jNode, "TYPE_NAME")
                node.deptName = JsonUtils.optStringSafely(jNode, "DEPT_ORG_NAME")
                node.userPhoto = JsonUtils.optStringSafely(jNode, "USER_PHOTO")
                lst.add(node)
            }
        }
        view.onFinishByDailySubUsers(lst)
    }

    override fun onError(errorInfo: ErrorInfo<*>) {
        view.onFinishByDailySubUsers(null)
    }

    override fun onFinish() {
    }

}
