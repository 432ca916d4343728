package app.order.view

import app.model.NameValue

/**
 * 菜式
 */
interface MenuTypeView {
    fun onFinish4MenuType(result: ArrayList<NameValue>?)
}
