package app.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

/**
 * SpannableStringBuilder 追加带样式文本
 */
public class SpannableUtils {

    /**
     * 追加文本，并对追加部分设置样式
     */
    public static SpannableStringBuilder append(SpannableStringBuilder builder, CharSequence text, Object... spans) {
        if (TextUtils.isEmpty(text)) {
            return builder;
        }
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        for (Object span : spans) {
            builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static SpannableStringBuilder appendWithSpans(SpannableStringBuilder builder, CharSequence text, Object... spans) {
        return append(builder, text, spans);
    }
}
