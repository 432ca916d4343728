/*
 * Runs a network check over a list of endpoints read from two string-array resources, checking one
 * at a time and showing each one's progress in a RecyclerView. onCreate sets up the list and
 * buttons, then loadItems fills checkingItems and startChecking calls checkItemAt(0). Each
 * request's callback records the outcome and calls checkItemAt for the next index, so the next
 * request starts only after the previous one has answered. Once the index passes the end,
 * finishChecking shows the totals and the elapsed time. The activity is also the adapter's item
 * delegate: it draws each row from the item's timestamps and success flag, and the chain and the
 * row binder share isChecking and currentPosition.
 */
package com.dorlevik.mobilefieldwork.ui.module.networkchecking

import network.DownloadResult
import download.HttpClient
import http.HttpRequest
import network.HttpResponseCallback
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.UrlUtils
import recycler.RVAdapterCallback as RVItemDelegate
import recycler.RVItemListener as StateChecker
import app.log2.Logger
import app.richtext.SpannedTextBuilder
import app.util.SpannableUtils
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.http.HttpHelper
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity
import com.dorlevik.mobilefieldwork.ui.builder.WqbBaseRVItemDivider
import com.dorlevik.mobilefieldwork.ui.builder.WqbRVBaseVieHolder
import com.dorlevik.rssdk.app.adapter.RecyclerViewCommonAdapter
import com.dorlevik.vwork.databinding.NetworkCheckingActivityBinding
import networkcheck.NetworkCheckItem
import viewholder.ViewHolderFactory as RVAdapterHelper
import http.HttpError

/**
 * 网络检测
 */
class NetworkCheckingActivity : WqbBaseActivity(),
    RVItemDelegate<NetworkCheckItem, WqbRVBaseVieHolder>,
    StateChecker {
    lateinit var activityBinding: NetworkCheckingActivityBinding
    lateinit var adapter: RecyclerViewCommonAdapter<NetworkCheckItem, WqbRVBaseVieHolder>
    /**
     * Set by startChecking and cleared by finishChecking; onBeginClick checks it so a second run
     * cannot start while the request chain is still going.
     */
    var isChecking: Boolean = false
    /**
     * Rebuilt from resources by loadItems on every run, then given to the adapter and put into the
     * report intent, so these items hold the results the rows and the report show.
     */
    val checkingItems: ArrayList<NetworkCheckItem> = ArrayList()
    /**
     * Index of the item whose request is in flight, or -1 between runs; the row binder highlights
     * the row at this index.
     */
    var currentPosition: Int = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityBinding = NetworkCheckingActivityBinding.inflate(layoutInflater)
        setContentView(activityBinding.root)

        activityBinding.listView.addItemDecoration(WqbBaseRVItemDivider(this))
        val layoutManager = LinearLayoutManager(this)
        activityBinding.listView.layoutManager = layoutManager
        // The activity is passed in and provides the item callbacks below: binding, view type,
        // layout id and offsets.
        adapter = RecyclerViewCommonAdapter(RVAdapterHelper(this))
        activityBinding.listView.adapter = adapter

        activityBinding.exitText.setOnClickListener { v -> onExitClick(v) }
        activityBinding.reportText.setOnClickListener { v -> onReportClick(v) }
        activityBinding.beginButton.setOnClickListener { v -> onBeginClick(v) }


        // A check starts as soon as the screen is created, without waiting for the begin button.
        loadItems()
        startChecking()
    }

    fun onExitClick(view: View) {
        finish()
    }

    /**
     * The report link is hidden while a run is going and shown again by finishChecking, so this
     * normally hands over a finished list of results.
     */
    fun onReportClick(view: View) {
        Logger.debug("查看报告...")
        val intent = Intent(this, NetworkCheckingReportActivity::class.java)
        intent.putExtra("extra_content",
            checkingItems)
        this.startActivity(intent)

    }

    /**
     * Rejects a restart mid-run; otherwise loadItems would swap the list under requests that are
     * still pending.
     */
    fun onBeginClick(view: View) {
        if (isChecking) {
            showSimpleDialog("网络检测正在进行，请勿重复进行.", true, null)
            return
        }
        loadItems()
        startChecking()
    }

    /**
     * Items with no result yet have no status text, so tapping them does nothing.
     */
    fun onStatusClick(data: NetworkCheckItem, view: View) {
        if (TextUtils.isEmpty(data.status)) {
            return
        }
        showSimpleDialog(data.status, true, null)
    }

    /**
     * Each config entry is '#'-separated as name#url#type, plus a method for type "0"; e.g. "Home
     * # /index # 1" gives type "1" and an empty method. Missing segments make the index lookups
     * throw, so type "0" entries need four parts.
     */
    fun parseItem(item: String): NetworkCheckItem {
        val configs = item.split("#")
        val name = configs[0].trim()
        // Relative paths in the config are turned into full URLs here, before the request is
        // built.
        val url = UrlUtils.resolveUrl(configs[1].trim())
        val type = configs[2].trim()
        // 只有接口类型("0")的配置带第四项
        val method = if ("0" == type) configs[3].trim() else ""
        val newItem = NetworkCheckItem()
        newItem.name = name
        newItem.url = url
        newItem.type = type
        newItem.method = method

        return newItem
    }

    fun startChecking() {
        Logger.debug("checking begin.......")

        // Adds the check tip after the title in smaller gray text, and resets the report link,
        // button label and result text from any earlier run.
        activityBinding.titleText.setText(R.string.network_checking_title_txt)
        val titleTextStyle = SpannedTextBuilder()
        titleTextStyle.addText(getString(R.string.network_checking_title_txt))
        titleTextStyle.addText(getString(R.string.network_checking_tip_txt)) {
            appendColorValue(resources.getColor(R.color.default_gray_mid))

            appendSpans(RelativeSizeSpan(0.65f))
        }
        activityBinding.titleText.text = titleTextStyle.builder
        activityBinding.reportText.visibility = View.GONE
        activityBinding.beginButton.text = "正在检测"
        activityBinding.resultText.text = "";
        isChecking = true

        // Starts the chain; each callback moves it on one index until checkItemAt goes past the
        // end.
        checkItemAt(0)
    }

    fun finishChecking() {
        Logger.debug("checking done.......")
        currentPosition = -1
        isChecking = false
        activityBinding.reportText.visibility = View.VISIBLE
        activityBinding.beginButton.text = "重新检测"
        // Elapsed time runs from the first item's start to now; e.g. 4500 ms gives costTime 4.5,
        // shown as "4.5 秒".
        val timeDiff: Long =
            (System.currentTimeMillis() - this.checkingItems[0].startTimestamp)
        val costTime: Double = (timeDiff).toDouble() / 1000
        var normalCount: Int = 0
        var errorCount: Int = 0
        // An item counts as normal or abnormal by its isSuccessful flag, not by the status message
        // the callback wrote.
        for (item: NetworkCheckItem in this.checkingItems) {
            if (item.isSuccessful) {
                normalCount++
            } else {
                errorCount++
            }
        }

        val resultSpannedBuilder = SpannedTextBuilder()

        // Builds the summary as total, normal and abnormal counts, each number enlarged 1.2x and
        // colored by kind.
        resultSpannedBuilder.addTextLn("共检测")
        resultSpannedBuilder.addText(this.checkingItems.size.toString()) {
            appendColorValue(resources.getColor(R.color.network_checking_normal_color))
            appendSpans(RelativeSizeSpan(1.2f))
        }
        resultSpannedBuilder.addTextLn("项，")
        resultSpannedBuilder.addTextLn("正常")
        resultSpannedBuilder.addText(normalCount.toString()) {
            appendColorValue(resources.getColor(R.color.network_checking_normal_color))
            appendSpans(RelativeSizeSpan(1.2f))
        }
        resultSpannedBuilder.addTextLn("项，")
        resultSpannedBuilder.addTextLn("异常")


        resultSpannedBuilder.addText(errorCount.toString()) {
            appendColorValue(resources.getColor(R.color.network_checking_error_color))
            appendSpans(RelativeSizeSpan(1.2f))
        }
        resultSpannedBuilder.addTextLn("项.")


        this.activityBinding.resultText.text = resultSpannedBuilder.builder
        val titleSpannedBuilder = SpannedTextBuilder()
        titleSpannedBuilder.addText("网络检测已完成")
        titleSpannedBuilder.addText("用时：" + costTime + " 秒") {
            appendColorValue(resources.getColor(R.color.default_gray_mid))
            appendSpans(RelativeSizeSpan(0.65f))
        }
        activityBinding.titleText.text = titleSpannedBuilder.builder
    }

    fun checkItemAt(position: Int) {
        // Runs when position reaches the list size, whether because the last callback asked for
        // the next index or because the list is empty.
        if (checkingItems.size <= position) {
            finishChecking()
            return
        }
        currentPosition = position
        // Setting the start time before notifying makes the row show its progress bar, since the
        // binder treats a set start with an unset end as running.
        checkingItems[position].startTimestamp = System.currentTimeMillis()
        adapter.notifyItemChanged(position)
        // Scrolls two rows ahead so upcoming items stay in view, clamped to the last index; with 5
        // items at position 4, 6 becomes 4.
        var scrollPosition = position + 2
        if (checkingItems.size <= scrollPosition) {
            scrollPosition = checkingItems.size - 1
        }
        Logger.debug("scrollToPosition = " + scrollPosition)
        activityBinding.listView.smoothScrollToPosition(scrollPosition)

        sendCheckRequest(position)
    }

    /**
     * Rebuilds the list from new items, entries of network_check_config first and then
     * network_check_config2, so results from a previous run are dropped.
     */
    fun loadItems() {
        checkingItems.clear()
        val configs = resources.getStringArray(R.array.network_check_config)
        for (item in configs) {
            checkingItems.add(parseItem(item))
        }
        val configs2 = resources.getStringArray(R.array.network_check_config2)
        for (item in configs2) {
            checkingItems.add(parseItem(item))
        }

        Logger.debug("mCheckingItemList = " + this.checkingItems)
        adapter.setItems(this.checkingItems)
        adapter.notifyDataSetChanged()
    }

    /**
     * Builds one request with a marker parameter and a 3-second timeout, adds the app's common
     * parameters and queues it on the shared client.
     */
    fun sendCheckRequest(position: Int) {
        val item: NetworkCheckItem = checkingItems[position]
        Logger.debug("network checking", "执行第 " + (position + 1) + " 项检测，url = " + item.url)

        val httpRequest: HttpRequest.RequestBuilder = HttpRequest.RequestBuilder(item.url);
        httpRequest.addParam("a_network", "a_network");
        httpRequest.setTimeout(3 * 1000L);

        // Only items of type "1" change the request type; others keep the builder's default.
        if ("1" == item.type) {
            httpRequest.setRequestType(0)
        }

        HttpHelper.addCommonParams(this, httpRequest)

        val client = HttpClient.getInstance()

        // The callback gets the item, its index and the activity so it can record the result and
        // move the chain on.
        client.enqueueRequest(httpRequest.build(), RequestCallback(item, position, this))

    }

    /**
     * Both result paths set endTimestamp, refresh the row and call checkItemAt(position + 1). A
     * callback that never arrives would stall the chain with isChecking left true.
     */
    class RequestCallback(
        private val item: NetworkCheckItem,
        private val position: Int,
        private val activity: NetworkCheckingActivity
    ) : HttpResponseCallback {
        override fun onError(rsHttpError: HttpError) {
            item.endTimestamp = System.currentTimeMillis()
            Logger.debug(
                "network checking",
                "第 " + (position + 1) + " 项检测结果异常, rsHttpError = " + rsHttpError.toString()
            )
            val statusCode = rsHttpError.statusCode
            // A status code from 100 to 399 still gets the "normal"/"success" wording even on the
            // error path; e.g. a 302 reported as an error reads "页面访问成功.".
            val success = statusCode in 100..399

            val isInterface = "0" == item.type
            val message = if (isInterface) {
                if (success) {
                    "接口访问正常."
                } else {
                    "接口访问失败."
                }
            } else {
                if (success) {
                    "页面访问成功."
                } else {
                    "页面访问异常."
                }
            }
            // The error's own text follows the message, so tapping the row's status shows both.
            item.status = "$message $rsHttpError"
            item.statusCode = statusCode
            activity.adapter.notifyItemChanged(position)

            activity.checkItemAt(position + 1)
        }

        override fun onSuccess(rsNetworkResponse: DownloadResult) {
            item.endTimestamp = System.currentTimeMillis()
            val isInterface = "0" == item.type
            // For interface items the whole response is logged; for page items only the status
            // code.
            val respStr = if (isInterface) {
                rsNetworkResponse.toString()
            } else {
                "页面访问成功，statusCode = " + rsNetworkResponse.statusCode
            }
            Logger.debug("network checking", "第 " + (position + 1) + " 项检测结果成功, respStr = " + respStr)
            item.statusCode = rsNetworkResponse.statusCode
            item.status = if (isInterface) "接口访问正常." else "页面访问成功."
            // The size of the response body is stored with the item.
            item.bytesReceived = rsNetworkResponse.data.size
            activity.adapter.notifyItemChanged(position)
            activity.checkItemAt(position + 1)
        }

        override fun onFinish() {
        }
    }

    override fun checkState() {
    }

    // 1 RecyclerView的条目创建时绑定数据
    override fun onRVBindItemViewHolder(
        holder: WqbRVBaseVieHolder,
        posotion: Int,
        dataPosition: Int,
        data: NetworkCheckItem
    ) {
        val nameTextView =
            holder.itemView.findViewById<TextView>(R.id.network_checking_item_name_tv)

        val descTextView =
            holder.itemView.findViewById<TextView>(R.id.network_checking_item_desc_tv)
        val resultTextView =
            holder.itemView.findViewById<TextView>(R.id.network_checking_item_result_tv)
        val progressBar =
            holder.itemView.findViewById<ProgressBar>(R.id.network_checking_item_progressbar)
        nameTextView.text = data.name
        descTextView.text = data.url
        // Highlights the row whose request is in flight and gives every other row the plain
        // bottom-line background.
        if (posotion == currentPosition) {
            holder.itemView.setBackgroundColor(resources.getColor(R.color.default_listview_item_pressed_color))
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_base_line_bottom)
        }

        // Three row states come from the timestamps, with -1 meaning unset: not started shows
        // "未开始", started but not ended shows the progress bar, and both set shows the result.
        if (-1L == data.startTimestamp) {
            nameTextView.setTextColor(resources.getColor(R.color.default_gray))
            descTextView.setTextColor(resources.getColor(R.color.default_gray))
            resultTextView.setTextColor(resources.getColor(R.color.default_gray))
            resultTextView.text = "未开始"
            resultTextView.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
        } else if (-1L == data.endTimestamp) {
            nameTextView.setTextColor(resources.getColor(R.color.default_gray))
            descTextView.setTextColor(resources.getColor(R.color.default_gray))
            resultTextView.setTextColor(resources.getColor(R.color.default_gray))
            resultTextView.text = ""
            resultTextView.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
        } else {
            nameTextView.setTextColor(resources.getColor(R.color.default_gray_mid_33))
            descTextView.setTextColor(resources.getColor(R.color.default_gray_mid))
            resultTextView.visibility = View.VISIBLE
            progressBar.visibility = View.GONE

            var bitmap = ImageSpan(this, R.drawable.attend_dk_main_kq_in_range_icon)
            val status: String
            val resultColorId: Int
            // Failed items show the out-of-range icon and their status code, e.g. "  异常(500)";
            // successful ones show the in-range icon and "  正常".
            if (!data.isSuccessful) {
                status = "  异常(" + data.statusCode + ")"
                resultColorId = R.color.network_checking_error_color
                bitmap = ImageSpan(this, R.drawable.attend_dk_main_kq_out_range_icon)

            } else {
                status = "  正常"
                resultColorId = R.color.network_checking_normal_color
            }
            resultTextView.setTextColor(resources.getColor(resultColorId))
            val statusInfoBuilder = SpannableStringBuilder()
            SpannableUtils.append(statusInfoBuilder, status)

            // The ImageSpan covers index 0, the first of the two leading spaces, so the icon
            // appears in place of that space.
            statusInfoBuilder.setSpan(bitmap, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            resultTextView.text = statusInfoBuilder

            // The tap-to-see-status listener is set only once a result exists.
            resultTextView.setOnClickListener { v -> onStatusClick(data, v) }

        }

    }

    // 2. 页面有多种类型条目时返回当前位置条目类型
    override fun getRVItemViewType(position: Int): Int {
        // One row type, so every row uses the same layout.
        return 0
    }

    // 3.  RecyclerView添加了Header、Footer时返回Header、Footer数量
    override fun getRVOtherViewItemCount(): Int {
        // No header or footer rows, so positions map straight onto checkingItems.
        return 0
    }

    // 6. RecyclerView条目创建时关联的布局文件
    override fun getRVCreateItemLayoutId(viewType: Int): Int {
        return R.layout.network_checking_item_layout
    }

    // 8.  RecyclerView各位置条目的上下左右间隔
    override fun getRVItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Leaves a 2-pixel gap under each row, on top of the divider added in onCreate.
        outRect.set(0, 0, 0, 2);
    }

}
