package za

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.common.AppSessionManager
import app.log2.Logger

/**
 * 后台定时任务管理：App 在前台且首页运行时，每 1.5 秒轮询一次已登记的任务
 */
class TaskManager private constructor() {

    /** 定时任务 */
    interface TimingTask {
        /** 执行任务 */
        fun execTask()

        /** 任务是否正在执行 */
        fun isExecingTask(): Boolean

        /** 唤醒 App 时是否立即执行 */
        fun isExecingWhenResumed(): Boolean
    }

    private val handler = Handler(Looper.getMainLooper())
    private val taskList = mutableListOf<TimingTask>()
    private var timingRunnable: Runnable? = null
    private var running = false

    /**
     * 登记任务，同类任务只保留一个
     */
    @Synchronized
    fun addTask(task: TimingTask): TimingTask {
        for (timingTask in taskList) {
            if (task.javaClass == timingTask.javaClass) {
                return timingTask
            }
        }
        taskList.add(task)
        return task
    }

    /**
     * 某类已登记的任务，对其 clear() 即撤销这些任务
     */
    @Synchronized
    fun getTasks(type: Class<out TimingTask>): MutableList<TimingTask> {
        val manager = this
        return object : ArrayList<TimingTask>(taskList.filter { type.isInstance(it) }) {
            override fun clear() {
                synchronized(manager) { taskList.removeAll(this) }
                super.clear()
            }
        }
    }

    /**
     * 启动定时任务
     */
    fun start() {
        if (running) {
            return
        }
        // 没有用户数据时不运行
        if (TextUtils.isEmpty(AppSessionManager.getInstance().getUserId())) {
            Logger.debug("TaskManager", "没有用户数据，定时任务无法运行.")
            return
        }
        running = true
        val runnable = object : Runnable {
            private var isFirst = true
            override fun run() {
                for (task in taskList.toList()) {
                    if (isFirst && task.isExecingWhenResumed()) {
                        task.execTask()
                    } else if (!task.isExecingTask()) {
                        task.execTask()
                    }
                }
                isFirst = false
                handler.postDelayed(this, 1500L)
            }
        }
        timingRunnable = runnable
        handler.post(runnable)
    }

    /**
     * 停止定时任务
     */
    fun stop() {
        timingRunnable?.let { handler.removeCallbacks(it) }
        timingRunnable = null
        running = false
    }

    companion object {
        private val sharedInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TaskManager() }

        fun getInstance(): TaskManager = sharedInstance
    }
}
