/*
 * Keeps one lazily created manager that holds at most one task per concrete TimingTask class and
 * runs those tasks from a repeating loop on the main thread. Callers get tasks through getTask or
 * getTaskWithCallback, which reuse a listed instance of exactly that class or build one by
 * reflection and register it through insertTimingTask. Once a user ID is present, startTimingTask
 * posts a runnable that walks the list every 1.5 s. On the first pass it runs tasks that ask to
 * run on resume, and on every pass it runs any task that reports it is not executing.
 * stopTimingTask removes the pending runnable and clears the running flag, so a later start can
 * schedule a fresh loop.
 */
package com.dorlevik.mobilefieldwork.module.task

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import common.UserSession
import task.TaskCallback
import task.TimingTask

/**
 *  定时任务处理类
 */
class TimingTaskManager private constructor() {
    companion object {
        /**
         * SYNCHRONIZED mode makes the private constructor run only once, even when the first
         * accesses race across threads.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TimingTaskManager() }
        val instance: TimingTaskManager by instanceLazy
    }

    /**
     * Bound to the main looper, so every posted pass runs on the UI thread; startTimingTask
     * recreates it if it is null.
     */
    private var handler: Handler? = null
    /**
     * Holds one instance per exact runtime class, because lookups compare javaClass for equality;
     * a subclass counts as a separate entry.
     */
    private val taskList = mutableListOf<TimingTask>()
    private var timingRunnable: Runnable? = null
    private var running = false

    init {
        // 初始化Handler
        log("TimingTaskManager init.", Log.VERBOSE)
        handler = Handler(Looper.getMainLooper())
    }

    /**
     * Synchronized on the manager. It returns the already-listed instance of the same class if
     * there is one; otherwise it appends the argument and returns it.
     */
    @Synchronized
    private fun insertTimingTask(task: TimingTask): TimingTask {
        log("insertTimingTask. 当前任务数：${taskList.size}", Log.VERBOSE)
        var hasTask = false
        var finalTask = task
        for (timingTask in taskList) {
            if (task.javaClass == timingTask.javaClass) {
                hasTask = true
                finalTask = timingTask
                log("已有任务. $finalTask", Log.VERBOSE)
                break
            }
        }
        if (!hasTask) {
            taskList.add(task)
            log("添加新任务 = $task", Log.VERBOSE)
            log("添加新任务后，任务数：${taskList.size}", Log.VERBOSE)
        } else {
            log("已有任务，不重复添加.", Log.VERBOSE)
        }
        return finalTask
    }

    /*
	 * 获取任务
	 */
    fun getTask(act: Class<out TimingTask>): TimingTask {
        // Needs a public no-arg constructor when no instance is listed, since getConstructor()
        // throws otherwise. Two calls with the same class return the same object.
        var timingTask: TimingTask? = null
        for (task in taskList) {
            val timingTaskClz: Class<*> = task.javaClass
            if (act == timingTaskClz) {
                timingTask = task
                log("已有任务 = ${timingTask.javaClass}", Log.VERBOSE)
                break
            }
        }
        if (timingTask == null) {
            timingTask = act.getConstructor().newInstance() as TimingTask
            log("创建新任务 = ${timingTask.javaClass}", Log.VERBOSE)
            insertTimingTask(timingTask)
        }
        return timingTask
    }

    /*
	 * 获取任务，带回调
	 */
    fun <T> getTaskWithCallback(
        act: Class<out TimingTask>, callback: TaskCallback<T>?
    ): TimingTask {
        var timingTask: TimingTask? = null
        for (task in taskList) {
            val timingTaskClz: Class<*> = task.javaClass
            if (act == timingTaskClz) {
                timingTask = task
                log("已有任务 = ${timingTask.javaClass}", Log.VERBOSE)
                break
            }
        }
        // The callback is used only when a new instance is built; an instance that is already
        // listed keeps whatever callback it was created with.
        if (timingTask == null) {
            if (callback == null) {
                timingTask = act.getConstructor().newInstance()
            } else {
                timingTask = act.getConstructor(TaskCallback::class.java).newInstance(callback)
            }
            log("创建新任务 = ${timingTask.javaClass}", Log.VERBOSE)
            insertTimingTask(timingTask)
        }
        return timingTask
    }

    /**
     * 启动定时任务
     */
    fun startTimingTask() {

        // 运行中，无需重复启动
        if (running) {
            log("定时任务已经运行，无需重复启动.", Log.VERBOSE)
            return
        }
        // 没有用户数据时无法定时处置业务
        if (TextUtils.isEmpty(UserSession.getInstance().session.userId)) {
            // Returns before running is set, so a later call made once a user ID exists can still
            // start the loop.
            log("没有用户数据，定时任务无法运行.", Log.VERBOSE)
            return
        }
        // 初始化Handler
        if (handler == null) {
            log("Handler初始化异常，重新初始化.", Log.VERBOSE)
            handler = Handler(Looper.getMainLooper())
        }
        // 如果TimingRunnable不为空则进行相关的移除操作
        if (timingRunnable != null) {
            handler!!.removeCallbacks(timingRunnable!!)
        }

        log("startTimingTask.", Log.VERBOSE)
        running = true
        timingRunnable = object : Runnable {
            // Each start builds a new runnable, so each start gets its own first pass.
            private var isFirst = true
            override fun run() {
                val iterator = taskList.iterator()
                while (iterator.hasNext()) {
                    val task = iterator.next()
                    // 启动App就执行的任务
                    if (isFirst && task.isExecingWhenResumed()) {
                        log("execTask. 唤醒App就执行的任务：${task.javaClass}", Log.VERBOSE)
                        task.execTask()
                    } else if (!task.isExecingTask()) {
                        // 任务没执行抓执行
                        task.execTask()
                    }
                }
                isFirst = false
                // Re-posts itself 1500 ms after a pass ends, so the interval counts from the end
                // of each pass; only removeCallbacks stops the loop.
                handler!!.postDelayed(this, 1500L)
            }
        }
        // The first pass runs on a later turn of the main looper, not inside the caller.
        handler!!.post(timingRunnable!!)
    }

    /**
     * 停止定时任务
     */
    fun stopTimingTask() {
        log("stopTimingTask.", Log.VERBOSE)
        if (null != handler && null != timingRunnable) {
            handler!!.removeCallbacks(timingRunnable!!)
        }
        // Clearing it lets the next start skip the removal step and schedule a new runnable.
        timingRunnable = null
        running = false
    }

    /**
     * 打印日志，空实现
     */
    private fun log(log: String, level: Int) {

    }

}
