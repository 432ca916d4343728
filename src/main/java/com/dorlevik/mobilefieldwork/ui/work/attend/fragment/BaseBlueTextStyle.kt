/*
 * Sets a span's color to the app's base blue, read from the given context, when applied to a
 * SpanStyleSink.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.fragment

import android.content.Context
import com.honghai.ehr.R
import app.richtext.SpanStyleSink

class BaseBlueTextStyle(private val context: Context) : (SpanStyleSink) -> Unit {
    override fun invoke(style: SpanStyleSink) {
        style.appendColorValue(context.getColor(R.color.base_blue))
    }
}
