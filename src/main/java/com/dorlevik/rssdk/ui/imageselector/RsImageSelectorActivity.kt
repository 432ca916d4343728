/*
 * Hosts RsImageSelectorFragment in this activity's images container and passes the launching
 * intent's extras to it as arguments.
 */
package com.dorlevik.rssdk.ui.imageselector

import android.os.Bundle
import com.dorlevik.rssdk.R
import com.dorlevik.rssdk.app.RsBaseActivity

/**
 *  宿主选择照片页面
 **/
class RsImageSelectorActivity : RsBaseActivity() {
    private lateinit var selectorFragment: RsImageSelectorFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rs_image_selector_activity)
        // After recreation, the FragmentManager has already restored the fragment into the
        // container. Reusing it and returning early avoids adding a second copy on top.
        val restored = supportFragmentManager.findFragmentById(R.id.rs_image_selector_images_layout) as? RsImageSelectorFragment
        if (restored != null) {
            selectorFragment = restored
            return
        }
        selectorFragment = RsImageSelectorFragment()
        // The fragment reads the intent extras through its arguments, so they must be set before
        // the transaction adds it.
        selectorFragment.arguments = intent.extras
        supportFragmentManager
                .beginTransaction()
                .add(R.id.rs_image_selector_images_layout, selectorFragment)
                .commit()
    }

}
