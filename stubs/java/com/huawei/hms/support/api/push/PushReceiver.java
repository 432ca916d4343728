/*
 * Stand-in for Huawei's HMS push SDK receiver (com.huawei.hms.support.api.push), which no registry here serves.
 * As the SDK's receiver does, a received broadcast is handed to the callbacks: a pass-through message
 * (extra "msg_data", bytes) to onPushMsg, a token (extra "device_token") to onToken.
 */
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {
    public enum Event {NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN}

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        byte[] msg = intent.getByteArrayExtra("msg_data");
        if (msg != null) {
            onPushMsg(context, msg, extras);
        }
        String token = intent.getStringExtra("device_token");
        if (token != null) {
            onToken(context, token, extras);
        }
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public void onToken(Context context, String token, Bundle bundle) {
    }

    public void onPushState(Context context, boolean pushState) {
    }
}
