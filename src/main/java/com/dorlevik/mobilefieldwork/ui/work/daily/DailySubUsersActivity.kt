package com.dorlevik.mobilefieldwork.ui.work.daily

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import app.adapter.DelegatingListAdapter
import app.adapter.ViewDelegate
import app.attend.dialog.DailySubUsersCallback
import app.common.ImageLoader
import app.report.LogListRequest
import app.util.IntentKeys
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity
import dailyreport.model.StaffBean

/**
 * 下级日志：下属人员列表
 */
class DailySubUsersActivity : WqbBaseActivity(), DailySubUsersCallback, AdapterView.OnItemClickListener,
        ViewDelegate<StaffBean> {

    private var adapter: DelegatingListAdapter<StaffBean>? = null
    private var imageLoader: ImageLoader? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.work_daily_sub_users_activity)

        imageLoader = ImageLoader.getInstance(this)
        adapter = DelegatingListAdapter(layoutInflater, this)
        val listView = findViewById<ListView>(R.id.work_daily_list_layout)
        listView.adapter = adapter
        listView.onItemClickListener = this

        showLoadingDialog()
        LogListRequest(this, this).send()
    }

    override fun onFinishByDailySubUsers(list: ArrayList<StaffBean>?) {
        dismissLoadingDialog()
        adapter?.setItems(list)
        adapter?.notifyDataSetChanged()
    }

    override fun getTypeByDailySubUsers(): String = ""

    override fun getCheckNameByDailySubUsers(): String = ""

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = adapter?.getItem(position) ?: return
        val intent = Intent(this, DailyMainActivity::class.java)
        intent.putExtra(IntentKeys.EXTRA_DATA, item.userId)
        intent.putExtra("extra_data1", item.staffId)
        intent.putExtra("extra_data2", item.staffName)
        startActivity(intent)
    }

    override fun createView(inflater: LayoutInflater, position: Int, item: StaffBean): View =
            inflater.inflate(R.layout.work_daily_sub_users_item_layout, null)

    override fun bindView(convertView: View, position: Int, item: StaffBean) {
        val headerImg = convertView.findViewById<ImageView>(R.id.work_daily_sub_users_item_header_img)
        val nameTv = convertView.findViewById<TextView>(R.id.work_daily_sub_users_item_name_tv)
        val contentTv = convertView.findViewById<TextView>(R.id.work_daily_sub_users_item_content_tv)
        nameTv.text = item.staffName
        contentTv.text = listOfNotNull(item.deptName, item.postName, item.typeName)
                .filter { it.isNotEmpty() }.joinToString(" | ")
        imageLoader?.loadImage(headerImg, item.userPhoto, item.staffName)
    }

    override fun getExtraCount(): Int = 0

    override fun getViewTypeCount(): Int = 1

    override fun getItemViewType(position: Int): Int = 0
}
