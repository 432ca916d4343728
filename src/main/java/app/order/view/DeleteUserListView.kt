package app.order.view

/**
 * 删除订单
 */
interface DeleteUserListView {
    /** 订单主键 */
    fun getPrimaryKey(): String?

    fun onDeleteResult(success: Boolean)
}
