package emoji;

import android.content.Context;
import android.text.SpannableString;

/**
 * 表情文本格式化：把分享、评论内容转为可显示的文本
 */
public class EmojiFormatter {
    private static EmojiFormatter instance;

    public static synchronized EmojiFormatter getInstance(Context context) {
        if (instance == null) {
            instance = new EmojiFormatter();
        }
        return instance;
    }

    public SpannableString format(String text) {
        return new SpannableString(text == null ? "" : text);
    }
}
