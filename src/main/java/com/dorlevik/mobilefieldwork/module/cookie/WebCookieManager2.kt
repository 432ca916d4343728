/*
 * Holds one cookie list for the whole process and keeps it alive with a repeating heartbeat
 * request on the main looper. Cookies arrive from login (updateCookieFromLogin) or from the
 * quick-login endpoint. Each update writes them into both the X5 (com.tencent.smtt) and
 * android.webkit cookie stores and stamps the time. A subscriber is answered at once when the
 * cookies are under a minute old; otherwise it is queued, and the heartbeat starts. Each heartbeat
 * or quick-login result answers the queued callbacks, retries quick login, or forces a logout that
 * resets all state and opens the login screen.
 */
package com.dorlevik.mobilefieldwork.module.cookie

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.CookieManager as AndroidCookieManager
import android.webkit.CookieSyncManager as AndroidCookieSyncManager
import com.dorlevik.mobilefieldwork.http.HttpHelper
import cookie.CookieCallback
import com.honghai.ehr.R
import http.HttpError
import network.DownloadResult
import com.dorlevik.mobilefieldwork.WqbApplication
import com.dorlevik.mobilefieldwork.module.i18n.I18nManager
import com.dorlevik.mobilefieldwork.module.i18n.I18nUtils
import com.dorlevik.mobilefieldwork.ui.login.ui.LoginActivity
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.CookieSyncManager
import app.common.DeviceIdHelper
import app.common.AppUrls
import app.common.ActivityStack
import app.common.AppSessionManager
import app.log2.Logger
import update.AppUpdater
import network.HttpResponseCallback
import download.HttpClient
import http.HttpRequest
import app.util.JsonUtils
import java.net.URLDecoder
import java.util.ArrayList
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs

/**
 * WebCookie管理类
 */
class WebCookieManager2 private constructor() {
    companion object {
        /**
         * The SYNCHRONIZED lazy runs the private constructor once, even if several threads reach
         * instance first at the same time.
         */
        private val instanceHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WebCookieManager2()
        }

        val instance: WebCookieManager2
            get() = instanceHolder
    }

    /** cookie 有效期 单位:ms */
    private val cookieValidMillis = 60 * 1000L

    /** 心跳间隔 单位:ms  */
    private val heartbeatIntervalMillis = 6 * 1000L

    /** cookie 时间 */
    private var lastCookieTime: Long = 0

    /** 心跳机制--调用 */
    private var handler: Handler? = Handler(Looper.getMainLooper())

    /** 心跳机制--重复 */
    private var heartbeatTask: Runnable? = null

    /** 心跳机制--是否运行中 */
    private var heartbeatRunning = false

    /** 快捷登录重试上限 */
    private val maxQuickLoginRetries = 3

    /** 监听cookie是否刷新完 */
    private val subCallbacks = ArrayList<CookieCallback>()
    /**
     * One-shot callbacks, emptied after the first onFinish4SettingCookie; subCallbacks entries are
     * kept and notified on every finish.
     */
    private val subCallbacksOnce = ArrayList<CookieCallback>()

    /** http cookie数据 */
    private var cookies = ArrayList<String>()

    /** 日志输出（当前不输出任何内容） */
    private fun logMessage(msg: String, level: Int = 2) {
    }

    /**
     * The callback is answered at once (true if the cookies are fresh, false if there is no user)
     * or queued until the next heartbeat or quick-login result.
     */
    fun subscribeCookieOnce(callBack: CookieCallback?) {
        handleSubscribeCookieCallback(callBack, true)
    }

    /**
     * 获取已设置的cookie信息
     */
    fun getCookies(): ArrayList<String> {
        // Returns the stored list itself; reset clears that same object, but updateHttpCookies
        // swaps in a new list, so an earlier returned list does not see later cookies.
        return cookies
    }

    /**
     * 设置cookie
     */
    private fun syncCookiesToWebView() {
        // Every cookie is set against this single URL, built from AppUrls.baseUrl plus the
        // platform path.
        val domainHostStr: String = AppUrls.baseUrl + "/DorlevikPlatform"
        logMessage("domainHostStr = $domainHostStr")
        val context = WqbApplication.getContext()
        try {
            // An empty list skips the whole step, so cookies already in the WebView are left
            // untouched.
            if (cookies.size > 0) {
                logMessage("设置到webview的cookies = " + cookies)
                CookieSyncManager.createInstance(context)
                val cm = CookieManager.getInstance()
                cm.setAcceptCookie(true)
                // Session cookies are cleared before the new ones are written, so old session
                // values do not sit beside the new ones.
                cm.removeSessionCookies(null)
                for (cookie in cookies) {
                    cm.setCookie(domainHostStr, cookie)
                }
                cm.flush()
            }
        } catch (e: Exception) {
            // A failure in the X5 store is only logged, so the android.webkit block below still
            // runs.
            Logger.error("web cookie", "setWebViewCookie is error.", e)
        }

        // The same cookies go into the system WebView store, so pages in either WebView kind share
        // one session.
        try {
            if (cookies.size > 0) {
                logMessage("设置到webview的cookies = " + cookies)
                AndroidCookieSyncManager.createInstance(context)
                val cm = AndroidCookieManager.getInstance()
                cm.setAcceptCookie(true)
                cm.removeSessionCookies(null)
                val itr = cookies.iterator()
                while (itr.hasNext()) {
                    val cookie = itr.next()
                    cm.setCookie(domainHostStr, cookie)
                }
                cm.flush()
            }
        } catch (e: Exception) {
            Logger.error("web cookie", "[android.webkit] setWebViewCookie is error.", e)
        }
    }

    /** 开启心跳 */
    private fun startHeartbeat() {
        // A second start while running does nothing, so two self-reposting loops are never queued
        // by this path.
        if (heartbeatRunning) {
            logMessage("心跳机制已经运行，无需重复启动.")
            return
        }

        // Without a logged-in user no heartbeat is sent and the flag stays false.
        val userId = AppSessionManager.getInstance().getOaUser().getUserId()
        if (TextUtils.isEmpty(userId)) {
            heartbeatRunning = false
            logMessage("没有用户数据，心跳机制无法运行.")
            return
        }

        if (handler == null) {
            logMessage("Handler初始化异常，重新初始化.")
            handler = Handler(Looper.getMainLooper())
        }

        // 关闭掉之前的心跳处理
        cancelHeartbeat()

        // 初始化并开启下一个心跳处理
        logMessage("startHeartbeat.")
        heartbeatRunning = true
        // Each run sends one request and reposts itself 6000 ms later without waiting for the
        // response; only removeCallbacks in cancelHeartbeat ends the loop.
        heartbeatTask = object : Runnable {
            override fun run() {
                requestHeartbeat();
                handler!!.postDelayed(this, heartbeatIntervalMillis)
            }
        }
        // The first beat fires after 100 ms, not after a full interval.
        handler!!.postDelayed(heartbeatTask!!, 100)
    }

    /**
     * 重新启动心跳处理机制
     */
    fun resumeHeartbeat() {
        // Does nothing if the loop is already running.
        startHeartbeat()
    }

    /** 关闭心跳 */
    private fun cancelHeartbeat() {
        logMessage("stopHeartbeat.")
        // removeCallbacks drops the pending run; a request already enqueued still delivers its
        // callback.
        if (null != handler && null != heartbeatTask) {
            handler!!.removeCallbacks(heartbeatTask!!)
        }
        heartbeatTask = null
        heartbeatRunning = false
    }

    /**
     * 关闭心跳机制
     */
    fun stopHeartbeat() {
        cancelHeartbeat()
    }

    /**
     * 更新RequestBuilder的cookie
     */
    private fun updateHttpCookies(cookies: ArrayList<String>?) {
        // A null list leaves the stored cookies, the WebView and the timestamp unchanged.
        if (cookies == null) {
            return
        }

        logMessage("updateHttpCookie.")
        var finalValue: String? = "" // 服务器remeber用户登录的cookie数据
        // Only the first cookie containing REDSESSIONID is used.
        for (value in cookies) {
            if (value.contains("REDSESSIONID")) {
                val tampValue4Cookie = value
                finalValue = tampValue4Cookie
                break
            }
        }
        // Example: "REDSESSIONID=abc" becomes "REDSESSIONID=abc;", then
        // "REDSESSIONID=abc;domain=.corp-portal.example;", then after the rename
        // "WO_REDSESSIONID=abc;domain=.corp-portal.example;".
        if (!TextUtils.isEmpty(finalValue)) {
            finalValue += if (finalValue!!.contains(";")) "" else ";"
            finalValue += "domain=.corp-portal.example;"
            finalValue = finalValue.replace("REDSESSIONID", "WO_REDSESSIONID")
            // The derived cookie is appended to the caller's own list, which then becomes the
            // stored list.
            cookies.add(finalValue)
        }
        this.cookies = cookies
        logMessage("refreshCookie.")
        syncCookiesToWebView()
        // Stamping the time lets subscribers over the next 60000 ms be answered without a request.
        markCookieTime()
    }

    /**
     * 清除webview的cookie
     */
    private fun cleanWebViewCookie() {
        // Removes only session cookies, in both cookie stores; each store has its own try so one
        // failure does not skip the other.
        logMessage("cleanWebViewCookie.")
        val context = WqbApplication.getContext()
        try {
            CookieSyncManager.createInstance(context)
            val cm = CookieManager.getInstance()
            cm.setAcceptCookie(true)
            cm.removeSessionCookies(null)
        } catch (e: Exception) {
            Logger.error("web cookie", "cleanWebViewCookie is error.", e)
        }
        try {
            AndroidCookieSyncManager.createInstance(context)
            val cm = AndroidCookieManager.getInstance()
            cm.setAcceptCookie(true)
            cm.removeSessionCookies(null)
        } catch (e: Exception) {
            Logger.error("web cookie", "[android.webkit] cleanWebViewCookie is error.", e)
        }
    }

    private fun handleSubscribeCookieCallback(cookieCall: CookieCallback?, once: Boolean) {
        logMessage("handleSubscribeCookieCallback. once = $once")
        // Kept callbacks are registered before any check, so they stay registered even when
        // answered right away.
        if (null != cookieCall && !once) {
            logMessage("mSubCallBack add.")
            subCallbacks.add(cookieCall)
        }

        // 没过期
        if (cookies.size > 0 && abs(System.currentTimeMillis() - getLastCookieTime()) < cookieValidMillis) {
            // Reached when cookies exist and the last stamp is under 60000 ms old; abs() also
            // accepts a clock set back, e.g. stamp 100000 and now 70000 gives 30000. A cleared
            // stamp of 0 is always stale.
            logMessage("cookie 一分钟有效期内....")
            // 认为cookie有效期并不到1分钟，所以就取当前已有cookie即可
            cookieCall?.onResult(true)
            return
        }

        //用户未登录
        val userId = AppSessionManager.getInstance().getOaUser().getUserId()
        // Without a user the callback gets false and is not queued.
        if (TextUtils.isEmpty(userId)) {
            logMessage("没有用户数据.")
            cookieCall?.onResult(false)
            return
        }

        // One-shot callbacks are queued only after both early exits, so each is answered exactly
        // once, by onFinish4SettingCookie.
        if (null != cookieCall && once) {
            logMessage("mSubCallBackOnce add.")
            subCallbacksOnce.add(cookieCall)
        }

        // If the loop is already running this is a no-op and the callback waits for the next beat.
        startHeartbeat()
    }

    private fun logoutByCookie(megStr: String) {
        logMessage("logoutByCookie. megString = $megStr")
        val appContext: Context = WqbApplication.getContext()
        // 清除缓存
        AppUpdater.resetUpdateCache(appContext)
        // reset stops the heartbeat and empties the cookies and both callback lists, so any queued
        // callbacks are dropped unanswered.
        reset()

        val loginIntent = Intent(appContext, LoginActivity::class.java)
        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        loginIntent.putExtra("force_out", true)
        loginIntent.putExtra("force_out_msg", megStr)
        appContext.startActivity(loginIntent)

        // Existing activities are finished after the login screen has been launched.
        ActivityStack.getInstance().finishAll();
    }

    /**
     * 设置cookie结束
     */
    private fun onFinish4SettingCookie(result: Boolean) {
        logMessage("onFinish4SettingCookie. result = $result")
        // Entries are collected and removed after the loop, because removing from an ArrayList
        // inside its for-in loop throws ConcurrentModificationException.
        val removeList = ArrayList<CookieCallback>()
        for (callback in subCallbacksOnce) {
            removeList.add(callback)
            callback.onResult(result)
        }
        subCallbacksOnce.removeAll(removeList)

        for (callback in subCallbacks) {
            callback.onResult(result)
        }
    }

    /**
     * 打印 request 相关信息
     */
    private fun logRequest(request: HttpRequest?) {
        // A null request is ignored; any logging exception is swallowed below.
        if (null == request) {
            return
        }
        try {
            logMessage("[request] url = " + request.url)
            logMessage("[request] headers = " + request.headers().toString())
            logMessage("[request] params = " + URLDecoder.decode(request.params.toString(), "UTF-8"))
        } catch (e: Exception) {
        }
    }

    /**
     * 心跳
     */
    private fun requestHeartbeat() {
        logMessage("requestHeartbeat.")
        val appContext: Context = WqbApplication.getContext()
        val user = AppSessionManager.getInstance()
        val builder = HttpRequest.RequestBuilder("/DorlevikPlatform/appSetting/heartbeat/refresh.mb")
        // Sends the cached server time, which a successful quick login refreshes.
        builder.addParam("lastLoginTime", user.getServerTime())
        builder.addParam("languages", I18nManager.instance.readLocale()) // 当前选择的语言
        val userBgType = user.getRootId()
        // imei is left out when rootId is "assemble" or "redseaapp", or when rootId is "tech" and
        // enType is "1"; e.g. rootId "tech" with enType "2" still sends it.
        if(("tech" != userBgType || "1" != user.getEnType()) && "assemble" != userBgType && "redseaapp" != userBgType){
            // 以上几种登录类型之外，需要传入 imei
            builder.addParam("imei", DeviceIdHelper.getDeviceId())
        }
        // The 5000 ms timeout is shorter than the 6000 ms interval between beats.
        builder.setTimeout(5 * 1000L)
        builder.setTag("/heartbeat/refresh.mb")
        HttpHelper.addCommonParams(appContext, builder)
        val callback = object : HttpResponseCallback {
            // Clearing the stamp makes the next subscriber wait for a fresh beat instead of using
            // the cached cookies.
            override fun onError(rsHttpError: HttpError) {
                logRequest(rsHttpError.httpRequest)
                logMessage("[requestHeartbeat] rsHttpError = $rsHttpError")
                clearCookieTime()
                onFinish4SettingCookie(false)
            }

            override fun onSuccess(rsNetworkResponse: DownloadResult) {
                logRequest(rsNetworkResponse.httpRequest)
                logMessage("result = " + rsNetworkResponse.dataStr)
                val jObj = JsonUtils.parseJsonSafely(rsNetworkResponse.dataStr)
                val state = jObj.optString("state")
                // Any state other than "1" is handled like a network error.
                if ("1" != state) {
                    val megStr = jObj.optString("meg")
                    logMessage("接口异常 = $megStr")
                    clearCookieTime()
                    onFinish4SettingCookie(false)
                    return
                }

                val resultStr = jObj.optString("result")
                logMessage("心跳接口 resultState = $resultStr")
                // result "1" means the session is alive, "2" means the user was logged out, and
                // any other value starts quick login as attempt 1.
                if (resultStr =="1") {
                    markCookieTime()
                    onFinish4SettingCookie(true)
                } else if (resultStr == "2") { //用户已登出
                    var logoutMsg = jObj.optString("meg")
                    if (TextUtils.isEmpty(logoutMsg)) {
                        // Falls back to a localized message when the server sends none.
                        logoutMsg = I18nUtils.getString(R.string.rs_login_info_overdue_txt, "mob_msg_0020")
                    }
                    logoutByCookie(logoutMsg)
                } else {
                    // The queued callbacks are not answered here; the quick-login result answers
                    // them.
                    requestQuickLogin(1) 
                }
            }

            override fun onFinish() {
            }
        }

        val request = builder.build()
        HttpClient.getInstance().enqueueRequest(request, callback)
    }

    /**
     * 快捷登录
     */
    private fun requestQuickLogin(loginTimes: Int) {
        logMessage("requestQuickLogin. times = $loginTimes")
        val appContext: Context = WqbApplication.getContext()
        val builder = HttpRequest.RequestBuilder("/DorlevikPlatform/appSetting/quick/login.mb")
        // Unlike the heartbeat, quick login always sends the imei.
        builder.addParam("imei", DeviceIdHelper.getDeviceId())
        builder.setTimeout(5 * 1000L)
        builder.setTag("/quick/login.mb")
        HttpHelper.addCommonParams(appContext, builder)
        val callback = object : HttpResponseCallback {
            override fun onError(rsHttpError: HttpError) {
                logRequest(rsHttpError.httpRequest)
                logMessage("[requestQuickLogin] rsHttpError = $rsHttpError")

                clearCookieTime()
                onFinish4SettingCookie(false)
            }

            override fun onSuccess(rsNetworkResponse: DownloadResult) {
                logRequest(rsNetworkResponse.httpRequest)
                logMessage("rsNetworkResponse = $rsNetworkResponse")
                val jObj = JsonUtils.parseJsonSafely(rsNetworkResponse.dataStr)
                val state = jObj.optString("state")
                logMessage("快捷登录接口 state = $state")
                if ("1" == state) { // 成功
                    val headers = rsNetworkResponse.headers
                    // Cookies are stored and subscribers told only when the exact "Set-cookie"
                    // header is present; if it is absent, queued callbacks stay queued.
                    if (headers.containsKey("Set-cookie")) {
                        logMessage("通过快捷登录接口更新cookie...")
                        // This list is the one updateHttpCookies appends to and then keeps.
                        val newCookies: ArrayList<String> = headers["Set-cookie"] as ArrayList<String>;
                        updateHttpCookies(newCookies)
                        onFinish4SettingCookie(true)
                    }

                    // The cached serverTime becomes lastLoginTime in the next heartbeat.
                    val resultObj = jObj.optJSONObject("result")
                    if (null != resultObj) {
                        val serverTime = resultObj.optString("serverTime")
                        if (!TextUtils.isEmpty(serverTime)) {
                            //缓存服务器时间
                            val user = AppSessionManager.getInstance();
                            user.setServerTime(serverTime)
                        }
                    }
                } else { // 失败
                    // 重试中
                    if (loginTimes <= maxQuickLoginRetries) {
                        // Failures retry while the count is at most 3, so attempts 1 to 4 are sent
                        // and the fourth failure (4 > 3) leads to logout; network errors go to
                        // onError and are not retried.
                        requestQuickLogin(loginTimes + 1);
                    } else { // 不重试，走退出登录
                        var logoutMsg = jObj.optString("meg")
                        if (TextUtils.isEmpty(logoutMsg)) {
                            logoutMsg = I18nUtils.getString(R.string.rs_login_info_overdue_txt, "mob_msg_0020")
                        }
                        // Resets all state, opens the login screen with force_out set, and
                        // finishes every activity.
                        logoutByCookie(logoutMsg);
                    }
                }
            }

            override fun onFinish() {
            }
        }
        val request = builder.build()
        HttpClient.getInstance().enqueueRequest(request, callback)
    }

    /**
     * 供登录时，刷新缓存中的Cookie数据
     */
    fun updateCookieFromLogin(cookies: ArrayList<String>) {
        // Goes through the same path as quick login: derived cookie, WebView sync and time stamp.
        logMessage("通过登录接口更新cookie...")
        updateHttpCookies(cookies)
    }

    /**
     * 恢复初始化数据
     */
    fun reset() {
        // Stops the heartbeat first so no beat runs against the emptied state.
        cancelHeartbeat()
        cleanWebViewCookie()
        clearCookieTime()
        subCallbacks.clear()
        subCallbacksOnce.clear()
        cookies.clear()
    }

    /** 清除时间戳 */
    private fun clearCookieTime() {
        // With 0 stored, now minus 0 far exceeds 60000, so the cookies always count as stale.
        lastCookieTime = 0
    }

    /** 获取cookie设置时的时间戳 */
    private fun getLastCookieTime() : Long {
        return lastCookieTime
    }

    /** 给 lastCookieTime 赋当前的毫秒时间戳 */
    private fun markCookieTime() {
        // The stamp uses wall-clock time and is compared against the current time on each
        // subscribe.
        lastCookieTime = System.currentTimeMillis()
    }

}
