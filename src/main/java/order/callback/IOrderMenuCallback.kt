package order.callback

import app.model.ReportRecord

/**
 * 菜品列表项的“下订”
 */
interface IOrderMenuCallback {
    fun addMenu4OrderMenu(orderMenuBean: ReportRecord)
}
