package app.order.view

import app.model.Quantity

/**
 * 餐馆列表
 */
interface OrderRestaurantView {
    fun onFinish4OrderRestaurant(result: ArrayList<Quantity>)
}
