/*
 * Shows ReportRecord rows with the author and the date, plus a status button whose text and
 * background depend on whether the record has a label. Tapping the status button passes that row's
 * record to IOrderMenuCallback.addMenu4OrderMenu.
 */
package order.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.adapter.BaseListAdapter
import app.model.ReportRecord
import com.honghai.ehr.R
import order.callback.IOrderMenuCallback

class OrderMenuAdapter(inflater: LayoutInflater, private val callback: IOrderMenuCallback) : BaseListAdapter<ReportRecord>(inflater) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (view == null) {
            view = inflater.inflate(R.layout.order_menu_item_layout, parent, false)
        }
        val nameTv: TextView = view!!.findViewById(R.id.order_menu_item_menu_name_tv)
        val restaurantTv: TextView = view.findViewById(R.id.order_menu_item_restaurant_name_tv)
        val statusTv: TextView = view.findViewById(R.id.order_menu_item_status_tv)
        val orderMenuBean = getItem(position)
        // The listener is replaced on every bind, so a recycled row always reports the record it
        // currently shows.
        statusTv.setOnClickListener { clickedView: View ->
            onStatusClick(orderMenuBean, clickedView)
        }

        nameTv.text = orderMenuBean.author
        restaurantTv.text = orderMenuBean.date

        // "下订" on a green background is the default. It stays when the label is null or empty; any
        // other label switches the button to "已订" on a yellow background.
        statusTv.text = "下订"
        val menuLabel = orderMenuBean.label
        val background :Int
        if(menuLabel.isNullOrEmpty()){
            background = R.drawable.shape_rectangle_green_bg
        }else{
            statusTv.text = "已订";
            background =  R.drawable.shape_rectangle_yellow_bg;
        }

        statusTv.background = (view.context.resources.getDrawable(background))
        return view
    }

    private fun onStatusClick(orderMenuBean:ReportRecord,view:View) {
        this.callback.addMenu4OrderMenu(orderMenuBean);

    }
}
