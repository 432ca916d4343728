/*
 * Receives the result of the ReadByFkIdTask started by markReadThenOpen and finishes the open.
 * setLoading always hides the fragment's loading; only when called with true does it set the
 * item's state, refresh the adapter and call openDetailPage. getSource returns the same state
 * written locally: READED_NOT_FINISH for WORKFLOW and JX_WAITTING, otherwise READ. getPageTitle
 * and getTag supply fkId and msgId.
 */
package com.dorlevik.mobilefieldwork.ui.msg.fragment

import app.msg.CheckDutyItem
import app.message.MessageItem
import msg.LoadingCallback

class MsgListBaseFragmentMarkReadCallback(private val message: CheckDutyItem,val msgType: MessageItem.MsgType?,val fragment: MsgListBaseFragment) :
    LoadingCallback {
    override fun setLoading(isLoading: Boolean) {
        fragment.hideLoadingFromFragment()
        if (!isLoading) {
        } else {
            message.state = MessageItem.State.READ.value
            if(msgType == MessageItem.MsgType.WORKFLOW || msgType == MessageItem.MsgType.JX_WAITTING){
                message.state = MessageItem.State.READED_NOT_FINISH.value
            }
            fragment.getAdapter().notifyDataSetChanged()
            fragment.openDetailPage(message, msgType)
        }
    }

    override fun getSource(): String {
        if(msgType == MessageItem.MsgType.WORKFLOW || msgType == MessageItem.MsgType.JX_WAITTING){
            return MessageItem.State.READED_NOT_FINISH.value
        }
        return MessageItem.State.READ.value
    }

    override fun getPageTitle(): String {
        return message.fkId
    }

    override fun getTag(): String {
        return message.msgId
    }
}
