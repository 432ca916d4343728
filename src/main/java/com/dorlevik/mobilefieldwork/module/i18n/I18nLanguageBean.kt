/*
 * Holds one language entry with id, language, code and display name, and prints all four in
 * toString.
 */
package com.dorlevik.mobilefieldwork.module.i18n

import com.dorlevik.rssdk.bean.RsJsonTag

/**
 * 语言项对象
 */
class I18nLanguageBean : RsJsonTag {
    var id = ""
    var language = ""
    var lang_code = ""
    var lang_name = ""

    override fun toString(): String {
        return "I18nLanguageBean(id='$id', language='$language', lang_code='$lang_code', lang_name='$lang_name')"
    }
}
