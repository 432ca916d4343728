package app.order.view

import app.model.Item

/**
 * 已选菜品列表
 */
interface OrderShoppingListView {
    fun onFinish4OrderShoppingList(result: ArrayList<Item>?)
}
