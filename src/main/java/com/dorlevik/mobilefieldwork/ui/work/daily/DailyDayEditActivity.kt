package com.dorlevik.mobilefieldwork.ui.work.daily

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import app.attend.dialog.DailyDayEditCallback
import app.attend.dialog.DailyProjectCallback
import app.attend.dialog.DailyQuickTitleCallback
import app.report.DailyProjectListRequest
import app.report.DailyQuickTitleListRequest
import app.report.DailySaveRequest
import app.util.IntentKeys
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity
import dailyreport.model.DailyDayItem
import dailyreport.model.DailyDayProjectItemBean
import dailyreport.model.DailyProjectNode

/**
 * 日志（计划 / 汇总）新增与编辑
 */
class DailyDayEditActivity : WqbBaseActivity(), DailyDayEditCallback, DailyProjectCallback, DailyQuickTitleCallback {

    /** 编辑时的日志，新增时为空 */
    private var item: DailyDayItem? = null

    /** 1:计划 2：汇总 */
    private var dailyType = 2
    private var date = ""

    private var contentEdit: EditText? = null
    private var nightSwitch: Switch? = null

    /** 一级、二级项目与快捷标题 */
    private var firstProject: DailyDayProjectItemBean? = null
    private var secondProject: DailyDayProjectItemBean? = null
    private var quickTitle: String? = null
    private var projectLevel = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.work_daily_day_edit_activity)

        item = intent.getSerializableExtra("extra_data1") as? DailyDayItem
        dailyType = intent.getIntExtra(IntentKeys.EXTRA_DATA, intent.getIntExtra(IntentKeys.EXTRA_TYPE, 2))
        date = intent.getStringExtra("extra_data2") ?: ""

        contentEdit = findViewById(R.id.workDailyEditProContentEdit)
        nightSwitch = findViewById(R.id.workDailyEditJiabanSwitch)
        item?.let {
            dailyType = it.dailyType?.toIntOrNull() ?: dailyType
            date = it.date ?: date
            contentEdit?.setText(it.dailySummary)
            nightSwitch?.isChecked = "1" != it.trip
        }
        findViewById<TextView>(R.id.workDailyEditDateTv).text = date
        findViewById<TextView>(R.id.workDailyEditProSubmitTv).setOnClickListener { submit() }
        findViewById<View>(R.id.workDailyEditFirstProLayout).setOnClickListener { loadProjects(1) }
        findViewById<View>(R.id.workDailyEditSecondProLayout).setOnClickListener {
            if (firstProject != null) loadProjects(2)
        }
        findViewById<TextView>(R.id.workDailyEditProContentEditTv).setOnClickListener {
            showLoadingDialog()
            DailyQuickTitleListRequest(this, this).send()
        }
        findViewById<View>(R.id.workDailyEditProContentDelImg).setOnClickListener {
            quickTitle = null
            findViewById<TextView>(R.id.workDailyEditProContentEditTv).text = ""
        }
    }

    private fun loadProjects(level: Int) {
        projectLevel = level
        showLoadingDialog()
        DailyProjectListRequest(this, this).send()
    }

    override fun getCodeByDailyDayProject(): String = if (projectLevel == 1) "" else firstProject?.code ?: ""

    override fun onFinishByDailyDayProject(list: ArrayList<DailyDayProjectItemBean>) {
        dismissLoadingDialog()
        AlertDialog.Builder(this).setItems(list.map { it.name }.toTypedArray()) { _, which ->
            if (projectLevel == 1) {
                firstProject = list[which]
                secondProject = null
                findViewById<TextView>(R.id.workDailyEditFirstProTv).text = list[which].name
                findViewById<TextView>(R.id.workDailyEditSecondProTv).text = ""
            } else {
                secondProject = list[which]
                findViewById<TextView>(R.id.workDailyEditSecondProTv).text = list[which].name
            }
        }.show()
    }

    override fun onFinishByDailyDayQuickTitle(list: ArrayList<DailyProjectNode>) {
        dismissLoadingDialog()
        AlertDialog.Builder(this).setItems(list.map { it.name }.toTypedArray()) { _, which ->
            quickTitle = list[which].name
            findViewById<TextView>(R.id.workDailyEditProContentEditTv).text = quickTitle
        }.show()
    }

    private fun submit() {
        if (TextUtils.isEmpty(contentEdit?.text?.toString()?.trim())) {
            showToastRes(R.string.work_daily_edit_content_empty)
            return
        }
        showLoadingDialog()
        DailySaveRequest(this, this).send()
    }

    override fun onFinishByDailyDayEdit(success: Boolean) {
        dismissLoadingDialog()
        if (success) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /** 内容前加所选项目（【一级-二级】）和快捷标题（标题：） */
    override fun getContentByDailyDayEdit(): String {
        val project = listOfNotNull(firstProject?.name, secondProject?.name).joinToString("-")
        return (if (project.isEmpty()) "" else "【$project】") + (if (quickTitle.isNullOrEmpty()) "" else "$quickTitle：") +
                (contentEdit?.text?.toString()?.trim() ?: "")
    }

    override fun getDailyIdByDailyDayEdit(): String = item?.dailyId ?: ""

    override fun getDateByDailyDayEdit(): String = date

    override fun getTypeByDailyDayEdit(): Int = dailyType

    /** 1:白班 2:夜班 */
    override fun getTripByDailyDayEdit(): Int = if (nightSwitch?.isChecked == true) 2 else 1
}
