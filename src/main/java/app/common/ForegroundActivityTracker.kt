/*
 * Tracks which Activity is in front and passes it to registered callbacks. The app's lifecycle
 * hooks must call the resume, pause and destroy methods. On resume it stores a weak reference,
 * notifies observers at once, then posts a second notification to the decor view. That second
 * notification fires only if the same Activity is still recorded. Pause and destroy clear the
 * record only when it points at that exact instance.
 */
package app.common

import android.app.Activity
import app.log2.Logger
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 跟踪当前前台 Activity。
 *
 * Resumed 时记录前台 Activity 并通知观察者，窗口 post 后再复检一次；
 * Paused/Destroyed 时若是当前记录的 Activity 则清空记录。
 */
object ForegroundActivityTracker {

    /** 当前前台 Activity 的弱引用 */
    private var foregroundActivity = WeakReference<Activity?>(null)

    /** 观察者列表 */
    private val observers = CopyOnWriteArraySet<(Activity) -> Unit>()

    /** 注册观察者：前台 Activity 每次 Resume 时回调 */
    fun addObserver(observer: (Activity) -> Unit) {
        // The set keeps one copy, so registering the same lambda instance twice has no effect.
        observers.add(observer)
        Logger.debug("AlertMessageTask Foreground", "[注册观察者] observers=${observers.size}")
    }

    /**
     * 窗口 post 回调中的复检：若该 Activity 仍是当前前台 Activity，再通知一次观察者。
     */
    fun postWindowCheck(activity: Activity) {
        // post 执行时 Activity 可能已不再是前台页面，此时跳过
        if (foregroundActivity.get() === activity) {
            Logger.debug("AlertMessageTask Foreground", "[Window复检] activity=${describeActivity(activity)}")
            notifyObservers(activity, "windowPost")
        } else {
            Logger.debug("AlertMessageTask Foreground", "[Window复检跳过] Activity已不再是当前前台页面")
        }
    }

    /** Activity 恢复可见：记录前台 Activity 并通知观察者。 */
    fun onActivityResumed(activity: Activity) {
        // A weak reference, so the tracker never keeps a finished Activity in memory.
        foregroundActivity = WeakReference<Activity?>(activity)
        Logger.debug(
            "AlertMessageTask Foreground",
            "[Activity恢复] activity=${describeActivity(activity)}, observers=${observers.size}"
        )
        notifyObservers(activity, "onActivityResumed")
        // The posted check runs after the current main-thread work, giving observers a second call
        // once the window is ready. It is skipped if another Activity has resumed or this one has
        // paused in between.
        activity.window.decorView.post { this.postWindowCheck(activity) }
    }

    /** Activity 暂停：若是当前记录的前台 Activity 则清空。 */
    fun onActivityPaused(activity: Activity) {
        // The identity check matters when a new Activity resumes before the old one pauses; the
        // old one's pause must not erase the new record.
        val current = foregroundActivity.get() === activity
        Logger.debug(
            "AlertMessageTask Foreground",
            "[Activity暂停] activity=${describeActivity(activity)}, isCurrent=$current"
        )
        if (current) {
            // Clears the referent in place, so getForegroundActivity returns null until the next
            // resume.
            foregroundActivity.clear()
        }
    }

    /** Activity 销毁：若是当前记录的前台 Activity 则清空。 */
    fun onActivityDestroyed(activity: Activity) {
        val current = foregroundActivity.get() === activity
        Logger.debug(
            "AlertMessageTask Foreground",
            "[Activity销毁] activity=${describeActivity(activity)}, isCurrent=$current"
        )
        if (current) {
            foregroundActivity.clear()
        }
    }

    /** 通知观察者 */
    private fun notifyObservers(activity: Activity, from: String) {
        Logger.debug(
            "AlertMessageTask Foreground",
            "[通知观察者] source=$from, activity=${describeActivity(activity)}, observers=${observers.size}"
        )
        // Iterates over a snapshot, so an observer added during notification is not called this
        // round; an exception from one observer skips the ones after it.
        for (observer in observers) {
            observer.invoke(activity)
        }
    }

    /** 描述 Activity 用于调试日志 */
    private fun describeActivity(activity: Activity): String {
        // identityHashCode tells apart two instances of the same class in the logs.
        val hashCode = System.identityHashCode(activity)
        return "${activity.javaClass.simpleName}@${hashCode}(finishing=${activity.isFinishing})"
    }

    /** 获取前台 Activity，可能为 null */
    fun getForegroundActivity(): Activity? {
        val activity = foregroundActivity.get()
        Logger.debug(
            "AlertMessageTask Foreground",
            "[获取前台Activity] activity=${if (activity == null) "null" else describeActivity(activity)}"
        )
        return activity
    }
}
