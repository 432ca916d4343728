package app.transfer;

import android.content.Context;

import app.dialog2.NotifyDialog;

/**
 * 服务器消息提示框：只显示内容和确定按钮
 */
public class ServerNoticeDialog extends NotifyDialog {

    public ServerNoticeDialog(Context context, String message) {
        super(context);
        setContent(message);
        setCancelHidden(true);
    }
}
