package k4

import app.util.AppContextHolder
import app.util.FileUtils
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * 文件日志：按天写入应用目录 log/ 下，保留 7 天
 */
class FileLogger private constructor() {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    @Volatile
    private var logDir: File? = null

    /**
     * 初始化日志目录并清理过期日志
     */
    fun init() {
        val context = AppContextHolder.getInstance().getContext() ?: return
        val dir = FileUtils.getAppFolder(context, "log") ?: return
        logDir = dir
        executor.execute {
            val now = System.currentTimeMillis()
            dir.listFiles()?.forEach { file ->
                if (file.isFile && now - file.lastModified() > RETENTION_MILLIS) {
                    file.delete()
                }
            }
        }
    }

    /**
     * 日志目录
     */
    fun getLogDir(): File {
        logDir?.let { return it }
        return FileUtils.getAppFolder(AppContextHolder.getInstance().getContext(), "log")
    }

    /**
     * 追加一行日志
     */
    fun write(message: String) {
        val dir = logDir ?: return
        val now = Date()
        executor.execute {
            val file = File(dir, "log_" + SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".txt")
            try {
                FileWriter(file, true).use { writer ->
                    writer.write(SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now))
                    writer.write(" ")
                    writer.write(message)
                    writer.write("\n")
                }
            } catch (e: IOException) {
                // 写日志失败时不再记录，避免循环
            }
        }
    }

    companion object {
        private val RETENTION_MILLIS = TimeUnit.DAYS.toMillis(7)

        private val sharedInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FileLogger() }

        fun getInstance(): FileLogger = sharedInstance
    }
}
