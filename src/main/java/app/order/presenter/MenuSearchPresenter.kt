/*
 * Loads one page of dishes for the order menu, filtered by restaurant and dish type when the view
 * has chosen one. Each returned row is mapped onto a ReportRecord whose fields are reused to carry
 * ids and names. The view gets null when the request fails and a possibly empty list otherwise.
 */
package app.order.presenter

import android.content.Context
import android.text.TextUtils
import callback.RequestCallback
import app.common.AppSessionManager
import response.ErrorInfo
import app.model.ReportRecord
import sender.DefaultRequestSender
import app.order.view.OrderMenuView
import http.HttpRequest.RequestBuilder
import session.UserSession
import app.util.JsonUtils

/**
 * 其他菜式
 */
class MenuSearchPresenter(context: Context, private val view: OrderMenuView) : RequestCallback {
    private val requester: DefaultRequestSender = DefaultRequestSender(context, this)

    private val user: UserSession = AppSessionManager.getInstance().getOaUser()


    override fun send() {
        val builder =
            RequestBuilder("/SamplePortal/vwork/app/sqlid/MenuInfo_SelectByCondition/getPageAjax/common.mb")
        builder.addParam("user_id", user.getUserId())
        // 分页
        builder.addParam("pageSize", "20")
        builder.addParam("pageNo", "1")
        // The offset comes from the view's 1-based page number at 20 rows a page: page 3 gives (3
        // - 1) * 20 = 40, while pageNo itself stays fixed at "1".
        builder.addParam("start", ((view.getPageSize4OrderMenu() - 1) * 20).toString())
        val restaurantID = view.getRestaurantID4OrderMenu()
        // An empty id or "-1", the id given to the leading "全部" entry in the restaurant and
        // dish-type lists, leaves this filter out so that all restaurants are searched.
        if (!TextUtils.isEmpty(restaurantID) && "-1" != restaurantID) {
            builder.addParam("restaurant_id", restaurantID)
        }
        val menuTypeID = view.getMenuTypeID4OrderMenu()
        // Same rule as the restaurant filter: an empty id or "-1" sends no dish-type filter.
        if (!TextUtils.isEmpty(menuTypeID) && "-1" != menuTypeID) {
            builder.addParam("menu_type_id", menuTypeID)
        }
        requester.send(builder)
    }

    override fun onError(error: ErrorInfo<*>?) {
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
                record.title=entry.optString("MenuID")

                // 数据的显示内容
                record.author=entry.optString("Name")
                // 餐馆ID
                record.summary=entry.optString("RestaurantID")

                // 餐馆名称
                record.date=entry.optString("RestaurantName")
                // 菜式ID
                record.source=entry.optString("MenuTypeID")

                // 菜式名称
                record.location=entry.optString("MenuTypeName")
                lstReportRecord.add(record)
            }
        }
        view.onFinish4OrderMenu(lstReportRecord)
    }

    override fun onFinish() {
    }
}
