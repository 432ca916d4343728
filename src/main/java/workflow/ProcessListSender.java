package workflow;

import android.content.Context;

import callback.RequestCallback;
import sender.DefaultRequestSender;

/**
 * 工作流请求发送器
 */
public class ProcessListSender extends DefaultRequestSender {
    public ProcessListSender(Context context, RequestCallback callback) {
        super(context, callback);
    }
}
