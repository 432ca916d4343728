/*
 * An open WebChromeClient subclass that keeps every default behaviour for subclasses to override.
 */
package webview

import android.webkit.WebChromeClient

open class DefaultWebChromeClient : WebChromeClient() {

}
