/*
 * Shows a dialog, full screen width and 70% of screen height, with a grid of ReportRecord entries
 * whose published flag the user toggles by tapping. At most two entries can be selected: once two
 * are selected, tapping an unselected one shows an error text and changes nothing. Cancel only
 * dismisses. Confirm dismisses and then passes the dialog to the listener. Selections are written
 * straight into the ReportRecord objects given to setDatas.
 */
package app.order

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog2.DialogActionListener
import app.model.ReportRecord
import app.ui.dialog.BaseDialog
import com.honghai.ehr.R
import order.adapter.DoubleSpellAdapter

class DoubleSpellDialog(context: Context, private val listener: DialogActionListener) : BaseDialog(context) {
    private var adapter: DoubleSpellAdapter? = null

    init {
        // Height is truncated to whole pixels, e.g. 1920 × 0.7 = 1344, while the width stays the
        // full screen width.
        val metrics = context.getResources().getDisplayMetrics()
        val contentHeight = (metrics.heightPixels * WINDOW_HEIGHT_FACTOR).toInt()
        val contentWidth = metrics.widthPixels

        val params = LinearLayout.LayoutParams(contentWidth, contentHeight)
        getDialog().setContentView(getContentView(), params)
        getDialog().setCancelable(true)

        adapter = DoubleSpellAdapter(LayoutInflater.from(context))
    }

    override fun createContentView(context: Context, inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.order_double_spell_layout, null)
        return view
    }

    override fun initContentView(context: Context, view: View) {
        val errorTv: TextView = view.findViewById(R.id.order_double_spell_error_gv)
        val menuGV: GridView = view.findViewById(R.id.order_double_spell_menu_gv)
        val backBtn: Button = view.findViewById(R.id.order_double_spell_cancel_btn)
        val saveBtn: Button = view.findViewById(R.id.order_double_spell_confirm_btn)

        menuGV.adapter = adapter
        // Each tap either flips the tapped record's published flag or, when the limit is reached,
        // refuses and shows the error text.
        menuGV.setOnItemClickListener { _, _, position, _ ->

            val adapter: DoubleSpellAdapter? = this.adapter
            val list = adapter!!.items

            //统计已选中的个数，超过1个即停止
            var count = 0
            // The count stops at 2 because the check below only needs to know whether two records
            // are already selected.
            for (record: ReportRecord in list) {
                if (record.published) {
                    count++
                    if (count > 1) {
                        break
                    }
                }
            }

            //2个以上选中的情况下，未选中的不可再选，只能取消已选中的
            if (count > 1) {
                // Example: with two records selected, tapping a third shows the error and returns
                // early. Tapping one of the two selected records passes and unselects it.
                if (!(adapter.getItem(position) as ReportRecord).published) {
                    errorTv.visibility= View.VISIBLE
                    return@setOnItemClickListener
                }
            }
            // Any accepted tap hides an error left from an earlier refused tap.
            errorTv.visibility= View.GONE
            val reservationItem = adapter.getItem(position) as ReportRecord
            // The flag is changed on the record object itself, so whoever holds the records sees
            // the selection without any copy back.
            reservationItem.published = !(adapter.getItem(position) as ReportRecord).published
            // The grid is redrawn so the changed flag appears at once.
            adapter.notifyDataSetInvalidated()
        }

        backBtn.setOnClickListener {
            dismiss()
        }

        saveBtn.setOnClickListener {
            // The listener gets only the dialog, so it must read the chosen records from its own
            // ReportRecord objects.
            dismiss()
            listener.onConfirm(getDialog())
        }
    }

    fun setDatas(datas: ArrayList<ReportRecord>) {
        // An empty list is ignored, and the grid keeps whatever records it showed before.
        if (datas.isNotEmpty()) {
            adapter!!.items = datas
        }
    }

    companion object {
        /**
         * Fraction of screen height used for the dialog's content height.
         */
        private const val WINDOW_HEIGHT_FACTOR = 0.7
    }
}
