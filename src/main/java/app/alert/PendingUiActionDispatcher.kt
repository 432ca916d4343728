package app.alert

import app.log2.Logger

/**
 * UI Action 调度器
 *
 * 基于宿主组件生命周期守卫 UI 事务的执行。
 * 职责：入队管理、宿主有效性校验、执行状态管理。
 */
class PendingUiActionDispatcher<H>(
    private val isHostValid: (H) -> Boolean,
    private val hostDescription: (H) -> String,
    private val onExecutionError: (Throwable) -> Unit
) {
    private var pendingAction: ((H) -> Unit)? = null
    private var isExecuting = false

    @Synchronized
    fun enqueue(action: (H) -> Unit): Boolean {
        if (pendingAction != null) {
            Logger.debug(
                TAG,
                "[入队失败] 已存在待执行UI事务, isExecuting=$isExecuting"
            )
            return false
        }
        pendingAction = action
        Logger.debug(
            TAG,
            "[入队成功] UI事务等待可用宿主"
        )
        return true
    }

    @Synchronized
    fun hasPending(): Boolean = pendingAction != null

    fun dispatch(host: H): Boolean {
        val description = hostDescription(host)
        val action = synchronized(this) {
            if (!isHostValid(host)) {
                Logger.debug(
                    TAG,
                    "[宿主不可用] host=$description, hasPending=${pendingAction != null}"
                )
                return false
            }
            if (isExecuting) {
                Logger.debug(
                    TAG,
                    "[跳过重复执行] host=$description"
                )
                return false
            }
            val pending = pendingAction
            if (pending == null) {
                Logger.debug(
                    TAG,
                    "[无待执行事务] host=$description"
                )
                return false
            }
            isExecuting = true
            pending
        }

        Logger.debug(TAG, "[开始执行] host=$description")

        try {
            action(host)
            synchronized(this) {
                if (pendingAction === action) {
                    pendingAction = null
                }
            }
            Logger.debug(TAG, "[执行成功] host=$description, 待执行事务已清除")
            return true
        } catch (e: Throwable) {
            Logger.debug(
                TAG,
                "[执行失败] host=$description, 保留事务等待重试",
                e
            )
            onExecutionError(e)
            return false
        } finally {
            synchronized(this) {
                isExecuting = false
            }
        }
    }

    companion object {
        private const val TAG = "AlertMessageTask Dispatcher"
    }
}
