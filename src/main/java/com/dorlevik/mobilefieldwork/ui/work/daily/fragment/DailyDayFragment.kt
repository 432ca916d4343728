/*
 * Shows one day's daily-report entries, either plans or summaries, with the feedback left on that
 * day, beneath a week calendar hosted as a child fragment. Picking a date, switching the type
 * radio button, a successful delete, or RESULT_OK from the edit screen all call reloadList.
 * reloadList clears both lists and resends the shared list request. Its result arrives in
 * onFinishByDailyProject, which adds the entry rows and then starts the feedback request. The
 * date, dailyType, staffId and targetId reach the requests through the interface methods that this
 * fragment and its callback objects implement. Editing and deleting act only on rows whose staffId
 * matches the manager's.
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
import android.widget.RadioGroup
import android.widget.TextView

import app.attend.dialog.DailyDatePickCallback
import app.attend.dialog.DailyDialogOptions
import app.attend.dialog.DailyProjectSelector
import app.attend.dialog.DailyQuickTitleOption
import app.attend.dialog.DailyTypeCallback
import app.attend.dialog.DailyUserOptions
import app.common.ImageLoader
import app.dialog2.DialogActionListener
import app.dialog2.NotifyDialog
import app.localization.LocalizedStrings
import app.log2.Logger
import app.report.DailyDeleteRequest
import app.report.DailyTypeListRequest
import app.report.FeedbackInsertRequest
import app.report.FeedbackListRequest
import app.util.IntentKeys
import app.util.DateUtils as TimeUtils
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseFragment
import com.dorlevik.mobilefieldwork.ui.work.daily.DailyDayEditActivity
import dailyreport.model.DailyDayItem
import dailyreport.model.FeedbackItem

import java.util.Calendar

class DailyDayFragment : WqbBaseFragment(), DailyDatePickCallback, DailyProjectSelector {

    private var layoutInflater: LayoutInflater? = null

    /**
     * 1:计划 2：汇总
     */
    var dailyType = 2
        private set

    /**
     * Number of entry rows from the last list result. reloadList resets it to 0, and addDaily
     * checks it against the limit of 6.
     */
    private var listCount = 0

    /**
     * 员工ID
     */
    private var staffId: String = ""

    /**
     * Value of the EXTRA_DATA argument, or empty when that argument is absent; getRecordId returns
     * it.
     */
    private var targetId: String = ""

    /**
     * 日期，格式 yyyy-MM-dd
     */
    private var date: String = TimeUtils.formatNow("yyyy-MM-dd")

    /**
     * 周日历控件
     */
    private var weekFragment: DailyCalendarWeekVPFragment? = null

    private var listLayout: LinearLayout? = null
    private var imageLoader: ImageLoader? = null
    private var listPresenter: DailyTypeListRequest? = null

    private var typeCallback: DailyTypeCallback? = null

    /**
     * Opens the edit screen for a new entry, passing the current type and date as extras. Request
     * code 258 is the one onActivityResult reacts to. When 6 or more rows are listed, it only
     * shows a toast.
     */
    fun addDaily() {
        if (listCount >= 6) {
            showToast("每天最多添加6条数据")
            return
        }

        val intent = Intent(activity, DailyDayEditActivity::class.java)
        intent.putExtra(IntentKeys.EXTRA_DATA, getProjectType())
        intent.putExtra("extra_data2", getProjectName())
        startActivityForResult(intent, 258)
    }

    /**
     * These DailyProjectSelector members return the selected date, the type and the target id.
     * This fragment is handed to the list request as its selector.
     */
    override fun getProjectName(): String {
        return date
    }

    override fun getProjectType(): Int {
        return dailyType
    }

    override fun getRecordId(): String {
        return targetId
    }

    /**
     * Builds one entry row labelled with num. The title shows the day-shift label when trip is "1"
     * and the night-shift label for any other value, including null.
     */
    private fun createListItemView(item: DailyDayItem, num: String): View {
        val view: View = LayoutInflater.from(activity)
                .inflate(R.layout.work_daily_day_list_item_layout, null)
        val numTV = view.findViewById<View>(R.id.work_daily_day_list_item_num_tv) as TextView
        val titleTV = view.findViewById<View>(R.id.work_daily_day_list_item_title_tv) as TextView
        val contentTV = view.findViewById<View>(R.id
                .work_daily_day_list_item_comtent_tv) as TextView
        numTV.text = num
        titleTV.text = if ("1" == item.trip) "白班" else "夜班"
        contentTV.text = item.dailySummary
        view.setOnClickListener {
            // A tap opens the entry for editing only when its staffId equals the manager's; taps
            // on other rows do nothing.
            if (item.staffId == manager.staffId) {
                val intent = Intent(activity, DailyDayEditActivity::class.java)
                intent.putExtra("extra_data1", item)
                startActivityForResult(intent, 258)
            }
        }
        view.setOnLongClickListener {
            if (item.staffId == manager.staffId) {
                confirmDelete(item)
            }
            // Returning true consumes every long press, even one that does nothing, so no click
            // follows it.
            true
        }
        return view
    }

    private fun createFeedbackItemView(feedback: FeedbackItem): View {
        val view: View = LayoutInflater.from(activity)
                .inflate(R.layout.work_daily_day_fb_item_layout, null)
        val headIV = view.findViewById<View>(R.id.work_daily_day_fb_item_header_img) as ImageView
        val nameTV = view.findViewById<View>(R.id.work_daily_day_fb_item_name_tv) as TextView
        val contentTV = view.findViewById<View>(R.id
                .work_daily_day_fb_item_content_tv) as TextView
        val timeTV = view.findViewById<View>(R.id.work_daily_day_fb_item_time_tv) as TextView
        nameTV.text = feedback.name
        contentTV.text = feedback.content
        timeTV.text = feedback.time
        // This is skipped while imageLoader is still null, before onActivityCreated. The author's
        // name is the only data passed for the head image.
        imageLoader?.loadImage(headIV, null, feedback.name)
        return view
    }

    /**
     * Asks for confirmation before deleting. On confirm it sends the delete request with a
     * DailyDeleteCallback; cancel does nothing.
     */
    private fun confirmDelete(item: DailyDayItem) {
        Logger.debug("bean = $item")

        val dialog = NotifyDialog(activity)
        dialog.setItem(item)
        dialog.setContent(LocalizedStrings.getResourceText(R.string.work_daily_del_remind_txt))
        dialog.setListener(object : DialogActionListener {
            override fun onCancel(dialog: Dialog) {}
            override fun onConfirm(dialog: Dialog) {
                DailyDeleteRequest(activity!!, DailyDeleteCallback(item, this@DailyDayFragment))
                        .also {
                            showLoading()
                        }.send()
            }
        })
        dialog.show()
    }

    /**
     * Clears the feedback container and requests feedback for the current type, staffId and date.
     * When called from onFinishByDailyProject, its callback also ends the loading indicator left
     * up by the list load.
     */
    fun loadFeedbackList() {
        requireView().findViewById<LinearLayout>(R.id.work_daily_day_fb_layout).removeAllViews()
        FeedbackListRequest(activity!!, object : DailyUserOptions {
            override fun getUserType(): Int {
                return dailyType
            }

            override fun getUserName(): String {
                return staffId
            }

            override fun getUserCode(): String {
                return date
            }

            // A null list only dismisses loading. The element !! throws if the list contains a
            // null.
            override fun onFinishByDailyUser(list: ArrayList<FeedbackItem>?) {
                dismissLoading()
                list?.run {
                    for (item in list) {
                        requireView().findViewById<LinearLayout>(R.id.work_daily_day_fb_layout).addView(
                                createFeedbackItemView(item!!))
                    }
                }
            }
        }).also {
            showLoading()
        }.send()
    }

    /**
     * Sends a new feedback entry. The DailyDialogOptions members return content, staffId, date and
     * dailyType. setEnabled serves as the completion callback: true reloads the feedback list,
     * false only ends loading.
     */
    fun submitFeedback(staffId: String, content: String) {
        FeedbackInsertRequest(activity!!, object : DailyDialogOptions {
            override fun getDefaultText(): String {
                return content
            }

            override fun getHint(): String {
                return staffId
            }

            override fun getTitle(): String {
                return date
            }

            override fun getMaxLength(): Int {
                return dailyType
            }

            override fun setEnabled(enabled: Boolean) {
                dismissLoading()
                if (enabled) {
                    loadFeedbackList()
                }
            }
        }).also {
            showLoading()
        }.send()
    }

    private fun scrollWeekToToday() {
        weekFragment?.setFirstDayInWeek(dailyType)
    }

    /**
     * Resets the row count and clears both containers, then resends the list request; results come
     * back through onFinishByDailyProject. While listPresenter is null, only the clearing happens
     * and the loading indicator stays up.
     */
    private fun reloadList() {
        listCount = 0
        requireView().findViewById<LinearLayout>(R.id.work_daily_day_list_layout).removeAllViews()
        requireView().findViewById<LinearLayout>(R.id.work_daily_day_fb_layout).removeAllViews()
        showLoading()
        listPresenter?.send()
    }

    /**
     * Week calendar callback: the picked day becomes the yyyy-MM-dd date that every request uses,
     * and then the lists reload.
     */
    override fun onStartDateSet(calendar: Calendar) {
        date = TimeUtils.formatMillis(calendar.timeInMillis, "yyyy-MM-dd")
        reloadList()
    }

    /**
     * Only updates the month label; it does not reload anything.
     */
    override fun onEndDateSet(calendar: Calendar) {
        requireView().findViewById<TextView>(R.id.work_daily_day_list_date_info_tv).text = TimeUtils
                .formatMillis(calendar.timeInMillis, "yyyy-MM")
    }

    /*-------------------------------------override start--------------------------------------*/

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Both objects are created here, after onViewCreated has set up the views and the week
        // fragment, so reloadList can send the request at once.
        imageLoader = ImageLoader.getInstance(activity)
        listPresenter = DailyTypeListRequest(activity!!, this)

        requireView().findViewById<TextView>(R.id.work_daily_day_list_date_info_tv).text = TimeUtils
                .formatMillis(System.currentTimeMillis(), "yyyy-MM")

        reloadList()
        // Delayed by 500 ms because the week fragment was added in onViewCreated with commit(),
        // which runs asynchronously.
        runDelayed({ scrollWeekToToday() }, 500)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled edit leaves the screen unchanged.
        if (Activity.RESULT_OK != resultCode) {
            return
        }

        when (requestCode) {
            // Both addDaily and the row tap use 258, so a saved new entry and a saved edit both
            // reload the lists and reset the week calendar.
            258 -> {
                reloadList()
                weekFragment?.setFirstDayInWeek(dailyType)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that implements DailyTypeCallback is told of type changes; otherwise
        // typeCallback stays null.
        if (context is DailyTypeCallback) {
            typeCallback = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View?
    = inflater.inflate(R.layout.work_daily_day_fragment, null).apply {
        layoutInflater = inflater
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both arguments are optional, and a missing key falls back to an empty string.
        targetId = arguments?.getString(IntentKeys.EXTRA_DATA) ?: ""
        staffId = arguments?.getString("extra_data1") ?: ""

        /*主日历相关*/
        weekFragment = DailyCalendarWeekVPFragment()
        // The week fragment gets the same staffId and reports date picks back here through
        // setViewCallback.
        weekFragment?.arguments = Bundle().apply {
            putString("extra_data1", staffId)
        }
        weekFragment?.setViewCallback(this)
        childFragmentManager.beginTransaction().add(R.id.calender_listview_week_frame_layout,
                weekFragment!!).commit()

        listLayout = view.findViewById<View>(R.id.work_daily_day_list_layout) as LinearLayout?
        requireView().findViewById<RadioGroup>(R.id.work_daily_day_type_rg).setOnCheckedChangeListener({ _, id ->
            if (id == R.id.work_daily_day_summary_rb) {
                requireView().findViewById<TextView>(R.id.work_daily_day_list_hint_tv).setText(R.string.work_daily_day_title_summary)
                // The summary button selects type 2; any other checked id selects type 1.
                dailyType = 2
            } else {
                requireView().findViewById<TextView>(R.id.work_daily_day_list_hint_tv).setText(R.string.work_daily_day_title_plan)
                dailyType = 1
            }

            // After any type change, the lists reload, the host is told the new type, and the week
            // calendar is reset with it.
            reloadList()
            typeCallback?.dailyTypeCallback(dailyType)
            weekFragment?.setFirstDayInWeek(dailyType)
        })
    }

    /* -------------------------------------override ends-------------------------------------- */

    class DailyDeleteCallback(private val item: DailyDayItem, private val fragment: DailyDayFragment) : DailyQuickTitleOption {
        /**
         * Callback for the delete request. getValue supplies the item's dailyId and throws if
         * dailyId is null.
         */
        override fun getValue(): String {
            return item.dailyId!!
        }

        /**
         * setChecked carries the outcome: true reloads both lists, false only ends the loading
         * indicator.
         */
        override fun setChecked(checked: Boolean) {
            fragment.dismissLoading()
            if (checked) {
                fragment.reloadList()
            }
        }
    }

    /**
     * Handles the list request's result. A null list only dismisses loading. Otherwise loading
     * stays up until the feedback request started here finishes. Rows are numbered from 1, so
     * three items are labelled 1, 2 and 3, and listCount becomes 3.
     */
    override fun onFinishByDailyProject(list: ArrayList<DailyDayItem>?) {
        if ( list == null ){
            dismissLoading()
            return
        }

        loadFeedbackList()
        listCount = list.size

        for ((index, item) in list.withIndex()) {
            requireView().findViewById<LinearLayout>(R.id.work_daily_day_list_layout).addView(
                    createListItemView(item, (index + 1).toString()))
        }
    }
}
