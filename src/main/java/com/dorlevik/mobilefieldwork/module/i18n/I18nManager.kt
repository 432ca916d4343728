/*
 * Manages the app's display language: it fetches the server's language list, stores the chosen
 * locale and downloads that locale's translation package, keeping all of them in a CacheStore
 * named "i18n". initialize fetches the list and reports success through a StatusCallback.
 * changeLanguage clears the cached version and data and tells the server the new language. It then
 * runs the version check, which downloads the package when the version differs. zh_CN never
 * triggers a package download, and the parsed data for currentLocale is held in memory for
 * getLanguageData.
 */
package com.dorlevik.mobilefieldwork.module.i18n

import com.dorlevik.mobilefieldwork.http.HttpHelper
import http.HttpError
import network.DownloadResult
import com.dorlevik.mobilefieldwork.WqbApplication
import callback.LanguageCallback
import callback.StatusCallback
import cache.CacheStore
import org.json.JSONObject
import network.HttpResponseCallback
import download.HttpClient
import http.HttpRequest
import app.util.JsonUtils

/**
 * 多语言逻辑管理类
 */
class I18nManager {
    /**
     * Keys used are languageList, languageData, languageVersion, locale and
     * localStorage_i18n_lang.
     */
    private val prefs = CacheStore("i18n")
    /**
     * currentLocale is the locale whose data is loaded; switchLocale is only the target sent to
     * the server.
     */
    private var currentLocale: String = "zh_CN"
    private var switchLocale: String = "zh_CN"
    /**
     * Result sink for the language change in progress; set by changeLanguage and cleared once an
     * outcome is reported.
     */
    private var pendingCallback: LanguageCallback? = null
    private var statusCallback: StatusCallback? = null
    private var languageData: JSONObject = JSONObject()
    
    init {
        // currentLocale must be read first, because readLanguageData picks the object stored under
        // currentLocale.
        currentLocale = readLocale()
        languageData = readLanguageData()
    }

    fun initialize(callback: StatusCallback?) {
        statusCallback = callback
        fetchI18nSetting()
    }

    private fun fetchI18nSetting() {
        WqbApplication.getContext().also { ctx ->
            HttpRequest.RequestBuilder("/DorlevikPlatform/appSetting/getPtI18nSetting.mb").also { builder ->
                HttpHelper.addCommonParams(ctx, builder)
                HttpClient.getInstance().enqueueRequest(builder.build(), object : HttpResponseCallback {
                    override fun onSuccess(rsNetworkResponse: DownloadResult) {
                        val response = rsNetworkResponse.getDataStr()
                        // An empty body, or a missing or empty "result" array, counts as failure:
                        // the cached list is wiped and the status listener gets false.
                        if (response.isNullOrEmpty()) {
                            clearLanguageList()
                            notifyStatusListener(false)
                            return
                        }

                        val languageArray = JsonUtils.parseJsonSafely(response).optJSONArray("result")
                        if (languageArray == null || languageArray.length() <= 0) {
                            clearLanguageList()
                            notifyStatusListener(false)
                        } else {
                            // The whole response string is stored, not just the array, so
                            // getLanguageList returns the full JSON.
                            saveLanguageList(response)
                            notifyStatusListener(true)
                            // Once the list is good, the current locale's package version is
                            // checked, which may refresh its data.
                            checkLanguageVersion(currentLocale)
                        }
                    }

                    override fun onError(rsHttpError: HttpError) {
                        clearLanguageList()
                        notifyStatusListener(false)
                    }

                    override fun onFinish() {
                        // statusCallback is dropped when the request finishes, so later
                        // notifications reach nothing until initialize sets it again.
                        statusCallback = null
                    }
                })
            }
        }
    }

    fun changeLanguage(locale: String?, callback: LanguageCallback?) {
        when {
            // A null or empty locale fails at once; asking for the current locale succeeds at once
            // with no request.
            locale.isNullOrEmpty() -> {
                callback?.onResult(false)
                return
            }
            currentLocale == locale -> {
                callback?.onResult(true)
                return
            }
            else -> {
                pendingCallback = callback
                switchLocale = locale
                // Clearing the stored version makes the later comparison differ from any non-empty
                // server version, so the new locale's package is downloaded again. Clearing the
                // data empties the in-memory map until that download lands.
                clearLanguageVersion()
                clearLanguageData()
                // LanguageSwitchCallback ignores this request's outcome, and the version check
                // starts right away without waiting for it.
                switchServerLanguage()
                checkLanguageVersion(locale)
            }
        }
    }

    private fun checkLanguageVersion(locale: String) {
        when (locale) {
            "zh_CN" -> {
                // zh_CN needs no package: it is saved and reported as success directly.
                saveLocale(locale)
                currentLocale = locale
                pendingCallback?.onResult(true)
                pendingCallback = null
            }
            else -> {
                WqbApplication.getContext().also { ctx ->
                    HttpRequest.RequestBuilder("/DorlevikPlatform/core/i18n/fileReleaseVersion.mob").also { builder ->
                        HttpHelper.addCommonParams(ctx, builder)
                        HttpClient.getInstance().enqueueRequest(builder.build(), object : HttpResponseCallback {
                            override fun onSuccess(rsNetworkResponse: DownloadResult) {
                                val response = rsNetworkResponse.getDataStr()
                                val curVersion = JsonUtils.parseJsonSafely(response).optString("result")
                                val lastVersion = JsonUtils.parseJsonSafely(readLanguageVersion()).optString("result")
                                // The "result" strings of the server reply and the cached reply
                                // are compared; for example, a server "3" against a cached "2"
                                // saves the new reply and downloads the package.
                                if (curVersion != lastVersion) {
                                    // The version is saved before the download; if the download
                                    // fails, loadLanguagePackage clears it so the next check tries
                                    // again.
                                    saveLanguageVersion(response)
                                    loadLanguagePackage(locale)
                                }
                            }

                            override fun onError(rsHttpError: HttpError) {
                                pendingCallback?.onResult(false)
                                pendingCallback = null
                            }

                            override fun onFinish() {
                                // nothing
                            }
                        })
                    }
                }
            }
        }
    }

    private fun loadLanguagePackage(locale: String) {
        when (locale) {
            "zh_CN" -> {
                saveLocale(locale)
                currentLocale = locale
                pendingCallback?.onResult(true)
                pendingCallback = null
            }
            else -> {
                WqbApplication.getContext().also { ctx ->
                    val reqUrl = "/uploadfile/i18n/MOB_i18n_*_module.json".replace("*", locale)
                    HttpRequest.RequestBuilder(reqUrl).also { builder ->
                        HttpHelper.addCommonParams(ctx, builder)
                        HttpClient.getInstance().enqueueRequest(builder.build(), object : HttpResponseCallback {
                            override fun onSuccess(rsNetworkResponse: DownloadResult) {
                                // currentLocale is updated before saveLanguageData, because
                                // readLanguageData then takes the object under the new locale from
                                // the downloaded JSON.
                                if (currentLocale != locale) {
                                    saveLocale(locale)
                                    currentLocale = locale
                                }

                                val response = rsNetworkResponse.getDataStr()
                                saveLanguageData(response)
                                pendingCallback?.onResult(true)
                            }

                            override fun onError(rsHttpError: HttpError) {
                                clearLanguageVersion()
                                pendingCallback?.onResult(false)
                            }

                            override fun onFinish() {
                                // The callback is cleared here after onSuccess or onError has used
                                // it.
                                pendingCallback = null
                            }
                        })
                    }
                }
            }
        }
    }

    private fun saveLanguageList(languageList: String?) {
        if (languageList.isNullOrEmpty()) return
        prefs.putString("languageList", languageList)
    }

    private fun saveLanguageData(languageData: String?) {
        if (languageData.isNullOrEmpty()) return
        prefs.putString("languageData", languageData)
        // Reloads from the cache, so the in-memory map holds only the currentLocale object of the
        // saved JSON, or an empty object if it has none.
        this.languageData = readLanguageData()
    }

    private fun saveLanguageVersion(languageVersion: String?) {
        if (languageVersion.isNullOrEmpty()) return
        prefs.putString("languageVersion", languageVersion)
    }

    private fun saveLocale(locale: String?) {
        if (locale.isNullOrEmpty()) return
        // Every saved locale sets the localStorage flag to false, which isLocalStorageEnabled
        // reports once.
        resetLocalStorageFlag()
        prefs.putString("locale", locale)
    }

    private fun switchServerLanguage() {
        WqbApplication.getContext().also { ctx ->
            HttpRequest.RequestBuilder("/DorlevikPlatform/appSetting/switchLanguages.mb").also { builder ->
                builder.addParam("languages", switchLocale)
                HttpHelper.addCommonParams(ctx, builder)
                HttpClient.getInstance().enqueueRequest(builder.build(), LanguageSwitchCallback())
            }
        }
    }

    fun reset() {
        // After every key is wiped, the locale falls back to zh_CN, and the data becomes empty
        // when no entry exists for that locale.
        prefs.clear()
        currentLocale = readLocale()
        languageData = readLanguageData()
    }

    fun isLocalStorageEnabled(): Boolean {
        // Read and reset: the default is true, and a false left by saveLocale is returned once and
        // then put back to true. After a language change, two calls give false, then true.
        val flag = prefs.getBoolean("localStorage_i18n_lang", true)
        if (!flag) {
            prefs.putBoolean("localStorage_i18n_lang", true)
        }
        return flag
    }

    private fun clearLanguageData() {
        prefs.putString("languageData", "")
        languageData = JSONObject()
    }

    private fun notifyStatusListener(status: Boolean) {
        statusCallback?.onStatusChanged(status)
    }

    private fun resetLocalStorageFlag() {
        prefs.putBoolean("localStorage_i18n_lang", false)
    }

    private fun clearLanguageList() {
        prefs.putString("languageList", "")
    }

    private fun clearLanguageVersion() {
        prefs.putString("languageVersion", "")
    }

    private fun readLanguageVersion(): String {
        return prefs.getString("languageVersion")
    }

    fun checkCurrentLanguageVersion() {
        checkLanguageVersion(currentLocale)
    }

    fun getLanguageList(): String {
        return prefs.getString("languageList")
    }

    fun readLocale(): String {
        return prefs.getString("locale", "zh_CN")
    }

    fun getLanguageData(): JSONObject {
        return languageData
    }

    private fun readLanguageData(): JSONObject {
        // optJSONObject yields null when the locale key is missing or not an object, and the elvis
        // turns that into an empty object.
        return JsonUtils.parseJsonSafely(prefs.getString("languageData")).optJSONObject(currentLocale)
                ?: JSONObject()
    }

    companion object {
        /**
         * A single shared instance is created on first access under a lock, and its init reads the
         * cache.
         */
        private val lazyInstance: I18nManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            I18nManager()
        }

        val instance: I18nManager
            get() = lazyInstance
    }

    class LanguageSwitchCallback : HttpResponseCallback {
        /**
         * Every outcome of the server language switch is ignored.
         */
        override fun onSuccess(rsNetworkResponse: DownloadResult) {
        }

        override fun onError(rsHttpError: HttpError) {
        }

        override fun onFinish() {
            // nothing
        }
    }
}
