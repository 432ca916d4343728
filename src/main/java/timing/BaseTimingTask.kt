package timing

import za.TaskManager

/**
 * 定时任务基类：任务执行结束（taskEndRunning）后，间隔 getIntervalDuration() 秒再次执行
 */
abstract class BaseTimingTask : TaskManager.TimingTask {
    private var running = false
    private var endTimestamp = 0L

    /** 两次执行的间隔（秒） */
    abstract fun getIntervalDuration(): Int

    /** 任务内容，结束时调用 taskEndRunning() */
    abstract fun execingTask()

    override fun execTask() {
        running = true
        execingTask()
    }

    override fun isExecingTask(): Boolean {
        return running || System.currentTimeMillis() - endTimestamp < getIntervalDuration() * 1000L
    }

    override fun isExecingWhenResumed(): Boolean = false

    fun taskEndRunning() {
        running = false
        endTimestamp = System.currentTimeMillis()
    }
}
