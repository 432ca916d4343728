/*
 * Shows a dialog listing one day's attendance punches, combining regular clock-in records with
 * field punches. showForDate stores the date before showing, and onActivityCreated defaults that
 * date to today and starts loadKqRecords. loadKqRecords fetches the regular records and passes
 * them to loadOutdakaRecords whether its request succeeds or fails. loadOutdakaRecords stamps each
 * record with epoch millis and requests field punches, giving the list and this fragment to
 * RecordCallback, which merges, sorts and pushes the result into the adapter and empty view. The
 * fragment itself also supplies the adapter's item layout, binding and row offsets.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.attend.bean.AttendKqRecordItemBean
import com.google.gson.reflect.TypeToken
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.http.HttpHelper
import com.dorlevik.mobilefieldwork.ui.base.recyclerView.LinearLayoutTopManager
import com.dorlevik.mobilefieldwork.ui.builder.WqbBaseRVItemDivider
import com.dorlevik.mobilefieldwork.ui.builder.WqbRVBaseVieHolder
import com.dorlevik.mobilefieldwork.ui.fragment.WqbCommonDialogFragment
import com.dorlevik.rssdk.app.adapter.RecyclerViewCommonAdapter
import app.common.AppSessionManager
import app.common.AppUrls
import recycler.RVAdapterCallback
import recycler.RVItemListener
import app.localization.LocalizedStrings
import http.HttpError
import org.json.JSONObject
import viewholder.ViewHolderFactory
import http.HttpRequest
import response.ErrorInfo
import response.ListResponse
import app.transfer.TransferCallback
import app.util.DateUtils
import app.util.GsonUtil
import app.util.JsonUtils
import app.util.ScreenUtils

/**
 * 考勤打卡统计
 */
class AttendKqRecordByDateDialogFragment : WqbCommonDialogFragment(), RVItemListener, RVAdapterCallback<AttendKqRecordItemBean, WqbRVBaseVieHolder> {
    /* ============================= 对话框参数 ============================= */
    private var queryDate: String? = null

    /* ============================= UI widget ============================= */
    internal lateinit var mEmptyView: View
    private lateinit var mRecyclerView: RecyclerView
    /**
     * Internal, like mEmptyView, so RecordCallback can fill it and toggle the empty view; it is
     * null until onViewCreated runs.
     */
    internal var adapter: RecyclerViewCommonAdapter<AttendKqRecordItemBean, WqbRVBaseVieHolder>? =
        null
    /**
     * Set in onActivityCreated; binding reads it null-safely, so while it is null the raw kqTime
     * strings are shown.
     */
    private var companyConfig: AppSessionManager? = null

    /**
     * Dialog height is 60% of the second value returned by ScreenUtils.getScreenSize, truncated to
     * an Int: a value of 2000 gives 1200.
     */
    override fun calculateDialogHeight(): Int {
        return (ScreenUtils.getScreenSize(activity!!)[1] * 0.6).toInt()
    }

    /**
     * 显示窗口
     */
    fun showForDate(manager: FragmentManager, tag: String, originDate: String?) {
        // Stored before show so that onActivityCreated can use it; a null or empty date is
        // replaced by today there.
        queryDate = originDate
        super.show(manager, tag)
    }

    override fun getRVCreateItemLayoutId(viewType: Int): Int {
        return R.layout.attend_kq_census_list_item_layout
    }

    override fun onRVBindItemViewHolder(
        holder: WqbRVBaseVieHolder, dataPosition: Int, position: Int,
        data: AttendKqRecordItemBean,
    ) {
        val typeTv: TextView = holder.itemView.findViewById(R.id.attend_kq_census_list_item_type_tv)
        val timeTv: TextView = holder.itemView.findViewById(R.id.attend_kq_census_list_item_time_tv)
        val statusTv: TextView =
            holder.itemView.findViewById(R.id.attend_kq_census_list_item_status_tv)
        val addrTv: TextView = holder.itemView.findViewById(R.id.attend_kq_census_list_item_add_tv)
        // Only when the session root id equals "dahua" is kqTime reduced through timeOnly;
        // otherwise the server string is shown unchanged.
        val timeTxt = if ("dahua" == companyConfig?.getRootId())
            app.common.DateUtils.timeOnly(data.kqTime)
        else
            data.kqTime

        // 1-外勤打卡
        if (1 == data.localDakaType) {
            // Field punches show the shift name and time, plus an orange review-status badge taken
            // from localStatus.
            typeTv.text = data.localBcName
            timeTv.text = timeTxt
            statusTv.visibility = View.VISIBLE
            statusTv.text = data.localStatus
            statusTv.setTextColor(resources.getColor(R.color.default_color_orange))
            statusTv.setBackgroundDrawable(
                resources.getDrawable(R.drawable.shape_attend_kq_census_status_orange_bg)
            )
        } else {
            // Regular records put the time in the type column, clear the time column and hide the
            // badge; these explicit resets matter because recycled holders may still hold a field
            // punch's values.
            typeTv.text = timeTxt
            timeTv.text = ""
            statusTv.visibility = View.GONE
        }
        addrTv.text = data.address
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.attend_kq_record_by_date_dialogfragment, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mEmptyView = view.findViewById(R.id.base_empty_layout)
        mRecyclerView = view.findViewById(R.id.attend_kq_record_by_date_recyclerview)
        // The fragment serves as divider source, view-holder factory and adapter callback,
        // supplying the layout id, the binding and the 2-pixel offsets below.
        mRecyclerView.addItemDecoration(WqbBaseRVItemDivider(this))
        mRecyclerView.layoutManager = LinearLayoutTopManager(activity)
        adapter = RecyclerViewCommonAdapter(ViewHolderFactory(this))
        mRecyclerView.adapter = adapter

        // 标题
        val dialogTitleTv =
            view.findViewById<View>(R.id.attend_kq_record_by_date_title_tv) as TextView
        // Tapping the title closes the dialog.
        dialogTitleTv.setOnClickListener { v: View -> onCloseClick(v) }
        dialogTitleTv.text = LocalizedStrings.translateValue("打卡记录") // 页面标题
    }

    override fun getRVOtherViewItemCount(): Int {
        return 0
    }

    override fun getRVItemViewType(position: Int): Int {
        return 0
    }

    override fun getRVItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Leaves a 2-pixel gap under every row and none on the other sides.
        outRect.set(0, 0, 0, 2)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        companyConfig = AppSessionManager.getInstance()
        // A missing or empty date falls back to today, formatted as yyyy-MM-dd.
        if (queryDate.isNullOrEmpty()) {
            queryDate = DateUtils.formatNow("yyyy-MM-dd")
        }
        // Loading starts only after companyConfig is set, so rows bound from the results can read
        // the root id.
        loadKqRecords()
    }

    /* ============================= 内部方法 ============================= */
    /**
     * 首先加载当日打卡记录
     */
    private fun loadKqRecords() {
        val builder = HttpRequest.RequestBuilder(
            AppUrls.rewriteApiUrl("/DorlevikPlatform/MobileInterface/ios.mb?method=getKqListByDate")
        )
        val params = JSONObject()
        // The date is sent under the key kqDate; the field-punch request sends the same value
        // under kqTime.
        JsonUtils.putSafely(params, "kqDate", queryDate)
        builder.setBody(params.toString())
        HttpHelper.getWithCallback(activity, builder, object : TransferCallback {
            // Left empty because rendering happens only in RecordCallback.onFinish, after the
            // second request.
            override fun onFinish() {}

            override fun onSuccess(result: String) {
                val kqRecordList: ArrayList<AttendKqRecordItemBean>? =
                    GsonUtil.fromJson<ListResponse<AttendKqRecordItemBean>>(result, object : TypeToken<ListResponse<AttendKqRecordItemBean>>() {}.type)?.result
                // A parse failure or a missing result passes null on, just as onError does, so the
                // field-punch request still runs.
                loadOutdakaRecords(kqRecordList)
            }

            override fun onError(result: ErrorInfo<HttpError>) {
                loadOutdakaRecords(null)
            }
        })
    }

    /**
     * 再加载外勤打卡记录，并和上个接口返回的数据合并后按时间排序
     */
    private fun loadOutdakaRecords(kqResult: ArrayList<AttendKqRecordItemBean>?) {
        val kqRecords = ArrayList<AttendKqRecordItemBean>() // 缓存打卡数据信息
        // Timestamps use the same pattern RecordCallback applies to field punches, so both kinds
        // sort on one millisecond scale.
        if (!kqResult.isNullOrEmpty()) { // 遍历缓存每条数据的时间戳
            for (kq in kqResult) {
                kq.localTimestamp = DateUtils.parseToMillis(kq.kqTime, "yyyy-MM-dd HH:mm:ss")
            }
            kqRecords.addAll(kqResult)
        }

        val builder = HttpRequest.RequestBuilder(
            AppUrls.rewriteApiUrl("/DorlevikPlatform/MobileInterface/ios.mb?method=getOutdakaData")
        )
        val params = JSONObject()
        JsonUtils.putSafely(params, "kqTime", queryDate)
        builder.setBody(params.toString())
        // kqRecords is handed over and extended by RecordCallback, and it becomes the list the
        // adapter displays.
        HttpHelper.postWithCallback(
            context,
            builder, RecordCallback(kqRecords, this)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }
}
