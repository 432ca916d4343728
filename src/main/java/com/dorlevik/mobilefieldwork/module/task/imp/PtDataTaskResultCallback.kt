/*
 * Turns the data-collection task reply into either one web page or the end of the run. The reply
 * must have code 200 and a non-empty data array whose first element is a non-empty object with a
 * normId; any failed check ends the task. Only that first element is used.
 */
package com.dorlevik.mobilefieldwork.module.task.imp

import aa.ErrorResult
import android.text.TextUtils
import g3.HttpError
import l3.TextResponseListener
import m9.JsonHelper
import oa.JsonUtils
import org.json.JSONArray

/**
 * 采集任务结果回调
 */
class PtDataTaskResultCallback(private val task: AlertMessageTask) : TextResponseListener {
    override fun onError(error: ErrorResult<HttpError>) {
        task.taskEndRunning()
    }

    override fun onFinish() {}

    override fun onSuccess(result: String) {
        val jsonObject = JsonUtils.toJsonObject(result)
        // A missing code reads as 0 and ends the run like any other non-200 value.
        if (200 != jsonObject.optInt("code")) {
            task.taskEndRunning()
            return
        }
        val jsonArray: JSONArray? = jsonObject.optJSONArray("data")
        if (jsonArray == null || jsonArray.length() == 0) {
            task.taskEndRunning()
            return
        }
        val ptJsonObject = jsonArray.optJSONObject(0)
        if (ptJsonObject == null || ptJsonObject.length() == 0) {
            task.taskEndRunning()
            return
        }
        // data 是数组，取第一个元素

        val normId = JsonHelper.getString(ptJsonObject, "normId")
        if (TextUtils.isEmpty(normId)) {
            // 无 normId，结束任务
            task.taskEndRunning()
            return
        }

        // A missing normNum reads as 0. For example, normNum 0, taskStaffId "7" and staffId "9"
        // give custom_basic_info_temp.jsp with "?taskStaffId=7&staffId=9". Any other normNum keeps
        // data_collected.jsp with "?taskStaffId=7".
        val normNum = ptJsonObject.optInt("normNum")
        var params = StringBuilder("?")
            .append("taskStaffId").append("=")
            .append(JsonHelper.getString(ptJsonObject, "taskStaffId")).toString()
        var url = "/DorlevikPlatform/customized/assemble/dingding/ehr/data_collected.jsp"
        if (normNum == 0) {
            url =
                "/DorlevikPlatform/customized/assemble/dingding/ehr/custom_basic_info_temp.jsp"
            params += "&staffId=" + JsonHelper.getString(ptJsonObject, "staffId")
        }
        // 页面返回结果不做处理
        task.launchWebViewActivity(url, params, true, 4146)
    }
}
