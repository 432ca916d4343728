/*
 * Builds a 16-character key by alternating eight fixed symbol characters with the first eight
 * characters of a date. Today's date in yyyyMMdd format is used when none is given.
 */
package app.common

import android.text.TextUtils
import app.util.DateUtils

/**
 * 密钥生成
 */
class SecretKeyGenerator {
    companion object {

        fun buildKey(date: String?): String {
            val resolvedDate = if (TextUtils.isEmpty(date)) {
                DateUtils.formatNow("yyyyMMdd")   // 仅日期
            } else {
                date!!
            }

            val key = StringBuilder()

            // The date must have at least eight characters; a shorter one makes append throw.
            for (i in 0 until 8) {
                // 交替拼接特殊字符与日期字符
                key.append("!#%&(@\$%", i, i + 1).append(resolvedDate, i, i + 1)
            }
            return key.toString()
        }
    }
}
