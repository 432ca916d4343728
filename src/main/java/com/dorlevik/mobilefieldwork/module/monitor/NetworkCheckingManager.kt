/*
 * Runs a batch of network checks built from the network_check_config string array, sending each
 * item either through a login call or an HTTP request. Every callback fills in its item and calls
 * onItemResult, which counts down pendingCount. When the count reaches zero, it writes a text
 * report to a file, sends it to ReportManager, clears the checking flag and notifies listeners. A
 * batch starts only for a logged-in user, and only when five minutes have passed since the last
 * finished batch, unless the caller forces it. One shared instance holds this state.
 */
package com.dorlevik.mobilefieldwork.module.monitor

import android.content.Context
import android.text.TextUtils
import com.honghai.ehr.R
import com.dorlevik.http.error.RsHttpError
import com.dorlevik.http.impl.RsNetworkResponse
import com.dorlevik.mobilefieldwork.WqbApplication
import core.UrlUtils
import core.UserSession
import listener.NetworkCheckingListener
import login.LoginApiHelper
import logincallback.LoginCallback
import network.HttpCallback
import network.HttpClient
import network.HttpRequest
import report.ReportManager
import request.RequestHelper
import user.UserInfo
import utils.DateFormatUtils
import utils.JsonUtils
import utils.UriUtils
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs

/** 网络检测管理类 */
class NetworkCheckingManager private constructor() {
    private var user: UserInfo? = null

    /**
     * 5 × 60 × 1000 = 300000 ms, which is five minutes between unforced batches.
     */
    private val checkIntervalMillis: Long = 5 * 60 * 1_000L

    private val listeners = mutableListOf<NetworkCheckingListener>()
    private var checking: Boolean = false // 是否正在检测中
    private var lastCheckTime: Long = 0 // 上一次检测时间
    private val checkItems = mutableListOf<NetworkCheckingItemBean>() // 检测项列表
    private var pendingCount: Int = 0 // 待检测项数量
    /**
     * When set, this item is printed ahead of the item list in the next report and then cleared.
     */
    private var failedItem: NetworkCheckingItemBean? = null // 失败原因检测项

    private fun onItemResult(pos: Int, isSuccess: Boolean) {
        // pendingCount counts callbacks not yet received. With 3 items, the first two results
        // bring it to 2 and then 1 and go to onItemChecked. The third brings it to 0 and builds
        // the report, so the last result goes to listeners only through onCheckingFinished.
        pendingCount--
        if (pendingCount > 0) {
            listeners.forEach {
                it.onItemChecked(pos, isSuccess)
            }
            return
        }

        // 检测完成，记录时间
        lastCheckTime = System.currentTimeMillis()

        // 获取检测时间
        var startTimestamp: Long = 0L
        // The report time is the first item's start time, because all items are stamped one after
        // another in startChecking.
        if (checkItems.size > 0) {
            startTimestamp = checkItems[0].startTimestamp
        }
        // 做个兼容
        if (startTimestamp < 10_000L) {
            startTimestamp = System.currentTimeMillis()
        }
        // This string is also part of the log file name.
        val checkTime: String = DateFormatUtils.format(startTimestamp, "yyyy-MM-dd HH:mm:ss")
        val context: Context = WqbApplication.getContext()
        // 保存到日志
        StringBuilder().apply {
            append(context.getString(R.string.app_name) + "安卓端网络环境检测结果：\n")
            append("检测时间：$checkTime\n")
            // The elvis branch runs only when user is null, because append returns the builder,
            // which is never null.
            user?.run {
                if (!TextUtils.isEmpty(userId())) {
                    append("用户信息：${userName()} (${userId()})\n")
                } else {
                    append("用户信息：无\n")
                }
            } ?: append("用户信息：无\n")
            append("\n")

            // 记录失败原因项
            failedItem?.run {
                append("${this.name}\n")
                append("请求链接：${this.url}\n")
                append("结果状态码：${this.statusCode}\n")
                if (bytesReceived > 0) {
                    append("Bytes Received：$bytesReceived\n")
                }
                append("请求结果：${this.status}\n")
                append("\n")
            }

            checkItems.forEachIndexed { index, it ->
                append("检测项-${index + 1}：${it.name}\n")
                append("检测链接：${it.url}\n")
                append("结果状态码：${it.statusCode}\n")
                if (it.bytesReceived > 0) {
                    append("Bytes Received：${it.bytesReceived}\n")
                }
                // abs keeps the duration positive. For example, start 1000 and end 2500 give 1500
                // / 1000.0 = 1.5 seconds.
                append("检测耗时：${abs(it.endTimestamp - it.startTimestamp) / 1000.0} 秒\n")
                append("检测结果：${it.status}\n")
                append("\n")
            }

            UriUtils.writeFile(context, "network", "network_log_$checkTime", toString())

            ReportManager.getInstance().report(toString())
            // Clearing the flag lets the next startChecking call through. Clearing failedItem
            // keeps it out of later reports.
            checking = false
            failedItem = null
        }

        listeners.forEach {
            it.onCheckingFinished()
        }
    }

    /**
     * Logs in with the stored user's login name and password. bytesReceived here is the character
     * length of the result string.
     */
    private fun runLoginCheck(pos: Int) {
        val item = checkItems[pos]
        val context = WqbApplication.getContext()
        LoginApiHelper(context, object : LoginCallback {
            override fun onFinish4Login(state: String, statusCode: Int, result: String?) {
                item.endTimestamp = System.currentTimeMillis()

                item.statusCode = statusCode
                item.bytesReceived = if (TextUtils.isEmpty(result)) 0 else result!!.length
                // A positive status code counts as success. The message is the JSON "meg" field
                // when the result parses to a non-empty object, and the raw result otherwise.
                if (statusCode > 0) {
                    var meg: String = result ?: ""
                    JsonUtils.parse(result).run {
                        if (this.length() > 0) {
                            meg = optString("meg")
                        }
                    }
                    item.status = "接口访问正常. $meg"
                    onItemResult(pos, true)
                } else {
                    item.status = "接口访问失败. $result"
                    onItemResult(pos, false)
                }
            }

            override fun getUserName4Login(): String = (user?.loginName() ?: "")

            override fun getPassword4Login(): String = (user?.password() ?: "")

        }, true).start()
    }

    /**
     * Sends the item's URL with a 3-second timeout and the a_network header. Page checks (type
     * "1") get no retries.
     */
    private fun runHttpCheck(pos: Int) {
        val item = checkItems[pos]

        val context = WqbApplication.getContext()
        val builder = HttpRequest.Builder(item.url).apply {
            addHeader("a_network", "a_network")
            setTimeout(3_000L)

            if ("1" == item.type) {
                setRetryCount(0)
            }
        }
        RequestHelper.prepare(context, builder)
        HttpClient.getInstance(context).execute(builder.build(), object : HttpCallback {
            override fun onSuccess(data: RsNetworkResponse) {
                item.endTimestamp = System.currentTimeMillis()

                val status: String
                // Type "0" reads the "meg" field from the JSON body. Any other type only reports
                // that the page loaded.
                if ("0" == item.type) {
                    // 接口检测
                    status = "接口访问正常. ${JsonUtils.parse(data.getDataStr()).optString("meg")}"
                } else {
                    // 页面检测
                    status = "页面访问成功"
                }

                item.statusCode = data.statusCode
                item.status = status
                item.bytesReceived = data.data.size
                onItemResult(pos, true)
            }

            override fun onError(error: RsHttpError) {
                item.endTimestamp = System.currentTimeMillis()

                val status: String = if ("0" == item.type) "接口访问失败." else "页面访问异常."

                item.status = "$status $error"
                item.statusCode = error.statusCode
                // An error that carries a positive status code, for example 500, is still passed
                // on as a success, because the server answered. Only errors without a status code
                // count as failures. bytesReceived is not set on this path, so it stays -1 and is
                // left out of the report.
                if (error.statusCode > 0) {
                    onItemResult(pos, true)
                } else {
                    onItemResult(pos, false)
                }
            }

            override fun onFinish() {

            }

        })
    }

    private fun startChecking(force: Boolean) {
        // A batch already in flight makes any new request return at once, even a forced one.
        if (checking) return
        user = UserSession.getInstance().currentUser()
        // 没有登录，不检测
        if (user == null || TextUtils.isEmpty(user!!.userId())) {
            checking = false
            return
        }

        // 未到检测时机，不检测
        if (!force && abs(System.currentTimeMillis() - lastCheckTime) < checkIntervalMillis) {
            return
        }

        // 开始检测
        checking = true
        checkItems.clear()

        val configArr = WqbApplication.getContext().resources.getStringArray(R.array.network_check_config)
        configArr.forEach {
            // Each entry has the form name#url#type#method. The method field is read only for type
            // "0". Other types get an empty method, so they never take the login path.
            val configArr = it.split("#")
            val name = configArr[0].trim() // 名称
            val url = UrlUtils.resolve(configArr[1].trim()) // url
            val type = configArr[2].trim() // 类型
            val method = if ("0" == type) configArr[3].trim() else "" // 方法
            val item = NetworkCheckingItemBean()
            item.name = name
            item.url = url
            item.type = type
            item.method = method
            checkItems.add(item)
        }

        // The count is set before any check starts, so every callback counts down from the full
        // total.
        pendingCount = checkItems.size
        checkItems.forEachIndexed { index, it ->
            it.startTimestamp = System.currentTimeMillis()
            if ("login" == it.method) {
                runLoginCheck(index)
            } else {
                runHttpCheck(index)
            }
        }
    }

    // ==============================================================================
    companion object {
        /**
         * SYNCHRONIZED makes sure that threads racing on first access all get the same single
         * instance.
         */
        private val instance: Lazy<NetworkCheckingManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NetworkCheckingManager()
        }

        /** 获取管理器实例 */
        fun getInstance(): NetworkCheckingManager {
            return instance.value
        }
    }

    /** 设置失败原因检测项 */
    fun setFailedItem(reason: NetworkCheckingItemBean) {
        failedItem = reason
    }

    /** 添加检测监听 */
    fun addListener(listener: NetworkCheckingListener) {
        listeners.add(listener)
    }

    /** 移除检测监听 */
    fun removeListener(listener: NetworkCheckingListener) {
        listeners.remove(listener)
    }

    /** 开始检测 */
    fun startCheck(isForce: Boolean = false) {
        // Defaults to an unforced check, which respects the five-minute interval.
        startChecking(isForce)
    }
}
