/*
 * Shows a paged, searchable list of system messages for one message type, which comes from a
 * MessageItem in the fragment arguments. Every load goes through SysMsgListTask. The task reads
 * its query back from this fragment through the SysMsgListCallback getters: type, page, page size,
 * search key, state filter, additive config and source. It then hands rows to onFinish4SysMsgList.
 * A popup menu in the title bar switches the state filter, switches to history messages or marks
 * everything read. Opening an unread message arms a reload from the first page, which runs when
 * the message is left unhandled or when the fragment resumes after a pause.
 */
package com.dorlevik.mobilefieldwork.ui.msg.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.msg.CheckDutyItem
import callback.MsgReadCallback
import msg.SysMsgListCallback
import com.honghai.ehr.R
import app.log2.Logger
import menu.CrmScheduleMenuItem
import menu.ListMenuPopupImpl
import app.message.MessageItem
import app.localization.LocalizedStrings
import app.common.AppSessionManager
import task.ReadAllTask
import app.message.task.SysMsgListTask
import app.util.IntentKeys
import app.util.ScreenUtils

/**
 * 消息列表页面
 */
class MsgListFragment : MsgListBaseFragment(), SysMsgListCallback
{
    // Item read from the arguments; its image path, image URL and title are copied onto every
    // loaded row.
    private var listArgs: MessageItem? = null
    private var msgType: MessageItem.MsgType? = null
    private var title: String? = ""
    // State filter sent with each query, set only by selectFilter from a menu item: "" for the
    // all-messages entry, "1" for unread, "1,2" for unread under WORKFLOW.
    private var state: String? = null
    private lateinit var mViewTitleBarRightTv: TextView
    private var additiveConfig: String? = null
    // Built lazily on the first tap of the title-bar text.
    private var popupMenu: ListMenuPopupImpl? = null
    // "1" only after the history entry is chosen; every menu click clears it first.
    private var msgSource: String? = null
    // Last submitted query; it stays in effect for later page loads and refreshes.
    private var searchKey2: String? = null
    // True when the message just opened was not yet read.
    private var hasUnread = false
    private var pendingRefresh = false
    // Created in onViewCreated; until then notifyPresenter does nothing.
    private var presenter: SysMsgListTask? = null

    // Clears the shown rows before reloading so results of the old query do not stay visible while
    // page one loads.
    override fun onSearchSubmit(query: String?)
    {
        searchKey2 = query
        resetPageIndex()
        showLoading()
        adapter.clearItems()
        adapter.notifyDataSetChanged()
        refreshData()
    }

    // Paging and refreshing both send the same request; the page sent is whatever pageIndex holds
    // at that moment.
    override fun loadNextPage()
    {
        notifyPresenter()
    }

    override fun refreshData()
    {
        notifyPresenter()
    }

    override fun handleMessageClick(sysMsgRemindBean: CheckDutyItem, type: MessageItem.MsgType?)
    {
        // pendingRefresh is cleared so that only a pause after this click can arm the reload.
        hasUnread = sysMsgRemindBean.state != MessageItem.State.READ.value
        pendingRefresh = false

        super.handleMessageClick(sysMsgRemindBean, type)
    }

    override fun onMessageUnhandled(sysMsgRemindBean: CheckDutyItem, type: MessageItem.MsgType?)
    {
        // Reloads only if the opened message had been unread, since only then can its state have
        // changed.
        if (hasUnread)
        {
            resetUnreadState()
        }
    }

    private fun setupMenuItem()
    {
        // Popup positions index this list, so the order of the entries added here decides which
        // item a click resolves to.
        val datas = ArrayList<CrmScheduleMenuItem>()
        datas.add(CrmScheduleMenuItem().apply {
            this.state = ""
            type = 0
            title = LocalizedStrings.getResourceText(R.string.msg_all_msg_list)
            iconId = R.drawable.menu_icon_msg_sys_all_msg_bg
        })
        datas.add(CrmScheduleMenuItem().apply {
            this.state = "1"
            this.type = 0
            title =
                when (msgType)
                {
                    MessageItem.MsgType.WORKFLOW ->
                    {
                        // Under WORKFLOW, state is overwritten to "1,2", and the last expression
                        // of the block becomes the title.
                        this.state = "1,2";LocalizedStrings.getResourceText(R.string.msg_not_read_wf_unfinished_list)
                    }
                    MessageItem.MsgType.WORKFLOW_UNREAD, MessageItem.MsgType.JX_WAITTING -> LocalizedStrings.getResourceText(R.string.msg_not_read_wf_unread_list)
                    else -> LocalizedStrings.getResourceText(R.string.msg_not_read_list)
                }
            iconId = R.drawable.menu_icon_msg_sys_unread_msg_bg
        })
        // 历史消息菜单
        if (AppSessionManager.getInstance().isHistoryMsgEnabled() || "caibai" == AppSessionManager.getInstance().getRootId())
        {
            datas.add(CrmScheduleMenuItem().apply {
                // Type 2 carries no state; the click handler treats it as a source switch, not a
                // filter.
                this.type = 2
                title = LocalizedStrings.getResourceText(R.string.msg_history_msg_list)
                iconId = R.drawable.menu_icon_msg_sys_history_msg_bg
            })
        }
        // WORKFLOW 和 JX_WAITTING 类型不显示“设置已读”菜单
        if (msgType != MessageItem.MsgType.WORKFLOW && msgType != MessageItem.MsgType.JX_WAITTING)
        {
            datas.add(CrmScheduleMenuItem().apply {
                this.type = 1
                title = LocalizedStrings.getResourceText(R.string.msg_setting_all_read)
            })
        }
        popupMenu = ListMenuPopupImpl(activity!!)
        popupMenu!!.setOnItemClickListener { _, position ->
            msgSource = null
            val item = datas[position]
            when (item.type)
            {
                1 ->
                {
                    showReadAllDialog()
                }
                2 ->
                {
                    // Keeps the current state filter, adds the history source and reloads from the
                    // first page.
                    msgSource = "1"
                    mViewTitleBarRightTv.text = item.title
                    resetPageIndex()
                    notifyPresenter()
                }
                else -> selectFilter(item)
            }
        }
        // Restores the folded icon however the popup closes.
        popupMenu!!.popupWindow.setOnDismissListener {
            mViewTitleBarRightTv.setBackgroundResource(R.drawable.menu_icon_msg_sys_fold_bg);
        }
        popupMenu!!.setData(datas)
    }

    // Rows are stamped only when arguments were present and the list is non-empty; a null or empty
    // list still reaches showListData unchanged.
    override fun onFinish4SysMsgList(list: List<CheckDutyItem>?)
    {
        listArgs?.let {
            if (!list.isNullOrEmpty())
            {
                for (checkDutyItem in list)
                {
                    checkDutyItem.apply {
                        localMsgType = this@MsgListFragment.msgType
                        localImgFilePath = it.imgFilePath
                        localImgUrl = it.imgUrl
                        localTitle = it.title
                    }
                }
            }
        }
        showListData(list)
    }

    override fun onPause()
    {
        super.onPause()
        // For example, clicking an unread row and then leaving the screen sets pendingRefresh
        // here, and the next onResume reloads.
        if (hasUnread)
        {
            pendingRefresh = true
        }
    }

    override fun onResume()
    {
        super.onResume()
        // Needs both flags, so a resume without an unread click, or one with no pause after it,
        // does not reload.
        if (hasUnread && pendingRefresh)
        {
            resetUnreadState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            listArgs = it.getSerializable(IntentKeys.EXTRA_DATA) as MessageItem?
        }

        (listArgs)?.let {
            msgType = it.msgType
            title = it.title
            additiveConfig = it.additiveConfig
        }
        setSearchViewVisible(true)
        view.findViewById<LinearLayout>(R.id.rs_base_titlebar_left_layout).setOnClickListener {
            // 返回
            activity!!.onBackPressed()
        }
        view.findViewById<TextView>(R.id.rs_base_titlebar_content_tv).text = title
        mViewTitleBarRightTv = view.findViewById(R.id.rs_base_titlebar_right_tv)
        mViewTitleBarRightTv.gravity = Gravity.CENTER_VERTICAL
        mViewTitleBarRightTv.setBackgroundResource(R.drawable.menu_icon_msg_sys_fold_bg)
        mViewTitleBarRightTv.setOnClickListener {
            // The menu is built on first use because its entries depend on msgType, which is known
            // only after the arguments are read.
            if (popupMenu == null)
                setupMenuItem()
            if (popupMenu!!.isShowing)
            {
                popupMenu!!.dismiss()
            }
            else
            {
                mViewTitleBarRightTv.setBackgroundResource(R.drawable.menu_icon_msg_sys_unfold_bg);
                val screenInfo = ScreenUtils.getScreenSize(activity);
                val padding = resources.getDimensionPixelOffset(R.dimen.rs_small);
                val pWidth = ScreenUtils.dpToPx(activity, 140f);
                // Offset keeps the 140dp popup on screen. For example, screen width 1080, text
                // left edge 900 gives mRight 180. With pWidth 420 and padding 24, tem is 264, so
                // the popup shifts 264px left. A negative tem clamps to 0.
                val mRight = screenInfo[0] - mViewTitleBarRightTv.left;
                val tem = pWidth + padding - mRight;
                var xoff = tem.toInt()
                if (tem < 0)
                {
                    xoff = 0;
                }
                Logger.debug("screenInfo[0] = ${screenInfo[0]}, pWidth = $pWidth, mRight = ${mRight}, tem = $tem, xoff = $xoff, padding = $padding")
                popupMenu!!.showAsDropDown(mViewTitleBarRightTv, -xoff, padding);
            }
        }
        // Must exist before selectFilter below, whose notifyPresenter would otherwise send
        // nothing.
        presenter = SysMsgListTask(activity, this)
        showLoading()
        // Default filter mirrors the unread menu entry; root id "watson" starts on the
        // all-messages entry instead.
        val item = CrmScheduleMenuItem().apply {
            this.state = "1"
            type = 0
            title =
                when (msgType)
                {
                    MessageItem.MsgType.WORKFLOW ->
                    {
                        this.state = "1,2";LocalizedStrings.getResourceText(R.string.msg_not_read_wf_unfinished_list)
                    }
                    MessageItem.MsgType.WORKFLOW_UNREAD, MessageItem.MsgType.JX_WAITTING -> LocalizedStrings.getResourceText(R.string.msg_not_read_wf_unread_list)
                    else -> LocalizedStrings.getResourceText(R.string.msg_not_read_list)
                }
            iconId = R.drawable.menu_icon_msg_sys_unread_msg_bg
        }
        if ("watson" == AppSessionManager.getInstance().getRootId())
        {
            item.run {
                this.state = ""
                type = 0
                title = LocalizedStrings.getResourceText(R.string.msg_all_msg_list)
                iconId = R.drawable.menu_icon_msg_sys_all_msg_bg
            }
        }
        // Issues the first load with the chosen filter and sets the title-bar text.
        selectFilter(item)
    }

    override fun getMsgType4SysMsgList(): MessageItem.MsgType?
    {
        return msgType
    }

    // Page index and size are sent as strings.
    override fun getPage4SysMsgList(): String
    {
        return pageIndex.toString()
    }

    override fun getPageSize4SysMsgList(): String
    {
        return pageSize.toString()
    }

    override fun getSearchKey4SysMsgList(): String?
    {
        return searchKey2
    }

    override fun getState4SysMsgList(): String?
    {
        return state
    }

    override fun getAdditiveConfig4SysMsgList(): String?
    {
        return additiveConfig
    }

    override fun getMsgSource4SysMsgList(): String?
    {
        return msgSource
    }

    // Flags are cleared before reloading so a later resume does not reload a second time.
    private fun resetUnreadState()
    {
        hasUnread = false
        pendingRefresh = false
        resetPageIndex()
        notifyPresenter()
    }

    private fun notifyPresenter()
    {
        presenter?.apply {
            send()
        }
    }

    // Sends the mark-all-read request at once, showing loading until the callback hides it.
    private fun showReadAllDialog()
    {
        ReadAllTask(
            activity!!, object : MsgReadCallback
            {
                override fun getMsgType(): MessageItem.MsgType?
                {
                    return this@MsgListFragment.msgType
                }

                override fun onReadAllResult(finish: Boolean)
                {
                    hideLoading()
                    // On success, shows a message formatted with the list title, then reloads the
                    // list.
                    if (finish)
                    {
                        val message = LocalizedStrings.getFormattedResource(R.string.msg_all_messages_setting_read, "dynamic_msg_all_read", title)
                        showAlertDialog(
                            message,
                            true, null
                        )
                        notifyPresenter()
                    }
                }
            }).apply {
            showLoading()
            send()
        }
    }

    private fun selectFilter(item: CrmScheduleMenuItem)
    {
        // Resets paging before switching the state so the new filter starts from the first page.
        resetPageIndex()
        state = item.state
        mViewTitleBarRightTv.text = item.title
        notifyPresenter()
    }
}
