/*
 * Keeps a process-wide registry of EventListener objects keyed by a (key, subKey) string pair, and
 * calls onEvent on every listener registered for a pair when that pair is dispatched. Listeners
 * are added, removed and dispatched by the same pair. All three operations quietly ignore an empty
 * key or subKey.
 */
package com.dorlevik.mobilefieldwork.module.event

import android.text.TextUtils
import listener.EventListener
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 事件通知监听中心，按 (key, subKey) 管理监听并分发事件
 */
class RsEventManager private constructor() {
    private val listeners =
        ConcurrentHashMap<Pair<String, String>, CopyOnWriteArrayList<EventListener>>()

    /**
     * A listener is stored at most once per pair, so registering it again does nothing.
     */
    fun addListener(key: String, subKey: String, notification: EventListener) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(subKey)) {
            return
        }

        val pair = Pair(key, subKey)
        val list = listeners[pair]
        if (list == null) {
            val notificationList = CopyOnWriteArrayList<EventListener>()
            notificationList.add(notification)
            listeners[pair] = notificationList
        } else if (!list.contains(notification)) {
            list.add(notification)
        }
    }

    fun removeListener(key: String, subKey: String, notification: EventListener) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(subKey)) {
            return
        }

        val pair = Pair(key, subKey)
        val list = listeners[pair]
        list?.remove(notification)
    }

    fun dispatch(key: String, subKey: String, map: Map<String, Any>?) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(subKey)) {
            return
        }

        val pair = Pair(key, subKey)
        // CopyOnWriteArrayList iterates a snapshot, so listeners added or removed inside onEvent
        // take effect only from the next dispatch.
        listeners[pair]?.forEach { it.onEvent(key, subKey, map) }
    }

    companion object {
        val instance: RsEventManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RsEventManager()
        }
    }
}
