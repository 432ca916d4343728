/*
 * Routes in-process broadcasts through one shared LocalBroadcastManager obtained from the
 * application context, so intents sent here reach only receivers registered through the same
 * instance.
 */
package com.dorlevik.mobilefieldwork.utils

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dorlevik.mobilefieldwork.WqbApplication
import kotlin.LazyThreadSafetyMode

class BroadcastManager private constructor() {

    private val localBroadcastManager: LocalBroadcastManager =
        LocalBroadcastManager.getInstance(WqbApplication.getContext())

    fun registerReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        localBroadcastManager.registerReceiver(receiver, filter)
    }

    fun unregisterReceiver(receiver: BroadcastReceiver) {
        localBroadcastManager.unregisterReceiver(receiver)
    }

    fun sendBroadcast(intent: Intent) {
        localBroadcastManager.sendBroadcast(intent)
    }

    companion object {
        /**
         * Created on first access under a lock, so concurrent first callers all get the same
         * object and the same underlying manager.
         */
        val instance: BroadcastManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BroadcastManager()
        }
    }
}
