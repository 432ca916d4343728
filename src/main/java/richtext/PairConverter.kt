package richtext

/**
 * Map 转为 (列名, 值) 数组，供数据库 insert/update 使用
 */
object PairConverter {
    fun toPairs(map: Map<String, Any?>): Array<Pair<String, Any?>> =
        map.map { Pair(it.key, it.value) }.toTypedArray()
}
