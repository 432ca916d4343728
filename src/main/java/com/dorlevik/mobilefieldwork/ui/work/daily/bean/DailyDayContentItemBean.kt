/*
 * Holds one content row of a daily log: up to two project items, either of which may be null, plus
 * a text string; toString prints all three.
 */
package com.dorlevik.mobilefieldwork.ui.work.daily.bean

import com.dorlevik.rssdk.bean.RsJsonTag

class DailyDayContentItemBean : RsJsonTag {
    var firstProjectItem: DailyDayProjectItemBean? = null
    var secondProjectItem: DailyDayProjectItemBean? = null
    var contentProStr: String? = null

    override fun toString(): String {
        return "DailyDayContentItemBean(firstProjectItem=$firstProjectItem, secondProjectItem=$secondProjectItem, contentProStr=$contentProStr)"
    }
}
