/*
 * Lists Quantity items by their unit text. The row whose position equals the stored selection
 * index, which starts at 0, is marked selected.
 */
package order.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.adapter.BaseListAdapter
import app.model.Quantity
import com.honghai.ehr.R

class RestaurantAdapter(inflater: LayoutInflater) : BaseListAdapter<Quantity>(inflater){
    /**
     * 当前选中位置
     */
    private var curselectedPosition: Int = 0

    /**
     * notifyDataSetInvalidated makes the list rebuild its rows, so both the old and the new
     * selected row redraw. The position is stored without a range check, so an out-of-range index
     * leaves no row selected.
     */
    fun setSelectedPosition(position: Int) {
    this.curselectedPosition = position;
        notifyDataSetInvalidated();
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
        if (view == null) {
            view = inflater.inflate(R.layout.order_restaurant_item_layout, parent, false)
        }
        val nameTv: TextView = view!!.findViewById(R.id.order_restaurant_item_name_tv)
        val restaurantBean = getItem(position)
        val unit = restaurantBean.unit
        nameTv.text=unit
        nameTv.isSelected= position==curselectedPosition;
        return view
    }
}
