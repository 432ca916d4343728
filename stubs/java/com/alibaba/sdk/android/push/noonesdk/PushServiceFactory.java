/*
 * Stand-in for Aliyun's push SDK (com.alibaba.sdk.android.push), which no registry here serves.
 * init() only records that push was started: no push server can be reached from here.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.util.Log;

public class PushServiceFactory {
    public static boolean initialized;

    public static void init(Context context) {
        initialized = true;
        Log.d("PushServiceFactory", "push service started for " + context.getPackageName());
    }
}
