/*
 * Shows a grid of post-grade items loaded by a presenter and lets the user toggle them by tapping.
 * When the save menu action is chosen, it returns the selected codes as one comma-joined string.
 * onCreate wires the adapter and click listener to the grid, shows a loading dialog and calls
 * presenter.send(). The presenter answers through onFinishByDailyUserPostGrade, which fills the
 * adapter. Selection lives on the items themselves (isSelected), so saving only walks the
 * adapter's items.
 */
package com.dorlevik.mobilefieldwork.ui.work.daily

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity
import app.adapter.DelegatingListAdapter
import app.attend.dialog.DailyUserPostGradeCallback
import app.report.PostGradeListPresenter
import app.resource.ViewIds
import app.util.IntentKeys
import dailyreport.model.PostGrade as DeviceStatus
import daily.DailyDelegate

class DailyUserPostGradeActivity : WqbBaseActivity(), DailyUserPostGradeCallback, AdapterView.OnItemClickListener {
    private var adapter: DelegatingListAdapter<DeviceStatus>? = null  // 用户岗位，岗位职级选择
    private var presenter: PostGradeListPresenter? = null  // 用户岗位，岗位职级选择

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.work_daily_user_postgrade_activity)

        adapter = DelegatingListAdapter(layoutInflater, DailyDelegate())
        findViewById<GridView>(ViewIds.workDailyUserPostGradeGv).adapter = adapter
        findViewById<GridView>(ViewIds.workDailyUserPostGradeGv).onItemClickListener = this

        presenter = PostGradeListPresenter(this, this)
        showLoadingDialog()
        presenter?.send()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        obtainMenuInflater().inflate(R.menu.actionbar_save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // 保存
        if (R.id.menu_id_save == item.itemId) {
            var postgrades = ""
            // Collects the selected codes in adapter order, each followed by a comma; for example,
            // selected codes A and C give "A,C,".
            if (adapter?.getCount()!! > 0) {
                adapter?.getItems()?.let {
                    for (postGrade in it) {
                        if (postGrade.isSelected) {
                            postgrades += postGrade.code + ","
                        }
                    }
                }
            }
            // Drops the trailing comma, so "A,C," becomes "A,C". With nothing selected the string
            // stays empty, and the activity still returns RESULT_OK.
            if (postgrades.isNotEmpty()) {
                postgrades = postgrades.substring(0, postgrades.length - 1)
            }
            Intent().let {
                // The caller reads the joined codes under IntentKeys.EXTRA_DATA. finish() closes
                // the screen immediately after the result is set.
                it.putExtra(IntentKeys.EXTRA_DATA, postgrades)
                setResult(Activity.RESULT_OK, it)
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Presenter callback for the request sent in onCreate. It closes that loading dialog and
     * replaces the adapter's items with the loaded list.
     */
    override fun onFinishByDailyUserPostGrade(postGrades: ArrayList<DeviceStatus>?) {
        dismissLoadingDialog()
        adapter?.setItems(postGrades)
        adapter?.notifyDataSetChanged()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Flips isSelected on the tapped item in place, then redraws so the grid reflects it; the
        // save handler later reads the same flag.
        val item: DeviceStatus? = adapter?.getItem(position) as DeviceStatus?
        if (item != null) {
            item.isSelected = !item.isSelected
        }
        adapter?.notifyDataSetChanged()
    }
}
