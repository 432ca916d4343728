/*
 * Function object taking text with start, before and count; every call does nothing.
 */
package com.dorlevik.mobilefieldwork.utils.extension

/**
 * addTextChangedListener 扩展中四参数回调的默认空实现
 */
object TextViewAddTextChangedListenerClosureClosure3 : (CharSequence?, Int, Int, Int) -> Unit {
    override fun invoke(text: CharSequence?, start: Int, before: Int, count: Int) {}
}
