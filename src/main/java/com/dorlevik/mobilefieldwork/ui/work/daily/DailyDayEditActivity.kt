package com.dorlevik.mobilefieldwork.ui.work.daily

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import app.attend.dialog.DailyDayEditCallback
import app.report.DailySaveRequest
import app.util.IntentKeys
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity
import dailyreport.model.DailyDayItem

/**
 * 日志（计划 / 汇总）新增与编辑
 */
class DailyDayEditActivity : WqbBaseActivity(), DailyDayEditCallback {

    /** 编辑时的日志，新增时为空 */
    private var item: DailyDayItem? = null

    /** 1:计划 2：汇总 */
    private var dailyType = 2
    private var date = ""

    private var contentEdit: EditText? = null
    private var nightSwitch: Switch? = null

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
    }

    private fun submit() {
        if (TextUtils.isEmpty(getContentByDailyDayEdit())) {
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

    override fun getContentByDailyDayEdit(): String = contentEdit?.text?.toString()?.trim() ?: ""

    override fun getDailyIdByDailyDayEdit(): String = item?.dailyId ?: ""

    override fun getDateByDailyDayEdit(): String = date

    override fun getTypeByDailyDayEdit(): Int = dailyType

    /** 1:白班 2:夜班 */
    override fun getTripByDailyDayEdit(): Int = if (nightSwitch?.isChecked == true) 2 else 1
}
