package callback;

import app.message.MessageItem;

/**
 * 全部设为已读的回调
 */
public interface MsgReadCallback {
    MessageItem.MsgType getMsgType();

    void onReadAllResult(boolean finish);
}
