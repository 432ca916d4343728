package app.order.view

import response.ErrorInfo

/**
 * 提交订单
 */
interface CommitOrderView {
    /** 要提交的订单 ID，逗号分隔 */
    fun getListIds(): String?

    fun onCommitResult(result: ErrorInfo<*>)
}
