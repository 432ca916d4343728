/*
 * Receives the push SDK callbacks for command results, pass-through messages and notification
 * arrival or clicks, and copies values from each into instance fields. A command's outcome is
 * stored only when its result code is 0, so a failed command leaves the earlier value in place.
 * For each incoming message the content is always stored, and then exactly one of topic, alias or
 * user account is stored, in that order of precedence. All fields belong to this receiver
 * instance, and every callback writes straight into them.
 */
package com.dorlevik.mipush;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * 接收小米推送消息等的处理类；
 */
public class MiPushReceiver extends PushMessageReceiver {

    /**
     * Registration id, taken from the first argument of a successful "register" command in either
     * command callback.
     */
    private String mRegId;
    private long mResultCode = -1;
    private String mMessage;
    /**
     * Topic, set both by topic command results and by incoming messages that carry a non-empty
     * topic.
     */
    private String mTopic;
    /**
     * Alias. Both set-alias and unset-alias store their argument here, so it holds the last alias
     * acted on rather than being cleared.
     */
    private String mAlias;
    private String mUserAccount;
    /**
     * Start and end of the accepted time window, taken from the first and second arguments of a
     * successful "accept-time" command.
     */
    private String mStartTime;
    private String mEndTime;

    /* 客户端向服务器发送命令消息后返回的响应 */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A missing or short argument list yields null instead of an index error. For example,
        // arguments ["08:00", "22:00"] give cmdArg1 "08:00" and cmdArg2 "22:00", while a
        // one-element list leaves cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // Only result code 0 updates a field. Any other code keeps the previous value.
            if (message.getResultCode() == 0) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
        new StringBuilder().append("接收客户端向服务器发送命令消息后返回的响应 = ").append(message.toString());
    }

    /* 客户端向服务器发送注册命令消息后返回的响应 */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0) {
                mRegId = cmdArg1;
            }
        }
        new StringBuilder().append("接受客户端向服务器发送注册命令消息后返回的响应 = ").append(message.toString());
    }

    /* 接收服务器推送的透传消息 */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // Each new message overwrites the stored content, so only the latest one is kept.
        mMessage = message.getContent();
        // Only the first non-empty target is stored. For example, an empty topic with alias "a"
        // sets mAlias to "a" and leaves mUserAccount untouched.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        new StringBuilder().append("透传消息 = ").append(message.toString());
    }

    /*
        接收服务器推送的通知消息，用户点击通知消息时会触发此回调函数；
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // Follows the same content-then-precedence rule as pass-through messages, applied when the
        // user taps the notification.
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }

        new StringBuilder().append("通知栏消息（用户点击通知栏时触发） = ").append(message.toString());
    }

    /*
        通知消息到达客户端时触发。
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        // Same rule again, applied when a notification reaches the device.
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }

        new StringBuilder().append("通知栏消息（消息到达客户端时触发，并且可以接收应用在前台时不弹出通知的通知消息） = ").append(message.toString());
    }
}
