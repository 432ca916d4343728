package cache

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import app.util.AppContextHolder
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 本地键值存储（MMKV 风格的接口，底层为 SharedPreferences）
 *
 * @param name     存储文件名
 * @param cryptKey 加密密钥（SharedPreferences 后端不使用）
 */
class CacheStore @JvmOverloads constructor(
    private val name: String,
    private val cryptKey: String? = null
) {

    private val prefs: SharedPreferences by lazy {
        val ctx = appContext ?: AppContextHolder.getInstance().getContext()
        log(Log.DEBUG, "open store: $name")
        ctx.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    @JvmOverloads
    fun getString(key: String, defValue: String = ""): String {
        return prefs.getString(key, defValue) ?: defValue
    }

    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value ?: "").apply()
    }

    @JvmOverloads
    fun getBoolean(key: String, defValue: Boolean = false): Boolean {
        return prefs.getBoolean(key, defValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    @JvmOverloads
    fun getLong(key: String, defValue: Long = 0L): Long {
        return prefs.getLong(key, defValue)
    }

    fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    @JvmOverloads
    fun getInt(key: String, defValue: Int = 0): Int {
        return prefs.getInt(key, defValue)
    }

    fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    fun clear() {
        log(Log.DEBUG, "clear store: $name")
        prefs.edit().clear().apply()
    }

    /** 存储日志监听 */
    fun interface LogListener {
        fun onLog(level: Int, tag: String, message: String)
    }

    companion object {
        private const val TAG = "CacheStore"

        @Volatile
        private var appContext: Context? = null

        private val listeners = CopyOnWriteArrayList<LogListener>()

        /**
         * 初始化存储并返回存储根目录
         */
        fun resolveRoot(context: Context): String {
            val ctx = context.applicationContext ?: context
            appContext = ctx
            val root = File(ctx.applicationInfo.dataDir, "shared_prefs").absolutePath
            log(Log.INFO, "root: $root")
            return root
        }

        fun addListener(listener: LogListener) {
            listeners.add(listener)
        }

        private fun log(level: Int, message: String) {
            for (listener in listeners) {
                listener.onLog(level, TAG, message)
            }
        }
    }
}
