package com.dorlevik.mobilefieldwork.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.honghai.ehr.R

/**
 * 通用页面：按类名显示一个Fragment（ActivityNavigator.createIntent 打开），参数为页面的 extras
 */
open class DefaultFrameLayoutActivity : WqbBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.default_frame_layout_activity)

        val showTitleBar = intent.getBooleanExtra("act_show_title_bar", true)
        findViewById<View>(R.id.toolbar).visibility = if (showTitleBar) View.VISIBLE else View.GONE
        setActionBarTitleText(intent.getStringExtra("act_title"))

        val fragmentClass = intent.getStringExtra("act_fragment_class") ?: return
        if (null == savedInstanceState) {
            val fragment: Fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, fragmentClass)
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction()
                .add(R.id.default_frame_layout_content, fragment)
                .commit()
        }
    }
}
