/*
 * Shows a full-width shopping-cart popup at the bottom of a parent view, listing Item rows through
 * a ShoppingCartAdapter that shares the same callback. Tapping the popup's root view closes it.
 * The order text builds a comma-joined list of the names of enabled items and sends it through
 * sumitMenu4OrderMenu. setItems only swaps the data, and show or refreshAdapter redraws the list.
 */
package app.order

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import app.model.Item
import app.util.ViewFinder.findView
import com.honghai.ehr.R
import order.callback.IShoppingCartCallback
import order.adapter.ShoppingCartAdapter

class ShoppingCartPopup(context: Context, private val callback: IShoppingCartCallback) {
    private val popupWindow: PopupWindow
    private val listView: ListView?
    private val adapter: ShoppingCartAdapter?

    init {
        val inflater = LayoutInflater.from(context)
        val contentView = inflater.inflate(R.layout.order_shopping_cart_pupwindow_layout, null)
        // Taps on the root view close the popup; taps on child views that have their own listeners
        // are handled by those listeners instead.
        contentView.setOnClickListener {
            dismiss()
        }

        listView = findView(contentView, R.id.order_shopping_cart_popup_listview)

        adapter = ShoppingCartAdapter(inflater, callback)
        listView!!.setAdapter(adapter)

        val image: ImageView = findView(contentView, R.id.order_shopping_cart_popup_img)
        image.setSelected(true)

        val views: TextView = findView(contentView, R.id.order_shopping_cart_popup_order_tv)
        views.setOnClickListener(View.OnClickListener { view: View? -> this@ShoppingCartPopup.submitMenu() })

        //设置弹出窗体的View
        popupWindow = PopupWindow(contentView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true)
        //设置弹出窗体可获取焦点
        popupWindow.setFocusable(true)
        val dw = ColorDrawable(0x00000000)
        //设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw)
    }

    fun dismiss() {
        popupWindow.dismiss()
    }

    fun refreshAdapter() {
        adapter?.notifyDataSetChanged()
    }

    fun show(parent: View) {
        // The popup is anchored to the bottom of the parent's window with no offset. The list is
        // refreshed on each show so items set earlier are drawn.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Example: enabled items "A" and "B" build "A,B,", and the trailing comma is cut to give
     * "A,B". With nothing enabled, an empty string is still sent to the callback.
     */
    fun submitMenu() {
        val count = adapter!!.getCount()
        var foodName = ""

        for (i in 0..<count) {
            if ((adapter.getItem(i) as Item).enabled) {
                val content = (adapter.getItem(i) as Item).name
                foodName += content + ","
            }
        }
        if (foodName.isNotEmpty()) {
            foodName = foodName.substring(0, foodName.length - 1)
        }

        callback.sumitMenu4OrderMenu(foodName)
    }

    fun setItems(datas: ArrayList<Item>) {
        // No redraw happens here; call refreshAdapter or show afterwards.
        adapter?.items = datas
    }
}
