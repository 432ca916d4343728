/*
 * Stateless function object that ignores the edited text and does nothing.
 */
package com.dorlevik.mobilefieldwork.utils.extension

import android.text.Editable

/**
 * addTextChangedListener 扩展中 afterTextChanged 的默认空实现
 */
object TextViewAddTextChangedListenerClosureClosure : (Editable?) -> Unit {
    override fun invoke(editable: Editable?) {}
}
