/*
 * Hosts a pager of week pages built by CalendarWeekPagerAdapter over a DailyWeekLoader that
 * receives the "extra_data1" argument. A page index is the number of whole weeks since
 * WEEK_START_DATE, and on creation the pager jumps to the page containing now. Each page change
 * reports that week's start to the DailyDatePickCallback as the end date. After 500 ms it also
 * pushes the stored week-start setting into the current DailyCalendarWeekFragment. Day taps come
 * back through onDateSelected and are forwarded as the start date.
 */
package com.dorlevik.mobilefieldwork.ui.work.daily.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.calendar.DateSelectListener
import app.log2.Logger
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseFragment
import com.dorlevik.mobilefieldwork.ui.module.calendar.adapter.CalendarWeekPagerAdapter
import com.dorlevik.mobilefieldwork.ui.module.calendar.view.CalendarViewPager
import daily.DailyWeekLoader
import app.attend.dialog.DailyDatePickCallback
import java.util.Calendar

class DailyCalendarWeekVPFragment : WqbBaseFragment(), ViewPager.OnPageChangeListener, DateSelectListener {
    private var inflater: LayoutInflater? = null
    private var viewPager: CalendarViewPager? = null
    private var pagerAdapter: CalendarWeekPagerAdapter? = null

    private var viewCallback: DailyDatePickCallback? = null
    private var weekLoader: DailyWeekLoader? = null
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    private var firstDayOfWeek = 2  // 周开始：1:周日  2:周一，默认周一
    private var extraData = ""

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.inflater = inflater
        return inflater.inflate(R.layout.work_daily_week_vp_fragment, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager = view.findViewById(R.id.calendar_week_viewpager)

        if (arguments != null) {
            if (arguments?.containsKey("extra_data1") == true) {
                extraData = arguments?.getString("extra_data1") ?: ""
            }
        }
        weekLoader = DailyWeekLoader(extraData)
        // Registering this fragment with the loader is what routes taps in the week pages to
        // onDateSelected.
        weekLoader?.setDateSelectListener(this)

        pagerAdapter = CalendarWeekPagerAdapter(fragmentManager, inflater, weekLoader!!)
        viewPager?.adapter = pagerAdapter
        viewPager?.offscreenPageLimit = 1  // 设置左右预加载的页面个数
        val today = Calendar.getInstance()
        // The jump happens before the page listener is added, so this initial move does not run
        // onPageSelected.
        scrollToDate(today)

        viewPager?.addOnPageChangeListener(this)
        viewPager?.setVerticalCount(1)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        val calendar = getWeekStartCalendar(position)
        Logger.debug("[onPageSelected] position = $position, calendar = " + calendar)
        viewCallback?.onEndDateSet(calendar)
        // Runs 500 ms later; getCurrentFragment is then read for the page current at that moment.
        runDelayed({ applyFirstDayToWeekFragment(this) }, 500)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onDateSelected(calendar: Calendar) {
        Logger.debug("[onCalendarGridViewItemClick] calendar = " + calendar.toString())
        viewCallback?.onStartDateSet(calendar)
    }

    fun setViewCallback(viewCallback: DailyDatePickCallback) {
        this.viewCallback = viewCallback
    }

    /**
     * Applies the setting immediately only to the current page. Other pages receive it from the
     * delayed call after the next page change.
     */
    fun setFirstDayInWeek(day: Int) {
        firstDayOfWeek = day
        val fragment = pagerAdapter?.getCurrentFragment()
        if (null != fragment && fragment is DailyCalendarWeekFragment) {
            fragment.setFirstDayInWeek(firstDayOfWeek)
        }
    }

    /** 通知当前[DailyCalendarWeekFragment]刷新周开始 */
    private fun applyFirstDayToWeekFragment(calendarDayFragment: DailyCalendarWeekVPFragment) {
        val fragment = calendarDayFragment.pagerAdapter?.getCurrentFragment()
        if (null != fragment && fragment is DailyCalendarWeekFragment) {
            fragment.setFirstDayInWeek(calendarDayFragment.firstDayOfWeek)
        }
    }

    /** 计算指定日期对应的ViewPager索引  */
    fun getWeekPosition(calendar: Calendar): Int {
        // The page is the whole weeks elapsed since WEEK_START_DATE. For example, 20 days after it
        // gives 20 * 86,400,000 / WEEK_STEP = 2.
        return ((calendar.timeInMillis - WEEK_START_DATE) / WEEK_STEP).toInt()
    }

    /** 根据日期索引，滚动到指定页  */
    private fun scrollToDate(calendar: Calendar) {
        val position = getWeekPosition(calendar)
        if (null == viewPager || position != viewPager?.currentItem) {
            viewPager?.setCurrentItem(position)
        }
    }

    private fun getWeekStartCalendar(position: Int): Calendar {
        // Page 0 returns a cleared Calendar rather than WEEK_START_DATE. Any other page adds
        // position * 7 days to WEEK_START_DATE, so page 3 is 21 days after it.
        val calendar = Calendar.getInstance().also { it.clear() }
        if (position != 0) {
            calendar.timeInMillis = WEEK_START_DATE
            calendar.add(Calendar.DAY_OF_MONTH, position * 7)
        }
        return calendar
    }

    companion object {
        /** 大周最小时间戳  */
        private const val WEEK_START_DATE = 946137600000L
        /**
         * One week in milliseconds: 7 * 24 * 60 * 60 * 1000 = 604,800,000.
         */
        private const val WEEK_STEP = 7L * 24 * 60 * 60 * 1000
    }
}
