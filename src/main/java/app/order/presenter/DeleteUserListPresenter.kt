/*
 * Deletes one order row on the server, identified by the primary key the view supplies, and
 * reports only success or failure to the view as a boolean; the response body is never read.
 */
package app.order.presenter

import android.content.Context
import callback.RequestCallback
import response.ErrorInfo
import sender.DefaultRequestSender
import app.order.view.DeleteUserListView
import http.HttpRequest.RequestBuilder

/**
 * 删除订单
 */
class DeleteUserListPresenter(
    context: Context,
    private val view: DeleteUserListView
) : RequestCallback {
    private val requester: DefaultRequestSender = DefaultRequestSender(context, this)

    /**
     * 开始删除
     */
    override fun send() {
        val builder =
            RequestBuilder("/SamplePortal/vwork/app/sqlid/ele_userlists_table/delete/common.mb")
        builder.addParam(
            "PK",
            view.getPrimaryKey()
        )
        requester.send(builder)
    }

    override fun onError(error: ErrorInfo<*>?) {
        view.onDeleteResult(false)
    }

    override fun onSuccess(response: String) {
        view.onDeleteResult(true)
    }

    override fun onFinish() {
    }
}
