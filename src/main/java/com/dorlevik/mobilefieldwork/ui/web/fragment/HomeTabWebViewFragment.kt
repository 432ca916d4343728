package com.dorlevik.mobilefieldwork.ui.web.fragment

import android.os.Bundle
import android.view.View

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
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arg = arguments
        if (arg?.getBoolean("ehr_home", false) == true) {
            textView.setCompoundDrawables(null, null, null, null)
        }
    }
}
