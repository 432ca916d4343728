/*
 * Loads the restaurants marked in use and hands them to the view as Quantity objects. The name
 * field is reused for the restaurant id, unit for its name and amount for its price.
 */
package app.order.presenter

import android.content.Context
import callback.RequestCallback
import response.ErrorInfo
import app.model.Quantity
import sender.DefaultRequestSender
import app.order.view.OrderRestaurantView
import http.HttpRequest.RequestBuilder
import app.util.JsonUtils

/**
 * 餐馆数据
 */
class RestaurantListPresenter(context: Context, private val view: OrderRestaurantView) :
    RequestCallback {

    private val requester: DefaultRequestSender = DefaultRequestSender(context, this)

    /**
     * 开始加载餐馆数据
     */
    override fun send() {
        val builder =
            RequestBuilder("/SamplePortal/vwork/app/sqlid/ele_restaurantinfo_query/getList/common.mb")
        builder.addParam("in_use", "1")

        requester.send(builder)
    }

    override fun onError(error: ErrorInfo<*>?) {
    }

    override fun onSuccess(response: String?) {
        // Stays empty, not null, when the reply has no "jsonList" rows.
        val lstQuantitys = ArrayList<Quantity>()
        val jsonObject = JsonUtils.parseJsonSafely(response)
        val jsonList = jsonObject.optJSONArray("jsonList")
        if (jsonList != null && jsonList.length() > 0) {
            for (i in 0..< jsonList.length()) {
                val quantity = Quantity()
                val jsonObject2 = jsonList.optJSONObject(i)
                // 餐馆ID
                quantity.name = jsonObject2.optString("RestaurantID")
                // 餐馆名称
                quantity.unit = jsonObject2.optString("RestaurantName")
                // 价格
                quantity.amount = jsonObject2.optDouble("Price")
                lstQuantitys.add(quantity)
            }
            // 首项为“全部”
            val mQuantity = Quantity()
            mQuantity.name = "-1"
            mQuantity.unit = "全部"
            // The leading "全部" entry gets id "-1" and no price. It is added only when rows were
            // returned, and MenuSearchPresenter drops the restaurant filter for that id.
            lstQuantitys.add(0, mQuantity)
        }
        view.onFinish4OrderRestaurant(lstQuantitys)
    }

    override fun onFinish() {
    }
}
