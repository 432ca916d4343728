/*
 * Stand-in for Umeng's common SDK (com.umeng.commonsdk), which no registry here serves.
 * It keeps the key and channel it is given and sends nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    public static String appKey;
    public static String channel;
    public static boolean initialized;

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        preInit(context, key, channelName);
        initialized = true;
        Log.d("UMConfigure", "init key=" + key + " channel=" + channelName + " device=" + deviceType);
    }
}
