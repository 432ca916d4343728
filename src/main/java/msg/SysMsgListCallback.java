/*
 * Interface that supplies the filter, search and paging values for a system message list request
 * as strings, plus a message type. It receives the resulting CheckDutyItem list when the request
 * ends.
 */
package msg;

import java.util.List;

import app.msg.CheckDutyItem;

import app.message.MessageItem;

public interface SysMsgListCallback {
    String getAdditiveConfig4SysMsgList();
    String getMsgSource4SysMsgList();
    String getState4SysMsgList();
    String getPage4SysMsgList();
    String getPageSize4SysMsgList();
    String getSearchKey4SysMsgList();

    MessageItem.MsgType getMsgType4SysMsgList();

    void onFinish4SysMsgList(List<CheckDutyItem> msgList);
}
