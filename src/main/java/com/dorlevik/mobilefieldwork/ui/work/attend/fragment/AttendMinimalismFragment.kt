/*
 * Runs a minimal clock-in screen that shows the user's name, department, avatar and date, a punch
 * button whose text carries a live clock, the current address, and today's punches read from a
 * local cache. onViewCreated binds the views and requests a location, onActivityCreated creates
 * the punch controller and the cache and draws the records, onStart re-locates and starts the
 * one-second clock, and onStop stops it. A tap on the button hands off to AttendPunchController,
 * which gets this fragment as its ClockInCallback and location source. The ClockInCallback
 * overrides close the loading indicator and show a ClockInResultDialog, and only onClockResult
 * also stores the punch and redraws the list. The cache keeps a JSON array under "dk_info" and the
 * time of the last save under "dk_timestamp".
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.attend.bean.AttendMinimalismItemBean
import cache.CacheStore
import clockin.ClockInCallback
import attendance.dialog.ClockInResultDialog
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.ui.work.attend.controller.AttendPunchController
import app.common.ImageLoader
import com.dorlevik.mobilefieldwork.ui.fragment.AccountHelper
import java.util.Calendar
import app.localization.LocalizedStrings
import app.log2.Logger
import org.json.JSONArray
import org.json.JSONObject
import app.util.DateUtils
import app.util.ScreenUtils
import android.text.Spanned
import app.util.JsonUtils

/**
 * 极简打卡页面
 *
 */
class AttendMinimalismFragment : AttendBaseLocationFragment(), View.OnClickListener, ClockInCallback {

    /**
     * Opened in onActivityCreated; loadDkRecords and saveDkRecord force-unwrap it, so calling them
     * before then throws.
     */
    private var attendCache: CacheStore? = null      // 打卡缓存

    private lateinit var banciInfoLayout: RelativeLayout
    private lateinit var mViewDkTimesTv: TextView
    private lateinit var mViewKqInfoLayout: LinearLayout

    private lateinit var mViewAttendDkBtn: Button
    private lateinit var mViewRefreshLocationTv: TextView
    private lateinit var mViewLocationAddressTv: TextView

    /**
     * Created in onActivityCreated with this fragment as both callback and location source;
     * onClick force-unwraps it, so a tap before then throws.
     */
    private var attendController: AttendPunchController? = null
    /**
     * Set to null in onDestroy; onStart and onStop force-unwrap it, so neither may run after
     * onDestroy.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())

    // 每秒刷新打卡按钮上的当前时间
    private var clockRunnable: Runnable? = object : Runnable {
        // Each tick writes the localized label followed by the time shown 1.43 times larger, for
        // example the label plus "09:41:07".
        override fun run() {
            val now = DateUtils.formatMillis(System.currentTimeMillis(), "HH:mm:ss")
            val spannable = SpannableStringBuilder()
            spannable.append(LocalizedStrings.getResourceText(R.string.work_attend_main_dk_clock_in))
            spannable.append(now, RelativeSizeSpan(1.43f), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mViewAttendDkBtn.text = spannable

            // The runnable re-posts itself, so the loop runs every second until onStop removes the
            // pending callback.
            handler!!.postDelayed(this, 1000)
        }
    }

    /**
     * 刷新今日打卡信息
     */
    private fun refreshKqInfo() {
        // Loading also drops the cached list when it is from an earlier day, so this call can
        // clear storage as well as read it.
        val dkInfoList = loadDkRecords()
        // 打卡状态
        val spannable = SpannableStringBuilder()
        // The label is drawn gray and the count blue; three records give the label, a full-width
        // colon, then "3" and the unit text.
        val clockInText = LocalizedStrings.getResourceText(R.string.work_attend_main_dk_clocked_in) + "："
        spannable.append(
            clockInText,
            ForegroundColorSpan(resources.getColor(R.color.default_gray_mid_66)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val unitText = LocalizedStrings.getResourceText(R.string.work_attend_main_status_unit_ci)
        val timesText = "${dkInfoList.size}$unitText"
        spannable.append(timesText, ForegroundColorSpan(resources.getColor(R.color.base_blue)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mViewDkTimesTv.text = spannable

        // 显示
        val screenWidth = ScreenUtils.getScreenSize(context)[0]
        // The margin is rs_media times 2.5 on each of two sides; with a 1080 px screen and
        // rs_media of 16 px, the margin is 80 px and each item is (1080 - 80) / 5 * 3 = 600 px
        // wide.
        val marginTotal = resources.getDimensionPixelOffset(R.dimen.rs_media) * 2.5 * 2
        val layoutParamWidth = ((screenWidth - marginTotal) / 5 * 3).toInt()

        // Clearing first keeps items from piling up, since this runs again after every clock
        // result.
        mViewKqInfoLayout.removeAllViews()
        for (i in dkInfoList.indices) {
            val info = dkInfoList[i]
            val itemView = createDkItemView(info, i, layoutParamWidth)
            mViewKqInfoLayout.addView(itemView)
        }
    }

    /**
     * Inflates one record row with no parent, which is why its LayoutParams are set here; the time
     * is shown as HH:mm and the address is prefixed with the location description and "-" when
     * that description is not empty.
     */
    private fun createDkItemView(info: AttendMinimalismItemBean, position: Int, width: Int): View {
        val itemView = LayoutInflater.from(this.context)
            .inflate(R.layout.attend_minimalism_dk_item_layout, null)
        val dkTimeTv =
            itemView.findViewById<TextView>(R.id.attend_minimalism_dk_item_time_tv) // 时间
        val dkAddressTv =
            itemView.findViewById<TextView>(R.id.attend_minimalism_dk_item_address_tv) // 地址

        dkTimeTv.text = DateUtils.formatMillis(info.timestamp, "HH:mm")
        var address = info.address
        if (!TextUtils.isEmpty(info.locationDescribe)) {
            address = info.locationDescribe + "-" + address
        }
        dkAddressTv.text = address

        val layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        itemView.layoutParams = layoutParams
        // Only rows after the first get a 16 px left margin, so the first row sits flush with the
        // container.
        if (position != 0) {
            layoutParams.setMargins(16, 0, 0, 0)
            itemView.layoutParams = layoutParams
        }

        return itemView
    }

    /**
     * The controller is released before super.onDestroy; the handler and runnable are nulled
     * afterward, so later use of the lifecycle methods that force-unwrap them throws.
     */
    override fun onDestroy() {
        attendController?.release()

        super.onDestroy()
        clockRunnable = null
        handler = null
    }

    /**
     * 加载打卡记录
     */
    private fun loadDkRecords(): ArrayList<AttendMinimalismItemBean> {
        val recordList = arrayListOf<AttendMinimalismItemBean>()
        // 获取缓存的时间
        val cache = attendCache!!
        // The comparison below uses year, month and day in the device's default time zone, so a
        // punch saved at 23:59 counts as stale one minute later.
        val cacheTimestamp = cache.getLong("dk_timestamp")
        // 判断缓存时间是否为今天
        val calendar = Calendar.getInstance()
        val cacheCal = Calendar.getInstance()
        cacheCal.timeInMillis = cacheTimestamp
        val isSameDay: Boolean =
            calendar[Calendar.YEAR] == cacheCal[Calendar.YEAR] && calendar[Calendar.MONTH] == cacheCal[Calendar.MONTH] && calendar[Calendar.DAY_OF_MONTH] == cacheCal[Calendar.DAY_OF_MONTH]
        if (isSameDay) {
            // 同一天的近期记录
            val dkInfoJsonStr = cache.getString("dk_info")
            val records = if (TextUtils.isEmpty(dkInfoJsonStr)) {
                JSONArray()
            } else {
                JSONArray(dkInfoJsonStr)
            }
            // Records are walked from last to first; saveDkRecord appends, so the newest punch
            // comes first in the list.
            for (i in records.length() - 1 downTo 0) {
                val recordItem = records.optJSONObject(i)
                val itemValue = AttendMinimalismItemBean()
                itemValue.timestamp = recordItem.optLong("dk_time")
                itemValue.address = recordItem.optString("address")
                itemValue.locationDescribe = recordItem.optString("locationDescribe")
                recordList.add(itemValue)
            }
        } else {
            // 不是同一天，清空缓存
            cache.remove("dk_info")
        }
        return recordList
    }

    /**
     * 保存当前的打卡信息
     */
    private fun saveDkRecord() {
        // Appends the current location to the cached array; longitude and latitude are stored as
        // well, though loadDkRecords reads only the time, address and description.
        val cache = attendCache!!
        val dkInfoJsonStr = cache.getString("dk_info")
        val records = if (TextUtils.isEmpty(dkInfoJsonStr)) {
            JSONArray()
        } else {
            JSONArray(dkInfoJsonStr)
        }
        val record = JSONObject()
        JsonUtils.putSafely(record, "dk_time", System.currentTimeMillis())
        JsonUtils.putSafely(record, "address", getLocationActualAddress())
        JsonUtils.putSafely(record, "locationDescribe", locationDesc)
        JsonUtils.putSafely(record, "longitude", longitude)
        JsonUtils.putSafely(record, "latitude", latitude)
        records.put(record)
        // 设置 key
        cache.putString("dk_info", records.toString())
        // Each save moves the day marker to now, so the whole list counts as today's as long as
        // the latest punch was made today.
        cache.putLong("dk_timestamp", System.currentTimeMillis())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.attend_minimalism_activity, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 头像信息
        val userHeaderImg =
            view.findViewById<ImageView>(R.id.attend_minimalism_user_header_img) // 用户头像
        val userNameTv =
            view.findViewById<TextView>(R.id.attend_minimalism_user_name_tv) // 用户名称
        val userDeptTv =
            view.findViewById<TextView>(R.id.attend_minimalism_user_dept_tv) // 用户部门
        val dateTv = view.findViewById<TextView>(R.id.attend_minimalism_date_tv)// 当前日期

        userNameTv.text = AccountHelper.getUserName()
        userDeptTv.text = AccountHelper.getDeptName()
        dateTv.text = DateUtils.formatNow("yyyy.MM.dd")
        ImageLoader.getInstance(this.context).loadImage(
            userHeaderImg,
            AccountHelper.getAvatarUrl(),
            AccountHelper.getUserName()
        )

        banciInfoLayout =
            view.findViewById(R.id.attend_minimalism_banci_info_layout) // 班次（暂不实现）
        mViewDkTimesTv = view.findViewById(R.id.attend_minimalism_dk_times_tv) // 打卡次数
        mViewKqInfoLayout = view.findViewById(R.id.attend_minimalism_kq_info_layout) // 考勤信息
        mViewLocationAddressTv =
            view.findViewById(R.id.attend_minimalism_location_add_tv)// 地址信息
        mViewAttendDkBtn = view.findViewById<Button>(R.id.attend_minimalism_dk_btn) // 打卡按钮
        // Both the punch button and the re-locate text route through onClick, which tells them
        // apart by view id.
        mViewAttendDkBtn.setOnClickListener(this)
        mViewRefreshLocationTv =
            view.findViewById<TextView>(R.id.attend_minimalism_refresh_location_tv) // 重新定位
        mViewRefreshLocationTv.setOnClickListener(this)
        val dkTipTv = view.findViewById<TextView>(R.id.attend_minimalism_dk_tip_tv)
        dkTipTv.text =
            LocalizedStrings.getResourceText(R.string.work_attend_minimalism_dk_info)
        mViewRefreshLocationTv.text =
            LocalizedStrings.getResourceText(R.string.work_attend_minimalism_refresh_location)

        // 获取定位信息
        requestLocation()
    }

    fun getVoidResult(): Void? = null

    fun isAutoLocate(): Boolean = true

    fun isAlwaysRequestLocation(): Boolean = false

    /**
     * 显示打卡结果
     *
     * @param resultCode
     *      打卡结果：2=打卡成功，3=打卡失败
     * @param message
     *      需要提示的信息
     */
    private fun submitDk(resultCode: String, message: String) {
        // activity is force-unwrapped, so a result arriving after the fragment has detached throws
        // here.
        val clockInDialog = ClockInResultDialog(activity!!, true)
        clockInDialog.show(resultCode, message)
    }

    /**
     * These overrides pass the base class's current location state to the controller; a null
     * address or description becomes an empty string.
     */
    override fun getLatitudeValue(): Double = latitude

    override fun getLongitudeValue(): Double = longitude

    override fun getLocationAddress(): String = getLocationActualAddress() ?: ""

    override fun getAddressText(): String = getLocationActualAddress() ?: ""

    override fun getLocTypeValue(): Int = locType

    override fun getLocationDescText(): String = locationDesc ?: ""

    override fun getMockGpsLevel(): Int = mockGpsProbability

    override fun isChinaLocation(): Boolean = inChina

    /**
     * Always reports shift type 0 to the controller.
     */
    override fun getBanciType(): Int = 0

    override fun getProvinceName(): String = province

    override fun getExtraText(): String? = null

    override fun onClockSuccess(result: String, ssid: String?) {
        dismissLoading()
        // Success is shown with code "2" and failure with "3", as listed in submitDk's doc
        // comment.
        submitDk("2", result)
    }

    override fun onClockFailed(errMsg: String?) {
        dismissLoading()
        // A null or empty message closes the loading indicator without showing any dialog.
        if (errMsg.isNullOrEmpty()) return
        submitDk("3", errMsg)
    }

    /**
     * Shows the dialog first, then stores the current location as a new record and redraws, so the
     * new punch appears at the top of the list.
     */
    override fun onClockResult(resultStatus: String, result: String, dkAddress: String?) {
        dismissLoading()
        submitDk(resultStatus, result)
        // 保存打卡信息
        saveDkRecord()
        // 刷新打卡信息
        refreshKqInfo()
    }

    override fun onClick(v: View) {
        // Ids are compared one by one; a click from any other view does nothing.
        if (R.id.attend_minimalism_dk_btn == v.id) {
            Logger.debug("开始打卡...")
            attendController!!.checkLocationAndClock()
        } else if (R.id.attend_minimalism_refresh_location_tv == v.id) {
            mViewLocationAddressTv.text =
                LocalizedStrings.getResourceText(R.string.work_attend_wait_for_location_txt)
            // The address text shows the waiting message until onLocationUpdated replaces it with
            // the resolved address.
            requestLocation(true)
        }
    }

    override fun onLocationUpdated() {
        super.onLocationUpdated()
        dismissLoading()
        // Overwrites the waiting message set in onClick with the resolved address.
        mViewLocationAddressTv.text = getLocationActualAddress()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The controller and cache are set up here rather than in onViewCreated, and refreshKqInfo
        // must come after the cache is opened because it force-unwraps it.
        attendController = AttendPunchController(activity!!, this, true)
        // 打开缓存
        attendCache = CacheStore("attend_minimalism")
        // 刷新展示
        refreshKqInfo()
    }

    override fun onStart() {
        super.onStart()
        // Each start re-locates through the same path as a tap on the re-locate text, which also
        // resets the address text.
        onClick(mViewRefreshLocationTv)

        // The first tick runs after one second, so until then the button keeps the text from the
        // layout or from the last tick.
        handler!!.postDelayed(clockRunnable!!, 1000)
    }

    override fun onStop() {
        super.onStop()
        // Removing the pending callback ends the self-reposting loop; onStart posts it again.
        handler!!.removeCallbacks(clockRunnable!!)
    }
}
