/*
 * Shows one user's attendance as a calendar grid, either a week or a full month, with punch
 * details for the chosen day and four status counters. onViewCreated binds the views.
 * onActivityCreated then normalizes the dates, sizes the grid cells and builds the adapter and
 * loader, and starts two requests. The buka URL request ends by building the first grid, and the
 * config request sets the query limit. loadMonthData fills the adapter with empty day items and
 * then runs KqListTask. The fragment, as the KqListCallback, gives that task its date range from
 * the adapter items and in onFinish4KqList merges the returned records into matching days,
 * reselects a day and recounts. currentMonth, weekMode, selectionPos, limitTimestamp and bukaUrl
 * are shared by these steps, and the range getters need the adapter to hold items before the
 * loader runs.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.http.HttpHelper
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseFragment
import com.dorlevik.mobilefieldwork.ui.module.calendar.CalendarDateUtils
import com.dorlevik.mobilefieldwork.ui.WqbH5WebViewActivity
import app.common.AppConfig
import app.common.AppSessionManager
import app.common.AppUrls
import app.dialog.WatermarkDrawable
import app.log2.Logger
import app.localization.LocalizedStrings
import app.transfer.TransferCallback
import app.attend.bean.AttendKqCensusItem
import app.json.JsonConverter
import app.richtext.SpannedTextBuilder
import app.util.AppContextHolder
import app.util.DateUtils
import app.util.JsonUtils
import app.util.ScreenUtils
import app.util.ViewFinder
import app.adapter.ItemListAdapter
import attendance.dialog.AttendanceCallback
import attendance.dialog.KqListCallback
import calendar.CalendarBean
import helper.CalendarHelper
import app.attend2.KqConfigPresenter
import app.attend2.KqListTask
import http.HttpRequest
import response.ErrorInfo
import task.AsyncRunner
import task.BackgroundTask
import http.HttpError
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar

class AttendMainKqCensusFragment : WqbBaseFragment(), View.OnClickListener, KqListCallback {
    /**
     * Passed to CalendarDateUtils for both the week and the month day lists, so a grid row starts
     * on Sunday.
     */
    private val weekStart = CalendarDateUtils.WeekStart.SUNDAY
    /**
     * Width of one grid column in pixels, set in onActivityCreated. loadMonthData also uses it to
     * size the grid's vertical spacing.
     */
    private var cellWidth = 0
    /**
     * Cut to midnight in onActivityCreated. In month mode loadMonthData compares its timestamp
     * with the day items to preselect the current day.
     */
    private val today = Calendar.getInstance()
    /**
     * Anchor date that the previous and next buttons move. In week mode it moves by seven days. In
     * month mode it moves to the 1st of the neighbouring month.
     */
    private val currentMonth = Calendar.getInstance()
    /**
     * Also decides which fold icon shows and whether the query range comes from the grid items or
     * from the month's first and last day.
     */
    private var weekMode = true // 周模式或月模式，默认周模式
    /**
     * Adapter index of the selected day. -1 means none. loadMonthData resets it and the next grid
     * build sets it again.
     */
    private var selectionPos = -1

    // 限制查询时间
    private var limitTimestamp: Long = -1

    // 补卡
    private var bukaUrl = ""
    /**
     * chidaoCount and the three counters below are reset at the start of each onFinish4KqList and
     * written into the four summary TextViews at its end.
     */
    private var chidaoCount = 0
    private var zaotuiCount = 0
    private var quekaCount = 0
    private var qingjiaCount = 0
    private lateinit var mInflater: LayoutInflater
    private lateinit var mAttendPreMonthKqTv: TextView
    private lateinit var mAttendCurMonthKqTv: TextView;
    private lateinit var mAttendNextMonthKqTv: TextView
    private lateinit var mAttendChidaoTv: TextView
    private lateinit var mAttendZaotuiTv: TextView
    private lateinit var mAttendQuekaTv: TextView
    private lateinit var mAttendQingjiaTv: TextView
    private lateinit var mAttendKqCalendarTitleTv: TextView
    private lateinit var mAttendKqGridView: GridView
    private lateinit var mAttendKqFoldImgView: ImageView
    private lateinit var mAttendKqInfoLayout: LinearLayout
    private lateinit var mAttendKqInfoItemLineView: View
    /**
     * Created in onActivityCreated. The many `!!` uses elsewhere rely on every click and callback
     * arriving after that point.
     */
    private var kqAdapter: ItemListAdapter<AttendKqCensusItem>? = null
    private var calendarHelper: CalendarHelper? = null

    /**
     * Created once in onActivityCreated with this fragment as its callback, and run each time by
     * loadKqData.
     */
    private var kqLoader: KqListTask? = null
    /**
     * Built on first use in showKqRecordDialog and reused for every later tap.
     */
    private var recordDialog: AttendKqRecordByDateDialogFragment? = null

    /**
     * The layout itself comes from onCreateView. This method only looks up views and attaches
     * listeners and localized texts, while data loading waits for onActivityCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<LinearLayout>(R.id.rs_base_titlebar_left_layout)
            .setOnClickListener { v -> onBackClick(v) }
        view.findViewById<TextView>(R.id.rs_base_titlebar_content_tv).text =
            LocalizedStrings.getResourceText(R.string.activity_title_attend_kq_census_main)

        // 设置背景
        val watermarkImg =
            view.findViewById<ImageView>(R.id.attend_main_kq_census_watermark_img)
        // The watermark text comes from the session and is drawn as the background of a dedicated
        // ImageView.
        val watermarkDrawable = WatermarkDrawable()
        watermarkDrawable.setText(AppSessionManager.getInstance().getWaterContent())
        watermarkImg.background = watermarkDrawable

        mAttendPreMonthKqTv = view.findViewById(R.id.attend_main_kq_census_pre_month_tv)
        mAttendPreMonthKqTv.setOnClickListener(this)

        mAttendNextMonthKqTv = view.findViewById(R.id.attend_main_kq_census_next_month_tv)
        mAttendNextMonthKqTv.setOnClickListener(this)

        val scrollLayout =
            view.findViewById<NestedScrollView>(R.id.attend_main_kq_census_content_scrollview)

        mAttendCurMonthKqTv = view.findViewById(R.id.attend_main_kq_census_cur_month_tv)
        mAttendChidaoTv = view.findViewById(R.id.attend_main_kq_census_chidao_tv)
        mAttendZaotuiTv = view.findViewById(R.id.attend_main_kq_census_zaotui_tv)
        mAttendQuekaTv = view.findViewById(R.id.attend_main_kq_census_queka_tv)
        mAttendQingjiaTv = view.findViewById(R.id.attend_main_kq_census_qingjia_tv)
        mAttendKqCalendarTitleTv = view.findViewById(R.id.attend_main_kq_census_kq_calendar_title_tv)
        mAttendKqGridView = view.findViewById(R.id.attend_main_kq_census_kq_gridview)
        mAttendKqFoldImgView = view.findViewById(R.id.attend_main_kq_census_kq_fold_img)
        mAttendKqInfoLayout = view.findViewById(R.id.attend_main_kq_census_kq_info_layout)
        mAttendKqInfoItemLineView = view.findViewById(R.id.attend_main_kq_census_kq_info_line_view)
        val allKqRecordBtn =
            view.findViewById<TextView>(R.id.attend_main_kq_census_all_kq_record_tv)
        val kqSummaryTitleTv = view.findViewById<TextView>(R.id.attend_main_kq_summary_title_tv)
        mAttendKqFoldImgView.setOnClickListener { v -> onFoldClick(v) }
        // The scroll view is passed along so that onGridItemClick can scroll the detail rows under
        // the grid into view.
        mAttendKqGridView.onItemClickListener =
            AdapterView.OnItemClickListener { parent, v, position, id -> onGridItemClick(scrollLayout, position) }

        // 考勤汇总
        val kqSummaryEntry = view.findViewById<View>(R.id.attend_main_kq_summary_layout)
        kqSummaryEntry.setOnClickListener { v -> openKqSummary(v) }

        // 考勤记录
        val menu = AppSessionManager.getInstance().findMenu("kaoqin_record_list")
        // The all-records button is shown and wired only when the session has a
        // "kaoqin_record_list" menu whose menuFlag is exactly "1". Otherwise its visibility stays
        // as the layout sets it.
        if (menu != null && "1" == menu.menuFlag) {
            allKqRecordBtn.text = LocalizedStrings.translateValue("查看所有打卡记录")
            allKqRecordBtn.visibility = View.VISIBLE
            allKqRecordBtn.setOnClickListener { v -> showKqRecordDialog(v) }
        }

        // 多语言
        mAttendPreMonthKqTv.text = LocalizedStrings.translateValue("上个月")
        mAttendNextMonthKqTv.text = LocalizedStrings.translateValue("下个月")
        mAttendKqCalendarTitleTv.text = LocalizedStrings.translateValue("打卡记录")
        kqSummaryTitleTv.text = LocalizedStrings.translateValue("考勤汇总")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onBackClick(v: View) {
        activity?.finish()
    }

    /**
     * Runs the loader again for the range the adapter already holds, without rebuilding the day
     * items or changing the month.
     */
    fun refreshKqData() {
        loadKqData()
    }

    /**
     * 补卡
     */
    private fun loadBukaUrl() {
        // Asks the platform for the workflow URL of function code buka_apply. The answer controls
        // whether the buka button can appear on item rows.
        val builder = HttpRequest.RequestBuilder("/DorlevikPlatform/getWfUrlByFunCode.mc")
        builder.addParam("funCodes", "buka_apply")
        val callback: TransferCallback = object : TransferCallback {
            // Errors are dropped, so bukaUrl stays empty and no buka button is shown.
            override fun onError(t: ErrorInfo<HttpError>) {}
            override fun onSuccess(result: String) {
                val jsonObject = JsonUtils.parseJsonSafely(result)
                val jsonArray = jsonObject?.optJSONArray("jsonList")
                // A missing or empty jsonList returns early and leaves bukaUrl as it was.
                if (jsonArray == null || jsonArray.length() == 0) {
                    return
                }
                val count = jsonArray.length()
                var tmpUrl = ""
                // Each non-null object overwrites tmpUrl, so the last object in the array wins.
                // For example, [{buka_apply:"a"},{}] ends with an empty string.
                for (index in 0 until count) {
                    val tmp1 = jsonArray.optJSONObject(index) ?: continue
                    tmpUrl = JsonConverter.optStringOrEmpty(tmp1, "buka_apply")
                }
                bukaUrl = tmpUrl
                Logger.debug("mBuKaUrl = $bukaUrl")
            }

            // The first grid build is started here rather than in onSuccess, so the early returns
            // in onSuccess still lead to a grid. It always builds around today and not around
            // currentMonth.
            override fun onFinish() {
                loadMonthData(today)
            }
        }
        HttpHelper.postWithCallback(this.context, builder, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept for the adapter and for inflating the detail rows in createKqItemView.
        mInflater = inflater
        return inflater.inflate(R.layout.attend_main_kq_census_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // 初始化标记今天
        today[Calendar.HOUR_OF_DAY] = 0
        today[Calendar.MINUTE] = 0
        today[Calendar.SECOND] = 0
        today[Calendar.MILLISECOND] = 0

        // 初始化当前显示的月份
        currentMonth[Calendar.HOUR_OF_DAY] = 0
        currentMonth[Calendar.MINUTE] = 0
        currentMonth[Calendar.SECOND] = 0
        currentMonth[Calendar.MILLISECOND] = 0
        // This first label uses the yyyy-MM pattern, and onClick rewrites it later with its own
        // pattern.
        mAttendCurMonthKqTv.setText(DateUtils.formatMillis(currentMonth.timeInMillis, "yyyy-MM"))

        // 根据屏幕宽度动态计算每个item宽度
        val screenSize = ScreenUtils.getScreenSize(activity)
        // Subtracts two getDimensionPixelOffset values and two getDimension values of rs_large
        // from the screen width. For example, with rs_large at 16px this is 64.
        val padding =
            resources.getDimensionPixelOffset(R.dimen.rs_large) * 2 + resources.getDimension(R.dimen.rs_large) * 2
        // Adding 0.5 before toInt rounds to the nearest pixel. For example, (1080 - 64) / 7 =
        // 145.14, plus 0.5 gives 145.64, which becomes 145.
        cellWidth = ((screenSize[0] - padding) / 7 + 0.5f).toInt()
        calendarHelper = CalendarHelper(currentMonth, cellWidth)
        kqAdapter = ItemListAdapter<AttendKqCensusItem>(mInflater, calendarHelper!!)
        mAttendKqGridView.setAdapter(kqAdapter)
        // The loader is created before loadBukaUrl starts the chain that ends in loadKqData, so
        // kqLoader is set by the time it runs.
        kqLoader = KqListTask(activity, this)
        loadBukaUrl()

        // 加载考勤统计查询限制
        val callback: AttendanceCallback = object : AttendanceCallback {
            override fun getAddress(): String {
                return "kq_count_view_by_identity_and_day_limit"
            }

            override fun onAddressResolved(contentJson: String, resultJson: String?) {
                if (TextUtils.isEmpty(resultJson)) {
                    loadSearchLimit()
                    return
                }
                val tempJson = JsonUtils.parseJsonSafely(contentJson)
                val dayValue = JsonConverter.optStringOrEmpty(tempJson, "ext2")
                // resultJson cannot be null here, because TextUtils.isEmpty returned false above.
                requestIdentityLimit(resultJson!!, dayValue)
            }
        }
        val request = KqConfigPresenter(AppContextHolder.getInstance().getContext(), callback)
        request.loadConfig()
    }

    /**
     * Toggles between the one-week and the full-month grid and swaps the icon to match. It then
     * rebuilds the grid for the same currentMonth, which clears the selection.
     */
    private fun onFoldClick(v: View) {
        weekMode = !weekMode
        mAttendKqFoldImgView.setImageResource(if (weekMode) R.drawable.attend_main_kq_census_kq_fold_icon else R.drawable.attend_main_kq_census_kq_unfold_icon)
        loadMonthData(currentMonth)
    }

    private fun onGridItemClick(scrollView: NestedScrollView, position: Int) {
        // selectItem fills the detail layout first, and the scroll runs 150 ms later to the grid's
        // bottom edge, where the detail rows begin.
        selectItem(position)
        runDelayed(
            {
                val top = mAttendKqGridView.top
                val bottom = mAttendKqGridView.bottom
                Logger.debug("top = $top, bottom = $bottom")
                scrollView.smoothScrollTo(0, bottom)
            }, 150
        )
    }

    /**
     * 考勤统计汇总
     *
     * @param v 当前view
     */
    private fun openKqSummary(v: View) {
        // Opens the summary page in the H5 web view, passing currentMonth as yearMonth in yyyy-MM
        // form, so the page follows whichever month or week the grid is on.
        val intent = Intent(activity, WqbH5WebViewActivity::class.java)
        intent.putExtra(AppConfig.WebKeys.url, AppUrls.getKqCountUrl())
        intent.putExtra(
            AppConfig.WebKeys.params,
            "yearMonth=" + DateUtils.formatMillis(
                currentMonth.timeInMillis,
                "yyyy-MM"
            )
        )
        intent.putExtra(AppConfig.WebKeys.isShowTitle, true)
        startActivity(intent)
    }

    /**
     * 查看打卡记录
     *
     * @param v 当前view
     */
    private fun showKqRecordDialog(v: View) {
        // 选中日期，日期格式
        Logger.debug("查看所有打卡记录.")
        if (recordDialog == null) {
            recordDialog = AttendKqRecordByDateDialogFragment()
        }
        var workDay: String? = null
        // With no valid selection, workDay stays null and the dialog is still shown. A selected
        // day later than now returns without showing anything.
        if (selectionPos >= 0 && selectionPos < kqAdapter!!.count) {
            val workBean = kqAdapter!!.getItem(selectionPos) as AttendKqCensusItem
            if (workBean.calendarBean.calendar.timeInMillis > System.currentTimeMillis()) return
            workDay = workBean.calendarBean.dateInfo
        }
        recordDialog!!.showForDate(
            childFragmentManager,
            "AttendKqRecordByDateDialogFragment",
            workDay
        )
    }

    /**
     * Records the position even when it is out of range or in the future. Those cases return
     * before the highlight and the detail rows change, so the old details stay visible.
     */
    private fun selectItem(position: Int) {
        selectionPos = position
        if (position < 0 || position >= kqAdapter!!.count) return
        val workBean = kqAdapter!!.getItem(position) as AttendKqCensusItem
        Logger.debug("selectionItem = $workBean")
        if (workBean.calendarBean.calendar.timeInMillis > System.currentTimeMillis()) return
        // The highlight is kept in the helper the adapter was built with, and
        // notifyDataSetInvalidated redraws the cells so it shows.
        calendarHelper!!.setSelection(position)
        kqAdapter!!.notifyDataSetInvalidated()
        // 更新下方选中数据
        mAttendKqInfoLayout!!.removeAllViews()
        mAttendKqInfoItemLineView!!.visibility = View.GONE

        // The day-level status picks the branch. "0" lists the first shift only. "2", "6" and "7"
        // show the absenteeism, vacate and outwork images. Any other value lists every shift
        // through collectKqItems.
        val status = getKqStatusTotal(workBean)
        if ("0" == status) {
            val shangBan = LocalizedStrings.getResourceText(R.string.work_attend_main_status_shangban)
            val xiaBan = LocalizedStrings.getResourceText(R.string.work_attend_main_status_xiaban)

            val items = ArrayList<AttendKqCensusItem>()
            // Each row needs a non-empty status to be built and a non-empty time to be kept. The
            // off-duty row is added before the on-duty row.
            val xb = buildKqItem(
                xiaBan,
                workBean.xb_time,
                workBean.xb_status1,
                workBean.xbStatus1,
                workBean.xb_dk_address
            )
            if (xb != null && !workBean.xb_time.isNullOrEmpty()) items.add(xb)
            val sb = buildKqItem(
                shangBan,
                workBean.sb_time,
                workBean.sb_status1,
                workBean.sbStatus1,
                workBean.sb_dk_address
            )
            if (sb != null && !workBean.sb_time.isNullOrEmpty()) items.add(sb)
            // With no row left, the day shows the rest image, and the divider stays hidden.
            if (items.isEmpty()) {
                // 休息日
                mAttendKqInfoLayout!!.addView(createStatusImage(R.drawable.attend_kq_status_rest_bg))
            } else {
                mAttendKqInfoItemLineView!!.visibility = View.VISIBLE
                for (item in items) {
                    // The day's work_day is copied onto each row, because openBukaPage reads it
                    // from the row item and not from the day.
                    item.work_day = workBean.work_day
                    mAttendKqInfoLayout!!.addView(createKqItemView(item))
                }
            }
        } else if ("2" == status) {
            // 旷工
            mAttendKqInfoLayout!!.addView(createStatusImage(R.drawable.attend_kq_status_absenteeism_bg))
        } else if ("6" == status) {
            // 休假：节日放假、法定
            mAttendKqInfoLayout!!.addView(createStatusImage(R.drawable.attend_kq_status_vacate_bg))
        } else if ("7" == status) {
            // 外勤
            mAttendKqInfoLayout!!.addView(createStatusImage(R.drawable.attend_kq_status_outwork_bg))
        } else {
            mAttendKqInfoItemLineView!!.visibility = View.VISIBLE
            // 其他情况
            val items = collectKqItems(workBean)
            for (item in items) {
                item.work_day = workBean.work_day
                mAttendKqInfoLayout!!.addView(createKqItemView(item))
            }
        }
    }

    /**
     * The top padding of 24 is in raw pixels, not dp.
     */
    private fun createStatusImage(resId: Int): View {
        val statusImgView = ImageView(activity)
        statusImgView.setImageResource(resId)
        statusImgView.setPadding(0, 24, 0, 0)
        return statusImgView
    }

    /**
     * 收集打卡记录
     */
    private fun collectKqItems(workBean: AttendKqCensusItem): ArrayList<AttendKqCensusItem> {
        val shangBan = LocalizedStrings.getResourceText(R.string.work_attend_main_status_shangban)
        val xiaBan = LocalizedStrings.getResourceText(R.string.work_attend_main_status_xiaban)
        val items = ArrayList<AttendKqCensusItem>()

        // 班3
        var item = buildKqItem(
            xiaBan,
            workBean.xb_dk_time3,
            workBean.xb_status3,
            workBean.xbStatus3,
            workBean.xb_dk_address3
        )
        if (item != null) items.add(item)
        item =
            buildKqItem(
                shangBan,
                workBean.sb_dk_time3,
                workBean.sb_status3,
                workBean.sbStatus3,
                workBean.sb_dk_address3
            )
        if (item != null) items.add(item)

        // 班2
        item = buildKqItem(
            xiaBan,
            workBean.xb_dk_time2,
            workBean.xb_status2,
            workBean.xbStatus2,
            workBean.xb_dk_address2
        )
        if (item != null) items.add(item)
        item =
            buildKqItem(
                shangBan,
                workBean.sb_dk_time2,
                workBean.sb_status2,
                workBean.sbStatus2,
                workBean.sb_dk_address2
            )
        if (item != null) items.add(item)

        // 班1
        item = buildKqItem(
            xiaBan,
            workBean.xb_time,
            workBean.xb_status1,
            workBean.xbStatus1,
            workBean.xb_dk_address
        )
        if (item != null) items.add(item)
        item = buildKqItem(
            shangBan,
            workBean.sb_time,
            workBean.sb_status1,
            workBean.sbStatus1,
            workBean.sb_dk_address
        )
        if (item != null) items.add(item)
        return items
    }

    /**
     * 有打卡状态时才生成一条打卡记录
     */
    private fun buildKqItem(
        kqType: String?,
        kqTime: String?,
        kqStatus: String?,
        kqStatusName: String?,
        kqAddress: String?
    ): AttendKqCensusItem? {
        var item: AttendKqCensusItem? = null
        if (!TextUtils.isEmpty(kqStatus)) {
            item = AttendKqCensusItem()
            item.kqType = kqType
            item.sb_time = kqTime
            item.sb_status1 = kqStatus
            item.sbStatus1 = kqStatusName
            item.sb_dk_address = kqAddress
        }
        return item
    }

    /**
     * 统计状态
     */
    private fun countStatus(status: String?) {
        // Codes "31" and "32" raise chidaoCount and zaotuiCount, "51" and "52" raise quekaCount,
        // and "6" raises qingjiaCount. Null and every other code change nothing, so empty
        // placeholder days add nothing.
        when (status) {
            "31" -> chidaoCount++
            "32" -> zaotuiCount++
            "51", "52" -> quekaCount++
            "6" -> qingjiaCount++
        }
    }

    /**
     * 显示记录
     *
     * @param item 考勤数据
     */
    private fun createKqItemView(item: AttendKqCensusItem): View {
        // Inflated with no parent, because the row is added by hand to mAttendKqInfoLayout.
        val view = mInflater.inflate(R.layout.attend_kq_census_list_item_layout, null)
        val typeTv = ViewFinder.findView(view, R.id.attend_kq_census_list_item_type_tv) as TextView
        val timeTv = ViewFinder.findView(view, R.id.attend_kq_census_list_item_time_tv) as TextView
        val statusTv = ViewFinder.findView(view, R.id.attend_kq_census_list_item_status_tv) as TextView
        val addTv = ViewFinder.findView(view, R.id.attend_kq_census_list_item_add_tv) as TextView
        val bukaTv = ViewFinder.findView(view, R.id.attend_kq_census_list_item_buka_tv) as TextView
        typeTv.text = item.kqType
        timeTv.text = item.sb_time
        statusTv.text = item.sbStatus1
        addTv.text = item.sb_dk_address
        addTv.visibility = if (TextUtils.isEmpty(item.sb_dk_address)) View.GONE else View.VISIBLE
        val status = item.sb_status1
        val colorId: Int
        val bgId: Int
        // Codes "0", "1" and "5" get the normal colour and background. Any other code, null
        // included, gets the red style.
        if (status == "0" || status == "1" || status == "5") {
            colorId = R.color.attend_kq_census_status_normal_color
            bgId = R.drawable.shape_attend_kq_census_status_normal_bg
        } else {
            colorId = R.color.default_color_red
            bgId = R.drawable.shape_attend_kq_census_status_red_bg
        }
        statusTv.setTextColor(resources.getColor(colorId))
        statusTv.setBackgroundDrawable(resources.getDrawable(bgId))
        // The buka button is shown only when a buka URL is known and the status name contains the
        // translated marker text. Its click passes the row, which carries work_day.
        if (!TextUtils.isEmpty(bukaUrl)
        ) {
            if (item.sbStatus1.contains(LocalizedStrings.translateValue("漏打卡"))
            ) {
                bukaTv.text = LocalizedStrings.translateValue("补卡")
                bukaTv.visibility = View.VISIBLE
                bukaTv.setOnClickListener { v: View -> openBukaPage(item, v) }
            }
        } else {
            bukaTv.visibility = View.GONE
        }
        return view
    }

    /**
     * Builds jParams as {"subDatas":{"subIndex_0":[{"kq_time":work_day}]}} and opens the buka URL
     * in the H5 web view with that string.
     */
    private fun openBukaPage(item: AttendKqCensusItem, view: View) {
        val subIndex0 = JSONObject()
        JsonUtils.putSafely(subIndex0, "kq_time", item.work_day)
        val subDatas = JSONArray()
        subDatas.put(subIndex0)
        val subIndex = JSONObject()
        JsonUtils.putSafely(subIndex, "subIndex_0", subDatas)
        val params = JSONObject()
        JsonUtils.putSafely(params, "subDatas", subIndex)
        val intent = Intent(context, WqbH5WebViewActivity::class.java)
        intent.putExtra(AppConfig.WebKeys.url, bukaUrl)
        intent.putExtra(AppConfig.WebKeys.params, "jParams=$params")
        startActivity(intent)
    }

    /**
     * 非特殊状态
     */
    private fun getKqStatusTotal(dateBean: AttendKqCensusItem): String? {
        var status = dateBean.kq_status_total
        if ("1" == dateBean.timeNum) {
            // 一天一班
            status = dateBean.kq_status
        } else if ("2" == dateBean.timeNum) {
            // 一天两班
            if (dateBean.kq_status == dateBean.kq_status2) {
                status = dateBean.kq_status
            }
        } else if ("3" == dateBean.timeNum) {
            // 一天三班
            if (dateBean.kq_status == dateBean.kq_status2 && dateBean.kq_status2 == dateBean.kq_status3) {
                status = dateBean.kq_status
            }
        }
        return status
    }

    override fun onFinish4KqList(dataList: List<AttendKqCensusItem>?) {
        // Results that arrive after the fragment is detached are dropped before anything touches
        // views or resources.
        if (!isAdded) return
        dismissLoading()

        // 统计
        chidaoCount = 0
        zaotuiCount = 0
        quekaCount = 0
        qingjiaCount = 0

        // 填充考勤
        if (!dataList.isNullOrEmpty()) {
            val allDataList: List<*> = kqAdapter!!.items // 逐个对比

            var index = 0
            // Goes through dataList from last to first while scanning the grid forward from index,
            // so a record is placed only if its day comes after the last matched slot. For
            // example, records for day 5 then day 3 match slots 3 and then 5. A matched record
            // takes over that slot's calendarBean and replaces the placeholder.
            for (i in dataList.indices.reversed()) {
                for (j in index until allDataList.size) {
                    index = j
                    if (dataList[i].work_day == (allDataList[j] as AttendKqCensusItem).calendarBean.dateInfo) {
                        // 找到对应的数据日期
                        dataList[i].calendarBean = (allDataList[j] as AttendKqCensusItem).calendarBean
                        (allDataList as MutableList<AttendKqCensusItem>)[j] = dataList[i]
                        index++
                        break
                    }
                }
            }
            // The adapter is refreshed and the current selection is applied again, so the details
            // now show the merged record and not the empty placeholder.
            kqAdapter!!.notifyDataSetChanged()
            Logger.debug("mCalendarItemSelectionPos = $selectionPos")
            selectItem(selectionPos)

            // 显示打卡信息，及人数
            val hasServerCount = !TextUtils.isEmpty(dataList[0].cd_num)
            if (!hasServerCount) { // 没有后台数据
                for (data in kqAdapter!!.items) {
                    val status = getKqStatusTotal(data as AttendKqCensusItem)
                    // A day whose overall status is "6" counts once. Otherwise each shift counts
                    // once if its own status is "6", or else counts its on-duty and off-duty
                    // codes. For example, a shift with "31" and "32" adds one to chidaoCount and
                    // one to zaotuiCount.
                    if ("6" == status) { // 休假：节日放假、法定
                        countStatus(status)
                    } else {
                        if ("6" == data.kq_status) {
                            countStatus(data.kq_status)
                        } else {
                            countStatus(data.sb_status1)
                            countStatus(data.xb_status1)
                        }
                        if ("6" == data.kq_status2) {
                            countStatus(data.kq_status2)
                        } else {
                            countStatus(data.sb_status2)
                            countStatus(data.xb_status2)
                        }
                        if ("6" == data.kq_status3) {
                            countStatus(data.kq_status3)
                        } else {
                            countStatus(data.sb_status3)
                            countStatus(data.xb_status3)
                        }
                    }
                }
            } else {
                // 后台有数据
                chidaoCount = parseCount(dataList[0].cd_num)
                zaotuiCount = parseCount(dataList[0].zt_num)
                quekaCount = parseCount(dataList[0].louka_num)
                qingjiaCount = parseCount(dataList[0].qj_num)
            }
        }
        // Reached even when dataList is null or empty, so the four views then show zeros. Each
        // view shows the count on one line, larger and grey, and the localized label on the next.
        val spanColor =
            ForegroundColorSpan(resources.getColor(R.color.default_gray_dark))
        val spanSize = RelativeSizeSpan(1.5f)
        var builder = SpannedTextBuilder()
        builder.addTextLn(
            chidaoCount.toString(),
            CensusSpanLineC(spanColor, spanSize)
        )
        builder.addTextLn(
            LocalizedStrings.getResourceText(R.string.work_attend_main_status_chidao)
        )
        mAttendChidaoTv.text = builder.builder
        builder = SpannedTextBuilder()
        builder.addTextLn(
            zaotuiCount.toString(),
            CensusSpanLineD(spanColor, spanSize)
        )
        builder.addTextLn(
            LocalizedStrings.getResourceText(R.string.work_attend_main_status_zaotui)
        )
        mAttendZaotuiTv.text = builder.builder
        builder = SpannedTextBuilder()
        builder.addTextLn(
            quekaCount.toString(),
            CensusSpanLineE(spanColor, spanSize)
        )
        builder.addTextLn(
            LocalizedStrings.getResourceText(R.string.work_attend_main_status_queka)
        )
        mAttendQuekaTv!!.text = builder.builder
        builder = SpannedTextBuilder()
        builder.addTextLn(
            qingjiaCount.toString(),
            CensusSpanLineF(spanColor, spanSize)
        )
        builder.addTextLn(
            LocalizedStrings.getResourceText(R.string.work_attend_main_status_qingjia)
        )
        mAttendQingjiaTv!!.text = builder.builder
    }

    /**
     * In week mode the range ends at the last grid day. In month mode it ends at the last day of
     * currentMonth's month. For example, from the 15th of a 30-day month: back 14 days, then
     * forward 29.
     */
    override fun getEndDate4KqList(): String {
        val items: List<*> = kqAdapter!!.items
        var endTimestamp =
            (items[items.size - 1] as AttendKqCensusItem).calendarBean.calendar.timeInMillis
        if (!weekMode) {
            val nowDay = currentMonth[Calendar.DAY_OF_MONTH] - 1
            val firstDayTimestamp = currentMonth.timeInMillis - nowDay * 86400000L
            val monthItemCount = currentMonth.getActualMaximum(Calendar.DAY_OF_MONTH)
            endTimestamp = firstDayTimestamp + (monthItemCount - 1) * 86400000L
        }
        Logger.debug(
            "endTimestamp = " + DateUtils.formatMillis(
                endTimestamp,
                "yyyy-MM-dd HH:mm:ss"
            )
        )
        return DateUtils.formatMillis(endTimestamp, "yyyy-MM-dd")
    }

    /**
     * In week mode the range starts at the first grid day. In month mode it starts at the 1st of
     * currentMonth's month, found by going back DAY_OF_MONTH - 1 whole days.
     */
    override fun getStartDate4KqList(): String {
        var startTimestamp =
            (kqAdapter!!.items[0] as AttendKqCensusItem).calendarBean.calendar.timeInMillis
        if (!weekMode) {
            val nowDay = currentMonth[Calendar.DAY_OF_MONTH] - 1
            startTimestamp = currentMonth.timeInMillis - nowDay * 86400000L
        }
        Logger.debug(
            "startimestamp = " + DateUtils.formatMillis(
                startTimestamp,
                "yyyy-MM-dd HH:mm:ss"
            )
        )
        return DateUtils.formatMillis(startTimestamp, "yyyy-MM-dd")
    }

    private fun countWeeks(days: List<CalendarBean>): Int {
        // This is the number of rows, rounded up: 35 days give 5 and 36 give 6. Empty lists never
        // get here, because onPostExecute returns first.
        return (days.size - 1) / 7 + 1
    }

    /**
     * 更新日历数据
     */
    private fun loadMonthData(calendar: Calendar) {
        // In month mode, when the month shown is today's month, today is preselected. Otherwise
        // the day whose timestamp exactly equals the given calendar is preselected, if any.
        selectionPos = -1
        var curTimestamp = calendar.timeInMillis
        val todayYear = today[Calendar.YEAR]
        val todayMonth = today[Calendar.MONTH]
        val calendarYear = calendar[Calendar.YEAR]
        val calendarMonth = calendar[Calendar.MONTH]
        if (!weekMode) if (todayYear == calendarYear && todayMonth == calendarMonth) curTimestamp =
            today.timeInMillis
        val curDateTimestamp: Long = curTimestamp
        val task: BackgroundTask<List<CalendarBean>> =
            object : BackgroundTask<List<CalendarBean>>() {
                override fun onPostExecute(result: List<CalendarBean>?) {
                    if (result == null || result.isEmpty()) {
                        return
                    }
                    // Rows missing from a six-row grid become extra spacing. For example, with
                    // cellWidth 145, 5 rows give 1 * 145 / 5 = 29px, 6 rows give 0, and a 1-row
                    // week gives 145px.
                    val weeks = 6 - countWeeks(result)
                    mAttendKqGridView!!.verticalSpacing = weeks * cellWidth / 5
                    val countList: MutableList<*> = ArrayList<AttendKqCensusItem>()
                    var i = 0
                    val len = result.size
                    while (i < len) {
                        // Only the first exact match is selected, and -1 stays if no day matches.
                        if (-1 == selectionPos && curDateTimestamp == result[i].calendar.timeInMillis) selectionPos =
                            i
                        val item = AttendKqCensusItem()
                        item.calendarBean = result[i]
                        (countList as MutableList<AttendKqCensusItem>).add(item)
                        i++
                    }
                    // The adapter items are replaced before loadKqData, because the range getters
                    // read the first and last of these items.
                    kqAdapter!!.items = countList as MutableList<AttendKqCensusItem>
                    kqAdapter!!.notifyDataSetChanged()
                    loadKqData()
                }

                override fun doInBackground(vararg params: Any): List<CalendarBean> {
                    // weekMode is read when the task runs, not when loadMonthData was called.
                    return if (weekMode) CalendarDateUtils.getWeekDays(
                        calendar,
                        weekStart
                    ) else CalendarDateUtils.getMonthDays(
                        calendar,
                        weekStart
                    )
                }
            }
        AsyncRunner.execute(task)
    }

    /**
     * Parsing goes through Double, so "3.0" becomes 3 and "2.9" becomes 2. Null, empty or
     * unparsable text gives 0.
     */
    private fun parseCount(countStr: String?): Int {
        if (countStr.isNullOrEmpty()) return 0
        var count = 0
        try {
            count = countStr.toDouble().toInt()
        } catch (ignored: Exception) {
        }
        return count
    }

    /**
     * 当没有身份配置时，直接加载最大时间
     */
    private fun loadSearchLimit() {
        val callback: AttendanceCallback = object : AttendanceCallback {
            override fun getAddress(): String {
                return "kq_count_search_peve_month"
            }

            override fun onAddressResolved(contentJson: String, resultJson: String?) {
                if (resultJson.isNullOrEmpty()) return
                try {
                    val monthLimit = resultJson.toInt()
                    if (monthLimit >= 0) {
                        val calendar = Calendar.getInstance()
                        calendar[Calendar.DATE] = 1
                        calendar[Calendar.HOUR_OF_DAY] = 0
                        calendar[Calendar.MINUTE] = 0
                        calendar[Calendar.SECOND] = 0
                        calendar[Calendar.MILLISECOND] = 0
                        // Calendar is lenient by default, so a month index below zero rolls into
                        // the previous year.
                        calendar[Calendar.MONTH] = calendar[Calendar.MONTH] - monthLimit
                        limitTimestamp = calendar.timeInMillis
                        Logger.debug(
                            "限制查询时间：" + getString(
                                R.string.work_attend_kq_count_search_peve_month,
                                DateUtils.formatMillis(
                                    limitTimestamp,
                                    "yyyy-MM-dd HH:mm:ss"
                                )
                            )
                        )
                    }
                } catch (ignore: Exception) {
                }
            }
        }
        val request = KqConfigPresenter(AppContextHolder.getInstance().getContext(), callback)
        request.loadConfig()
    }

    private fun loadKqData() {
        kqLoader!!.execute()
    }

    /**
     * 根据身份获取限制查询时间
     * @param identityList 身份
     * @param dayValue 限制天数
     */
    private fun requestIdentityLimit(identityList: String, dayValue: String) {
        val builder = HttpRequest.RequestBuilder("/DorlevikPlatform/redmagicapi/rf_s_hr_staff_base_userIdentity/redApiExec.mc")
        val callback: TransferCallback = object : TransferCallback {
            override fun onError(t: ErrorInfo<HttpError>) {
                loadSearchLimit()
            }

            override fun onSuccess(result: String) {
                val jsonObj = JsonUtils.parseJsonSafely(result)
                // jsonObj is dereferenced with `!!`, and a missing "data" object is read as an
                // empty one, which gives an empty identity.
                val data = jsonObj!!.optJSONObject("data")
                val identity =
                    JsonConverter.optStringOrEmpty(data ?: JSONObject(), "identity")
                if (TextUtils.isEmpty(identity)) {
                    loadSearchLimit()
                    return
                }
                //查询当前身份的限制日期
                val identityArray = identityList.split(",")
                if (!identityArray.contains(identity)) return
                try {
                    val dayLimit = dayValue.toInt()
                    if (dayLimit >= 0) {
                        val calendar = Calendar.getInstance()
                        val day = calendar[Calendar.DAY_OF_MONTH]
                        calendar[Calendar.DATE] = 1
                        calendar[Calendar.HOUR_OF_DAY] = 0
                        calendar[Calendar.MINUTE] = 0
                        calendar[Calendar.SECOND] = 0
                        calendar[Calendar.MILLISECOND] = 0
                        // With dayLimit 5, on the 3rd the limit is the 1st of the previous month.
                        // On the 10th it is the 1st of the current month.
                        if (day <= dayLimit) {
                            //未超过限制天数时，限制时间取上个月1号
                            calendar[Calendar.MONTH] = calendar[Calendar.MONTH] - 1
                        }
                        limitTimestamp = calendar.timeInMillis
                        Logger.debug(
                            "限制查询时间：" + getString(
                                R.string.work_attend_kq_count_search_peve_month,
                                DateUtils.formatMillis(
                                    limitTimestamp,
                                    "yyyy-MM-dd HH:mm:ss"
                                )
                            )
                        )
                    }
                } catch (ignore: Exception) {
                }
            }

            override fun onFinish() {
            }
        }
        HttpHelper.downloadWithCallback(AppContextHolder.getInstance().getContext(), builder, callback)
    }

    override fun onClick(v: View) {
        if (R.id.attend_main_kq_census_pre_month_tv == v.id) {
            // The limit check applies only to going back. The next button below moves forward with
            // no check.
            if (limitTimestamp >= 0) {
                val items: List<*> = kqAdapter!!.items
                var firstItemTimestamp =
                    (items[0] as AttendKqCensusItem).calendarBean.calendar.timeInMillis
                if (!weekMode) {
                    val nowDay = currentMonth[Calendar.DAY_OF_MONTH] - 1
                    firstItemTimestamp = currentMonth.timeInMillis - nowDay * 86400000L
                }
                Logger.debug(
                    "firstItemTimestamp = " + DateUtils.formatMillis(
                        firstItemTimestamp,
                        "yyyy-MM-dd HH:mm:ss"
                    )
                )
                val firstItemDate = Calendar.getInstance()
                firstItemDate.timeInMillis = firstItemTimestamp
                if (weekMode) {
                    // In week mode the target is one week before the first grid day. In month mode
                    // it is the 1st of the previous month. If that target falls before
                    // limitTimestamp, a dialog shows the limit date and currentMonth does not
                    // move.
                    firstItemDate[Calendar.WEEK_OF_MONTH] = firstItemDate[Calendar.WEEK_OF_MONTH] - 1
                } else {
                    firstItemDate[Calendar.DATE] = 1
                    firstItemDate[Calendar.MONTH] = firstItemDate[Calendar.MONTH] - 1
                }
                val preTimestamp = firstItemDate.timeInMillis
                Logger.debug(
                    "preTimestamp = " + DateUtils.formatMillis(
                        preTimestamp,
                        "yyyy-MM-dd HH:mm:ss"
                    )
                )
                if (preTimestamp < limitTimestamp) {
                    showDialog(
                        LocalizedStrings.getFormattedResource(
                            R.string.work_attend_kq_count_search_peve_month,
                            "dynamic_kq_count_search_peve_month",
                            DateUtils.formatMillis(limitTimestamp, "yyyy年MM月dd日")
                        ), true, null
                    )
                    return
                }
            }
            if (weekMode) {
                currentMonth[Calendar.WEEK_OF_MONTH] = currentMonth[Calendar.WEEK_OF_MONTH] - 1
            } else {
                // DATE is set to 1 before the month changes, so a 31st cannot overflow. Without
                // it, stepping from the 31st into a 30-day month would land in the month after.
                currentMonth[Calendar.DATE] = 1
                currentMonth[Calendar.MONTH] = currentMonth[Calendar.MONTH] - 1
            }
            Logger.debug(
                "pre_month = " + DateUtils.formatMillis(
                    currentMonth.timeInMillis,
                    "yyyy-MM-dd"
                )
            )
            mAttendCurMonthKqTv.setText(
                DateUtils.formatMillis(
                    currentMonth.timeInMillis,
                    "yyyy年M月"
                )
            )
            // The helper gets the new anchor before loadMonthData rebuilds the items, and
            // loadMonthData then clears the selection.
            calendarHelper!!.updateMonth(currentMonth)
            loadMonthData(currentMonth)
        } else if (R.id.attend_main_kq_census_next_month_tv == v.id) {
            if (weekMode) {
                currentMonth[Calendar.WEEK_OF_MONTH] = currentMonth[Calendar.WEEK_OF_MONTH] + 1
            } else {
                // Same day-1 step as for going back, so moving forward from the 31st lands on the
                // 1st of the next month.
                currentMonth[Calendar.DATE] = 1
                currentMonth[Calendar.MONTH] = currentMonth[Calendar.MONTH] + 1
            }
            Logger.debug(
                "next_month = " + DateUtils.formatMillis(
                    currentMonth.timeInMillis,
                    "yyyy-MM-dd"
                )
            )
            mAttendCurMonthKqTv.setText(
                DateUtils.formatMillis(
                    currentMonth.timeInMillis,
                    "yyyy年M月"
                )
            )
            calendarHelper!!.updateMonth(currentMonth)
            loadMonthData(currentMonth)
        }
    }
}
