/*
 * Names, copies and prunes the encrypted log files; a file whose modification time is more than
 * seven days old counts as expired.
 */
package app.export

import java.io.File
import java.io.OutputStream
import java.util.concurrent.TimeUnit

object LogStore {

    val retentionMillis: Long = TimeUnit.DAYS.toMillis(7)

    fun fileName(logDate: String): String {
        require(logDate.matches(Regex("\\d{8}"))) { "日志日期格式无效" }
        // Inserts dashes into the digits, so "12345678" becomes "1234-56-78" inside the
        // fixed-prefix .vmlog name.
        val displayDate = "${logDate.substring(0, 4)}-${logDate.substring(4, 6)}-${logDate.substring(6, 8)}"
        return "SampleCorp_$displayDate.vmlog"
    }

    fun writeLogTo(source: File, destination: OutputStream) {
        require(source.isFile) { "待保存的加密日志不存在" }
        source.inputStream().use { input ->
            destination.use { output ->
                input.copyTo(output)
                output.flush()
            }
        }
    }

    fun deleteExpired(
        directory: File,
        nowMillis: Long = System.currentTimeMillis(),
        retentionMillis: Long = LogStore.retentionMillis
    ) {
        // listFiles gives null when the path is not a readable directory, and then nothing is
        // deleted; subdirectories are never removed.
        directory.listFiles().orEmpty().forEach { file ->
            if (file.isFile && nowMillis - file.lastModified() > retentionMillis) {
                file.delete()
            }
        }
    }
}
