/*
 * Extends WebViewClient to log page loads, HTTP errors, SSL errors and every resource request. It
 * also pushes JavaScript into the page. callJs hands each script to TaskExecutor, and evaluateJs
 * then runs it with a javascript: prefix. When a page starts and LocaleManager reports no
 * first-launch flag to consume, it writes the stored locale into localStorage and reloads the
 * view.
 */
package webview

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.common.TaskExecutor
import app.localization.LocaleManager
import app.log2.Logger

open class JsBridgeWebViewClient: WebViewClient() {
    /**
     * 该如何执行 js 事件。
     */
    private fun evaluateJs(view: WebView, method: String) {
        // The null callback means the script's return value is dropped.
        view.evaluateJavascript("javascript:$method",null)
    }

    fun callJs(view: WebView, method: String) {
        try{
            Logger.debug("[webview][callJs] method = $method")
            // The try only covers logging and submitting the task. An exception thrown later
            // inside evaluateJs on the executor is not caught here.
            TaskExecutor.getInstance().execute(Runnable{ evaluateJs(view, method) })
        }catch(e: Exception){
            Logger.error("[webview][callJs] 执行页面交互方法异常.",e)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        Logger.debug("[webview] 页面(url)加载完成")
    }

    override fun onPageStarted(view: WebView,url: String, favicon: Bitmap?) {
        Logger.debug("[webview]页面(url)开始加载 = $url")
        super.onPageStarted(view, url, favicon)

        val localeManager = LocaleManager.getInstance()
        // The localStorage writes and reload happen only when consumeFirstLaunchFlag returns
        // false.
        if (!localeManager.consumeFirstLaunchFlag()) {
            val storedLocale = localeManager.getStoredLocale()
            Logger.debug("[webview] 设置 localStorage_i18n_lang = $storedLocale")
            callJs(view, "window.localStorage.setItem('platform_i18n_enable','1');")
            // The stored locale is inserted between single quotes, so its text becomes part of the
            // script literally.
            callJs(view, "window.localStorage.setItem('platform_i18n_lang_value','${storedLocale}');")
            // The reload is requested right after the two callJs submissions. The scripts run on
            // the executor, so their order relative to the reload rests on that executor.
            view.reload()
        }
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        super.onReceivedHttpError(view, request, errorResponse)
        Logger.debug("[webview error] onReceivedHttpError. statusCode = ${errorResponse.statusCode}, url = ${request.url}")
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, e: SslError?) {
        super.onReceivedSslError(view, handler, e)
        Logger.debug("[webview error] onReceivedSslError. sslError = $e")
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        Logger.debug("[shouldInterceptRequest] method = ${request.method}, url = ${request.url}")
        // Only logs the request and returns the default result, so nothing is intercepted.
        return super.shouldInterceptRequest(view, request)
    }

}
