package pushdata;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import app.command.CommandHandler;
import app.common.NotificationHelper;
import app.log2.Logger;
import app.push.PushManager;
import app.push2.PushMessage;
import app.util.JsonUtils;

/**
 * 推送数据处理：各推送通道收到的消息统一在此处理，远程指令交给指令处理，其余消息显示通知，点击打开对应界面
 */
public class PushDataStore {

    /**
     * 处理推送消息(json)：{"title":标题,"content":内容,"type":消息类型,"fkId":业务id,"msg_url":跳转url}，
     * 带"cmd"的为远程指令：{"cmd":指令,"cmdData":{...}}
     */
    public static void handleJsonMessage(Context context, String channel, String json) {
        Logger.debug(channel, "收到推送消息：" + json);
        JSONObject jsonObj = JsonUtils.parseJsonSafely(json);
        if (jsonObj.has("cmd")) {
            new CommandHandler().handleCommand(json);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(PushMessage.EXTRA_TITLE, jsonObj.optString("title"));
        bundle.putString(PushMessage.EXTRA_MESSAGE, jsonObj.optString("content"));
        bundle.putString(PushMessage.EXTRA_EXTRA, json);
        PushMessage pushMessage = new PushMessage();
        pushMessage.parsePushMsg(bundle);

        Intent intent = pushMessage.getJumpIntent(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationHelper.showNotificationAuto(context, intent, jsonObj.optString("title"), jsonObj.optString("content"), 0);
    }

    /**
     * 处理透传的原始消息(json字符串)
     */
    public static void handleRawMessage(Context context, String channel, String msg) {
        handleJsonMessage(context, channel, msg);
    }

    /**
     * 保存推送通道的token
     */
    public static void saveToken(Context context, String token) {
        PushManager.saveToken(token);
    }

    /**
     * 上报推送token：记录当前通道的token（关于页显示）
     */
    public static void reportToken(Context context, String token) {
        Logger.debug("push", "推送token：" + token);
        PushManager.saveToken(token);
    }
}
