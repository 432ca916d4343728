/*
 * Runs a network diagnostic when a key request's URL triggers it, then writes a plain-text report
 * of the results. requestCheck passes the triggering item to startChecking. That method checks
 * several gates, builds the check items from a string-array resource, and starts each one as a
 * login check or an HTTP request. Each finished check, whether from the login callback or from
 * CheckCallback, calls onItemFinished. A shared countdown in that method detects the last result,
 * and only then is the report built, the listeners told and the checking flag cleared.
 */
package networkcheck

import android.text.TextUtils
import app.attend2.AppInitializer
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.http.HttpHelper
import app.common.AppSessionManager
import app.common.AppUrls
import app.common.UrlUtils
import network.DownloadResult
import download.HttpClient
import http.HttpRequest
import network.HttpResponseCallback
import networkcheck.NetworkCheckItem as CheckItem
import kotlin.math.abs
import app.log2.Logger
import app.login.LoginManager
import app.login.LoginRequest
import http.HttpError
import session.UserSession
import sync.LoginView
import app.util.AppContextHolder
import app.util.DateUtils
import app.util.JsonUtils

class NetworkChecker{
    companion object{

        /**
         * One shared instance, created on first access under a lock so that concurrent callers get
         * the same object.
         */
        private val lazyInstance: Lazy<NetworkChecker> = lazy(LazyThreadSafetyMode.SYNCHRONIZED){NetworkChecker()}
        val instance get() = lazyInstance.value
        fun getDefault(): NetworkChecker  = instance
    }

    /**
     * The item whose request triggered this run. It is printed first in the report and cleared
     * when the run ends.
     */
    private var currentItem : CheckItem? = null
    /**
     * Set once a run passes every gate and cleared only by the final onItemFinished, so a second
     * trigger during a run is ignored.
     */
    private var checking = false
    /**
     * Number of checks still outstanding. It is set to the item count before any check starts and
     * decremented once per result.
     */
    private var remaining = 0
    /**
     * Stays 0 until the first run completes, so the first automatic run is not held back by the
     * interval.
     */
    private var lastCheckTime: Long = 0
    private var user: UserSession? = null
    /**
     * 5 * 60 * 1000 = 300000 ms, the minimum gap between automatic (non-forced) runs.
     */
    private val checkIntervalMillis: Long = (5 * 60 * 1000).toLong()

    private val listeners = ArrayList<CheckListener>()
    private val mCheckingItemList = ArrayList<CheckItem>()

    /**
     * Each completed check calls this once. Listeners get onItemFinished for every result except
     * the last; the last result goes to onAllFinished instead, after the report has been appended.
     */
    private fun onItemFinished(pos: Int, isSuccess: Boolean) {
        Logger.debug("network checking", "pos = $pos, isSuccess = $isSuccess")
        remaining--
        if (remaining > 0) {
            listeners.forEach { it.onItemFinished(pos, isSuccess) }
            return
        }
        lastCheckTime = System.currentTimeMillis()

        //接口检查结束
        val startTime = if (mCheckingItemList.size > 0) mCheckingItemList[0].startTimestamp else 0L
        // If the first item has no usable start time (below 10 s since the epoch, such as the
        // default 0), the report shows the current time instead.
        val time = if (startTime < 10_000L) DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") else DateUtils.formatMillis(startTime, "yyyy-MM-dd HH:mm:ss")
        val context = AppContextHolder.getInstance().context
        val stringBuilder = StringBuilder("${context.getString(R.string.app_name)}安卓端网络环境检测结果：\n")
        stringBuilder.append("检测时间：$time\n")
        val userTmp = user
        // The user line falls back to "none" both when no session user is held and when its login
        // code is empty.
        userTmp?.run {
            if (!TextUtils.isEmpty(userCode4Login)) {
                stringBuilder.append("用户信息：${userName} ($userCode4Login)\n")
            } else {
                stringBuilder.append("用户信息：无\n")
            }
        } ?: stringBuilder.append("用户信息：无\n")
        stringBuilder.append("\n")

        currentItem?.apply {
            stringBuilder.append("$name\n")
            stringBuilder.append("请求链接：$url\n")
            stringBuilder.append("结果状态码：$statusCode\n")
            if (bytesReceived > 0) stringBuilder.append("Bytes Received：${bytesReceived}\n")
            stringBuilder.append("请求结果：${status}\n")
            stringBuilder.append("\n")
        }
        mCheckingItemList.forEachIndexed { index, it ->
            stringBuilder.append("检测项-${index + 1}：${it.name}\n")
            stringBuilder.append("检测链接：${it.url}\n")
            stringBuilder.append("结果状态码：${it.statusCode}\n")
            if (it.bytesReceived > 0) stringBuilder.append("Bytes Received：${it.bytesReceived}\n")
            // Duration in seconds: for example, start 1000 and end 2500 gives 1500 / 1000.0 = 1.5.
            // abs keeps it positive if the timestamps are reversed.
            stringBuilder.append("检测耗时：${abs(it.endTimestamp - it.startTimestamp) / 1000.0} 秒\n")
            stringBuilder.append("检测结果：${it.status}\n")
            stringBuilder.append("\n")
        }
        AppInitializer.getInstance().appendRecord(stringBuilder.toString())

        // Resetting the flag only here means a new run cannot start until every item has reported.
        checking = false
        currentItem = null
        Logger.debug("network checking", "网络检测已完成，检测结果：${mCheckingItemList}")
        listeners.forEach { it.onAllFinished() }
    }

    /**
     * Checks the login endpoint by running a real login with the credentials of the session user
     * captured in startChecking. Missing values become empty strings.
     */
    private fun checkLoginItem(pos: Int) {
        Logger.debug("network checking", "执行第 ${pos + 1} 项检测-登录检测.")
        val item = mCheckingItemList[pos]
        val context = AppContextHolder.getInstance().context
        LoginManager(context, object: LoginView {
            override fun getUserName4Login(): String = user?.userName ?: ""
            override fun getPassword4Login(): String = user?.password ?: ""
            override fun onFinish4Login(state: String?, statusCode: Int, result: String?) {
                item.endTimestamp = System.currentTimeMillis()
                Logger.debug("network checking", "第 ${pos + 1} 项检测-登录检测完成. state = $state, statusCode = $statusCode, result = $result")
                item.statusCode = statusCode
                item.bytesReceived = if (result != null) result.length else 0
                // Any positive status code counts as reachable. The message is the "meg" field
                // when the body parses to a non-empty JSON object; otherwise it is the raw body.
                if (statusCode > 0) {
                    val resultTmp = result
                    val resultJsonObject = JsonUtils.parseJsonSafely(resultTmp)
                    val msg = if (resultJsonObject.length() > 0) {
                        resultJsonObject.optString("meg")
                    } else {
                        resultTmp ?: ""
                    }
                    item.status = "接口访问正常. $msg"
                    onItemFinished(pos, true)
                } else {
                    item.status = "接口访问失败. $result"
                    onItemFinished(pos, false)
                }
            }
        }).requestLogin(LoginRequest.forNetworkCheck())
    }

    /**
     * Sends one configured URL as an HTTP request with a 3000 ms timeout and a marker parameter.
     * The response goes to CheckCallback, which records it and reports back through
     * onItemFinished.
     */
    private fun checkHttpItem(pos: Int) {
        val item = mCheckingItemList[pos]
        Logger.debug("network checking", "执行第 ${pos + 1} 项检测，url = ${item.url}")
        val context = AppContextHolder.getInstance().context
        val builder = HttpRequest.RequestBuilder(item.url)
        builder.addParam("a_network", "a_network")
        builder.setTimeout(3000L)
        // Only items whose type is "1" get request type 0; the other items keep the builder's
        // default.
        if ("1" == item.type) {
            builder.setRequestType(0)
        }
        HttpHelper.addCommonParams(context, builder)
        HttpClient.getInstance().enqueueRequest(
            builder.build(),
            CheckCallback(item, pos, this)
        )
    }

    /**
     * The gates run in this order: a run is already in progress, no user or an empty login code,
     * the interval has not passed (skipped when isForce is true), the URL is empty, and the URL is
     * not on the key list. Any one of them ends the call without starting a check.
     */
    private fun startChecking(reason: CheckItem, isForce: Boolean) {
        if (checking) {
            Logger.debug("network checking", "网络检测正在进行，无需重复启动.")
            return
        }
        user = AppSessionManager.getInstance().getOaUser()
        if (user == null || TextUtils.isEmpty(user?.userCode4Login)) {
            Logger.debug("network checking", "没有用户数据，网络检测机制无法运行.")
            checking = false
            return
        }

        if (!isForce) {
            // abs lets a clock that moved backwards still count as a gap. For example, if the last
            // run was 120000 ms ago, that is under 300000, so the call is skipped.
            val elapsed = abs(System.currentTimeMillis() - lastCheckTime)
            if (elapsed < checkIntervalMillis) {
                Logger.debug("network checking", "5分钟内不重复执行自动化网络检测.")
                return
            }
        }

        val url = reason.url
        if (TextUtils.isEmpty(url)) {
            Logger.debug("network checking", "触发检测的请求url为空.")
            return
        }
        // A run starts only when the triggering URL contains one of these paths. Some paths are
        // compared after AppUrls.rewriteApiUrl, so they match the rewritten form.
        val isKeyRequest = url.contains("/DorlevikPlatform/MobileInterface/ios.mb?method=login")
                || url.contains("/DorlevikPlatform/appSetting/heartbeat/refresh.mb")
                || url.contains("/DorlevikPlatform/appSetting/quick/login.mb")
                || url.contains("/DorlevikPlatform/appSetting/commit/deviceInfo.mb")
                || url.contains("/DorlevikPlatform/MobileInterface/ios.mb?method=selectAttachmentUpload")
                || url.contains(AppUrls.rewriteApiUrl("/DorlevikPlatform/MobileInterface/ios.mb?method=appKqInitData"))
                || url.contains(AppUrls.rewriteApiUrl("/DorlevikPlatform/MobileInterface/ios.mb?method=checkinout"))
                || url.contains(AppUrls.rewriteApiUrl("/DorlevikPlatform/MobileInterface/ios.mb?method=outdaka"))
                || url.contains("/saas/kq/daka") // saas打卡相关接口
                || url.contains(AppUrls.rewriteApiUrl("/DorlevikPlatform/MobileInterface/ios.mb?method=saveDakaContent"))
                || url.contains("/DorlevikPlatform/MobileInterface/ios.mb?method=flushCurUserPermit")
                || url.contains("https://mp.service.example/wechatAppCloud/ehr/getCustomerQrcodeInfo.api")
                || url.contains("https://mp.service.example/wechatAppCloud/ehr/getCustomerInfoByUrl.api")

        if (!isKeyRequest) {
            Logger.debug("network checking", "非关键请求，不进行网络检测. url = $url")
            return
        }

        Logger.debug("network checking", "startChecking. isForce = $isForce, reason = $reason")
        checking = true
        currentItem = reason
        // The item list is reused, so it is cleared before being rebuilt; the callbacks index into
        // it by position.
        mCheckingItemList.clear()

        val items = AppContextHolder.getInstance().context.resources.getStringArray(R.array.network_check_config)
        items.forEach { itemStr ->
            val args = itemStr.split("#")
            val name = args[0].trim()
            val checkUrl = args[1].trim()
            val finalUrl = UrlUtils.resolveUrl(checkUrl)
            val type = args[2].trim()
            val typeTmp = type
            val method = if ("0" == typeTmp) args[3].trim() else ""
            mCheckingItemList.add(CheckItem().apply {
                this.name = name
                this.url = finalUrl
                this.type = typeTmp
                this.method = method
            })
        }
        // The counter is set before any check starts, so each result decrements the full count no
        // matter how soon it arrives.
        remaining = mCheckingItemList.size
        mCheckingItemList.forEachIndexed { index, it ->
            it.startTimestamp = System.currentTimeMillis()
            // A method of "login" sends the item through LoginManager; every other item goes
            // through the generic HTTP check.
            if ("login" == it.method) {
                checkLoginItem(index)
            } else {
                //执行检测
                checkHttpItem(index)
            }
        }
    }

    /**
     * The public entry point. It defaults to honouring the five-minute interval unless isForce is
     * true.
     */
    fun requestCheck(reason: CheckItem, isForce: Boolean = false) {
        startChecking(reason, isForce)
    }

    /**
     * Records one HTTP check's outcome on its item and reports it to the checker by position.
     */
    private class CheckCallback(
        private val item: CheckItem,
        private val position: Int,
        private val checker: NetworkChecker
    ) : HttpResponseCallback {
        override fun onSuccess(rsNetworkResponse: DownloadResult) {
            item.endTimestamp = System.currentTimeMillis()
            var status: String
            var respStr: String
            // For type "0" the status is built from the "meg" field of the JSON body. For any
            // other type only the HTTP success is recorded.
            if ("0" == item.type) {
                val jsonObj = JsonUtils.parseJsonSafely(rsNetworkResponse.dataStr)
                status = "接口访问正常. ${jsonObj.optString("meg")}"
                respStr = rsNetworkResponse.toString()
            } else {
                respStr = "页面访问成功，statusCode = ${rsNetworkResponse.statusCode}"
                status = "页面访问成功"
            }
            Logger.debug("network checking", "第 ${position + 1} 项检测结果成功, respStr = $respStr")
            item.statusCode = rsNetworkResponse.statusCode
            item.status = status
            item.bytesReceived = rsNetworkResponse.data.size
            checker.onItemFinished(position, true)
        }

        override fun onError(rsHttpError: HttpError) {
            item.endTimestamp = System.currentTimeMillis()
            Logger.debug("network checking", "第 ${position + 1} 项检测结果异常, rsHttpError = $rsHttpError")
            var status = if ("0" == item.type) "接口访问失败." else "页面访问异常."
            status = "$status $rsHttpError"
            item.status = status
            item.statusCode = rsHttpError.statusCode
            // An error that still carries a positive status code, such as 500, is reported as
            // success because the server answered. A status code of 0 or less is reported as
            // failure.
            if (rsHttpError.statusCode > 0) {
                checker.onItemFinished(position, true)
            } else {
                checker.onItemFinished(position, false)
            }
        }

        /**
         * Success and error already record the result and call onItemFinished, so nothing more is
         * needed here.
         */
        override fun onFinish() {
            // 完成回调，无需特殊处理
        }
    }
}
