/*
 * Keeps the app's login cookies alive through a repeating heartbeat request on the main-thread
 * Handler and shares the current cookie list with HTTP callers and both WebView engines. Callers
 * subscribe with subscribeOnce or resetAndSubscribe, which either answer at once from a fresh
 * cookie or start the heartbeat loop. Each tick asks the server to refresh the session. The reply
 * can mark the cookie fresh, force a logout, or fall back to a quick-login request that installs
 * new Set-cookie values. Results go to the callbacks through onFinishSettingCookie; one-shot
 * callbacks are dropped after one answer, while long-lived ones stay until resetAll.
 */
package app.session

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.http.HttpHelper
import com.dorlevik.mobilefieldwork.ui.login.ui.LoginActivity
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.CookieSyncManager
import app.common.ActivityStack
import app.common.AppSessionManager
import app.common.AppUrls
import app.common.DeviceIdHelper
import app.localization.LocaleManager
import app.localization.LocalizedStrings
import app.log2.Logger
import network.DownloadResult
import download.HttpClient
import http.HttpRequest
import network.HttpResponseCallback
import http.HttpError
import update.AppUpdater
import app.util.AppContextHolder
import app.util.JsonUtils

/**
 * app级cookie心跳业务类
 */
class CookieHeartbeat private constructor() {
    /**
     * 保存的cookie
     */
    private var cookies = arrayListOf<String>()

    /**
     * cookie刷新时间戳
     */
    private var lastRefreshTime: Long = 0

    /**
     * Freshness window in milliseconds: a subscriber is answered at once if the last successful
     * refresh is under 60 seconds old.
     */
    private val cookieValidMillis = 60000L
    /**
     * Delay between heartbeat ticks; ticks are scheduled without waiting for the previous
     * request's response.
     */
    private val heartbeatIntervalMillis = 6000L

    /**
     * requestQuickLogin starts at attempt 1 and logs out only when the attempt number exceeds
     * this, so four failed attempts (1 to 4) end in a forced logout.
     */
    private val maxRetryTimes = 3

    /**
     * 订阅长期响应的回调方法
     */
    private val mSubCallBacks = arrayListOf<DataTaskCallback>()

    /**
     * 订阅一次性响应的回调方法
     */
    private val mSubCallBacksOnce = arrayListOf<DataTaskCallback>()

    /** 是否正在运行 */
    private var isRunning = false

    /** 异步任务事件Handler */
    private var mHandler: Handler? = Handler(Looper.getMainLooper())

    /** 心跳机制任务 */
    private var mRunnable: Runnable? = null

    /** 获取保存的cookie列表 */
    fun getCookieList(): ArrayList<String> {
        // Returns the live list itself, so changes made by the caller change this object's
        // cookies.
        return cookies
    }

    /** 获取最新的保存的Cookie值，忽略空值cookie */
    fun getCookies(): String {
        // Drops blank entries before joining, e.g. ["a=1", " ", "b=2"] becomes "a=1;b=2"; an empty
        // list gives an empty string.
        return cookies.filter { !it.isBlank() }.joinToString(";")
    }

    /** 获取cookie刷新时间戳 */
    fun getRefreshTime(): Long {
        return lastRefreshTime
    }

    /** 输出日志 */
    fun printLog(msg: String, level: Int = 2) {
        Logger.debug("web cookie", msg, null, level)
    }

    /**
     * 处理Cookie订阅
     *
     * @param callback   数据回调方法
     * @param isCallOnce 是否一次性返回
     */
    private fun handleSubscribeCookieCallback(callback: DataTaskCallback?, isCallOnce: Boolean) {
        printLog("handleSubscribeCookieCallback. once = $isCallOnce")

        // A long-lived callback is registered before the freshness and user checks, so it stays
        // subscribed even when this call returns early.
        if (callback != null && !isCallOnce) {
            mSubCallBacks.add(callback)
        }

        // abs() also treats a refresh time in the future as fresh; e.g. refreshed 30000 ms ago
        // gives 30000 < 60000, so the callback gets true with no request.
        if (cookies.size > 0
                && Math.abs(System.currentTimeMillis() - getRefreshTime()) < cookieValidMillis) {
            // cookie在一分钟有效期内...
            printLog("cookie 一分钟有效期内....")
            callback?.onResult(true)
            return
        }

        // With no logged-in user id there is nothing to refresh, so the callback is answered false
        // instead of being queued.
        val sessManager = AppSessionManager.getInstance()
        if (TextUtils.isEmpty(sessManager.getOaUser().userId)) {
            // 没有用户数据
            printLog("没有用户数据.")
            callback?.onResult(false)

            return
        }

        // A one-shot callback is only queued when a request may follow, so onFinishSettingCookie
        // answers it exactly once and then removes it.
        if (callback != null && isCallOnce) {
            printLog("mSubCallBackOnce add.")
            mSubCallBacksOnce.add(callback)
        }
        // If the loop is already running, this returns without a new request, and the queued
        // callback waits for the next tick's result.
        startHeartbeat()
    }

    /**
     * 开启心跳机制
     */
    private fun startHeartbeat() {
        // Guards against scheduling a second self-reposting runnable, which would double the
        // request rate.
        val logInState = isRunning
        if (logInState) {
            printLog("心跳机制已经运行，无需重复启动.")
            return
        }
        val sessManager = AppSessionManager.getInstance()
        val userId = sessManager.getOaUser().userId
        if (TextUtils.isEmpty(userId)) {
            isRunning = false
            printLog("没有用户数据，心跳机制无法运行.")
            return
        }
        val handler = mHandler
        if (handler == null) {
            printLog("Handler初始化异常，重新初始化.")
            mHandler = Handler(Looper.getMainLooper())
        }
        // 清除上一次的心跳timer
        stopHeartbeat()

        printLog("startHeartbeat.")

        // Must be set after stopHeartbeat(), because stopHeartbeat resets isRunning to false.
        isRunning = true

        // The runnable reposts itself after each request, so the loop runs until stopHeartbeat
        // removes it from the Handler.
        mRunnable = object : Runnable {
            override fun run() {
                requestHeartbeat()

                mHandler!!.postDelayed(this, heartbeatIntervalMillis)
            }
        }

        // The first tick comes after 100 ms rather than a full interval, so a new subscriber gets
        // an answer quickly.
        mHandler!!.postDelayed(mRunnable!!, 100L)
    }

    /**
     * 停止心跳机制
     */
    internal fun stopHeartbeat() {
        printLog("stopHeartbeat.")
        // removeCallbacks cancels the pending tick; a request already sent still finishes and
        // still notifies subscribers.
        mHandler?.apply {
            if (mRunnable != null) {
                removeCallbacks(mRunnable!!)
            }
        }
        mRunnable = null
        isRunning = false
    }

    /**
     * 停止心跳方法
     */
    fun shutdownHeartbeat() {
        stopHeartbeat()
    }

    /**
     * 重新开启心跳
     */
    fun restartHeartbeat() {
        startHeartbeat()
    }

    /**
     * 重新订阅服务，并且清除cookie缓存
     */
    fun resetAndSubscribe(callback: DataTaskCallback?) {
        // Stopping first lets restartHeartbeat pass its isRunning guard and schedule a fresh first
        // tick.
        stopHeartbeat()

        // Only the cookie list is cleared here; the refresh timestamp and long-lived subscribers
        // are kept.
        cookies.clear()
        if (callback != null) {
            mSubCallBacksOnce.add(callback)
        }
        restartHeartbeat()
    }

    /**
     * 重置所有数据，退出登录时使用
     */
    internal fun resetAll() {
        // Used on logout: clears cookies, the timestamp, and every subscriber, and nothing
        // restarts the loop afterwards.
        stopHeartbeat()
        cleanWebViewCookie()
        clearRefreshTime()

        mSubCallBacks.clear()
        mSubCallBacksOnce.clear()
        cookies.clear()
    }

    /**
     * 订阅一次Cookie
     * @param callback 一次回调方法
     */
    fun subscribeOnce(callback: DataTaskCallback?) {
        handleSubscribeCookieCallback(callback, true)
    }

    /**
     * 清除Cookie刷新时间
     */
    private fun clearRefreshTime() {
        lastRefreshTime = 0
    }

    /**
     * 清空cookie
     */
    fun cleanCookies() {
        printLog("cleanCookies，用户主动清除cookie.")

        // The loop is stopped before clearing so that a tick cannot run against half-cleared
        // state. It restarts after the WebView cookies and timestamp are also reset.
        stopHeartbeat()

        cookies.clear()
        cleanWebViewCookie()
        clearRefreshTime()

        restartHeartbeat()

    }

    fun cleanWebViewCookie() {
        printLog("cleanWebViewCookie.")
        val context = AppContextHolder.getInstance().context

        // The X5 engine and the system WebView each keep separate cookie stores, so both are
        // cleared. Each has its own try, so a failure in one still lets the other run. Only
        // session cookies are removed.
        try {
            CookieSyncManager.createInstance(context)
            val manager = CookieManager.getInstance()
            manager.setAcceptCookie(true)
            // 清除会话cookie
            manager.removeSessionCookies(null)
        } catch (e: Exception) {
            Logger.warn("web cookie", "cleanWebViewCookie is error.", e)
        }

        try {
            android.webkit.CookieSyncManager.createInstance(context)
            val manager = android.webkit.CookieManager.getInstance()
            manager.setAcceptCookie(true)
            // 清除会话cookie
            manager.removeSessionCookies(null)
        } catch (e: Exception) {
            Logger.warn("web cookie", "[android.webkit] cleanWebViewCookie is error.", e)
        }
    }

    /**
     * 请求心跳接口刷新cookie
     */
    private fun requestHeartbeat() {
        printLog("requestHeartbeat.")

        val context = AppContextHolder.getInstance().context
        val sessManager = AppSessionManager.getInstance()

        val builder = HttpRequest.RequestBuilder("/DorlevikPlatform/appSetting/heartbeat/refresh.mb")
        builder.addParam("lastLoginTime", sessManager.getServerTime())
        builder.addParam("languages", LocaleManager.getInstance().getStoredLocale())
        val rootId = sessManager.getRootId()
        // These root-id cases send no imei parameter; every other case adds the device id.
        if (("tech" == rootId && "1" == sessManager.getEnType())
                || "assemble" == rootId || "redseaapp" == rootId) {
        } else {
            val imei = DeviceIdHelper.getDeviceId()
            builder.addParam("imei", imei)
        }

        // A 5-second timeout keeps a stalled request within the 6-second tick interval.
        builder.setTimeoutMillis(5000L)

        builder.setFallbackPath("/heartbeat/refresh.mb")

        // 添加公共参数
        HttpHelper.addCommonParams(context, builder)

        // onError and a non-"1" state both clear the refresh time. That forces the next subscriber
        // to wait for a request instead of trusting the old timestamp.
        HttpClient.getInstance().enqueueRequest(builder.build(), object : HttpResponseCallback {
            override fun onError(rsHttpError: HttpError) {
                // 失败了网络请求，清除cookies更新时间
                clearRefreshTime()
                onFinishSettingCookie(false)
            }

            override fun onSuccess(rsNetworkResponse: DownloadResult) {
                val rsResponseStr = rsNetworkResponse.dataStr
                val rsJsonObj = JsonUtils.parseJsonSafely(rsResponseStr)

                if ("1" != rsJsonObj.optString("state")) {
                    val meg = rsJsonObj.optString("meg")
                    printLog("接口异常 = $meg")
                    clearRefreshTime()
                    onFinishSettingCookie(false)
                    return
                }

                // result "1" only renews the timestamp because the cookies themselves are
                // unchanged. "2" forces a logout. Any other value tries quick login, starting at
                // attempt 1.
                val resultState = rsJsonObj.optString("result")
                printLog("心跳接口 resultState = $resultState")
                when {
                    // 刷新成功
                    resultState == "1" -> {
                        markRefreshTime()
                        onFinishSettingCookie(true)
                    }
                    // cookie过期,退出登录
                    resultState == "2" -> {
                        // Uses the server's message when present and otherwise a localized
                        // session-expired text.
                        var msgStr = rsJsonObj.optString("meg")
                        if (TextUtils.isEmpty(msgStr)) {
                            // session过期...
                            msgStr = LocalizedStrings.getResourceString(R.string.rs_login_info_overdue_txt, "mob_msg_0020")
                        }
                        //  强制退出
                        logoutByCookie(msgStr)
                    }
                    else -> {
                        // 转入快捷登录
                        requestQuickLogin(1)
                    }
                }
            }

            override fun onFinish() {
            }
        })

    }

    /**
     * 通过登录接口返回的cookie更新
     */
    fun refreshCookieFromLogin(reqCookieList: ArrayList<String>?) {
        printLog("通过登录接口更新cookie...")
        updateHttpCookie(reqCookieList)
    }

    /**
     * 更新HTTP层Cookie
     */
    private fun updateHttpCookie(setCookieList: ArrayList<String>?) {
        // Returns early on a null list, which leaves the cookies and timestamp unchanged.
        if (setCookieList == null) return
        printLog("updateHttpCookie.")
        // Only the first entry containing REDSESSIONID is copied. A list without one is stored as
        // is.
        var redSessionId = ""
        for (cookie in setCookieList) {
            if (cookie.contains("REDSESSIONID")) {
                redSessionId = cookie
                break
            }
        }
        if (!TextUtils.isEmpty(redSessionId)) {
            // e.g. "REDSESSIONID=abc; path=/" becomes "WO_REDSESSIONID=abc; path=/;" followed by
            // the domain attribute, because replace renames every occurrence in that string.
            redSessionId += if (redSessionId.endsWith(";", false)) "" else ";"
            val addCookieValue = "domain=.corp-portal.example;"
            val wo_redSessionId = redSessionId + addCookieValue
            // 替换
            redSessionId = wo_redSessionId.replace("REDSESSIONID", "WO_REDSESSIONID", false)

            // The extra cookie is appended to the caller's own list, which then becomes the stored
            // list without a copy.
            setCookieList.add(redSessionId)
        }

        cookies = setCookieList

        // 刷新cookie
        printLog("refreshCookie.")
        // 重新设置一次Cookie
        setWebViewCookie()
        // 标记本次刷新时间
        markRefreshTime()
    }

    /** 刷新webView的Cookie */
    fun setWebViewCookie() {
        // 域名
        val BaseUrl = AppUrls.baseUrl
        /** domain主机地址串 */
        val mDomainHostUrlStr = BaseUrl + "/DorlevikPlatform"
        printLog("domainHostStr = $mDomainHostUrlStr")
        val context = AppContextHolder.getInstance().context
        try {
            // An empty list writes nothing, so existing WebView cookies for this URL stay in
            // place.
            if (cookies.size > 0) {
                printLog("设置到webview的cookies数量 = ${cookies.size}")
                CookieSyncManager.createInstance(context)
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptCookie(true)
                for (item in cookies) {
                    cookieManager.setCookie(mDomainHostUrlStr, item)
                }
                cookieManager.flush()
            }
        } catch (e: Exception) {
            Logger.warn("web cookie", "setWebViewCookie is error.", e)
        }

        // The system WebView gets the same cookies under the same URL. A failure in the X5 block
        // above does not prevent this.
        try {
            // 系统的webView
            if (cookies.size > 0) {
                printLog("设置到webview的cookies数量 = ${cookies.size}")
                android.webkit.CookieSyncManager.createInstance(context)
                val cookieManager = android.webkit.CookieManager.getInstance()
                cookieManager.setAcceptCookie(true)
                for (item in cookies) {
                    cookieManager.setCookie(mDomainHostUrlStr, item)
                }
                cookieManager.flush()
            }
        } catch (e: Exception) {
            Logger.warn("web cookie", "[android.webkit] setWebViewCookie is error.", e)
        }

    }

    /**
     * 标记刷新cookie的时间
     */
    private fun markRefreshTime() {
        lastRefreshTime = System.currentTimeMillis()
    }

    /**
     * 心跳接口刷新cookie结束
     */
    private fun onFinishSettingCookie(isSuccess: Boolean) {
        printLog("onFinish4SettingCookie. result = $isSuccess")

        // mSubCallBacksOnce方式回调
        val onceResponseList = ArrayList<DataTaskCallback>()
        // Each one-shot callback is answered once here and collected, so the removal below never
        // misses one that was answered.
        for (item in mSubCallBacksOnce) {
            // 移除
            onceResponseList.add(item)
            // 返回值
            item.onResult(isSuccess)
        }
        mSubCallBacksOnce.removeAll(onceResponseList)

        // mSubCallBacks方式回调
        for (item in mSubCallBacks) {
            // Long-lived callbacks hear every result, success or failure, on each tick.
            item.onResult(isSuccess)
        }
    }

    /**
     * 通过cookie退出登录
     */
    private fun logoutByCookie(megString: String) {
        printLog("logoutByCookie. megString = $megString")
        val context = AppContextHolder.getInstance().context

        // The update cache is reset and the session data cleared before the login screen opens.
        // Subscribers are cleared without being told the result.
        AppUpdater.resetUpdateCache(context)

        // 数据重置
        resetAll()

        // 跳转登录页面
        val loginIntent = Intent(context, LoginActivity::class.java)
        // NEW_TASK is required when startActivity is called from a context that is not an
        // Activity.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        loginIntent.putExtra("force_out", true)
        loginIntent.putExtra("force_out_msg", megString)
        context.startActivity(loginIntent)

        // All other screens are finished after launching login, so only the login page with the
        // force_out extras remains.
        ActivityStack.getInstance().finishAll()
    }

    // 快捷登录接口
    private fun requestQuickLogin(mTimes: Int) {
        printLog("requestQuickLogin. times = $mTimes")
        val context = AppContextHolder.getInstance().context
        // Always sends the imei, unlike the heartbeat, which leaves it out for some root ids.
        val reqBuilder = HttpRequest.RequestBuilder("/DorlevikPlatform/appSetting/quick/login.mb")
        val imei = DeviceIdHelper.getDeviceId()
        reqBuilder.addParam("imei", imei)
        reqBuilder.setTimeoutMillis(5000L)
        reqBuilder.setFallbackPath("/quick/login.mb")
        // 添加公共参数
        HttpHelper.addCommonParams(context, reqBuilder)

        HttpClient.getInstance().enqueueRequest(reqBuilder.build(), object : HttpResponseCallback {
            override fun onError(rsHttpError: HttpError) {
                // 失败了网络请求，清除cookies更新时间
                clearRefreshTime()
                onFinishSettingCookie(false)
            }

            override fun onSuccess(rsNetworkResponse: DownloadResult) {
                val rsResponseStr = rsNetworkResponse.dataStr
                val rsJsonObj = JsonUtils.parseJsonSafely(rsResponseStr)
                val state = rsJsonObj.optString("state")

                printLog("快捷登录接口 state = $state")
                if ("1" == state) {
                    // 快捷登录成功后需要更新下Cookie
                    val headerMap = rsNetworkResponse.headers
                    // Subscribers hear success only when the Set-cookie header is present; cookies
                    // and the timestamp are updated first.
                    if (headerMap.containsKey("Set-cookie")) {
                        printLog("通过快捷登录接口更新cookie...")
                        updateHttpCookie(headerMap["Set-cookie"] as ArrayList<String>?)

                        onFinishSettingCookie(true)
                    }

                    // 读取对应的服务器时间
                    val resObj = rsJsonObj.optJSONObject("result")
                    // The server time from a successful quick login is stored and is sent back as
                    // lastLoginTime on later heartbeats.
                    if (resObj != null) {
                        val serverTime = resObj.optString("serverTime")
                        if (!TextUtils.isEmpty(serverTime)) {
                            val sessManager = AppSessionManager.getInstance()
                            sessManager.setServerTime(serverTime)
                        }
                    }
                } else {
                    // Failed attempts retry at once with no delay; e.g. attempts 1, 2 and 3 retry,
                    // and the failure at attempt 4 logs out.
                    if (mTimes > maxRetryTimes) {
                        var msgStr = rsJsonObj.optString("meg")
                        if (TextUtils.isEmpty(msgStr)) {
                            // session过期...
                            msgStr = LocalizedStrings.getResourceString(R.string.rs_login_info_overdue_txt, "mob_msg_0020")
                        }

                        // 强制退出
                        logoutByCookie(msgStr)
                    } else {
                        // 重试快捷登录
                        requestQuickLogin(mTimes + 1)
                    }
                }
            }

            override fun onFinish() {
            }
        })
    }

    companion object {

        /**
         * 获取实例
         */
        private val sharedInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // A synchronized lazy creates one shared instance even when several threads call
            // getInstance first. The private constructor keeps it the only instance.
            CookieHeartbeat()
        }

        fun getInstance(): CookieHeartbeat {
            return sharedInstance
        }

        fun getCurrentInstance(): CookieHeartbeat {
            return getInstance()
        }
    }
}
