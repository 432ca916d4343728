/*
 * Base dialog fragment that keeps a per-instance cache of views keyed by Int and empties it each
 * time the fragment's view is destroyed.
 */
package com.dorlevik.rssdk.app.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * Dorlevik SDK DialogFragment父类（继承[DialogFragment]）
 */
open class RsBaseDialogFragment: DialogFragment() {
    // view缓存集合
    @JvmField
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**清除view缓存*/
    open fun clearViews() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after super drops views from the destroyed hierarchy, so a recreated view
        // starts with an empty cache.
        clearViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
