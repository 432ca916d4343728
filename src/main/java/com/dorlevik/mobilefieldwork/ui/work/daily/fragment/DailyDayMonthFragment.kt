/*
 * Shows one employee's summary for a chosen month and the feedback posted on it, and lets the user
 * edit that summary or build a month summary from the week summaries. Year, month, employee id and
 * the current weekId live in fields, and each request callback reads them back through getter
 * methods. As a result, every request uses whatever month is selected when it is built. Picking a
 * month or finishing a save calls resetSummaryView, which clears the screen and resends the table
 * list request. That result arrives in onFinishByDailyTrip, which stores the weekId and then loads
 * the feedback list.
 */
package com.dorlevik.mobilefieldwork.ui.work.daily.fragment

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import dailyreport.model.FeedbackItem
import dailyreport.model.WeekInfo
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseFragment
import app.attend.dialog.DailyItemInfo
import app.attend.dialog.DailyOptionCallback
import app.attend.dialog.DailyRecordOptions
import app.attend.dialog.DailyTripCallback
import app.attend.dialog.DailyUserCallback
import app.attend.dialog.WorkDailyFeedbackEditDialog
import app.dialog2.DatePickerDialog
import app.dialog2.DialogActionListener
import app.dialog2.NotifyDialog
import app.common.ImageLoader
import app.localization.LocalizedStrings
import app.report.FeedbackRecordSaveRequest
import app.report.FeedbackTableListRequest
import app.report.MonthlyInsertRequest
import app.report.MonthlySelectPresenter
import app.report.MonthlyTableListRequest
import app.report.SaveMonthlyPresenter
import app.resource.ViewIds
import app.util.DateUtils
import app.util.IntentKeys
import java.util.Calendar

/**
 * Serves as its own DailyTripCallback for the table list request, handing over month, year and
 * employeeId through getTripCount, getTripType and getTripName.
 */
class DailyDayMonthFragment : WqbBaseFragment(), DailyTripCallback {

    /**
     * Built once in onActivityCreated with this fragment as its callback, then resent by every
     * resetSummaryView.
     */
    private var dataLoader: MonthlyTableListRequest? = null

    private var layoutInflater: LayoutInflater? = null

    private var imageLoader: ImageLoader? = null

    /**
     * Read from the fragment arguments; stays empty when the argument is absent.
     */
    private var employeeId = ""

    /**
     * Id of the first in-use week from the latest table list result; while it is an empty string,
     * submitDailySummary does nothing.
     */
    private var weekId = ""

    /**
     * Kept 1-based (January is 1), unlike Calendar.MONTH.
     */
    private var month = 0

    private var year = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        layoutInflater = inflater
        // Inflating with a null root means the container's layout params are not applied to the
        // root view.
        return inflater.inflate(R.layout.work_daily_day_month_fragment, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        employeeId = arguments?.getString(IntentKeys.EMPLOYEE_ID) ?: ""
        imageLoader = ImageLoader.getInstance(activity)
        requireView().findViewById<LinearLayout>(ViewIds.workDailyDayMonthLayout).setOnClickListener { view -> onMonthViewClicked(view) }
        requireView().findViewById<TextView>(ViewIds.workDailyDayMonthContentTv).setOnClickListener { view -> onSummaryClicked(view) }

        // init data
        val calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so index 2 (March) is stored as 3.
        month = calendar.get(Calendar.MONTH) + 1
        val monthText: String = DateUtils.formatMillis(calendar.timeInMillis, "yyyy-MM")
        requireView().findViewById<TextView>(ViewIds.workDailyDayMonthTv).text = monthText
        // activity!! throws if the fragment is not attached at this point.
        dataLoader = MonthlyTableListRequest(activity!!, this)
        // First load for the current month, run after the fields and dataLoader are set.
        resetSummaryView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onMonthViewClicked(view: View) {
        // Every picker result is forwarded unchanged to onMonthPicked.
        val datePickerDialog = DatePickerDialog(activity, 1044480L) { timeStamp: Long, year: Int, month: Int, day: Int, hour: Int, min: Int ->
            onMonthPicked(
                timeStamp,
                year,
                month,
                day,
                hour,
                min
            )
        }
        datePickerDialog.show()
    }

    private fun onMonthPicked(timeStamp: Long, year: Int, month: Int, day: Int, hour: Int, min: Int) {
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = year
        // The picked month is treated as 1-based and shifted back for Calendar, so month 3 becomes
        // index 2.
        calendar[Calendar.MONTH] = month - 1
        calendar[Calendar.DAY_OF_MONTH] = day
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = min
        // Fields are updated before the reset so the reload sends the newly picked year and month.
        this.year = year
        this.month = month
        val monthText = DateUtils.formatMillis(calendar.timeInMillis, "yyyy-MM")
        requireView().findViewById<TextView>(ViewIds.workDailyDayMonthTv).text = monthText
        this.resetSummaryView()
    }

    private fun onSummaryClicked(view: View) {
        // The tag is set only once a result contained an in-use week, and a reset clears it, so
        // taps before that do nothing.
        if (null != view.tag) {
            showWeekSummaryDialog(view.tag as WeekInfo)
        }
    }

    /**
     * Builds one feedback row; the avatar is loaded by the feedback item's name.
     */
    private fun buildFeedbackView(feedbackItem: FeedbackItem): View {
        val view = LayoutInflater.from(activity).inflate(R.layout.work_daily_day_fb_item_layout, null)
        val headerImg = view.findViewById<ImageView>(R.id.work_daily_day_fb_item_header_img)
        val nameTv = view.findViewById<TextView>(R.id.work_daily_day_fb_item_name_tv)
        val contentTv = view.findViewById<TextView>(R.id.work_daily_day_fb_item_content_tv)
        val timeTv = view.findViewById<TextView>(R.id.work_daily_day_fb_item_time_tv)
        nameTv.text = feedbackItem.name
        contentTv.text = feedbackItem.content
        timeTv.text = feedbackItem.time
        imageLoader?.loadImage(headerImg, null, feedbackItem.name)
        return view
    }

    /**
     * Callback for MonthlySelectPresenter: it passes month, year and employeeId like the
     * fragment's own getters, then merges the returned weeks into one text for createMonthSummary.
     */
    private val monthCountCallback: DailyTripCallback = object : DailyTripCallback {

        override fun getTripCount(): Int {
            return month
        }

        override fun getTripType(): Int {
            return year
        }

        override fun getTripName(): String {
            return employeeId
        }

        override fun onFinishByDailyTrip(data: java.util.ArrayList<WeekInfo>?) {
            // A null or empty list only ends the loading indicator; no month summary is created.
            if (data == null || data.isEmpty()) {
                dismissLoading()
                return
            }
            // Non-empty summaries are joined with a blank line between them, so summaries A,
            // empty, B give "A\n\nB".
            val builder = StringBuffer()
            for (tag in data) {
                val content = tag.dailySummary
                if (!TextUtils.isEmpty(content)) {
                    if (builder.isNotEmpty()) {
                        builder.append("\n")
                        builder.append("\n")
                    }
                    builder.append(content)
                }
            }
            // When every summary was empty, the flow stops here as well.
            if (builder.isEmpty()) {
                dismissLoading()
                return
            }
            val content = builder.toString()
            createMonthSummary(content)
        }
    }

    private fun fetchDailySummaries() {
        val presenter = MonthlySelectPresenter(activity!!, monthCountCallback)
        showLoading()
        presenter.send()
    }

    /**
     * The feedback list request is keyed by the current weekId field.
     */
    private val feedbackCallback: DailyUserCallback = object : DailyUserCallback {

        override fun getUserCallbackName(): String {
            return weekId
        }

        override fun onFinishByDailyUserList(data: java.util.ArrayList<FeedbackItem>?) {
            dismissLoading()
            // Rows are appended without clearing; loadFeedbackList empties the layout before
            // sending, so a reload does not duplicate rows.
            data?.let {
                for (item in it) {
                    requireView().findViewById<LinearLayout>(ViewIds.workDailyDayMonthFbLayout).addView(buildFeedbackView(item))
                }
            }
        }
    }

    private fun loadFeedbackList() {
        requireView().findViewById<LinearLayout>(ViewIds.workDailyDayMonthFbLayout).removeAllViews()
        val request = FeedbackTableListRequest(activity!!, feedbackCallback)
        showLoading()
        request.send()
    }

    private fun submitDailySummary(content: String) {
        // Without a loaded week there is nothing to attach the record to.
        if ("" == weekId) {
            return
        }
        val dailyItem = object : DailyItemInfo {
            override fun getCode(): String {
                return employeeId
            }

            override fun getName(): String {
                return content
            }

            override fun getRemark(): String {
                return weekId
            }

            // With true, the feedback list is reloaded, and its own loading indicator stays up
            // until it returns; with false, the indicator is dismissed.
            override fun setVisible(visible: Boolean) {
                if (visible) {
                    loadFeedbackList()
                } else {
                    dismissLoading()
                }
            }

            override fun getSortOrder(): Int {
                return 3
            }
        }
        val request = FeedbackRecordSaveRequest(activity!!, dailyItem)
        showLoading()
        request.send()
    }

    /**
     * Sends the merged text together with employeeId, weekId, month and year through the
     * DailyRecordOptions getters.
     */
    private fun createMonthSummary(content: String) {
        val option = object : DailyRecordOptions {
            override fun getRecordName(): String {
                return employeeId
            }

            override fun getRecordCode(): String {
                return content
            }

            override fun getRecordRemark(): String {
                return weekId
            }

            override fun setRequired(required: Boolean) {
                dismissLoading()
                // With true, a toast is shown and the screen reloads so the new summary appears.
                if (required) {
                    showToast(R.string.work_daily_created_month_summary_remind)
                    this@DailyDayMonthFragment.resetSummaryView()
                }
            }

            override fun getMinCount(): Int {
                return month
            }

            override fun getMaxCount(): Int {
                return year
            }
        }
        MonthlyInsertRequest(activity!!, option).send()
    }


    /**
     * Result of the table list request sent by resetSummaryView.
     */
    override fun onFinishByDailyTrip(data: java.util.ArrayList<WeekInfo>?) {
        dismissLoading()

        // use 'valid' data
        val localData = data?.let {
            val tmp = ArrayList<WeekInfo>()
            for (item in it) {
                if ("1" == item.inUse) {
                    tmp.add(item)
                }
            }
            tmp
        }
        var content = ""
        if (localData?.isNotEmpty() == true) {
            // Only the first in-use week is shown; its weekId must be non-null or !! throws.
            weekId = localData.first().weekId!!
            content = "${localData.first().dailySummary}\n"
            // 保存生成月总结的内容
            requireView().findViewById<TextView>(ViewIds.workDailyDayMonthContentTv).tag = localData.first()

            // fetch feedback list
            loadFeedbackList()
        }
        // Content stays empty only when no in-use week came back, and then the placeholder text is
        // shown instead.
        if ("" == content) {
            content = getString(R.string.week_daily_month_summary_null)
        }
        requireView().findViewById<TextView>(ViewIds.workDailyDayMonthContentTv).text = LocalizedStrings.translateValue(content)
    }

    /**
     * Clears the text, tag and feedback rows, so taps are ignored until new data arrives; weekId
     * keeps its previous value until the next result sets it.
     */
    private fun resetSummaryView() {
        val contentTv = requireView().findViewById<TextView>(ViewIds.workDailyDayMonthContentTv)
        contentTv.text = ""
        contentTv.tag = null
        requireView().findViewById<LinearLayout>(ViewIds.workDailyDayMonthFbLayout).removeAllViews()
        // load data
        showLoading()
        // dataLoader is null until onActivityCreated, and then no request is sent.
        dataLoader?.send()
    }

    /**
     * Confirming starts fetchDailySummaries; cancelling does nothing.
     */
    private fun showCreateMonthSummaryDialog() { // 是否要生成月报
        val dialog = NotifyDialog(activity)
        dialog.setListener(object : DialogActionListener {
            override fun onCancel(dialog: Dialog?) {}
            override fun onConfirm(dialog: Dialog?) {
                fetchDailySummaries()
            }
        })
        dialog.setContent(LocalizedStrings.getResourceText(R.string.work_daily_create_month_summary_remind))
        dialog.show()
    }

    private fun showWeekSummaryDialog(data: WeekInfo) {
        val dlgEdt = WorkDailyFeedbackEditDialog(activity!!)
        // The week's dailySummary must be non-null here, or !! throws.
        dlgEdt.setContent(data.dailySummary!!)
        dlgEdt.setListener(object : DialogActionListener {
            override fun onCancel(dialog: Dialog?) {}
            override fun onConfirm(dialog: Dialog?) {
                // The weekId comes from the tagged WeekInfo, not from the weekId field.
                submitWeekSummary(data.weekId!!, dlgEdt.getContent())
            }
        })
        dlgEdt.show()
    }

    private fun submitWeekSummary(weekId: String, summary: String?) {
        // The callback holds this fragment so the screen can refresh after the save.
        val callback: DailyOptionCallback = DailyDayMonthFragmentSubmitCallback(weekId, summary, this)
        SaveMonthlyPresenter(activity!!, callback).send()
    }

    override fun getTripCount(): Int {
        return month
    }

    override fun getTripType(): Int {
        return year
    }

    override fun getTripName(): String {
        return employeeId
    }

    /**
     * Carries the weekId as option name and the edited text as option value; setOptionChecked ends
     * loading and, on true, reloads the month screen.
     */
    class DailyDayMonthFragmentSubmitCallback(
        private val optionName: String,
        private val optionValue: String?,
        private val fragment: DailyDayMonthFragment,
    ) : DailyOptionCallback {

        override fun getOptionName(): String {
            return optionName
        }

        override fun getOptionValue(): String? {
            return optionValue
        }

        override fun setOptionChecked(checked: Boolean) {
            // refresh list
            fragment.dismissLoading()
            // Only a true result triggers the reload; otherwise the view is left as it was.
            if (checked) {
                fragment.resetSummaryView()
            }
        }
    }
}
