/*
 * Shows the shifts carried in the AttendKqInit argument as a list with check boxes, lets the user
 * pick one and submits the pick to the server. This fragment is also the adapter's layout and
 * binding callback, so the overrides below decide how rows look. A row click sets selectedIndex
 * and the items' isSelected flags, and the confirm button sends staffId, bcId, teamId and today's
 * date, guarded by the uploading flag. Every dismissal, whether after success, from the close
 * button or for missing data, ends in onDismiss and so in the dismiss callback.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.fragment

import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.attend.bean.AttendKqInit
import app.attend.bean.AttendKqMiretoInfo
import app.common.AppSessionManager
import app.common.AppUrls
import recycler.RVAdapterCallback
import recycler.RVItemListener
import app.dialog2.DialogActionListener
import app.dialog2.WaitingDialog
import app.localization.LocalizedStrings
import app.transfer.TransferCallback
import app.util.DateUtils
import app.util.IntentKeys
import app.util.JsonUtils
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.http.HttpHelper
import com.dorlevik.mobilefieldwork.ui.base.recyclerView.LinearLayoutTopManager
import com.dorlevik.mobilefieldwork.ui.builder.WqbBaseRVItemDivider
import com.dorlevik.mobilefieldwork.ui.builder.WqbRVBaseVieHolder
import com.dorlevik.mobilefieldwork.ui.fragment.WqbCommonDialogFragment
import com.dorlevik.rssdk.app.adapter.RecyclerViewCommonAdapter
import http.HttpRequest
import response.ErrorInfo
import viewholder.ViewHolderFactory
import http.HttpError
import org.json.JSONObject

/*
 * 班次列表框
 */
class AttendMainBanciListDialogFragment : WqbCommonDialogFragment(), RVItemListener, RVAdapterCallback<AttendKqMiretoInfo, WqbRVBaseVieHolder> {

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mEmptyView: View
    /**
     * Created in onViewCreated; the lateinit views and the adapter must not be touched before
     * that.
     */
    private lateinit var adapter: RecyclerViewCommonAdapter<AttendKqMiretoInfo, WqbRVBaseVieHolder>
    private var dismissCallback: DialogActionListener? = null
    /**
     * Stays null when no arguments were given; submitSelection then reports the failure and closes
     * the dialog.
     */
    private var banciInfo: AttendKqInit? = null
    /**
     * Set when a request starts and cleared only on error, so a second tap on confirm while
     * waiting shows a toast instead of sending again.
     */
    private var uploading = false

    /**
     * Adapter position of the picked row, -1 until a row is clicked; with the rest row inserted,
     * position 0 is the rest entry.
     */
    private var selectedIndex: Int = -1

    override fun getRVItemViewType(position: Int): Int {
        return 0
    }

    override fun getRVOtherViewItemCount(): Int {
        return 0
    }

    override fun getRVCreateItemLayoutId(position: Int): Int {
        return R.layout.attend_main_banci_list_item_layout
    }

    /**
     * Leaves a 2 px gap under each row.
     */
    override fun getRVItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, 2)
    }

    /**
     * The check box mirrors isSelected as set in onItemClicked; the name gets the code appended,
     * e.g. name "Day" with code "D1" shows "Day (D1)".
     */
    override fun onRVBindItemViewHolder(holder: WqbRVBaseVieHolder, position: Int, dataPosition: Int, data: AttendKqMiretoInfo) {
        val banciSelectionCheckBox: CheckBox = holder.itemView.findViewById(R.id.attend_main_banci_list_item_selection_cb)
        val banciNameTextView: TextView = holder.itemView.findViewById(R.id.attend_main_banci_list_item_name_tv)
        val banciTimeTextView: TextView = holder.itemView.findViewById(R.id.attend_main_banci_list_item_time_tv)

        banciSelectionCheckBox.isChecked = data.isSelected
        banciNameTextView.text = data.bcName.toString()
        if (!data.bcCode.isNullOrEmpty()) {
            banciNameTextView.append(" (${data.bcCode})")
        }

        // Reset to visible first because a recycled holder may still be hidden from an earlier
        // row.
        banciTimeTextView.visibility = View.VISIBLE
        banciTimeTextView.text = "${data.beginTime} - ${data.endTime}"

        // Rows without a begin time, such as the rest entry, hide the time line.
        if (data.beginTime.isNullOrEmpty()) {
            banciTimeTextView.visibility = View.GONE
        }
    }

    private val viewCache = LinkedHashMap<Int, View>()

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.attend_main_banci_list_dialogfragment, container)
    }

    fun setDismissCallback(callback: DialogActionListener?) {
        dismissCallback = callback
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Passes the fragment's own dialog, not the parameter, and calls onConfirm however the
        // dialog was closed.
        dismissCallback?.onConfirm(this.dialog)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val titleTextView: TextView = view.findViewById(R.id.attend_main_banci_list_title_tv)
        titleTextView.text = LocalizedStrings.getResourceText(R.string.work_attend_main_banci_optional)

        val finishTextView: TextView = view.findViewById(R.id.attend_main_banci_list_finish_tv)
        finishTextView.text = LocalizedStrings.getResourceText(R.string.rs_base_confirm)
        finishTextView.setOnClickListener {
            onFinishClicked(it)
        }

        val closeImageView: ImageView = view.findViewById(R.id.attend_main_banci_list_close_img)
        closeImageView.setOnClickListener {
            onCloseClicked(it)
        }

        mEmptyView = view.findViewById(R.id.base_empty_layout)

        mRecyclerView = view.findViewById(R.id.attend_main_banci_list_content_rv)
        mRecyclerView.addItemDecoration(WqbBaseRVItemDivider(this))
        mRecyclerView.layoutManager = LinearLayoutTopManager(activity)
        val itemViewProvider = ViewHolderFactory(this)
        adapter = RecyclerViewCommonAdapter(itemViewProvider)
        mRecyclerView.adapter = adapter
        adapter.setOnItemClickListener { v, position ->
            onItemClicked(v, position)
        }

        // Not cancelable by touch or back, so only the close button, a successful submit or
        // missing data closes it.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)

        val arguments = this.arguments
        if (arguments != null) {
            // A missing extra gives null here; the list may also be null.
            banciInfo = arguments.getSerializable(IntentKeys.EXTRA_DATA) as AttendKqInit?
            val banciList = banciInfo?.banciList
            adapter.setItems(banciList)

            // 开启排班后可选休息时，在列表首位加入休息班次
            if (banciInfo?.ifOpenAfterMiretoHasXiuxiForLocal == true) {
                val banci = AttendKqMiretoInfo()
                // This id is what submitSelection sends as bcId when the rest row is picked.
                banci.bcId = "4"
                banci.bcName = LocalizedStrings.getResourceText(R.string.work_attend_main_banci_rest)
                // Inserted at 0, so every server shift moves down one position.
                adapter.insertItem(0, banci)
            }

            adapter.notifyDataSetChanged()
        }

        // Also shows the empty view when there were no arguments, since nothing was added.
        mEmptyView.visibility = if (adapter.itemCount > 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun onFinishClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        submitSelection()
    }

    /**
     * Checks run in order: missing init data closes the dialog, no selection or a request in
     * flight only shows a toast.
     */
    private fun submitSelection() {
        if (banciInfo == null) {
            showToast(LocalizedStrings.getResourceString(R.string.work_attend_main_banci_kqinit_failed, "mob_msg_0031"))
            dismiss()
            return
        }
        if (selectedIndex < 0) {
            showToast(LocalizedStrings.getResourceText(R.string.work_attend_main_banci_selected_null))
            return
        }
        if (uploading) {
            showToast(LocalizedStrings.getResourceText(R.string.rs_base_uploading))
            return
        }


        val waitingDialog = WaitingDialog(activity)
        waitingDialog.show()
        uploading = true

        // selectedIndex is an adapter position, so it also covers the inserted rest row.
        val selectBanciData = adapter.getItem(selectedIndex)
        val requestBuilder = HttpRequest.RequestBuilder(AppUrls.rewriteApiUrl("/DorlevikPlatform/MobileInterface/ios.mb?method=miretoAfter"))
        val requestParam = JSONObject()
        JsonUtils.putSafely(requestParam, "staffId", AppSessionManager.getInstance().getOaUser().getStaffId())
        JsonUtils.putSafely(requestParam, "bcId", selectBanciData.bcId)
        JsonUtils.putSafely(requestParam, "teamId", banciInfo!!.teamId)
        // Date of the device clock at submit time, formatted as year-month-day.
        JsonUtils.putSafely(requestParam, "bcDate", DateUtils.formatNow("yyyy-MM-dd"))
        requestBuilder.setBody(requestParam.toString())
        // 90 seconds, given in milliseconds.
        requestBuilder.setTimeout(90 * 1000L)
        HttpHelper.getWithCallback(activity, requestBuilder, object : TransferCallback {
            override fun onSuccess(result: String) {
                waitingDialog.dismiss()

                showToast(LocalizedStrings.translateValue("排班成功"))
                // Closing here runs onDismiss, which tells the dismiss callback.
                dismiss()
            }

            override fun onError(result: ErrorInfo<HttpError>) {
                waitingDialog.dismiss()

                // Clearing the flag lets the user tap confirm again; no error message is shown.
                uploading = false
            }

            override fun onFinish() {

            }
        })
    }

    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }

    private fun onItemClicked(@Suppress("UNUSED_PARAMETER") view: View, position: Int) {
        // 保存点击信息
        selectedIndex = position

        // 通知列表更新
        for (i: Int in 0 until adapter.itemCount) {
            // Clears every other row so only the clicked one is checked.
            adapter.getItem(i).isSelected = i == position
        }
        adapter.notifyDataSetChanged()
    }
}
