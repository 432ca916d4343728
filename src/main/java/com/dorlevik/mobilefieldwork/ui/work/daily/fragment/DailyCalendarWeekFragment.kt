/*
 * Shows one week as a seven-column grid of day cells for a base date taken from the arguments, or
 * for now if none is given. The day list is built by a BackgroundTask from
 * CalendarDateUtils.getWeekDays and drawn by DailyDayAdapter through a DelegatingListAdapter. A
 * LogStatusListRequest created in onActivityCreated reads its parameters back from this fragment
 * through the getSubmit* methods. It delivers per-day report flags to onFinishByDailySubmit. Taps
 * record the position, notify the DateSelectListener and move the highlighted cell.
 * setFirstDayInWeek resets those flags and sends the request again.
 */
package com.dorlevik.mobilefieldwork.ui.work.daily.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.GridView
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseFragment
import com.dorlevik.mobilefieldwork.ui.module.calendar.CalendarDateUtils
import app.adapter.DelegatingListAdapter
import app.attend.dialog.DailySubmitCallback
import app.calendar.DateSelectListener
import app.common.AppConfig
import app.log2.Logger
import app.report.LogStatusListRequest
import app.util.IntentKeys
import dailyreport.model.DailyDayState
import daily.DailyDayAdapter
import task.AsyncRunner
import task.BackgroundTask
import java.util.Calendar

class DailyCalendarWeekFragment : WqbBaseFragment(), AdapterView.OnItemClickListener, DailySubmitCallback {
    private var inflater: LayoutInflater? = null

    private var gridView: GridView? = null
    private var adapter: DelegatingListAdapter<DailyDayState>? = null
    private var dayAdapter: DailyDayAdapter? = null
    private var absViewCallback: DateSelectListener? = null

    private var presenter: LogStatusListRequest? = null
    var firstDayInWeek: CalendarDateUtils.WeekStart? = null

    private var baseDate: Calendar? = null
    private var itemWidth = 0
    private var selectedPosition = -1
    private var firstDayOfWeek = 2  // 周开始：1:周日  2:周一，默认周一
    private var extraData = ""
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * The request's count parameter is the week-start setting (1 Sunday, 2 Monday), which is 2
     * until setFirstDayInWeek changes it.
     */
    override fun getSubmitCount(): Int {
        return firstDayOfWeek
    }

    /**
     * The type parameter is the "extra_data1" argument, or an empty string when that argument is
     * absent.
     */
    override fun getSubmitType(): String {
        return extraData
    }

    /**
     * The id is the remark of the first day cell, which loadCalendars fills from that day's
     * dateInfo. It is null until the week list has been loaded.
     */
    override fun getSubmitId(): String? {
        val list: List<DailyDayState?>? = adapter?.getItems()
        return if (list == null || list.isEmpty()) {
            null
        } else list[0]?.remark
    }

    override fun getSubmitName(): String? {
        return adapter?.getItem(0)?.remark
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /** 上报状态 */
    override fun onFinishByDailySubmit(dayStates: ArrayList<DailyDayState>?) {
        // Copies the four flags by index onto the existing day items, so the response is matched
        // to cells purely by order. A null or empty response leaves every cell unchanged.
        if (!dayStates.isNullOrEmpty()) {
            for (i in dayStates.indices) {
                adapter?.getItem(i)?.enabled = dayStates[i].enabled
                adapter?.getItem(i)?.checked = dayStates[i].checked
                adapter?.getItem(i)?.locked = dayStates[i].locked
                adapter?.getItem(i)?.hidden = dayStates[i].hidden
            }
            adapter?.notifyDataSetInvalidated()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The request exists only from here on, so a setFirstDayInWeek call made earlier resets
        // the flags but sends nothing.
        presenter = LogStatusListRequest(activity!!, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.inflater = inflater
        return inflater.inflate(R.layout.calendar_base_fragment, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each cell is one seventh of the display width, rounded to the nearest pixel. For
        // example, 1080 / 7 = 154.29, plus 0.5 truncates to 154.
        itemWidth = (activity!!.windowManager.defaultDisplay.width / 7f + 0.5f).toInt()
        Logger.debug("mCalendarItemWidth = $itemWidth")

        gridView = view.findViewById(R.id.calendar_base_gridview)
        // Reads up to three optional arguments: a Calendar base date, a WeekStart value and the
        // "extra_data1" string. The casts expect exactly those stored types.
        if (arguments != null) {
            if (arguments?.containsKey(IntentKeys.EXTRA_DATA) == true) {
                baseDate = arguments?.getSerializable(IntentKeys.EXTRA_DATA) as Calendar
            }
            if (arguments?.containsKey(AppConfig.firstDayInWeekKey) == true) {
                firstDayInWeek = arguments?.getSerializable(AppConfig.firstDayInWeekKey) as CalendarDateUtils.WeekStart
            }
            if (arguments?.containsKey("extra_data1") == true) {
                extraData = arguments?.getString("extra_data1") ?: ""
            }
        }
        if (baseDate == null) {
            baseDate = Calendar.getInstance()
        }

        // dayAdapter is kept in its own field because it holds the highlighted position that
        // onItemClick and loadCalendars set.
        dayAdapter = DailyDayAdapter(itemWidth)
        adapter = DelegatingListAdapter(inflater, dayAdapter)
        gridView?.adapter = adapter
        gridView?.onItemClickListener = this
        loadCalendars(baseDate!!)
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        Logger.debug("[onItemClick] position = " + adapter?.getItem(position)?.calendar)
        // Once set, selectedPosition is no longer -1, so computeTodayPosition stops preselecting
        // today on later loads.
        selectedPosition = position

        absViewCallback?.onDateSelected(adapter?.getItem(position)?.calendar)
        dayAdapter?.setSelectedPosition(position)
        adapter?.notifyDataSetInvalidated()
    }

    fun setCalendarCallback(absViewCallback: DateSelectListener) {
        this.absViewCallback = absViewCallback
    }

    private fun setCalendars(dyas: List<DailyDayState?>?) {
        adapter?.setItems(dyas)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Clears all four report flags on every day before sending, so no stale state shows while the
     * new request runs. The new value reaches the request through getSubmitCount.
     */
    fun setFirstDayInWeek(day: Int) {
        firstDayOfWeek = day
        adapter?.getItems()?.let {
            for (day in it) {  // 切换 周开始时间 需要 清除 上一次的 上报状态
                day?.checked = false
                day?.locked = false
                day?.enabled = false
                day?.hidden = false
            }
        }
        adapter?.notifyDataSetInvalidated()
        presenter?.send()
    }

    private fun loadCalendars(date: Calendar) {
        AsyncRunner.execute(object : BackgroundTask<List<DailyDayState>>() {
            override fun doInBackground(vararg params: Any): List<DailyDayState> {
                val weekDays = CalendarDateUtils.getWeekDays(date)
                val rets: MutableList<DailyDayState> = ArrayList()
                for (calendarBean in weekDays) {
                    val dayState = DailyDayState()
                    // The generic DailyDayState fields carry calendar data. index holds the day of
                    // month, span the month, status the year and remark the dateInfo; editable
                    // holds the holiday flag and required the today flag. The four report flags
                    // start false until a submit response fills them.
                    dayState.index = calendarBean.dayOfMonth
                    dayState.span = calendarBean.monthOfYear
                    dayState.status = calendarBean.year
                    dayState.title = calendarBean.dayText
                    dayState.subtitle = calendarBean.monthText
                    dayState.remark = calendarBean.dateInfo
                    dayState.editable = calendarBean.holiday
                    dayState.checked = false
                    dayState.locked = false
                    dayState.enabled = false
                    dayState.hidden = false
                    dayState.required = calendarBean.today
                    dayState.calendar = calendarBean.calendar
                    rets.add(dayState)
                }
                return rets
            }

            override fun onPostExecute(calendarDays: List<DailyDayState>?) {
                // The highlight is set before the items, so the first draw already shows it. An
                // empty list leaves the grid untouched.
                if (!calendarDays.isNullOrEmpty()) {
                    dayAdapter?.setSelectedPosition(computeTodayPosition(calendarDays))  // 初始化 选中的是 当前 时间
                    setCalendars(calendarDays)
                }
            }
        })
    }

    private fun computeTodayPosition(calendarDays: List<DailyDayState>): Int {
        if (calendarDays.isEmpty()) {
            return 0
        }

        // 初始 选中当前
        val today = Calendar.getInstance()
        // Today is preselected only while nothing has been tapped and baseDate has the same year,
        // month and WEEK_OF_MONTH as now. Otherwise position 0 is used.
        val isSameDay: Boolean = if (-1 == selectedPosition) {
            if (today.get(Calendar.YEAR) == baseDate!!.get(Calendar.YEAR) && today.get(Calendar.MONTH) == baseDate!!.get(Calendar.MONTH) && today.get(Calendar.WEEK_OF_MONTH) == baseDate!!.get(Calendar.WEEK_OF_MONTH)) {
                true
            } else {
                false
            }
        } else {
            false
        }
        if (isSameDay) {
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so Sunday maps to 0 and Wednesday
            // (4) maps to 3.
            return today[Calendar.DAY_OF_WEEK] - 1
        }
        return 0
    }
}
