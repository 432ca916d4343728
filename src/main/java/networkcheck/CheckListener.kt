package networkcheck

/**
 * 网络检测进度回调
 */
interface CheckListener {
    /** 第 pos 项检测完成 */
    fun onItemFinished(pos: Int, isSuccess: Boolean)

    /** 全部检测完成 */
    fun onAllFinished()
}
