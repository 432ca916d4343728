package presenter

import android.content.Context
import app.report.model.DailySummaryBean
import app.util.GsonUtil
import app.util.JsonUtils
import callback.RequestCallback
import com.google.gson.reflect.TypeToken
import contract.DailyListView
import http.HttpRequest
import response.ErrorInfo
import sender.DefaultRequestSender

/** 日报列表（日总结、日计划、点评随列表返回） */
class DailyListPresenter(context: Context, private val view: DailyListView) : RequestCallback {
    private val sender = DefaultRequestSender(context, this)

    fun load() {
        send()
    }

    override fun send() {
        val builder = HttpRequest.RequestBuilder("/DorlevikPlatform/ptReportDayWeek/getPtReportDayWeekList.mob")
        builder.addParam("reportType", "0")
        builder.addParam("queryType", view.pageSize.toString())
        builder.addParam("pageIndex", view.listCount.toString())
        builder.addParam("pageSize", "10")
        sender.send(builder)
    }

    override fun onSuccess(result: String) {
        val list = JsonUtils.parseJsonSafely(result).optJSONArray("result")
        val items: ArrayList<DailySummaryBean>? =
            if (list == null) null else GsonUtil.fromJson(list.toString(), object : TypeToken<ArrayList<DailySummaryBean>>() {}.type)
        view.onListLoaded(items ?: ArrayList())
    }

    override fun onError(errorInfo: ErrorInfo<*>) {
        view.onListLoaded(ArrayList())
    }

    override fun onFinish() {
    }
}
