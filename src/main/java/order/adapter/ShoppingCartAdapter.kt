/*
 * Binds Item rows that show the description and the color. A checkbox writes straight into the
 * item's enabled flag, and a delete icon passes the item to
 * IShoppingCartCallback.removeMenu4OrderMenu. An item whose size equals 4 is shown as fixed: its
 * status view is selected, the checkbox is hidden and the delete icon is removed. Listeners are
 * rebound on every call, so recycled views act on the item they currently display.
 */
package order.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import app.adapter.BaseListAdapter
import app.model.Item
import com.honghai.ehr.R
import order.callback.IShoppingCartCallback

class ShoppingCartAdapter(inflater: LayoutInflater, private val callback: IShoppingCartCallback) : BaseListAdapter<Item>(inflater) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (view == null) {
            view = inflater.inflate(R.layout.order_shopping_cart_item_layout, parent, false)
        }
        val selectionCb: CheckBox = view!!.findViewById(R.id.order_shopping_cart_item_selection_cb)
        val nameTv: TextView = view.findViewById(R.id.order_shopping_cart_item_name_tv)
        val statusTv: TextView = view.findViewById(R.id.order_shopping_cart_item_status_tv)
        val delImg: ImageView = view.findViewById(R.id.order_shopping_cart_item_del_img)
        val shoppingCartBean = getItem(position)
        nameTv.text = shoppingCartBean.description
        statusTv.text = shoppingCartBean.color
        // INVISIBLE keeps the checkbox's space in the row, while GONE removes the delete icon from
        // the layout entirely.
        if(shoppingCartBean.size==4) {
            statusTv.isSelected = true
            selectionCb.visibility = View.INVISIBLE
            delImg.visibility = View.GONE;
        }else{
            statusTv.isSelected = false
            selectionCb.visibility = View.VISIBLE
            delImg.visibility = View.VISIBLE;
        }
        // Clearing the listener before setting isChecked matters for recycled views. Without it,
        // the old listener, still bound to the previous item, would write this item's checked
        // state into that item.
        selectionCb.setOnCheckedChangeListener(null)
        selectionCb.isChecked = shoppingCartBean.enabled
        selectionCb.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            onCheckedChanged(shoppingCartBean,buttonView,isChecked) }
        delImg.setOnClickListener { clickedView: View ->
            onDeleteClick(shoppingCartBean, clickedView)
        }

        return view
    }

    private fun onCheckedChanged(shoppingCartBean:Item,buttonView: CompoundButton, isChecked: Boolean) {
        shoppingCartBean.enabled = isChecked;
    }

    private fun onDeleteClick(shoppingCartBean:Item,view: View){
        this.callback.removeMenu4OrderMenu(shoppingCartBean)

    }
}
