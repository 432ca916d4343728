/*
 * Carries one code or project entry of a daily log as three nullable strings, with toString
 * listing them for debugging.
 */
package com.dorlevik.mobilefieldwork.ui.work.daily.bean

import com.dorlevik.rssdk.bean.RsJsonTag

/**
 * 类描述：日志的编码和项目
 */
class DailyDayProjectItemBean : RsJsonTag {
    var code: String? = null
    var name: String? = null
    var code_type: String? = null // 编码和项目的类型

    override fun toString(): String {
        return "DailyDayProjectItemBean(code=$code, name=$name, code_type=$code_type)"
    }


}
