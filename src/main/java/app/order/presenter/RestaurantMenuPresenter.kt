/*
 * Loads staple dishes with a fixed query for one set restaurant and dish type, asking for the
 * first page at offset 0 with a page size of 100. The results go to the same OrderMenuView
 * callback that MenuSearchPresenter uses, so the view receives both through one method.
 */
package app.order.presenter

import android.content.Context
import callback.RequestCallback
import response.ErrorInfo
import app.model.ReportRecord
import sender.DefaultRequestSender
import app.order.view.OrderMenuView
import http.HttpRequest.RequestBuilder
import app.util.JsonUtils

/**
 * 主食数据
 */

class RestaurantMenuPresenter(context: Context, private val view: OrderMenuView) :
    RequestCallback {

    private val requester: DefaultRequestSender = DefaultRequestSender(context, this)

    /**
     * 开始加载数据
     */
    override fun send() {
        val builder =
            RequestBuilder("/SamplePortal/vwork/app/sqlid/ele_menuinfo_selectByProperty/getPageAjax/common.mb")
        builder.addParam("restaurantId", "4")
        builder.addParam("menuTypeId", "17")
        builder.addParam("start", "0")
        builder.addParam("pageNo", "1")
        builder.addParam("pageSize", "100")
        requester.send(builder)
    }

    override fun onError(error: ErrorInfo<*>?) {
        // Null marks a failed request; a reply without rows still yields an empty list.
        view.onFinish4OrderMenu(null)
    }

    override fun onSuccess(response: String?) {
        val lstReportRecord = ArrayList<ReportRecord>()
        val jsonObject = JsonUtils.parseJsonSafely(response)
        val jsonList = jsonObject.optJSONArray("datas")
        if (jsonList != null && jsonList.length() > 0) {
            for (i in 0..< jsonList.length()) {
                val record = ReportRecord()
                val entry = jsonList.optJSONObject(i)
                // 数据ID
                record.title=(entry.optString("MenuID"))
                // 数据的显示内容
                record.author=(
                    entry.optString("Name")
                )
                // 餐馆ID
                record.summary=("4")
                // 菜式ID
                record.source=(
                    entry.optString("MenuTypeID")
                )
                lstReportRecord.add(record)
            }
        }
        view.onFinish4OrderMenu(lstReportRecord)
    }

    override fun onFinish() {
    }
}
