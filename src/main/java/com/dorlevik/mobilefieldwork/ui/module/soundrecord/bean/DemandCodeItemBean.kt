/*
 * Holds one code entry with its code, type and display name.
 */
package com.dorlevik.mobilefieldwork.ui.module.soundrecord.bean

import com.dorlevik.rssdk.bean.RsJsonTag

class DemandCodeItemBean : RsJsonTag {
    var code: String? = null
    var codeType: String? = null
    var name: String? = null
}
