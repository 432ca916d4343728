/*
 * Receives the result of the ReadMsgTask started by confirmReadThenOpen. setRefreshing always
 * hides the fragment's loading, then stops unless it was called with true and the item has a
 * non-empty fkId. In that case it sets the state to READ, refreshes the adapter and opens the
 * detail page. The getters supply the user id, fkId and msgId.
 */
package com.dorlevik.mobilefieldwork.ui.msg.fragment

import android.text.TextUtils
import app.msg.CheckDutyItem
import app.message.MessageItem
import msg.RefreshCallback

class MsgListBaseFragmentUserCallback(
                                      private val message: CheckDutyItem,val fragment: MsgListBaseFragment,val msgType: MessageItem.MsgType?
) :
    RefreshCallback {
    override fun setRefreshing(isRefreshing: Boolean) {
        fragment.hideLoadingFromFragment()
        if (!isRefreshing) {
            return
        }
        if (TextUtils.isEmpty(message.fkId)) {
            return
        }
        message.state = MessageItem.State.READ.value
        fragment.getAdapter().notifyDataSetChanged()
        fragment.openDetailPage(message, msgType)
    }

    override fun getKeyword(): String {
        return fragment.getOAUser().userId
    }

    override fun getPageNo(): String {
        return message.fkId
    }

    override fun getPageSize(): String {
        return message.msgId
    }
}
