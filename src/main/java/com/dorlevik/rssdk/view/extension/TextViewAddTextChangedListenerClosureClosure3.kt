/*
 * A stateless singleton of the same type, with parameters named start, before, count; it ignores
 * every argument.
 */
package com.dorlevik.rssdk.view.extension

/** 空的内容变更监听回调 */
object TextViewAddTextChangedListenerClosureClosure3 : (CharSequence?, Int, Int, Int) -> Unit {
    override fun invoke(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
}
