package app.common

import java.util.regex.Pattern

/**
 * 拼接 WebView / 网络请求 User-Agent
 *
 * 逻辑：取公共前缀（如 "RSeHR"）后，若本地缓存中存在 ext2 用户属性，
 * 则用空格拼接到末尾：base + " " + ext2。ext2 为空时直接使用 base。
 */
object UserAgentUtils {

    /**
     * 匹配 json 文本中的 "ext2" 属性：
     * 第 1 组为双引号括起的值（可含转义字符），第 2 组为无引号的值。
     */
    private val EXT2_PATTERN: Pattern = Pattern.compile("\"ext2\"\\s*:\\s*(?:\"((?:\\\\.|[^\"\\\\])*)\"|([^,}\\s]+))")

    /**
     * 取 baseUserAgent 与 getUserAgentExt2() 拼接，若 ext2 为空则直接返回 baseUserAgent。
     */
    fun appendExt2(baseUserAgent: String): String {
        // For example, base "RSeHR" with stored ext2 "abc" gives "RSeHR abc". A blank ext2 leaves
        // the base unchanged.
        val ext2 = AppSessionManager.getInstance().getUserAgentExt2().trim()
        if (ext2.isEmpty()) {
            return baseUserAgent
        }

        return "$baseUserAgent $ext2"
    }

    /** 公共请求头 User-Agent */
    fun getUserAgent(): String {
        return appendExt2("RSeHR")
    }

    /**
     * 解析 ext2 属性：
     *  - 值用双引号括起时处理转义字符，也支持无引号值
     *  - 值为字面量 "null" 视为空
     */
    fun parseExt2(jsonText: String?): String {
        if (jsonText.isNullOrBlank()) {
            return ""
        }

        val matcher = EXT2_PATTERN.matcher(jsonText)
        // Only the first "ext2" match is used.
        if (!matcher.find()) return ""

        val quoted = matcher.group(1)
        if (quoted != null) {
            // Only \" and \\ are unescaped, so {"ext2":"a\"b"} yields a"b. Other escapes stay as
            // written.
            return unescapeExt2(quoted).trim()
        }

        // An unquoted value stops at a comma, brace or whitespace. An unquoted null in any letter
        // case gives "".
        return matcher.group(2)?.trim().orEmpty().let { if (it.equals("null", ignoreCase = true)) "" else it }
    }

    /**
     * 反转义字符串：value.replace("\\\"", "\"").replace("\\\\", "\\")
     */
    private fun unescapeExt2(value: String): String {
        return value.replace("\\\"", "\"").replace("\\\\", "\\")
    }
}
