package order.callback

import app.model.Item

/**
 * 购物车：删除、提交
 */
interface IShoppingCartCallback {
    fun removeMenu4OrderMenu(orderShoppingBean: Item)

    fun sumitMenu4OrderMenu(listId: String)
}
