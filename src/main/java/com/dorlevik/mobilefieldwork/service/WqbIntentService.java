package com.dorlevik.mobilefieldwork.service;

import android.app.IntentService;
import android.content.Intent;

/**
 * 后台任务服务基类：逐个处理收到的 Intent，交给 handleIntent 处理
 */
public abstract class WqbIntentService extends IntentService {
    private int lastStartId = 0;

    public WqbIntentService(String name) {
        super(name);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        lastStartId = startId;
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        handleIntent(intent, lastStartId);
    }

    protected abstract void handleIntent(Intent intent, int startId);
}
