/*
 * Loads the dish types marked in use and hands them to the view as NameValue pairs, with the type
 * id in name and its display name in value.
 */
package app.order.presenter

import android.content.Context
import callback.RequestCallback
import response.ErrorInfo
import app.model.NameValue
import sender.DefaultRequestSender
import app.order.view.MenuTypeView
import http.HttpRequest.RequestBuilder
import app.util.JsonUtils

/**
 * 菜式数据
 */
class MenuTypePresenter(context: Context, private val view: MenuTypeView) :
    RequestCallback {

    private val requester: DefaultRequestSender = DefaultRequestSender(context, this)

    /**
     * 开始加载菜式数据
     */
    override fun send() {
        val builder =
            RequestBuilder("/SamplePortal/vwork/app/sqlid/ele_menutypeinfo_query/getList/common.mb")
        builder.addParam("in_use", "1")
        requester.send(builder)
    }

    override fun onError(error: ErrorInfo<*>?) {
        view.onFinish4MenuType(null)
    }

    override fun onSuccess(response: String) {
        val lstNameValues = ArrayList<NameValue>()
        val jsonObject = JsonUtils.parseJsonSafely(response)
        val jsonList = jsonObject.optJSONArray("jsonList")
        if (jsonList != null && jsonList.length() > 0) {
            for (i in 0..< jsonList.length()) {
                val nameValue = NameValue()
                val entry = jsonList.optJSONObject(i)
                // 菜式ID
                nameValue.name = entry.optString("MenuTypeID")
                // 菜式名称
                nameValue.value = entry.optString("MenuTypeName")
                lstNameValues.add(nameValue)
            }
            // 首项为“全部”
            val nameValueAll = NameValue()
            nameValueAll.name = "-1"
            nameValueAll.value = "全部"
            // Inserted at index 0 after the loop so that it heads the list. It is added only when
            // at least one type came back, so an empty reply still yields an empty list, which
            // differs from the null sent on error. MenuSearchPresenter treats this "-1" id as no
            // filter.
            lstNameValues.add(0, nameValueAll)
        }
        view.onFinish4MenuType(lstNameValues)
    }

    override fun onFinish() {
    }
}
