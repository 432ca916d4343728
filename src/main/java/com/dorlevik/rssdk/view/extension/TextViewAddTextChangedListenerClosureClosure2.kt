/*
 * A stateless singleton taking (sequence, start, count, after); its invoke ignores all four
 * arguments.
 */
package com.dorlevik.rssdk.view.extension

/** 空的内容变更监听回调 */
object TextViewAddTextChangedListenerClosureClosure2 : (CharSequence?, Int, Int, Int) -> Unit {
    override fun invoke(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
}
