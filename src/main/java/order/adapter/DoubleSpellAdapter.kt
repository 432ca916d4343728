/*
 * Shows ReportRecord items as rows that display each record's author. The name view is marked
 * selected when the record is published. A row is inflated only when the list supplies no recycled
 * view; otherwise the recycled view is rebound.
 */
package order.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.adapter.BaseListAdapter
import app.model.ReportRecord
import com.honghai.ehr.R

class DoubleSpellAdapter(inflater: LayoutInflater) : BaseListAdapter<ReportRecord>(inflater){
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (view == null) {
            view = inflater.inflate(R.layout.order_double_spell_item_layout, parent, false)
        }
        val nameTv: TextView = view!!.findViewById(R.id.order_double_spell_item_name_tv)
        val orderDoubleSpellBeenBean = getItem(position)
        nameTv.text=orderDoubleSpellBeenBean.author
        nameTv.isSelected = orderDoubleSpellBeenBean.published;
        return view
    }
}
