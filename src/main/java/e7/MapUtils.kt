package e7

object MapUtils {
    /** Map 转为 (key, value) 数组，供 Anko 的 insert/update 使用 */
    @JvmStatic
    fun toPairs(map: Map<String, Any?>): Array<Pair<String, Any?>> = map.map { it.key to it.value }.toTypedArray()
}
