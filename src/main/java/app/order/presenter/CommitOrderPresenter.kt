/*
 * Submits the user's selected lists in two steps. First, a check request asks the server whether
 * submission is allowed, and only a FLAG of 0 in its reply leads to the actual commit request. The
 * check runs through HttpHelper with an inline callback, while the commit goes through the shared
 * requester, whose replies come back to this presenter's own onError and onSuccess. Every outcome
 * reaches the view as one ErrorInfo through onCommitResult, with state "0" for failure or refusal
 * and "1" for success.
 */
package app.order.presenter

import android.content.Context
import callback.RequestCallback
import response.ErrorInfo
import http.HttpError
import sender.DefaultRequestSender
import app.order.view.CommitOrderView
import http.HttpRequest.RequestBuilder
import app.transfer.TransferCallback
import app.util.JsonUtils
import com.dorlevik.mobilefieldwork.http.HttpHelper

/**
 * 提交方法
 */
class CommitOrderPresenter(
    private val context: Context,
    private val view: CommitOrderView
) : RequestCallback {
    /**
     * Sends only the commit request in doCommit; the check request in send does not go through it,
     * so the presenter's onError and onSuccess below fire for the second step alone.
     */
    private val requester: DefaultRequestSender = DefaultRequestSender(context, this)

    /**
     * 先判断能否提交，FLAG 为 0 时再提交
     */
    override fun send() {
        val builder =
            RequestBuilder("/SamplePortal/vwork/app/sqlid/ele_userlist_commit_judge/getList/common.mb")
        builder.addParam(
            "listIDs",
            view.getListIds()
        )
        // 接收用户ID
        builder.addParam("receive_user_id", "")
        // 当前用户名称
        builder.addParam(
            "current_user_name",
            ""
        )

        HttpHelper.getWithCallback(context, builder, object : TransferCallback {
            override fun onError(result: ErrorInfo<HttpError?>) {
                val errorInfo = ErrorInfo<Any?>()
                errorInfo.meg = ("提交失败")
                errorInfo.state = "0"
                view.onCommitResult(errorInfo)
            }

            override fun onSuccess(result: String) {
                // Starts at 1 so that a reply with no result object or an empty "#result-set-1"
                // array counts as a refusal, not as permission; a first row without a FLAG key
                // also reads as 1 through the optInt default.
                var flag = 1
                val jsonObject = JsonUtils.parseJsonSafely(result)
                val result = jsonObject.optJSONObject("result")
                if (result != null) {
                    val array = result.optJSONArray("#result-set-1")
                    if (array != null && array.length() > 0) {
                        flag = array.optJSONObject(0).optInt("FLAG", 1)
                    }
                }

                if (flag == 0) {
                    doCommit()
                } else {
                    val errorInfo = ErrorInfo<Any?>()
                    errorInfo.meg = ("不能提交多份主食")
                    errorInfo.state = "0"
                    view.onCommitResult(errorInfo)
                }
            }

            override fun onFinish() {
            }
        })
    }

    fun doCommit() {
        val builder =
            RequestBuilder("/SamplePortal/vwork/app/sqlid/ele_userlists_commit/excuteSql/common.mb")
        builder.addParam(
            "listIDs",
            view.getListIds()
        )
        // 接收用户ID
        builder.addParam("receive_user_id", "")
        // 当前用户名
        builder.addParam(
            "current_user_name",
            ""
        )

        requester.send(builder)
    }

    override fun onError(error: ErrorInfo<*>?) {
        val errorInfo = ErrorInfo<Any?>()
        errorInfo.meg = ("提交失败")
        errorInfo.state = "0"
        view.onCommitResult(errorInfo)
    }

    override fun onSuccess(response: String) {
        val errorInfo = ErrorInfo<Any?>()
        errorInfo.meg = ("提交成功")
        errorInfo.state = "1"
        view.onCommitResult(errorInfo)
    }

    override fun onFinish() {
    }
}
