/*
 * A stateless singleton function of type (Editable?) -> Unit; every call, even with null, returns
 * at once.
 */
package com.dorlevik.rssdk.view.extension

import android.text.Editable

/** 空的内容变更监听回调 */
object TextViewAddTextChangedListenerClosureClosure : (Editable?) -> Unit {
    override fun invoke(editable: Editable?) {}
}
