/*
 * Shows a paged list of daily report summaries and can save a tall screenshot of its visible items
 * to the photo gallery. DailyListPresenter loads each page and hands it back through onListLoaded,
 * and onRVBindItemViewHolder fills each card with nested report, plan and reply rows. The edit
 * button opens DailyAddActivity for a result; a returned bean triggers ReportPresenter, whose
 * ReportCallback rebuilds that item's report and plan lists. The reply button opens OptionsDialog,
 * and confirming it runs ReplyPresenter to rebuild the item's reply list. Both callbacks change
 * the adapter's beans in place and then call notifyItemChanged, so the next bind draws the new
 * rows.
 */
package com.dorlevik.mobilefieldwork.ui.module.dailyreport.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.provider.MediaStore
import android.text.Html
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.collection.LruCache
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.ui.builder.WqbRVBaseVieHolder
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseRecyclerViewFragment
import com.dorlevik.mobilefieldwork.ui.module.dailyreport.DailyAddActivity
import com.dorlevik.mobilefieldwork.ui.module.dailyreport.bean.DailyReplyBean
import app.report.model.DailyReportBean
import app.report.model.DailySummaryBean as DailySummmaryBean
import com.dorlevik.mobilefieldwork.view.CircleImageView

import app.common.ImageLoader

import app.dialog2.DialogActionListener as DialogCallback

import task.AsyncHelper
import task.I18nUtils

import presenter.DailyListPresenter
import presenter.ReplyPresenter
import presenter.ReportPresenter

import contract.DailyListView
import contract.QueryCallback

import widget.OptionsDialog

import utils.BundleKeys
import app.util.JsonUtils
import app.util.GsonUtil

/**
 * Recycler fragment for DailySummmaryBean items, also serving as the DailyListView the presenter
 * reports back to.
 */
@Suppress("DEPRECATION")
class DailyListFragment : WqbBaseRecyclerViewFragment<DailySummmaryBean>(), DailyListView {
    /**
     * Bottom gap in pixels under each item; getRVItemOffsets applies it on screen, and the
     * screenshot adds the same gap between stitched item images.
     */
    private val itemSpacing = 24                      // item间距, 截屏时用

    /**
     * Inflates one reply row per bean, with avatar, name, time and text, and appends them to
     * parent in list order; callers clear parent first.
     */
    @SuppressLint("InflateParams")
    private fun addReplyViews(parent: LinearLayout, list: ArrayList<DailyReplyBean>) {
        for (item in list) {
            val view = layoutInflater.inflate(R.layout.daily_list_reply_item_layout, null)
            val headerImg = view.findViewById<CircleImageView>(R.id.daily_list_reply_item_header_icon_img)
            val creatorTv: TextView = view.findViewById(R.id.daily_list_reply_item_creator_tv)
            val replyTimeTv: TextView = view.findViewById(R.id.daily_list_reply_item_reply_time_tv)
            val contentTv: TextView = view.findViewById(R.id.daily_list_reply_item_content_tv)

            // Needs imageLoader, which onActivityCreated sets before the presenter loads any data.
            imageLoader!!.loadImage(headerImg, item.userPhoto, item.userName)
            creatorTv.text = item.userName
            replyTimeTv.text = item.replyDate
            contentTv.text = item.content

            parent.addView(view)
        }
    }

    /**
     * Builds one row per report or plan entry with three status checkboxes and the content text,
     * appending to parent in order.
     */
    @SuppressLint("InflateParams")
    private fun addReportViews(parent: LinearLayout, list: ArrayList<DailyReportBean>) {
        for (item in list) {
            val view = layoutInflater.inflate(R.layout.daily_list_report_item_layout, null)

            val completeCb: CheckBox = view.findViewById(R.id.daily_list_report_item_status_complete_cb)
            val importCb: CheckBox = view.findViewById(R.id.daily_list_report_item_status_import_cb)
            val jinjiCb: CheckBox = view.findViewById(R.id.daily_list_report_item_status_jinji_cb)
            val contentTv: TextView = view.findViewById(R.id.daily_list_report_item_content_tv)

            // The complete box shows only for dayType "0" (summary entries); plan entries hide it.
            completeCb.isChecked = "1" == item.status  // 是否已完成
            completeCb.visibility = if ("0" == item.dayType) View.VISIBLE else View.GONE  // 计划不显示

            // importType sets both flags: "0" checks important and urgent, "1" only important, "2"
            // only urgent, and any other value neither.
            importCb.isChecked = ("0" == item.importType) || ("1" == item.importType); // 是否重要
            jinjiCb.isChecked = ("0" == item.importType) || ("2" == item.importType);  // 是否紧急

            contentTv.text = item.content
            parent.addView(view)
        }
    }

    /**
     * Binds one summary card. Nested row containers are rebuilt from the bean on every bind, so
     * the changes the callbacks make show up after notifyItemChanged.
     */
    override fun onRVBindItemViewHolder(
        holder: WqbRVBaseVieHolder,
        dataPosition: Int,
        position: Int,
        data: DailySummmaryBean
    ) {
        val creatorImg =
            holder.itemView.findViewById<CircleImageView>(R.id.daily_list_item_header_icon_img)
        val creatorTv = holder.itemView.findViewById<TextView>(R.id.daily_list_item_creator_tv)
        val creatTimeTv = holder.itemView.findViewById<TextView>(R.id.daily_list_item_creat_time_tv)
        val copyForTv = holder.itemView.findViewById<TextView>(R.id.daily_list_item_copyfor_tv)
        val moodRb = holder.itemView.findViewById<RatingBar>(R.id.daily_list_item_mood_ratingbar)
        val editImg = holder.itemView.findViewById<ImageView>(R.id.daily_list_item_edit_img)
        val replyImg = holder.itemView.findViewById<ImageView>(R.id.daily_list_item_reply_img)

        val reportRemindTv =
            holder.itemView.findViewById<TextView>(R.id.daily_list_item_report_remind_tv)
        val reportLayout =
            holder.itemView.findViewById<LinearLayout>(R.id.daily_list_item_report_layout)
        val summaryPlanTv =
            holder.itemView.findViewById<TextView>(R.id.daily_list_item_summary_plan_tv)
        val planLayout = holder.itemView.findViewById<LinearLayout>(R.id.daily_list_item_plan_layout)
        val summaryRemindTv =
            holder.itemView.findViewById<TextView>(R.id.daily_list_item_summary_remind_tv)
        val summaryTv = holder.itemView.findViewById<TextView>(R.id.daily_list_item_summary_tv)
        val replyRemindTv =
            holder.itemView.findViewById<TextView>(R.id.daily_list_item_reply_remind_tv)
        val replyLayout = holder.itemView.findViewById<LinearLayout>(R.id.daily_list_item_reply_layout)

        imageLoader!!.loadImage(creatorImg, data.creatorPhoto, data.creator)
        creatorTv.text = data.creator
        creatTimeTv.text = getString(R.string.daily_list_creat_time_txt, data.startDate)
        copyForTv.text = getString(R.string.daily_list_copy_for_txt, data.copyForName)

        // 心情
        val mood = data.mood
        // Reset first so a recycled holder keeps no old rating; for example, "3.5" gives 3.5
        // stars, while a non-numeric value is caught and leaves 0.
        moodRb.rating = 0f
        if (!mood.isNullOrEmpty()) {
            try {
                moodRb.rating = data.mood!!.toFloat()
            } catch (nfe: Exception) {
                // 数字转换异常
            }
        }

        // 编辑
        editImg.visibility = if (manager.userId == data.creatorId) View.VISIBLE else View.GONE
        // Editing is shown only when the logged-in user id equals the creator id.
        editImg.setOnClickListener { v -> onEditClick(data, v) }

        // 点评
        replyImg.setOnClickListener { v -> onReplyClick(position, v); }

        // 日总结
        reportLayout.removeAllViews()
        // Each section's container was emptied just above because holders are reused; without
        // that, rows from an earlier item would pile up. An empty or null list hides both the
        // section label and its container.
        if (data.reportItems?.isNotEmpty() == true) {
            reportRemindTv.visibility = View.VISIBLE; reportLayout.visibility = View.VISIBLE;
            addReportViews(reportLayout, data.reportItems!!); // 添加日总结的view
        } else {
            reportRemindTv.visibility = View.GONE; reportLayout.visibility = View.GONE;
        }

        // 日计划
        planLayout.removeAllViews();
        if (data.planItems?.isNotEmpty() == true) {
            summaryPlanTv.visibility = View.VISIBLE; planLayout.visibility = View.VISIBLE;
            addReportViews(planLayout, data.planItems!!) // 添加日计划的view
        } else {
            summaryPlanTv.visibility = View.GONE; planLayout.visibility = View.GONE;
        }

        // 点评
        replyLayout.removeAllViews();
        if (data.replyItems?.isNotEmpty() == true) {
            replyRemindTv.visibility = View.VISIBLE; replyLayout.visibility = View.VISIBLE;
            // Only DailyReplyBean elements are kept and copied into the ArrayList that
            // addReplyViews expects.
            addReplyViews(replyLayout, ArrayList(data.replyItems!!.filterIsInstance<DailyReplyBean>()))   // 添加点评的view
        } else {
            replyRemindTv.visibility = View.GONE; replyLayout.visibility = View.GONE;
        }

        // 总结感想
        val summaryText = data.summary
        if (summaryText.isNullOrEmpty()) {
            summaryRemindTv.visibility = View.GONE; summaryTv.visibility = View.GONE;
        } else {
            // The summary is shown as HTML markup rather than as plain text.
            summaryTv.text = Html.fromHtml(data.summary)
            summaryRemindTv.visibility = View.VISIBLE; summaryTv.visibility = View.VISIBLE;
        }
    }

    /**
     * Both are set in onActivityCreated; the !! uses elsewhere rely on that having run.
     */
    private var presenter: DailyListPresenter? = null
    private var imageLoader: ImageLoader? = null

    override fun getRVCreateItemLayoutId(viewType: Int): Int = R.layout.daily_list_item_layout

    /**
     * Paging and pull-to-refresh both call the same load; the presenter reads pageSize and
     * listCount to choose the page.
     */
    override fun loadMoreData() {
        presenter!!.load()
    }

    override fun refreshData() {
        presenter!!.load()
    }

    /**
     * Reports pageSize2, which defaults to 2 and may be replaced by the PAGE_TYPE argument.
     */
    override val pageSize: Int
        get() = pageSize2
    override val listCount: Int
        get() = pageIndex

    /**
     * Presenter callback that hands a loaded page to the base class's list filling.
     */
    override fun onListLoaded(list: ArrayList<DailySummmaryBean>) {
        fillListData(list)
    }

    /** 设置item底部间距 */
    override fun getRVItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Every item gets only a bottom offset of itemSpacing, with nothing on the other sides.
        outRect.set(0, 0, 0, itemSpacing)
    }

    /** 日志截图, 保存至相册 */
    fun saveListScreenshot() {
        // Stops early with a toast when the adapter has no items at all.
        if (rvAdapter.itemCount == 0) {
            showToast("暂无数据，无法截屏")
            return
        }
        showLoading()
        // Rendering runs in doInBackground, which returns whether an image was saved;
        // onPostExecute reads that Boolean.
        AsyncHelper.execute(object : I18nUtils {
            override fun doInBackground(vararg params: Any?): Boolean {
                val linearLayoutManager = refreshView.refreshableView.layoutManager
                val hasLayoutManager = linearLayoutManager is LinearLayoutManager // 是否为线性布局管理器
                // Captures items 0 through the last visible one: if the last visible position is
                // 4, five items are drawn. Without a LinearLayoutManager only item 0 is captured.
                val itemCount: Int =
                    (if (hasLayoutManager) (linearLayoutManager as LinearLayoutManager).findLastVisibleItemPosition() else 0) + 1
                var totalHeight = 0  // 所有item总高度

                // 准备大小cache
                val cacheSize = (Runtime.getRuntime().maxMemory() shr 10) / 8
                // Size is maxMemory in KB divided by 8; for a 256 MB heap that is 262144 / 8 =
                // 32768.
                val bitmapCache = LruCache<Int, Bitmap>(cacheSize.toInt())
                // Each item gets a fresh holder bound with its data, so the on-screen views are
                // never touched.
                for (i in 0 until itemCount) {
                    // 重新绑定item数据
                    val holder = rvAdapter.createViewHolder(refreshView.refreshableView, rvAdapter.getItemViewType(i)) as WqbRVBaseVieHolder
                    // Binding runs onRVBindItemViewHolder, which fills the nested rows before the
                    // view is measured.
                    rvAdapter.onBindViewHolder(holder, i)

                    // 测量以及布局
                    holder.itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            refreshView.refreshableView.width,
                            View.MeasureSpec.EXACTLY
                        ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    // Width is fixed to the list width, and height is whatever the content needs,
                    // because the measure spec for height is UNSPECIFIED.
                    holder.itemView.layout(
                        0,
                        0,
                        holder.itemView.measuredWidth,
                        holder.itemView.measuredHeight
                    )
                    // 获取缓存图片
                    holder.itemView.isDrawingCacheEnabled = true
                    // The drawing cache is the item's bitmap; a null cache is skipped, but that
                    // item's height still counts in totalHeight.
                    holder.itemView.buildDrawingCache()
                    val drawingCache = holder.itemView.drawingCache
                    if (drawingCache != null) {
                        bitmapCache.put(i, drawingCache)
                    }

                    // 累计item总高度
                    totalHeight += holder.itemView.measuredHeight
                }

                // A zero total means nothing was laid out, so no image is created and the task
                // returns false.
                if (totalHeight == 0) {
                    showToast("截图失败.")
                    return false
                }

                // 创建对应大小的bitmap，宽为父控件宽度
                val bgHeight = totalHeight + itemSpacing * (itemCount - 1)
                // Height adds one gap between each pair of items: heights 300, 400 and 500 give
                // 1200 + 24 × 2 = 1248.
                val bigBitmap = Bitmap.createBitmap(
                    refreshView.refreshableView.measuredWidth,
                    bgHeight,
                    Bitmap.Config.ARGB_8888
                )
                val bigCanvas = Canvas(bigBitmap)

                // The window background color is painted first so that the gaps between items are
                // filled.
                bigCanvas.drawColor(resources.getColor(R.color.default_window_background_color))
                var iHeight = 0
                val paint = Paint()

                for (i in 0 until itemCount) {
                    // Items without a cached bitmap are skipped, and the next item moves up into
                    // their space.
                    val bitmap = bitmapCache.get(i) ?: continue
                    bigCanvas.drawBitmap(bitmap, 0f, iHeight.toFloat(), paint)
                    // Items stack down the canvas; with the heights above they are drawn at y = 0,
                    // 324 and 748.
                    iHeight += bitmap!!.height + itemSpacing

                    // 释放
                    bitmap.recycle()
                }

                // Writes the stitched bitmap into the system image store under the title and
                // description given here.
                MediaStore.Images.Media.insertImage(
                    activity!!.contentResolver, bigBitmap, "日志", "日志截图"
                )
                return true
            }

            // Always hides the loading indicator; the success toast shows only when doInBackground
            // returned true.
            override fun onPostExecute(anObject: Any?) {
                val isOk = anObject as Boolean
                dismissLoading()
                if (isOk) showToast("截图已保存到手机相册.")
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Optional PAGE_TYPE argument overrides the page size before the first load.
        if (arguments != null) {
            val args = arguments
            pageSize2 = args!!.getInt(BundleKeys.PAGE_TYPE)
        }

        // The image loader and presenter must exist before load, because binding and paging use
        // them.
        imageLoader = ImageLoader.getInstance(activity!!.applicationContext)
        presenter = DailyListPresenter(activity!!, this)
        presenter!!.load()
    }

    /**
     * Holds the page size returned by pageSize.
     */
    private var pageSize2 = 2

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result other than RESULT_OK is ignored.
        if (Activity.RESULT_OK != resultCode) {
            return
        }
        // Result 257 starts paging over and reloads the list; result 258 comes from the edit
        // screen started in onEditClick.
        if (requestCode == 257) {
            // 添加日志
            resetPageIndex()
            refreshData()
        } else if (requestCode == 258) {
            // 返回
            data?.let {
                // The edit screen returns the bean under BundleKeys.KEY; its reportId is used to
                // query that report's entries.
                val returnData = it.getSerializableExtra(BundleKeys.KEY) as DailySummmaryBean
                loadReports(returnData) // 刷新报告
            }
        }
    }

    /** 加载日总结、日计划 */
    private fun loadReports(data: DailySummmaryBean) {
        // A new ReportCallback captures the returned bean and this fragment so it can update the
        // matching adapter item.
        ReportPresenter(activity!!, ReportCallback(data, this)).load()
    }

    /**
     * 点评按钮点击
     */
    private fun onReplyClick(position: Int, view: View) {
        showItemOptions(position)
    }

    /**
     * 编辑按钮点击
     */
    private fun onEditClick(data: DailySummmaryBean, view: View) {
        val intent = Intent(activity, DailyAddActivity::class.java)
        intent.putExtra(BundleKeys.KEY, data)
        // Request code 258 sends the result to the 258 branch of onActivityResult.
        startActivityForResult(intent, 258)
    }

    /**
     * Options dialog for one list item; only confirming it reloads that item's replies, and cancel
     * does nothing.
     */
    private fun showItemOptions(position: Int) {
        val optionsDialog =
            OptionsDialog(activity!!, object : DialogCallback {
                override fun onConfirm(dialog: Dialog?) {
                    // 刷新点评
                    loadReplies(position)
                }

                override fun onCancel(dialog: Dialog?) {}
            })

        // The dialog is shown over the activity's decor view with the bean at this position.
        optionsDialog.show(activity!!.window.decorView, rvAdapter.getItem(position))
    }

    /** 加载点评 */
    private fun loadReplies(position: Int) {
        // Position is captured when the dialog is confirmed, and the callback reads the bean at
        // that position again when the response arrives.
        val replyCallback =
            object : QueryCallback {
                override fun getQueryParam(): String {
                    // Query parameter is the item's reportId wrapped in single quotes, such as
                    // 'R1' for reportId R1.
                    return "'" + (rvAdapter.getItem(position) as DailySummmaryBean).reportId!! + "'"
                }

                override fun onResponse(response: String?) {
                    // An empty response or an empty "jsonList" array returns early and keeps the
                    // current replies.
                    if (response.isNullOrEmpty()) {
                        return
                    }

                    val jsonObj = JsonUtils.parseJsonSafely(response)
                    val jsonArr = jsonObj.optJSONArray("jsonList")
                    if (jsonArr == null || jsonArr.length() == 0) {
                        return
                    }

                    (rvAdapter.getItem(position) as DailySummmaryBean).replyItems =
                        ArrayList() // 重置点评列表

                    // The reply list was reset above, and only replies whose reportId matches the
                    // item are added back.
                    val count = jsonArr.length()
                    for (i in 0 until count) {
                        val aReplyItem =
                            GsonUtil.fromJson(
                                jsonArr.optJSONObject(i).toString(),
                                DailyReplyBean::class.java
                            )

                        if (aReplyItem != null && (rvAdapter.getItem(position) as DailySummmaryBean).reportId == aReplyItem.reportId) {
                            (rvAdapter.getItem(position) as DailySummmaryBean).replyItems!!.add(
                                aReplyItem
                            )
                        }
                    }
                    // Rebinding redraws the reply section from the new list.
                    rvAdapter.notifyItemChanged(position)
                }
            }
        // Starting the presenter's load sends the query, and its answer comes back through
        // onResponse.
        ReplyPresenter(activity!!, replyCallback).load()
    }

    /** 加载日报告、日计划 */
    class ReportCallback(
        private val obj:        DailySummmaryBean,
        private val fragment:   DailyListFragment
        ) : QueryCallback {

        /**
         * Same quoted reportId format as the reply query.
         */
        override fun getQueryParam(): String {
            return "'" + obj.reportId!! + "'"
        }

        /**
         * Rebuilds the report and plan lists for the adapter item that matches obj.reportId, then
         * refreshes that item.
         */
        override fun onResponse(response: String?) {
            val jsonObj = JsonUtils.parseJsonSafely(response)
            val jsonArr = jsonObj.optJSONArray("jsonList")

            // No entries in the response, or no items in the adapter, leaves everything unchanged.
            if (jsonArr == null || jsonArr.length() == 0) return
            if (fragment.rvAdapter.getDataCount() == 0) return

            //匹配相同reportId的bean
            var theTargetIndex = 0
            val adapterListSize = fragment.rvAdapter.getDataCount()
            // The first item with an equal reportId becomes the target, and both of its lists are
            // reset before they are refilled.
            for (i in 0 until adapterListSize) {
                val bean = fragment.rvAdapter.getItem(i) as DailySummmaryBean
                if (bean.reportId == obj.reportId) {
                    theTargetIndex = i
                    fragment.rvAdapter.getItem(theTargetIndex).reportItems = ArrayList()
                    fragment.rvAdapter.getItem(theTargetIndex).planItems = ArrayList()
                    break
                }
            }

            // 组装日报告、日计划
            val count = jsonArr.length()
            // Each entry is parsed on its own; beans that fail to parse or carry another reportId
            // are skipped.
            for (i in 0 until count) {
                val aReportItem = GsonUtil.fromJson(
                    jsonArr.optJSONObject(i).toString(), DailyReportBean::class.java
                )
                aReportItem?.let {
                    if (fragment.rvAdapter.getItem(theTargetIndex).reportId == aReportItem.reportId) {
                        // 日总结
                        if ("0" == aReportItem.dayType) {
                            // dayType "0" goes to the summary list, and return@let moves on to the
                            // next entry.
                            fragment.rvAdapter.getItem(theTargetIndex).reportItems!!.add(aReportItem)
                            return@let
                        }
                        // 日计划
                        if ("1" == aReportItem.dayType) {
                            // dayType "1" goes to the plan list; entries with any other dayType
                            // are dropped.
                            fragment.rvAdapter.getItem(theTargetIndex).planItems!!.add(aReportItem)
                        }
                    }
                }
            }
            // Rebinding the target item redraws its report and plan sections.
            fragment.rvAdapter.notifyItemChanged(theTargetIndex)
        }
    }
}
