/*
 * Keeps the app's current locale and that locale's translation node, both backed by a CacheStore
 * named "i18n", and exposes one lazily created shared instance. switchLanguage records the
 * caller's callback, clears the cached version and data, notifies the server, then runs
 * checkLocaleVersion. That method compares the server's release version with the stored one and,
 * when they differ, downloadLocalePackage fetches the package. filterLanguagePackage then caches
 * it, after which the locale field and localeData are updated and the callback is told the
 * outcome. zh_CN never triggers a request and reports success at once.
 */
package app.localization

import callback.ResultCallback
import network.DownloadResult
import download.HttpClient
import http.HttpRequest
import network.HttpResponseCallback
import app.log2.Logger
import http.HttpError
import cache.CacheStore
import app.util.AppContextHolder
import app.util.JsonUtils
import com.dorlevik.mobilefieldwork.http.HttpHelper
import org.json.JSONObject

/**
 * 国际化语言管理类
 */
class LocaleManager {

    private val storage: CacheStore = CacheStore("i18n")
    /**
     * In-memory locale; it only changes when a check or download succeeds, not when a switch
     * starts.
     */
    private var locale = "zh_CN"
    /**
     * Holds only the current locale's node, not the whole cached package.
     */
    private var localeData: JSONObject = JSONObject()
    /**
     * Pending callback from switchLanguage; each path that reports a result also sets it back to
     * null, either directly or in onFinish.
     */
    private var callback: LocaleCallback? = null

    /**
     * The locale must be assigned first because loadLocaleData reads this.locale to pick its node.
     */
    init {
        locale = getStoredLocale()
        localeData = loadLocaleData()
    }

    /**
     * The flag defaults to true and setLocale sets it to false. A false is therefore returned once
     * and written back to true, so the next call returns true.
     */
    fun consumeFirstLaunchFlag(): Boolean {
        val first = storage.getBoolean("localStorage_i18n_lang", true)
        if (!first) {
            storage.putBoolean("localStorage_i18n_lang", true)
        }
        return first
    }

    fun getStoredLocale(): String {
        return storage.getString("locale", "zh_CN")
    }

    fun getLocaleData(): JSONObject {
        return localeData
    }

    fun getLanguageList(): String? {
        return storage.getString("languageList")
    }

    private fun getLanguageVersion(): String? {
        return storage.getString("languageVersion")
    }

    /**
     * 清除语言列表信息.
     */
    private fun clearLanguageList() {
        storage.putString("languageList", "")
    }

    /**
     * 设置语言列表信息.
     */
    private fun setLanguageList(languages: String?) {
        // Null or empty input keeps the previously stored list.
        if (languages.isNullOrEmpty()) {
            return
        }
        storage.putString("languageList", languages)
    }


    /**
     * 清除应用端多语言数据包.
     */
    fun clearLanguageData() {
        storage.putString("languageData", "")
        // Also empties the in-memory copy, so getLocaleData returns an empty object until a
        // download reloads it.
        localeData = JSONObject()
    }

    /**
     * 清除多语言版本信息.
     */
    fun clearLanguageVersion() {
        storage.putString("languageVersion", "")
    }

    /**
     * 设置多语言版本信息.
     */
    private fun setLanguageVersion(version: String?) {
        if (version.isNullOrEmpty()) {
            return
        }
        storage.putString("languageVersion", version)
    }

    /**
     * 初始化当前国际化信息 locale.
     */
    private fun setLocale(location: String?) {
        // Null or empty input changes nothing, not even the first-launch flag.
        if (location.isNullOrEmpty()) {
            return
        }
        // Marks the flag false so the next consumeFirstLaunchFlag reports the locale change.
        clearLocalStorageFlag()
        storage.putString("locale", location);
    }

    /**
     * 通知服务端切换语言.
     */
    private fun setServerLocale(lang: String) {
        // The request is fire-and-forget: all three callbacks are empty, so its result never
        // affects the switch outcome.
        val ctx = AppContextHolder.getInstance().getContext()
        val builder = HttpRequest.RequestBuilder("/SamplePortal/appSetting/switchLanguages.mb")
        builder.addParam("languages", lang)
        HttpHelper.addCommonParams(ctx, builder)
        val request: HttpRequest = builder.build();
        HttpClient.getInstance().enqueueRequest(request, object : HttpResponseCallback {
            override fun onSuccess(response: DownloadResult) {
            }

            override fun onError(error: HttpError) {
            }

            override fun onFinish() {
            }
        })
    }

    /**
     * 加载应用端多语言数据.
     *
     * @return Json
     */
    private fun loadLocaleData(): JSONObject {
        // The cached languageData is the whole package keyed by locale; a missing node or missing
        // data yields an empty object.
        val jso = JsonUtils.parseJsonSafely(storage.getString("languageData"))
        return jso.optJSONObject(locale) ?: JSONObject()
    }

    fun refreshLocaleVersion() {
        Logger.debug("检测多语言版本信息.")
        checkLocaleVersion(this.locale)
    }

    /**
     * 获取最新多语言文件(区分平台过滤)
     */
    private fun checkLocaleVersion(locale: String) {
        // Simplified Chinese needs no package, so the locale is persisted and success reported
        // without a request.
        if ("zh_CN" == locale) {
            Logger.debug("当前是简体中文.")
            setLocale(locale)
            this.locale = locale
            callback?.onResult(true)
            callback = null
            return
        }
        val ctx = AppContextHolder.getInstance().getContext()
        val builder = HttpRequest.RequestBuilder("/SamplePortal/core/i18n/fileReleaseVersion.mob")
        HttpHelper.addCommonParams(ctx, builder)
        val request = builder.build()
        HttpClient.getInstance().enqueueRequest(request, object : HttpResponseCallback {
            override fun onSuccess(response: DownloadResult) {
                val dataStr = response.dataStr
                val jso = JsonUtils.parseJsonSafely(dataStr)
                // The stored version is the full earlier response string (saved at
                // setLanguageVersion), so its "result" is parsed out before comparing. For
                // example, a stored {"result":"3"} against a new {"result":"4"} differs and starts
                // a download.
                val curVersion = jso.optString("result")
                var lastVersion = getLanguageVersion()
                lastVersion = JsonUtils.parseJsonSafely(lastVersion).optString("result")
                Logger.debug("curVersion = $curVersion, lastVersion = $lastVersion")
                // When the versions match, nothing is downloaded and the callback is not invoked
                // here.
                if (curVersion != lastVersion) {
                    // 保存多语言版本
                    setLanguageVersion(dataStr)
                    // 请求最新多语言数据.
                    downloadLocalePackage(locale)
                }
            }

            override fun onError(error: HttpError) {
                // A failed version request reports false and drops the pending callback.
                callback?.onResult(false)
                callback = null
            }

            override fun onFinish() {
            }
        })
    }

    /**
     * 从服务器请求语言数据包
     */
    private fun downloadLocalePackage(locale: String) {
        // Repeats the zh_CN shortcut so this method is also correct when called directly.
        if ("zh_CN" == locale) {
            Logger.debug("当前是简体中文.")
            setLocale(locale)
            this.locale = locale
            callback?.onResult(true)
            callback = null
            return
        }
        val ctx = AppContextHolder.getInstance().getContext()
        // For example, en_US gives /uploadfile/static/i18n/i18n_en_US_all.json.
        val url = "/uploadfile/static/i18n/i18n_*_all.json".replace("*", locale)
        val builder = HttpRequest.RequestBuilder(url)
        // No retries and a 300000 ms (five minute) timeout for the potentially large package.
        builder.setRetryTimes(0)
        builder.setTimeout(300000L)
        HttpHelper.addCommonParams(ctx, builder);
        Logger.debug("请求语言数据包数：${builder.getUrl()}")
        val request = builder.build()
        HttpClient.getInstance().enqueueRequest(request, object : HttpResponseCallback {
            override fun onSuccess(response: DownloadResult) {
                val dataStr = response.dataStr
                val filtered = filterLanguagePackage(dataStr, locale)
                // Clearing the version makes the next check download again; the callback itself is
                // nulled in onFinish.
                if (!filtered) {
                    Logger.warn("语言数据包无效或缺少语言节点($locale)，忽略本次更新.")
                    clearLanguageVersion()
                    callback?.onResult(false)
                    return
                }
                // 相同则不处理.
                if (this@LocaleManager.locale != locale) {
                    setLocale(locale)
                    this@LocaleManager.locale = locale
                }
                localeData = loadLocaleData()
                Logger.debug("语言数据包($locale)已过滤并缓存App端译文.");
                callback?.onResult(true)
            }

            override fun onError(error: HttpError) {
                clearLanguageVersion()
                callback?.onResult(false)
            }

            override fun onFinish() {
                callback = null
            }
        })
    }

    /**
     * 过滤多语言包.
     *
     * @param responseJson String
     * @param locale       String
     * @return boolean
     */
    private fun filterLanguagePackage(responseJson: String?, locale: String): Boolean {
        // Empty input returns false and leaves the cached package untouched.
        if (responseJson.isNullOrEmpty()) {
            // no data to filter.
            return false;
        }
        try {
            val resData = JSONObject(responseJson)
            // A package lacking the requested locale returns false without writing anything.
            val resItem = resData.optJSONObject(locale) ?: return false
            // pick MOB_TITLE, MOB_MSG, MOB_MENU
            val filtered = JSONObject()
            // Only these three message types are kept; absent types are skipped, so an empty
            // filtered node still counts as success.
            for (type in MESSAGE_TYPES) {
                val node = resItem.optJSONObject(type)
                if (node != null) {
                    filtered.put(type, node)
                }
            }
            // copy all other nodes and replace the locale node with the filtered one
            val outcome = JSONObject()
            val keys = resData.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                if (key == locale) {
                    continue
                }
                outcome.put(key, resData.opt(key))
            }
            outcome.put(locale, filtered)
            Logger.debug("过滤后语言数据包数据：$outcome")
            storage.putString("languageData", outcome.toString())
            return true
        } catch (e: Exception) {
            Logger.warn("过滤语言数据包异常(locale=$locale).", e)
        }
        return false
    }

    fun clearLocalStorageFlag() {
        storage.putBoolean("localStorage_i18n_lang", false);
    }

    /**
     * 重置国际化设置信息.
     */
    fun resetLocaleConfig() {
        Logger.debug("清除多语言配置信息.")
        // Clears every key in this store, including locale, list, version and flag.
        // getStoredLocale then falls back to zh_CN if the key is gone.
        storage.clear()
        locale = getStoredLocale()
        localeData = loadLocaleData()
    }

    /**
     * 获取多语言配置信息.
     */
    fun fetchLanguageList(callback: ResultCallback<String>) {
        val ctx = AppContextHolder.getInstance().getContext()
        val builder = HttpRequest.RequestBuilder("/SamplePortal/appSetting/getPtI18nSetting.mb")
        HttpHelper.addCommonParams(ctx, builder)
        val request = builder.build()
        HttpClient.getInstance().enqueueRequest(request, object : HttpResponseCallback {
            override fun onSuccess(response: DownloadResult) {
                val dataStr = response.dataStr;
                // An empty response, or a response without a non-empty "result" array, means the
                // feature is off: the stored list is cleared and the callback gets an error.
                if (dataStr.isNullOrEmpty()) {
                    Logger.debug("未开启多语言配置.")
                    clearLanguageList()
                    callback.onError("未开启多语言配置.")
                    return
                }
                val parsed = JsonUtils.parseJsonSafely(dataStr)
                val jsonArr = parsed.optJSONArray("result")
                if (jsonArr != null && jsonArr.length() > 0) {
                    Logger.debug("已开启多语言配置.")
                    // The full response string is stored, not just the array.
                    setLanguageList(dataStr)
                    callback.onSuccess(dataStr)
                    // The version check runs for the current locale and uses whatever switch
                    // callback is pending, possibly none.
                    checkLocaleVersion(locale);
                } else {
                    Logger.debug("未开启多语言配置.")
                    clearLanguageList()
                    callback.onError("未开启多语言配置.")
                }
            }

            override fun onError(error: HttpError) {
                clearLanguageList();
                callback.onError(error.msgStr)
            }

            override fun onFinish() {
            }
        })
    }

    /**
     * 切换多语言.
     *
     * @param requiredLocale String
     * @param callback       LocaleCallback
     */
    fun switchLanguage(requiredLocale: String?, callback: LocaleCallback?) {
        // Null or empty input fails, and a request for the current locale succeeds; neither case
        // makes a request.
        if (requiredLocale.isNullOrEmpty()) {
            callback?.onResult(false)
            return
        }
        if (locale == requiredLocale) {
            // 切换语言和当前语言相同.
            callback?.onResult(true)
            return
        }
        // 替换多语言数据.
        this.callback = callback
        clearLanguageVersion()
        // Until the download finishes, getLocaleData returns an empty object.
        clearLanguageData()
        // 刷新服务端切换
        setServerLocale(requiredLocale)
        // 刷新国际化版本信息.
        checkLocaleVersion(requiredLocale)
    }

    companion object {
        private val MESSAGE_TYPES = arrayOf<String>("MOB_TITLE", "MOB_MSG", "MOB_MENU")

        /**
         * SYNCHRONIZED ensures the constructor, which reads the cache, runs only once even under
         * concurrent first access.
         */
        private val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LocaleManager() }

        val current: LocaleManager
            get() = instance.value

        fun getInstance(): LocaleManager {
            return current
        }
    }
}
