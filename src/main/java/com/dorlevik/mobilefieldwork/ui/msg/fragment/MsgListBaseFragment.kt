/*
 * Shows a list of message items and turns a tap on one into a screen launch, sometimes after a
 * server-side read update. A tap goes from onRVItemClick to handleMessageClick. That method opens
 * a detail page at once, runs the time-window check in checkExamAndOpen, or calls openMessage.
 * openMessage shows loading and hands off to ReadMsgTask or ReadByFkIdTask with one of the two
 * callback classes. Those callbacks hide loading, change the item's state, refresh the adapter and
 * call back into openDetailPage, which picks the target screen from the type, subtype, url and
 * json content type; subclasses may override it or onMessageUnhandled.
 */
package com.dorlevik.mobilefieldwork.ui.msg.fragment

import http.HttpRequest
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.http.HttpHelper
import com.dorlevik.mobilefieldwork.ui.base.core.RsBaseTitlebarView
import com.dorlevik.mobilefieldwork.ui.base.fragment.EHRBaseRecyclerViewFragment
import com.dorlevik.mobilefieldwork.ui.builder.WqbRVBaseVieHolder
import com.dorlevik.mobilefieldwork.ui.WqbH5WebViewActivity
import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.view.activity.WorkDailyListActivity
import com.dorlevik.mobilefieldwork.ui.work.notice.view.activity.NoticeDetailActivity
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity.CheckDutyDetailActivity
import app.log2.Logger
import app.transfer.TransferCallback
import app.common.ActivityNavigator
import app.common.AppConfig
import app.common.AppSessionManager
import app.common.UrlUtils
import app.localization.LocalizedStrings
import app.util.DateUtils
import app.common.ImageLoader
import app.util.IntentKeys
import app.util.JsonUtils
import session.UserSession
import app.msg.CheckDutyItem
import app.message.task.ReadByFkIdTask
import app.message.task.ReadMsgTask
import response.ErrorInfo
import app.message.MessageItem
import app.message.MessageItem.MsgType
import http.HttpError
import org.json.JSONObject

abstract class MsgListBaseFragment : EHRBaseRecyclerViewFragment<CheckDutyItem>() {

    /**
     * Pixel gap applied to the left, right and bottom of each row; it stays 0 until onViewCreated
     * reads R.dimen.rs_media.
     */
    private var itemSpacing: Int = 0

    /**
     * 处理消息点击
     */
    open fun handleMessageClick(sysMsgRemindBean: CheckDutyItem, msgType: MsgType?) {
        // The order of checks matters: CHECKDUTY items skip any read update and go straight to
        // openDetailPage, and an item whose url contains the KsStudentsPaper insert path goes
        // through checkExamAndOpen. Every other item opens directly only when its state already
        // equals the READ value; otherwise it goes through openMessage first.
        Logger.debug("sysMsgRemindBean = $sysMsgRemindBean")
        if (msgType == MsgType.CHECKDUTY) {//考勤值班
            openDetailPage(sysMsgRemindBean, msgType)
            return
        }
        val apiUrl = sysMsgRemindBean.url
        if (apiUrl.contains("/KaoShi/KsStudentsPaper.mc?method=insertKsStudentsPaperAndOppint")) {
            checkExamAndOpen(sysMsgRemindBean, msgType)
            return
        }

        if (MessageItem.State.READ.value == sysMsgRemindBean.state) {
            openDetailPage(sysMsgRemindBean, msgType)
        } else {
            openMessage(sysMsgRemindBean, msgType)
        }
    }

    /**
     * 跳转到考试前验证考试时间是否开始
     */
    fun checkExamAndOpen(message: CheckDutyItem, msgType: MsgType?) {
        val apiUrl = message.url
        // Pulls the ks_id value out of the url by splitting on "&" and then "=". For example, a
        // url ending in "?method=x&ks_id=42" yields the pieces "...?method=x" and "ks_id=42",
        // giving "42". Only the first piece containing "ks_id" is examined; if it has no "="
        // value, ksId stays null.
        val paramsArray =
            apiUrl.split("&").toTypedArray()
        var ksId: String? = null
        if (paramsArray.isNotEmpty()) {
            for (param in paramsArray) {
                if (param.contains("ks_id")) {
                    val valArr =
                        param.split("=").toTypedArray()
                    if (valArr.size > 1) {
                        ksId = valArr[1]
                    }
                    break
                }
            }
        }

        // Without an id the server check is skipped and the item is opened the normal way.
        if (TextUtils.isEmpty(ksId)) {
            openMessage(message, msgType)
            return
        }

        val rootObject = JSONObject()
        JsonUtils.putSafely(rootObject, "ksId", ksId)
        val httpRequest = HttpRequest.RequestBuilder("/AppServer/MobileInterface/ios.mb?method=getKsStudentsInfo")
        httpRequest.setBody(rootObject.toString())
        // Loading is hidden here only on the two dialog paths. The other paths reach openMessage,
        // which shows loading again and leaves hiding it to the read callbacks or
        // markReadThenOpen's shortcut.
        showLoading()
        HttpHelper.postWithCallback(context, httpRequest, object : TransferCallback {
            override fun onSuccess(result: String) {
                val resultJO = JsonUtils.parseJsonSafely(result)
                val data = resultJO?.optJSONObject("result")
                if (data != null) {
                    // Both times are compared as epoch milliseconds against the device clock.
                    // optLong gives 0 for a missing field, so a missing start never blocks, while
                    // a missing end counts as already ended.
                    val now = System.currentTimeMillis()
                    val startTime = data.optLong("TEST_START_TIME")
                    val endTime = data.optLong("TEST_END_TIME")
                    if(startTime > now) {
                        hideLoading()
                        //考试还没开始
                        val startTimeStr = DateUtils.formatMillis(startTime, "yyyy-MM-dd HH:mm:ss")
                        val endTimeStr = DateUtils.formatMillis(endTime, "yyyy-MM-dd HH:mm:ss")
                        showAlertDialog(
                            "该考试未开始，请在 $startTimeStr 至 $endTimeStr 进行考试",
                            true,
                            null
                        )
                        return
                    }

                    // Example: with now = 1000, start = 500 and end = 1000 the item is treated as
                    // ended, because the end bound is inclusive.
                    if(endTime <= now) {
                        hideLoading()
                        //考试结束了
                        showAlertDialog("该考试已结束", true, null)
                        return
                    }

                    // A non-empty kaoshiUrl replaces the item's url in place, so the page opened
                    // next and any later tap on the same item see the new value.
                    val url = data.optString("kaoshiUrl")
                    if (!TextUtils.isEmpty(url)) {
                        message.url = url
                    }
                }

                //以上两个条件都不成立可以进入考试页
                openMessage(message, msgType)
            }

            // A failed request does not block the item; it is opened as if the check had passed.
            override fun onError(result: ErrorInfo<HttpError>) {
                openMessage(message, msgType)
            }

            override fun onFinish() {

            }
        })
    }

    /**
     * 子类重写去跳转到对应页
     * @param sysMsgRemindBean
     * @param msgType
     */
    open fun openDetailPage(sysMsgRemindBean: CheckDutyItem, msgType: MsgType?) {
        // Returns early without an attached activity, which also keeps the requireActivity calls
        // below from throwing. Branches are tried in order, so the typed handling for AFFAIR,
        // APPROVE, DAILY, workflow, NOTICE and CHECKDUTY wins over the generic url branch, and the
        // fkId/json fallback is reached only when the url is empty. Screens started from this
        // fragment use request code 258, while AFFAIR and APPROVE go through ActivityNavigator.
        if (activity == null) {
            return
        }
        if (msgType == MsgType.AFFAIR) { // 待办
            ActivityNavigator.openAffairDetail(activity,sysMsgRemindBean.fkId)
        } else if (msgType == MsgType.APPROVE) {// 审批
            ActivityNavigator.openApproveDetail(activity,sysMsgRemindBean.fkId, 1)
        } else if (msgType == MsgType.DAILY) {
            val intent = Intent(activity, WorkDailyListActivity::class.java)
            intent.putExtra(IntentKeys.EXTRA_DATA, sysMsgRemindBean)
            startActivityForResult(intent, 258)
        } else if (msgType == MsgType.WORKFLOW || msgType == MsgType.WORKFLOW_UNREAD) {
            // 打开网页
            val intent = Intent(
                activity,
                WqbH5WebViewActivity::class.java
            )
            intent.putExtra(AppConfig.WebKeys.url, "/AppServer/jsp/workFlow/app/index.jsp")

            // The web page receives its context as one "&"-joined string: userId, then msgType
            // taken from subType, then fkId.
            val params =
                "userId=" + contextHelper.getUserId() + "&msgType=" + sysMsgRemindBean.subType +
                    "&fkId=" + sysMsgRemindBean.fkId

            intent.putExtra(AppConfig.WebKeys.params, params)
            startActivityForResult(intent, 258)
        } else if (msgType == MsgType.NOTICE) { //通知公告
            // When this session flag is on, every NOTICE item opens the H5 notice detail by fkId,
            // and the subtype and json rules below are skipped.
            if (AppSessionManager.getInstance().isNoticeMessageEnabled) {
                val intent = Intent(activity, WqbH5WebViewActivity::class.java)
                intent.putExtra(AppConfig.WebKeys.url, "/AppServer/front/mobile/index.html#/notice/detail")

                intent.putExtra(
                    AppConfig.WebKeys.params,
                    String.format("userId=%1s&id=%2s", contextHelper.getUserId(), sysMsgRemindBean.fkId)
                )

                startActivityForResult(intent, 258)
                return
            }
            val intent = Intent()
            // Without the flag, subtype "5_2" opens the item's own url, and a missing json or
            // contentType "0" opens the native notice screen with fkId. Any other contentType
            // opens the H5 notice page with fkId passed as affairId.
            if ("5_2" == sysMsgRemindBean.subType) {
                intent.setClass(requireActivity(), WqbH5WebViewActivity::class.java)
                intent.putExtra(AppConfig.WebKeys.url, sysMsgRemindBean.url)
            } else if (sysMsgRemindBean.json == null || "0" == sysMsgRemindBean.json!!.contentType) {
                intent.setClass(requireActivity(), NoticeDetailActivity::class.java)
                intent.putExtra(IntentKeys.EXTRA_DATA, sysMsgRemindBean.fkId)
            } else {
                intent.setClass(requireActivity(), WqbH5WebViewActivity::class.java)
                intent.putExtra(
                    AppConfig.WebKeys.url,
                    "/AppServer/jsp/outwork/transaction/noticenew/notice_new_h5.jsp"
                )
                val params =
                    String.format("userId=%1s&affairId=%2s", contextHelper.getUserId(), sysMsgRemindBean.fkId)
                intent.putExtra(AppConfig.WebKeys.params, params)
            }
            startActivityForResult(intent, 258)
        } else if (msgType == MsgType.CHECKDUTY) {  //考勤值班
            val intent = Intent(activity, CheckDutyDetailActivity::class.java)
            intent.putExtra(IntentKeys.EXTRA_DATA, sysMsgRemindBean.fkId)
            startActivityForResult(intent, 258)
        } else if (!TextUtils.isEmpty(sysMsgRemindBean.url)) {
            // H5打开
            val intent = Intent(
                requireActivity(),
                WqbH5WebViewActivity::class.java
            )
            var url = sysMsgRemindBean.url
            intent.putExtra(AppConfig.WebKeys.url, url)
            // A subType containing "wf" overrides the url put above with the workflow page and the
            // same userId/msgType/fkId params as the WORKFLOW branch.
            if(sysMsgRemindBean.subType.contains("wf")){
                intent.putExtra(AppConfig.WebKeys.url, "/AppServer/jsp/workFlow/app/index.jsp")

                val params =
                    "userId=" + contextHelper.getUserId() + "&msgType=" + sysMsgRemindBean.subType +
                            "&fkId=" + sysMsgRemindBean.fkId
                intent.putExtra(AppConfig.WebKeys.params, params)
            }
            startActivityForResult(intent, 258)
        } else if (!TextUtils.isEmpty(sysMsgRemindBean.fkId) &&
            sysMsgRemindBean.json != null && "0" == sysMsgRemindBean.json!!.contentType) {
            // This uses the same session-flag switch as the NOTICE branch; without the flag, the
            // native notice screen also receives char1 under "extra_data1".
            if (AppSessionManager.getInstance().isNoticeMessageEnabled) {
                val intent = Intent(activity, WqbH5WebViewActivity::class.java)
                intent.putExtra(AppConfig.WebKeys.url, "/AppServer/front/mobile/index.html#/notice/detail")

                intent.putExtra(
                    AppConfig.WebKeys.params,
                    String.format("userId=%1s&id=%2s", contextHelper.getUserId(), sysMsgRemindBean.fkId)
                )

                startActivityForResult(intent, 258)
                return
            }
            val intent = Intent()
            intent.setClass(requireActivity(), NoticeDetailActivity::class.java)
            intent.putExtra(IntentKeys.EXTRA_DATA, sysMsgRemindBean.fkId)
            intent.putExtra("extra_data1", sysMsgRemindBean.char1)
            startActivityForResult(intent, 258)
        } else {
            // Reached when no type matched, the url is empty, and either fkId is empty or the
            // contentType is not "0"; the base implementation does nothing.
            onMessageUnhandled(sysMsgRemindBean, msgType)
        }
    }

    /**
     * 如果消息类型未被捕获，则会触发此函数
     */
    open fun onMessageUnhandled(sysMsgRemindBean: CheckDutyItem, msgType: MsgType?) {}

    override fun getRVCreateItemLayoutId(viewType: Int): Int = R.layout.home_tab_msg_item_layout

    /**
     * Binds one row, and the read marker depends on the type. For JX_WAITTING a row is unread only
     * when state equals the UNREAD value; for all other types it is unread whenever state differs
     * from the READ value.
     */
    override fun onRVBindItemViewHolder(
        vh: WqbRVBaseVieHolder,
        position: Int,
        dataPosition: Int,
        data: CheckDutyItem
    ) {
        val msgImgIc = vh.itemView.findViewById<ImageView>(R.id.home_tab_msg_item_type_img)
        val msgTvType = vh.itemView.findViewById<TextView>(R.id.home_tab_msg_item_type_name_tv)
        val msgTvAlred = vh.itemView.findViewById<TextView>(R.id.home_tab_msg_item_alredy_read_txt)
        val msgImgIcRedCircle =
            vh.itemView.findViewById<ImageView>(R.id.home_tab_msg_item_red_circle_img)

        val msgTvTitle = vh.itemView.findViewById<TextView>(R.id.home_tab_msg_item_title_tv)
        val msgTvContent = vh.itemView.findViewById<TextView>(R.id.home_tab_msg_item_content_tv)
        val msgTvSourceDetail = vh.itemView.findViewById<TextView>(R.id.home_tab_msg_item_time_tv)

        msgTvType.text = data.localTitle

        val isUnRead =
            if ((MsgType.JX_WAITTING == data.localMsgType)) MessageItem.State.UNREAD.value == data.state else MessageItem.State.READ.value != data.state

        // Read rows still receive the gray marker and read text but hide both views; only unread
        // rows show them.
        if (!isUnRead) {
            msgTvAlred.text = LocalizedStrings.getResourceText(R.string.msg_message_status_read)
            msgImgIcRedCircle.setImageResource(R.drawable.shape_circle_dot_gray_bg)

            msgTvAlred.visibility = View.GONE
            msgImgIcRedCircle.visibility = View.GONE
        } else {
            msgTvAlred.text = LocalizedStrings.getResourceText(R.string.msg_message_status_unread)
            msgImgIcRedCircle.setImageResource(R.drawable.shape_circle_dot_red_bg)

            msgTvAlred.visibility = View.VISIBLE
            msgImgIcRedCircle.visibility = View.VISIBLE
        }

        msgTvTitle.text = data.char1
        msgTvContent.text = data.contents

        // Builds the source line as "sender - createTime", or just createTime when the sender name
        // is null or empty.
        val sourceSb = StringBuilder()
        if (!data.senderUserName.isNullOrEmpty()) {
            sourceSb.append(data.senderUserName).append(" - ")
        }
        sourceSb.append(data.createTime)
        msgTvSourceDetail.text = sourceSb.toString()

        // The icon url goes through UrlUtils.resolveFileUrl, and localImgFilePath is passed in
        // both of the last two argument positions.
        ImageLoader.displayImage(
            msgImgIc,
            UrlUtils.resolveFileUrl(data.localImgUrl),
            data.localImgFilePath,
            data.localImgFilePath
        )
    }

    override fun getLayoutResId(): Int {
        return R.layout.msg_list_base_fragment
    }

    override fun getRVItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.set(itemSpacing, 0, itemSpacing, itemSpacing)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Exposes the base fragment's contextHelper so MsgListBaseFragmentUserCallback can read the
     * user id.
     */
    fun getOAUser(): UserSession = contextHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! makes a layout without rs_base_titlebar_view fail here; the left titlebar button
        // finishes the host activity.
        val rs_base_titlebar_view =
            view.findViewById<RsBaseTitlebarView>(R.id.rs_base_titlebar_view)!!
        rs_base_titlebar_view.setTitlebarLeftOnClickListener { activity?.finish() }

        val args = arguments
        if (args != null) {
            // The title comes from the "act_title" argument and is empty when that key is missing;
            // with no arguments at all the title is left unchanged.
            val title = args.getString("act_title", "")
            rs_base_titlebar_view.setTitlebarTitleText(title)
        }

        itemSpacing = resources.getDimensionPixelSize(R.dimen.rs_media)
    }

    override fun onRVItemClick(view: View, position: Int) {
        super.onRVItemClick(view, position)
        // A null item at the position is ignored; otherwise the item's own localMsgType drives
        // handleMessageClick.
        val msg = adapter.getItem(position)
        msg?.let {
            val msgType = msg.localMsgType
            handleMessageClick(msg, msgType)
        }
    }

    /**
     * Shows loading before either read request; the callback or markReadThenOpen's local shortcut
     * hides it. Items with a non-empty fkId go through ReadMsgTask unless the type is WORKFLOW or
     * JX_WAITTING. Those types, and items without an fkId, go through ReadByFkIdTask.
     * WORKFLOW_UNREAD is not part of this exclusion.
     */
    fun openMessage(message: CheckDutyItem, msgType: MsgType?) {
        showLoading()
        if (!TextUtils.isEmpty(message.fkId) &&
            (msgType != MsgType.WORKFLOW && msgType != MsgType.JX_WAITTING)) {
            // 确认阅读
            confirmReadThenOpen(message, msgType)
        } else {
            // 标记已读
            markReadThenOpen(message, msgType)
        }
    }

    /**
     * 最后进行回调通知
     */
    fun confirmReadThenOpen(message: CheckDutyItem, msgType: MsgType?) {
        // MsgListBaseFragmentUserCallback hides loading. Once setRefreshing(true) arrives and fkId
        // is non-empty, it marks the item read and opens it.
        ReadMsgTask(activity, MsgListBaseFragmentUserCallback(message, this, msgType)).send()
    }

    fun markReadThenOpen(message: CheckDutyItem, msgType: MsgType?) {
        // WORKFLOW and JX_WAITTING items already in READED_NOT_FINISH skip the request and open at
        // once. That is the state MsgListBaseFragmentMarkReadCallback stores for those types, so a
        // second tap does not repeat the call.
        if ((msgType == MsgType.WORKFLOW || msgType == MsgType.JX_WAITTING) &&
            message.state == MessageItem.State.READED_NOT_FINISH.value){
            hideLoading()
            openDetailPage(message, msgType)
        }else {
            ReadByFkIdTask(
                activity,
                MsgListBaseFragmentMarkReadCallback(message, msgType, this)
            ).send()
        }
    }

    /**
     * A public bridge so the callback classes can hide the base fragment's loading state.
     */
    fun hideLoadingFromFragment() {
        hideLoading()
    }
}
