/*
 * Sends the current employee's id, the chosen staple menu id and the selected dish ids to a server
 * insert, then tells the view whether it succeeded, without reading the response body.
 */
package app.order.presenter

import android.content.Context
import callback.RequestCallback
import app.common.AppSessionManager
import response.ErrorInfo
import sender.DefaultRequestSender
import app.order.view.MedleyInsertView
import http.HttpRequest.RequestBuilder
import session.UserSession

/**
 * 合并数据
 */
class MedleyInsertPresenter(context: Context, private val view: MedleyInsertView) :
    RequestCallback {
    private val requester: DefaultRequestSender = DefaultRequestSender(context, this)

    /**
     * Fetched once when the presenter is built, so every send uses the user who was logged in at
     * that moment.
     */
    private val user: UserSession = AppSessionManager.getInstance().getOaUser()

    /**
     * 开始加载合并数据
     */
    override fun send() {
        val builder =
            RequestBuilder("/SamplePortal/vwork/app/sqlid/ele_userlist_medley_insert/excuteSql/common.mb")
        builder.addParam(
            "employeeID",
            user.getUserId()
        )
        // 主食ID
        builder.addParam(
            "menuId",
            view.getMenuId()
        )
        // 选择菜品ID
        builder.addParam(
            "menuIds",
            view.getMenuIds()
        )

        requester.send(builder)
    }

    override fun onError(error: ErrorInfo<*>?) {
        view.onMedleyInsertResult(false)
    }

    override fun onSuccess(response: String) {
        view.onMedleyInsertResult(true)
    }

    override fun onFinish() {
    }
}
