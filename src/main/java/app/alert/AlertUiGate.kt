package app.alert

import app.log2.Logger

class AlertUiGate {

    private var activeType: AlertUiType? = null

    @Synchronized
    fun acquire(type: AlertUiType): Boolean {
        val current = activeType
        return if (current != null) {
            debug("[占用失败] requestType=$type, activeType=$current")
            false
        } else {
            activeType = type
            debug("[占用成功] activeType=$type")
            true
        }
    }

    @Synchronized
    fun release(type: AlertUiType): Boolean {
        return if (activeType != type) {
            debug("[释放失败] releaseType=$type, activeType=$activeType")
            false
        } else {
            activeType = null
            debug("[释放成功] releaseType=$type")
            true
        }
    }

    @Synchronized
    fun transition(from: AlertUiType, to: AlertUiType): Boolean {
        val current = activeType
        return if (current != from) {
            debug("[状态转移失败] from=$from, to=$to, activeType=$current")
            false
        } else {
            activeType = to
            debug("[状态转移成功] from=$from, to=$to")
            true
        }
    }

    @Synchronized
    fun currentTypeName(): String = activeType?.name ?: "NONE"

    @Synchronized
    fun isOccupied(): Boolean = activeType != null

    private fun debug(message: String) {
        Logger.debug(TAG, message)
    }

    companion object {
        private const val TAG = "AlertMessageTask UiGate"
    }
}
