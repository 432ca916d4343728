/*
 * Loads the current employee's selected order rows and hands them to the view as Item objects. The
 * view gets null on a failed request and a possibly empty list otherwise.
 */
package app.order.presenter

import android.content.Context
import callback.RequestCallback
import app.common.AppSessionManager
import response.ErrorInfo
import app.model.Item
import sender.DefaultRequestSender
import app.order.view.OrderShoppingListView
import http.HttpRequest.RequestBuilder
import session.UserSession
import app.util.JsonUtils

/**
 * 已选菜品列表
 */
class ShoppingListPresenter(context: Context, private val view: OrderShoppingListView) :
    RequestCallback {

    private val requester: DefaultRequestSender = DefaultRequestSender(context, this)

    /**
     * Read once at construction, so each send uses the employee who was logged in when the
     * presenter was created.
     */
    private val user: UserSession = AppSessionManager.getInstance().getOaUser()

    override fun send() {
        val builder =
            RequestBuilder("/SamplePortal/vwork/app/sqlid/ele_userlist_detail_select/getPageAjax/common.mb")

        builder.addParam("employeeID", user.getUserId())
        // Only page "1" with a page size of "15" is requested.
        builder.addParam("pageSize", "15")
        builder.addParam("pageNo", "1")

        requester.send(builder)
    }

    override fun onError(error: ErrorInfo<*>?) {
        view.onFinish4OrderShoppingList(null)
    }

    override fun onSuccess(response: String) {
        val lstItemEntries = ArrayList<Item>()
        val jsonObject = JsonUtils.parseJsonSafely(response)
        val jsonList = jsonObject.optJSONArray("datas")
        if (jsonList != null && jsonList.length() > 0) {
            for (i in 0..< jsonList.length()) {
                // Item fields are reused as carriers: name holds the list's primary key, code the
                // staple menu id, size the numeric status code, color the status name and
                // description the M_NAME column.
                val entry = Item()
                val jsonObject2 = jsonList.optJSONObject(i)
                // 主键
                entry.name = jsonObject2.optString("ListID")
                // 选择主食
                entry.code = jsonObject2.optString("MenuID")
                // 状态码
                entry.size = jsonObject2.optInt("StatusID")
                // 状态名
                entry.color = jsonObject2.optString("StatusName")
                entry.description = jsonObject2.optString("M_NAME")
                lstItemEntries.add(entry)
            }
        }
        view.onFinish4OrderShoppingList(lstItemEntries)
    }

    override fun onFinish() {
    }
}
