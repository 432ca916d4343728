/*
 * Shows one calendar week of work log in two modes, a weekly summary (dailyType 2) and a weekly
 * plan (dailyType 1), picked by a radio group, with a feedback list below. A child week-calendar
 * fragment reports picked dates through onStartDateSet and onEndDateSet, which reset mSDailyDate
 * and mEDailyDate and reload the current mode. Each reload clears both layouts, shows loading and
 * sends a request that gets this fragment as its callback; the getters give it the dates and
 * mFuncCode, and results come back in onFinishByDailyGrade or onFinishByDailyTask. Those handlers
 * set mWeekId, which feedback loading, feedback saving and summary creation all read, so those
 * steps depend on a week record having arrived first.
 */
package com.dorlevik.mobilefieldwork.ui.work.daily.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import app.attend.dialog.DailyDatePickCallback
import app.attend.dialog.DailyEditOptions
import app.attend.dialog.DailyGradeCallback
import app.attend.dialog.DailyItemInfo
import app.attend.dialog.DailyTaskCallback
import app.attend.dialog.DailyTypeCallback
import app.attend.dialog.DailyUserCallback
import app.attend.dialog.WorkDailyFeedbackEditDialog
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseFragment
import com.dorlevik.mobilefieldwork.ui.work.daily.DailyDayEditActivity
import app.dialog2.DialogActionListener
import app.dialog2.NotifyDialog
import app.common.ImageLoader
import app.localization.LocalizedStrings
import app.log2.Logger
import dailyreport.model.DailyDayItem
import dailyreport.model.FeedbackItem
import dailyreport.model.WeekInfo
import app.report.DailyDeleteRequest
import app.report.FeedbackRecordSaveRequest
import app.report.FeedbackTableListRequest
import app.report.SaveWeeklyPresenter
import app.report.WeeklyInsertRequest
import app.report.WeeklyListRequest
import app.report.WeeklyTablePresenter
import app.resource.ViewIds
import app.util.IntentKeys
import app.util.DateUtils as TimeUtils
import java.util.Calendar

/**
 * 描述：日志-周 Fragment
 */
class DailyDayWeekFragment : WqbBaseFragment(), DailyDatePickCallback, DailyGradeCallback, DailyTaskCallback {
    /**
     * Caches views by id for this fragment's current view hierarchy; onDestroyView clears it so
     * views from a destroyed hierarchy are not returned after the view is recreated.
     */
    private var viewCache: MutableMap<Int, View> = LinkedHashMap()
    fun clearViewCache() { viewCache.clear() }
    fun findCachedView(id: Int): View? {
        // A miss looks the id up in the root view; a null result is not stored, so a later call
        // tries the lookup again.
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById(id)
            if (cached != null) {
                viewCache[id] = cached
            }
        }
        return cached
    }

    private var inflater: LayoutInflater? = null
    private var listLayout: LinearLayout? = null

    private var imageLoader: ImageLoader? = null
    private var summaryCallback: WeeklyTablePresenter? = null
    private var fbCallback: WeeklyListRequest? = null
    private var dailyTypeCallback: DailyTypeCallback? = null
    private var calendarWeekFragment: DailyCalendarWeekVPFragment?=null

    /**
     * 2 means weekly summary and 1 means weekly plan; the radio listener, onEndDateSet and the
     * result handlers all branch on this value.
     */
    private var dailyType: Int = 2
    /**
     * Week start and end as yyyy-MM-dd; both start at today and are replaced with the real week
     * range in onActivityCreated.
     */
    private var mSDailyDate: String = TimeUtils.formatNow("yyyy-MM-dd")
    private var mEDailyDate: String = TimeUtils.formatNow("yyyy-MM-dd")
    private var mFuncCode: String = ""
    /**
     * Id of the week record currently shown; it stays empty when no record has loaded, which makes
     * showSubmitDialog do nothing.
     */
    private var mWeekId: String = ""
    /**
     * Date last picked in the calendar, passed to the edit activity when a new plan is created.
     */
    private var weeklyDate:String=TimeUtils.formatNow("yyyy-MM-dd")

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is optional as a type listener; when it does not implement
        // DailyTypeCallback, mode changes are simply not reported.
        if (context is DailyTypeCallback) {
            dailyTypeCallback = context as DailyTypeCallback
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.inflater = inflater
        return inflater.inflate(R.layout.work_daily_day_fragment, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.let {
            // mFuncCode comes from the EXTRA_TYPE argument and falls back to an empty string; it
            // is forwarded to the child calendar and returned by several getters.
            mFuncCode = this.arguments?.getString(IntentKeys.EXTRA_TYPE) ?: ""
            val bundle = Bundle().apply { putString("extra_data1", mFuncCode) }
            calendarWeekFragment = DailyCalendarWeekVPFragment()
            calendarWeekFragment?.setArguments(bundle)
            calendarWeekFragment?.setViewCallback(this@DailyDayWeekFragment)
            // The calendar is added as a child fragment with this fragment as its view callback,
            // so its date picks arrive in onStartDateSet and onEndDateSet.
            childFragmentManager.beginTransaction().add(R.id.calender_listview_week_frame_layout, calendarWeekFragment!!).commit()

            (this@DailyDayWeekFragment.findCachedView(ViewIds.work_daily_day_list_hint_tv) as TextView).setText(R.string.work_daily_week_title_summary)
            (this@DailyDayWeekFragment.findCachedView(ViewIds.work_daily_day_summary_rb) as RadioButton).setText(R.string.work_daily_week_title_summary)
            (this@DailyDayWeekFragment.findCachedView(ViewIds.work_daily_day_plan_rb) as RadioButton).setText(R.string.work_daily_week_title_plan)

            // listLayout is read straight from the view; the rest of the code reaches the same
            // layout through findCachedView.
            listLayout = it.findViewById(R.id.work_daily_day_list_layout)

            (this@DailyDayWeekFragment.findCachedView(ViewIds.work_daily_day_type_rg) as RadioGroup).setOnCheckedChangeListener { group, checkedId ->
                if (checkedId == R.id.work_daily_day_summary_rb) {//日志
                    (this@DailyDayWeekFragment.findCachedView(ViewIds.work_daily_day_list_hint_tv) as TextView).setText(R.string.work_daily_week_title_summary)
                    dailyType = 2
                    // Switching mode changes the hint text, sets dailyType and reloads before the
                    // host and the calendar are told about the new type.
                    reloadSummaryList()
                } else {//计划
                    (this@DailyDayWeekFragment.findCachedView(ViewIds.work_daily_day_list_hint_tv) as TextView).setText(R.string.work_daily_week_title_plan)
                    dailyType = 1
                    reloadPlanList()
                }
                dailyTypeCallback?.dailyTypeCallback(dailyType)//设置类型
                // Tells the calendar which mode is active after every switch.
                calendarWeekFragment?.setFirstDayInWeek(dailyType)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        imageLoader = ImageLoader.getInstance(activity)
        summaryCallback = WeeklyTablePresenter(activity!!, this@DailyDayWeekFragment)
        fbCallback = WeeklyListRequest(activity!!, this@DailyDayWeekFragment)

        // 自动填写本周开始日期和结束日期
        val calendar = Calendar.getInstance()
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so adding 1 minus it moves back to Sunday; on a
        // Wednesday (4) it adds -3, and adding 6 then reaches Saturday, giving a
        // Sunday-to-Saturday week.
        calendar.add(Calendar.DAY_OF_MONTH, 1 - calendar.get(Calendar.DAY_OF_WEEK))//补位
        mSDailyDate = TimeUtils.formatMillis(calendar.timeInMillis, "yyyy-MM-dd")//本周开始日期
        calendar.add(Calendar.DAY_OF_MONTH, 6)
        mEDailyDate = TimeUtils.formatMillis(calendar.timeInMillis, "yyyy-MM-dd")//本周结束日期

        // 展示本周的年月
        val dateStr = TimeUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM")
        (this@DailyDayWeekFragment.findCachedView(ViewIds.work_daily_day_list_date_info_tv) as TextView).setText(dateStr)
        // Loads summary mode first, matching the initial dailyType of 2.
        reloadSummaryList()
        // Calls setFirstDayInWeek again after a delay of 1000, not straight away.
        runDelayed(Runnable {
            calendarWeekFragment?.setFirstDayInWeek(dailyType)
        },1000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed edits change nothing, so no reload is done.
        if (Activity.RESULT_OK != resultCode) {
            return
        }

        when (requestCode) {
            // 258 is the request code used when opening DailyDayEditActivity from onCreateClick
            // and from a list item, so a saved edit reloads the plan list.
            258 -> {
                reloadPlanList()
                calendarWeekFragment?.setFirstDayInWeek(dailyType)
            }
        }
    }

    /**
     * Renders the summary record as one padded text row; with a null or empty list, or no record
     * whose inUse is "1", it shows the placeholder text and leaves mWeekId empty.
     */
    override fun onFinishByDailyGrade(listData: ArrayList<WeekInfo>?) {
        dismissLoading()
        val textView = TextView(activity)
        textView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.setPadding(32, 32, 32, 32)
        textView.setBackgroundColor(resources.getColor(R.color.rs_white))
        textView.setTextColor(resources.getColor(R.color.default_gray_dark))

        var content = ""
        if (listData != null) {
            val defList = ArrayList<WeekInfo>()
            // Only records with inUse "1" count, and only the first of them is shown; its weekId
            // becomes mWeekId before loadFbList, which reads it.
            val aim = listData.filter { "1" == it.inUse }
            defList.addAll(aim)
            if (!defList.isEmpty()) {
                mWeekId = defList.first().weekId!!
                content = defList.first().dailySummary!!
                textView.setOnClickListener{ showSummaryDialog(defList.first()) }
                loadFbList()
            }
        }

        // An empty dailySummary also gets the placeholder text, though the row stays clickable
        // when a record was found.
        if ("" == content) {
            content = getString(R.string.week_daily_week_summary_null)
        }

        textView.text = LocalizedStrings.translateValue(content)
        (findCachedView(ViewIds.work_daily_day_list_layout) as LinearLayout).addView(textView)
    }

    /**
     * Receives plan items; a null list only ends the loading indicator.
     */
    override fun onFinishByDailyTask(listData: ArrayList<DailyDayItem>?) {
        if (listData == null) {
            dismissLoading()
            return
        }

        // With dailyType 2 the list came from onCreateClick's reload in summary mode, so it is
        // turned into a new weekly summary instead of being listed; loading stays on until the
        // insert reports back.
        if (2 == dailyType) {
            showWeekSummary(listData)
        } else {
            dismissLoading()
            if (!listData.isEmpty()) {
                mWeekId = listData.first().weekId!!
                // Rows are numbered from 1 in list order; three items get the labels 1, 2 and 3.
                var position = 1
                for (dailyInfoBean in listData) {
                    (findCachedView(ViewIds.work_daily_day_list_layout)as LinearLayout).addView(createListItemView(dailyInfoBean, "${position++}"))
                }
                loadFbList()
            }
        }
    }

    override fun onStartDateSet(calendar: Calendar) {
        // Only stores the date for the next new plan; it triggers no reload.
        weeklyDate = TimeUtils.formatMillis(calendar.timeInMillis, "yyyy-MM-dd")
    }

    /**
     * Treats the given calendar as the first day of the week: start is its date and end is six
     * days later, and the passed Calendar itself is moved forward by six days.
     */
    override fun onEndDateSet(calendar: Calendar) {
        val dateStr = TimeUtils.formatMillis(calendar.timeInMillis, "yyyy-MM")
        (this@DailyDayWeekFragment.findCachedView(ViewIds.work_daily_day_list_date_info_tv) as TextView).setText(dateStr)
        mSDailyDate = TimeUtils.formatMillis(calendar.timeInMillis, "yyyy-MM-dd")
        calendar.add(Calendar.DAY_OF_MONTH, 6)
        mEDailyDate = TimeUtils.formatMillis(calendar.timeInMillis, "yyyy-MM-dd")
        // The mode is read again from the radio group, so dailyType matches what the user sees
        // before the reload.
        if ((findCachedView(ViewIds.work_daily_day_type_rg) as RadioGroup).checkedRadioButtonId == R.id.work_daily_day_summary_rb) {
            dailyType = 2
            reloadSummaryList()
        } else {
            dailyType = 1
            reloadPlanList()
        }
    }

    /**
     * The grade and task getters return the same three values in different slots, so each request
     * gets the function id, start date and end date.
     */
    override fun getTaskCount() = dailyType
    override fun getGradeCode() = mEDailyDate//结束日期
    override fun getGradeName() = mFuncCode//功能主键ID
    override fun getGradeType() = mSDailyDate//开始日期

    override fun getTaskCode() = mFuncCode//功能主键ID
    override fun getTaskName() = mSDailyDate//开始日期
    override fun getTaskType() = mEDailyDate//结束日期

    fun getDailyType(): Int = dailyType

    /** 加载计划列表 */
    fun reloadPlanList() {
        Logger.debug("mSDailyDate = $mSDailyDate, mEDailyDate = $mEDailyDate")
        (findCachedView(ViewIds.work_daily_day_list_layout)as LinearLayout).removeAllViews()
        (findCachedView(ViewIds.work_daily_day_fb_layout)as LinearLayout).removeAllViews()
        // In summary mode mWeekId is kept, so the summary built from these plans refers to the
        // summary record already shown, if any.
        if (1 == dailyType) mWeekId = ""

        showLoading()
        fbCallback?.send()
    }

    /**
     * In summary mode this asks for confirmation and then builds a summary from the week's plans;
     * in plan mode it opens the editor for a new plan.
     */
    fun onCreateClick() {
        if (2 == dailyType) {//周志
            // 确认后先加载计划列表，再据此生成周总结
            val dialog = NotifyDialog(activity).apply {
                setListener(object :DialogActionListener{
                    override fun onConfirm(dialog: Dialog?) = reloadPlanList()
                    override fun onCancel(dialog: Dialog?) { }
                })
                setContent(LocalizedStrings.getResourceText(R.string.work_daily_create_week_summary_remind))
                show()
            }
        } else {//周计划
            val intent = Intent(activity, DailyDayEditActivity::class.java)
            intent.putExtra(IntentKeys.EXTRA_TYPE, dailyType)
            intent.putExtra("extra_data2", weeklyDate)
            startActivityForResult(intent, 258)
        }
    }

    /** 加载周总结列表 */
    fun reloadSummaryList() {
        Logger.debug("mSDailyDate = $mSDailyDate, mEDailyDate = $mEDailyDate")
        (findCachedView(ViewIds.work_daily_day_list_layout)as LinearLayout).removeAllViews()
        (findCachedView(ViewIds.work_daily_day_fb_layout)as LinearLayout).removeAllViews()
        // Cleared here and set again only by onFinishByDailyGrade when an in-use summary exists.
        mWeekId = ""

        showLoading()
        summaryCallback?.send()
    }

    fun createListItemView(item: DailyDayItem, num: String): View {
        val contentView = LayoutInflater.from(activity).inflate(R.layout.work_daily_day_list_item_layout, null)
        (contentView.findViewById(R.id.work_daily_day_list_item_num_tv)as TextView).setText(num)
        (contentView.findViewById(R.id.work_daily_day_list_item_title_tv)as TextView).setText(if ("1" == item.trip) "白班" else "夜班")
        (contentView.findViewById(R.id.work_daily_day_list_item_date_tv)as TextView).visibility = View.VISIBLE
        (contentView.findViewById(R.id.work_daily_day_list_item_date_tv)as TextView).setText(item.date)
        (contentView.findViewById(R.id.work_daily_day_list_item_comtent_tv)as TextView).setText(item.dailySummary)

        contentView.setOnClickListener {
            // Only the author, matched by staffId against the manager's staffId, can open an item
            // for editing; other users' taps do nothing.
            if (item.staffId == manager.staffId) {
                val intent = Intent(activity, DailyDayEditActivity::class.java)
                intent.putExtra("extra_data1", item)
                startActivityForResult(intent, 258)
            }
        }

        contentView.setOnLongClickListener {
            if (item.staffId == manager.staffId) {
                showDeleteDialog(item)
            }
            // Returns true even when no dialog opens, so the long press is always consumed.
            true
        }
        return contentView
    }

    fun showDeleteDialog(bean: DailyDayItem) {
        Logger.debug("bean = $bean")
        NotifyDialog(activity).apply {
            setItem(bean)
            setContent(LocalizedStrings.getResourceText(R.string.work_daily_del_remind_txt))
            setListener(object :DialogActionListener{
                override fun onConfirm(dialog: Dialog) {
                    // On confirm the delete request is sent with a DayWeekCallback that holds the
                    // item and this fragment.
                    val taskCallback = DayWeekCallback(bean, this@DailyDayWeekFragment)
                    val request = DailyDeleteRequest(this@DailyDayWeekFragment.activity!!, taskCallback)
                    this@DailyDayWeekFragment.showLoading()
                    request.send()
                }
                override fun onCancel(dialog: Dialog) { }
            })
            show()
        }
    }

    /** 加载反馈列表信息 */
    fun loadFbList() {
        (findCachedView(ViewIds.work_daily_day_fb_layout)as LinearLayout).removeAllViews()

        // The week id is read at the time the request asks for it, so it uses the latest mWeekId.
        val userCallback = object : DailyUserCallback {
            override fun getUserCallbackName() = mWeekId
            override fun onFinishByDailyUserList(listData: ArrayList<FeedbackItem>?) {
                dismissLoading()
                if (listData != null) {
                    // One row per feedback entry, in list order; a null list leaves the layout
                    // empty.
                    for (user in listData) {
                        (findCachedView(ViewIds.work_daily_day_fb_layout) as LinearLayout).addView(buildFbItemView(user))
                    }
                }
            }
        }
        val request = FeedbackTableListRequest(activity!!, userCallback)
        showLoading()
        request.send()
    }

    fun buildFbItemView(item: FeedbackItem): View {
        val contentView = LayoutInflater.from(activity).inflate(R.layout.work_daily_day_fb_item_layout, null)
        val imageView: ImageView = contentView.findViewById(R.id.work_daily_day_fb_item_header_img)
        (contentView.findViewById(R.id.work_daily_day_fb_item_name_tv)as TextView).setText(item.name)
        (contentView.findViewById(R.id.work_daily_day_fb_item_content_tv)as TextView).setText(item.content)
        (contentView.findViewById(R.id.work_daily_day_fb_item_time_tv)as TextView).setText(item.time)
        // The image is loaded with a null source and the entry's name.
        imageLoader?.loadImage(imageView, null, item.name)
        return contentView
    }

    fun showSubmitDialog(content: String) {
        // Feedback can only be attached to a loaded week record.
        if ("" == mWeekId) return

        val recordCallback = object : DailyItemInfo {
            // True means the save worked, so the feedback list is reloaded and ends loading
            // itself; false only ends loading.
            override fun setVisible(isLoad: Boolean) {
                if (isLoad) {
                    loadFbList()
                } else {
                    dismissLoading()
                }
            }
            override fun getName() = content
            override fun getCode() = mFuncCode
            override fun getRemark() = mWeekId
            // Feedback type 2, the same value dailyType uses for weekly summary.
            override fun getSortOrder() = 2//类型
        }
        val request = FeedbackRecordSaveRequest(activity!!, recordCallback)
        showLoading()
        request.send()
    }

    fun showWeekSummary(dailyList: ArrayList<DailyDayItem>) {
        val callback = object : DailyEditOptions {
            // On success the new summary is shown by reloading summary mode.
            override fun setEditable(isEdit: Boolean) {
                dismissLoading()
                if (isEdit) {
                    showToast(R.string.work_daily_created_week_summary_remind)
                    reloadSummaryList()
                }
            }
            // Builds the summary text from the plans: a header of date and weekday starts each run
            // of items with the same date, runs are set apart by a blank line, and each item adds
            // a bullet with title and shift, then place and content.
            override fun getEditTitle(): String {
                val builder = StringBuilder()
                val weekStrArray = resources.getStringArray(R.array.calendar_week_string_value)
                var date = ""
                for (item in dailyList) {
                    // Only neighbouring items are grouped, so a date that appears again after
                    // another date gets a second header.
                    if (date != item.date.toString()) {
                        date = item.date.toString()
                        if (builder.isNotEmpty()) {
                            builder.append("\n\n")
                        }
                        builder.append(item.date.toString())
                        val times = TimeUtils.parseToMillis(item.date, "yyyy-MM-dd")
                        // The weekday is added only when the date parses to a positive time;
                        // DAY_OF_WEEK 1 to 7 maps to array index 0 to 6, Sunday first.
                        if (times > 0) {
                            val calendar = Calendar.getInstance()
                            calendar.timeInMillis = times
                            val weekDay = calendar.get(Calendar.DAY_OF_WEEK)
                            builder.append("\t\t${LocalizedStrings.translateValue(weekStrArray[weekDay-1])}")
                        }
                    }
                    builder.append("\n")

                    val trip = if ("1" == item.trip) "白班" else "夜班"
                    builder.append("•\t${item.dailyTitle}\t($trip)\n")
                    builder.append("工作地点：${item.workPlace}\n")
                    builder.append("工作内容：\n${item.dailySummary}")
                }
                return builder.toString()
            }
            override fun getEditType() = mFuncCode//功能主键ID
            override fun getEditRemark() = mSDailyDate
            override fun getEditHint() = mEDailyDate
            // Passes the current mWeekId, which is empty when no summary record exists yet.
            override fun getEditValue() = mWeekId
        }
        WeeklyInsertRequest(activity!!, callback).send()
    }

    /**
     * Opens an edit dialog filled with the summary; on confirm the record's weekId and the edited
     * text go to requestWeekDetail.
     */
    fun showSummaryDialog(bean: WeekInfo) {
        val editDialog = WorkDailyFeedbackEditDialog(activity!!)
        val content = bean.dailySummary!!
        editDialog.setContent(content)
        editDialog.setListener(object :DialogActionListener{
            override fun onConfirm(dialog: Dialog?) {
                val weekId = bean.weekId!!
                requestWeekDetail(weekId, editDialog.getContent())
            }
            override fun onCancel(dialog: Dialog?) { }
        })
        editDialog.show()
    }

    fun requestWeekDetail(weekId: String, content: String) {
        // Saves the edited summary through SaveWeeklyPresenter, with a DayWeekDataCallback that
        // holds the week id, the text and this fragment.
        SaveWeeklyPresenter(activity!!, DayWeekDataCallback(weekId, content, this@DailyDayWeekFragment)).send()
    }
}
