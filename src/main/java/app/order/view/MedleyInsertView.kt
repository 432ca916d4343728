package app.order.view

/**
 * 下订（主食 + 所选菜品）
 */
interface MedleyInsertView {
    /** 主食 ID */
    fun getMenuId(): String?

    /** 所选菜品 ID，逗号分隔 */
    fun getMenuIds(): String?

    fun onMedleyInsertResult(success: Boolean)
}
