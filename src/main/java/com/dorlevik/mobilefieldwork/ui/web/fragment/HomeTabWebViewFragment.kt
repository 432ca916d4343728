/*
 * A home-tab web view fragment that holds a view cache, empties it when its view is destroyed, and
 * strips the back title's drawables when the "ehr_home" argument is set.
 */
package com.dorlevik.mobilefieldwork.ui.web.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.dorlevik.mobilefieldwork.ui.fragment.WqbH5WebViewFragment
import com.honghai.ehr.R

/**
 * 功能：WebViewFragment,主Tab使用
 */
class HomeTabWebViewFragment : WqbH5WebViewFragment() {

    val viewCache = mutableMapOf<Int, View>()

    /** 清除View缓存 */
    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the parent teardown, so no cached view outlives its layout.
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arg = arguments
        // Missing arguments or key give null or false, so only an explicit true passes.
        if (arg?.getBoolean("ehr_home", false) == true) {
            // All four null arguments clear every compound drawable, leaving only text.
            view.findViewById<TextView>(R.id.webview_title_back_tv).setCompoundDrawables(null, null, null, null)
        }
    }
}
