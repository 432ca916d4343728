package presenter

import android.content.Context
import callback.RequestCallback
import contract.QueryCallback
import http.HttpRequest
import response.ErrorInfo
import sender.DefaultRequestSender

/** 按日报 id 查询日总结、日计划明细 (sqlId: 查询的 sqlid) */
open class ReportPresenter(context: Context, private val callback: QueryCallback,
                           private val sqlId: String = "ssc_pt_report_detail_query") : RequestCallback {
    private val sender = DefaultRequestSender(context, this)

    fun load() {
        send()
    }

    override fun send() {
        val builder = HttpRequest.RequestBuilder("/DorlevikPlatform/vwork/app/sqlid/$sqlId/getList/common.mb")
        builder.addParam("start", "0")
        builder.addParam("v_report_ids", callback.getQueryParam())
        sender.send(builder)
    }

    override fun onSuccess(result: String) {
        callback.onResponse(result)
    }

    override fun onError(errorInfo: ErrorInfo<*>) {
        callback.onResponse(null)
    }

    override fun onFinish() {
    }
}
