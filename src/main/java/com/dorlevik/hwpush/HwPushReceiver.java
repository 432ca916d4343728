/*
 * Receives Huawei HMS push callbacks (events, pass-through messages, push state and token) and
 * passes a description of each to log, whose body is empty, so nothing is recorded. onEvent and
 * onToken also hand off to the base PushReceiver.
 */
package com.dorlevik.hwpush;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;

/**
 * 继承PushReceiver，监听push消息相关行为，如：当前push通道的token是什么
 */
public class HwPushReceiver extends PushReceiver {

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        log("[onEvent] event = " + event + ", extras =  " + extras, context);
        // Logging runs first, then the base receiver still gets the event.
        super.onEvent(context, event, extras);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        // The bytes are decoded with the platform default charset.
        String msgStr = new String(msg);
        log("[onPushMsg] msgStr = " + msgStr + ", Bundle " + bundle, context);
        // The message is only logged, and false goes back to the base receiver.
        return false;
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        log("[onPushState] pushState = " + pushState, context);
    }

    @Override
    public void onToken(Context context, String token, Bundle bundle) {
        // The base receiver handles the token before it is logged.
        super.onToken(context, token, bundle);
        log("[onToken] token =  " + token + ", bundke = " + bundle, context);
    }

    public void log(String msg, Context context) {
    }
}
