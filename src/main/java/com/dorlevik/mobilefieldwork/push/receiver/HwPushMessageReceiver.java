/*
 * Bridges Huawei HMS push into PushDataStore. Pass-through messages are forwarded as raw strings
 * tagged "HwPush", and each new token is saved and then reported. Events are ignored.
 */
package com.dorlevik.mobilefieldwork.push.receiver;

import android.content.Context;
import android.os.Bundle;

import pushdata.PushDataStore;

import com.huawei.hms.support.api.push.PushReceiver;

/**
 * 华为推送消息接收
 */
public class HwPushMessageReceiver extends PushReceiver {

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        String msgStr = new String(msg);
        String msg2 = "[hwpush] \u6536\u5230\u63a8\u9001\u6d88\u606f\uff0cmsgStr = " + msgStr;
        // Unlike the Alibaba path, no JSON is built here, and the decoded string goes through
        // handleRawMessage unchanged.
        PushDataStore.handleRawMessage(context, "HwPush", msgStr);
        return false;
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {

    }

    @Override
    public void onToken(Context context, String token, Bundle bundle) {
        // Assumes the bundle is non-null, since getString is called on it directly.
        String belongId = bundle.getString("belongId");
        String msg = "[hwpush] \u83b7\u53d6token\u548cbelongId\u6210\u529f\uff0ctoken = " + token + ",belongId = " + belongId;
        // The token is stored locally before it is reported.
        PushDataStore.saveToken(context, token);
        PushDataStore.reportToken(context, token);
    }

}
