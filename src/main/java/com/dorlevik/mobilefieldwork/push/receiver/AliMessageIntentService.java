/*
 * Handles Alibaba push callbacks. Only onMessage acts. It parses the pass-through content as JSON,
 * adds the message title and id, and passes the result to PushDataStore tagged "AliPush". Every
 * notification callback below is empty, so notifications shown, opened, clicked or removed trigger
 * no app-side handling.
 */
package com.dorlevik.mobilefieldwork.push.receiver;

import android.content.Context;

import pushdata.PushDataStore;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

import org.json.JSONObject;

import dorlevik.com.alipush.AliPushMessageIntentService;

import app.util.JsonUtils;

/**
 * 阿里推送消息接收处理
 */
public class AliMessageIntentService extends AliPushMessageIntentService{

    /**
     * 消息接收时回调，将消息内容连同标题和消息id交给推送数据处理
     *
     * @see CPushMessage 推送阿里的消息
     */
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        // The content is expected to be a JSON object string; the title and id are merged into
        // that object.
        JSONObject pushDataJsonObj = JsonUtils.parseJsonSafely(cPushMessage.getContent());
        // The title and id are added under fixed keys "title" and "msg_id", so downstream handling
        // can read them alongside the content's own fields.
        JsonUtils.putSafely(pushDataJsonObj , "title" , cPushMessage.getTitle());
        JsonUtils.putSafely(pushDataJsonObj , "msg_id" , cPushMessage.getMessageId());
        // The channel label tells PushDataStore which provider sent the message; the Huawei
        // receiver uses "HwPush" for the same purpose.
        PushDataStore.handleJsonMessage(context, "AliPush", pushDataJsonObj.toString());
    }

    /**
     * 接受通知时回调
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    /**
     * 打开通知时回调
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    /**
     * 通知被删除时回调
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
    }

    /**
     * 无动作通知点击时回调
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    /**
     * 应用内接收到通知时回调
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
    }

}
