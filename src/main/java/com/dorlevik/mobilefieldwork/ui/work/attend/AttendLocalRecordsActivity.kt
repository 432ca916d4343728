package com.dorlevik.mobilefieldwork.ui.work.attend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import app.adapter.ItemListAdapter
import app.adapter.ItemViewBinder2
import app.localization.LocalizedStrings
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity
import com.dorlevik.mobilefieldwork.ui.work.attend.controller.AttendRecordRepository
import org.json.JSONObject

/**
 * 本机打卡记录：每次打卡的时间、地址、结果及步骤
 */
class AttendLocalRecordsActivity : WqbBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.attend_local_records_activity)
        setActionBarTitleRes(R.string.home_activity_title_attend_list)

        val records = AttendRecordRepository.listRecords()
        val items = ArrayList<JSONObject>()
        // 最新的在前
        for (i in records.length() - 1 downTo 0) {
            records.optJSONObject(i)?.let { items.add(it) }
        }

        val listView = findViewById<ListView>(R.id.attend_local_records_lv)
        val emptyTv = findViewById<TextView>(R.id.attend_local_records_empty_tv)
        emptyTv.text = LocalizedStrings.translateValue("暂无数据")
        listView.emptyView = emptyTv

        val adapter = ItemListAdapter(layoutInflater, object : ItemViewBinder2<JSONObject>() {
            override fun createItemView(inflater: LayoutInflater, position: Int, convertView: View?, parent: ViewGroup?, itemData: JSONObject?): View =
                inflater.inflate(R.layout.attend_local_records_item_layout, parent, false)

            override fun updateItemView(position: Int, convertView: View, parent: ViewGroup?, itemData: JSONObject) {
                convertView.findViewById<TextView>(R.id.attend_local_records_item_time_tv).text = itemData.optString("time")
                convertView.findViewById<TextView>(R.id.attend_local_records_item_address_tv).text = itemData.optString("address")
                convertView.findViewById<TextView>(R.id.attend_local_records_item_status_tv).text = statusText(itemData.optString("status"), itemData.optString("result"))
                convertView.findViewById<TextView>(R.id.attend_local_records_item_log_tv).text = itemData.optString("stepLog")
            }
        })
        adapter.setData(items)
        listView.adapter = adapter
    }

    private fun statusText(status: String, result: String): String {
        val text = when (status) {
            "1", "1.1" -> LocalizedStrings.translateValue("打卡成功")
            "2" -> LocalizedStrings.translateValue("打卡异常")
            "3" -> LocalizedStrings.translateValue("打卡失败")
            else -> LocalizedStrings.translateValue("未完成")
        }
        return if (result.isEmpty()) text else "$text：$result"
    }
}
