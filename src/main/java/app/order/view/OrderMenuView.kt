package app.order.view

import app.model.ReportRecord

/**
 * 菜品列表
 */
interface OrderMenuView {
    fun getMenuTypeID4OrderMenu(): String?

    fun getPageSize4OrderMenu(): Int

    fun getRestaurantID4OrderMenu(): String?

    fun onFinish4OrderMenu(result: ArrayList<ReportRecord>?)
}
