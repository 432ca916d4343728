package com.dorlevik.mobilefieldwork.ui.module.dailyreport

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import app.report.model.DailyReportBean
import app.report.model.DailySummaryBean
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity
import com.honghai.ehr.R
import reportpresenter.DeleteDetailPresenter
import reportpresenter.ReportExistsPresenter
import reportpresenter.SaveReportPresenter
import reportview.DeleteDetailView
import reportview.ReportExistsView
import reportview.SaveReportView
import utils.BundleKeys
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 写日报 / 编辑日报：日总结、日计划、总结感想、心情
 */
class DailyAddActivity : WqbBaseActivity(), SaveReportView, ReportExistsView, DeleteDetailView {
    private var summaryBean: DailySummaryBean? = null
    private var startDate = ""
    private val details = ArrayList<DailyReportBean>()
    private var deleting: DailyReportBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.daily_add_activity)

        summaryBean = intent.getSerializableExtra(BundleKeys.KEY) as DailySummaryBean?
        startDate = summaryBean?.startDate ?: SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
        findViewById<TextView>(R.id.dailyAddTitleTv).text = startDate

        findViewById<View>(R.id.dailyAddPlanImg).setOnClickListener { addDetail("1") }
        findViewById<View>(R.id.dailyAddReportImg).setOnClickListener { addDetail("0") }

        val bean = summaryBean
        if (bean == null) {
            ReportExistsPresenter(this, this).send()
        } else {
            findViewById<EditText>(R.id.dailyAddSummaryEdt).setText(bean.summary)
            findViewById<TextView>(R.id.dailyAddCopyforSedit).text = bean.copyForName
            bean.mood?.toFloatOrNull()?.let { findViewById<RatingBar>(R.id.dailyAddReportMoodRatingBar).rating = it }
            bean.reportItems?.forEach { showDetail(it) }
            bean.planItems?.forEach { showDetail(it) }
        }
    }

    /** 日计划(1) / 日总结(0) 的输入添加为一条明细 */
    private fun addDetail(dayType: String) {
        val plan = "1" == dayType
        val contentEdt = findViewById<EditText>(if (plan) R.id.dailyAddPlanContentEdt else R.id.dailyAddReportContentEdt)
        val importCb = findViewById<CheckBox>(if (plan) R.id.dailyAddPlanImportCb else R.id.dailyAddReportImportCb)
        val jinjiCb = findViewById<CheckBox>(if (plan) R.id.dailyAddPlanJinjiCb else R.id.dailyAddReportJinjiCb)
        val content = contentEdt.text.toString().trim()
        if (content.isEmpty()) return

        val item = DailyReportBean()
        item.reportId = summaryBean?.reportId
        item.dayType = dayType
        item.content = content
        item.status = "0"
        item.importType = when {
            importCb.isChecked && jinjiCb.isChecked -> "0"
            importCb.isChecked -> "1"
            jinjiCb.isChecked -> "2"
            else -> "3"
        }
        showDetail(item)
        contentEdt.setText("")
        importCb.isChecked = false
        jinjiCb.isChecked = false
    }

    private fun showDetail(item: DailyReportBean) {
        details.add(item)
        val parent = findViewById<LinearLayout>(if ("1" == item.dayType) R.id.dailyAddPlanLayout else R.id.dailyAddReportLayout)
        val view = layoutInflater.inflate(R.layout.daily_add_report_item_layout, parent, false)
        val completeCb = view.findViewById<CheckBox>(R.id.dailyAddReportItemCompleteCb)
        completeCb.isChecked = "1" == item.status
        completeCb.visibility = if ("0" == item.dayType) View.VISIBLE else View.GONE
        completeCb.setOnCheckedChangeListener { _, checked -> item.status = if (checked) "1" else "0" }
        view.findViewById<CheckBox>(R.id.dailyAddReportItemImportCb).isChecked = "0" == item.importType || "1" == item.importType
        view.findViewById<CheckBox>(R.id.dailyAddReportItemJinjiCb).isChecked = "0" == item.importType || "2" == item.importType
        view.findViewById<TextView>(R.id.dailyAddReportItemContentTv).text = item.content
        view.tag = item
        view.setOnLongClickListener {
            // 已保存的明细由服务端删除，未保存的直接移除
            if (item.reportDetailId.isNullOrEmpty()) {
                removeDetail(item)
            } else {
                deleting = item
                DeleteDetailPresenter(this, this).send()
            }
            true
        }
        parent.addView(view)
    }

    private fun removeDetail(item: DailyReportBean) {
        details.remove(item)
        val parent = findViewById<LinearLayout>(if ("1" == item.dayType) R.id.dailyAddPlanLayout else R.id.dailyAddReportLayout)
        parent.findViewWithTag<View>(item)?.let { parent.removeView(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        obtainMenuInflater().inflate(R.menu.actionbar_save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (R.id.menu_id_save == item.itemId) {
            showLoadingDialog()
            SaveReportPresenter(this, this).send()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getReportId(): String? = summaryBean?.reportId

    override fun getReportType(): String = "0"

    override fun getStartDate(): String = startDate

    override fun getMood(): String = findViewById<RatingBar>(R.id.dailyAddReportMoodRatingBar).rating.toInt().toString()

    override fun getSummary(): String = findViewById<EditText>(R.id.dailyAddSummaryEdt).text.toString().trim()

    override fun getCopyForId(): String? = summaryBean?.copyForId

    override fun getCopyForName(): String? = findViewById<TextView>(R.id.dailyAddCopyforSedit).text.toString()

    override fun getDetailList(): List<DailyReportBean> = details

    override fun getPk(): String = deleting?.reportDetailId ?: ""

    override fun showExists(exists: Boolean) {
        findViewById<View>(R.id.dailyAddHasReportTv).visibility = if (exists) View.VISIBLE else View.GONE
    }

    override fun showResult(ok: Boolean) {
        val item = deleting ?: return
        deleting = null
        if (ok) removeDetail(item) else showToast(getString(R.string.daily_add_delete_failed))
    }

    override fun showResult(result: DailySummaryBean?) {
        dismissLoadingDialog()
        if (result == null) {
            showToast(getString(R.string.daily_add_save_failed))
            return
        }
        setResult(Activity.RESULT_OK, Intent().putExtra(BundleKeys.KEY, result))
        finish()
    }
}
