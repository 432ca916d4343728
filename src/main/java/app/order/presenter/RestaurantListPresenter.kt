package app.order.presenter

import android.content.Context
import app.callback.RequestCallback
import app.error.ErrorInfo
import app.model.Quantity
import app.network.DefaultRequestSender
import app.order.view.OrderRestaurantView
import app.request.HttpRequest.RequestBuilder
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
    override fun startRequest() {
        val builder =
            RequestBuilder("/SamplePortal/vwork/app/sqlid/ele_restaurantinfo_query/getList/common.mb")
        builder.addParam("in_use", "1")

        requester.sendRequest(builder)
    }

    override fun onError(error: ErrorInfo<*>?) {
    }

    override fun onSuccess(response: String?) {
        val lstQuantitys = ArrayList<Quantity>()
        val jsonObject = JsonUtils.parseJsonSafely(response)
        val jsonList = jsonObject.optJSONArray("jsonList")
        if (jsonList != null && jsonList.length() > 0) {
            for (i in 0..< jsonList.length()) {
                val quantity = Quantity()
                val jsonObject2 = jsonList.optJSONObject(i)
                // 餐馆ID
                quantity.setName(jsonObject2.optString("RestaurantID"))
                // 餐馆名称
                quantity.setUnit(jsonObject2.optString("RestaurantName"))
                // 价格
                quantity.setAmount(jsonObject2.optDouble("Price"))
                lstQuantitys.add(quantity)
            }
            // 首项为“全部”
            val mQuantity = Quantity()
            mQuantity.setName("-1")
            mQuantity.setUnit("全部")
            lstQuantitys.add(0, mQuantity)
        }
        view.onFinish4OrderRestaurant(lstQuantitys)
    }

    override fun onFinish() {
    }
}
