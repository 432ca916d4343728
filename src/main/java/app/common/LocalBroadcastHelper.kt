/*
 * Wraps a single LocalBroadcastManager tied to the context from AppContextHolder, so broadcasts
 * stay within the app process. Registering, sending and unregistering all go through that one
 * manager.
 */
package app.common

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.util.AppContextHolder

/**
 * 应用内广播（LocalBroadcastManager）的收发工具，单例。
 */
class LocalBroadcastHelper private constructor() {
    /** LocalBroadcastManager 实例 */
    private val localBroadcastManager: LocalBroadcastManager =
        LocalBroadcastManager.getInstance(AppContextHolder.getInstance().context)

    /**
     * 注册应用内接收者
     *
     * @param receiver BroadcastReceiver
     * @param filter IntentFilter
     */
    fun registerReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        localBroadcastManager.registerReceiver(receiver, filter)
    }

    /**
     * 发送应用内广播
     *
     * @param intent Intent
     */
    fun sendBroadcast(intent: Intent) {
        // Delivery happens later on the main thread, to each receiver whose filter matches.
        localBroadcastManager.sendBroadcast(intent)
    }

    /**
     * 取消应用内接收者
     *
     * @param receiver BroadcastReceiver
     */
    fun unregisterReceiver(receiver: BroadcastReceiver) {
        localBroadcastManager.unregisterReceiver(receiver)
    }

    /**
     * The instance is created on the first getInstance3() call, under a lock, so AppContextHolder
     * must already hold a context at that point.
     */
    companion object {
        /**
         * 单例实例（线程安全的懒加载）。
         */
        private val instanceLazy: Lazy<LocalBroadcastHelper> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                LocalBroadcastHelper()
            }

        /**
         * 获取单例。
         */
        fun getInstance3(): LocalBroadcastHelper = instanceLazy.value
    }
}
