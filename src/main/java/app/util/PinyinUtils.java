/*
 * Turns each Chinese character in the range 0x4E00 to 0x9FA5 into the first letter of its pinyin
 * and leaves every other character as it is. The constructor reads the asset table once into a
 * static array, with one line per code point in that range. getInstance builds a single shared
 * instance, and toPinyin reads that table.
 */
package app.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 汉字转拼音首字母工具.
 * 注：该类不支持拼音多音字.
 */
public class PinyinUtils {
    /** unicode 和 拼音 对照表*/
    public static String[] pinyinTable;

    public static PinyinUtils instance;

    public Context context;

    /**
     * 加载拼音列表.
     */
    public PinyinUtils(Context context) {
        this.context = context;
        InputStream is = null;
        try {
            is = context.getResources().getAssets().open("unicode_to_hanyu_pinyin.dat");
        } catch (IOException e1) {
            // A missing asset makes the constructor fail, so the instance is never created.
            throw new RuntimeException("no find pinyin assets file");
        }

        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String line;
        try {
            // The table has 20902 slots, one for each code point from 0x4E00 to 0x9FA5 inclusive.
            // Lines past that count are ignored, and a short file leaves the slots at the end
            // null.
            pinyinTable = new String[20902];
            int count = 0;
            while ((line = reader.readLine()) != null && count < pinyinTable.length) {
                pinyinTable[count++] = line;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static PinyinUtils getInstance(Context context) {
        // Double-checked locking. Only the context from the first call is kept, and later contexts
        // are ignored.
        if(instance == null){
            synchronized(PinyinUtils.class){
                if(instance == null){
                    instance = new PinyinUtils(context);
                }
            }
        }
        return instance;
    }

    /**
     * 返回指定字符串中每个汉字的拼音首字母，其余字符原样保留，仅针对简体中文
     */
    public String toPinyin(String str) {
        String[] pinyins = pinyinTable;
        if(pinyins == null || str == null)
            return null;

        char[] chars=str.toCharArray();
        StringBuffer result = new StringBuffer(chars.length);
        for (char ch : chars) {
            if(isChineseChar(ch)) {
                // Subtracting 19968 (0x4E00) gives the table index, so 0x4E00 maps to slot 0 and
                // 0x4E01 maps to slot 1.
                String s = pinyinTable[((int) ch) - 19968];
                // An entry equal to "none" keeps the original character; any other entry
                // contributes only its first letter.
                result.append("none".equals(s)?String.valueOf(ch) : s.charAt(0));
            } else {
                result.append(String.valueOf(ch));
            }
        }

        String back= result.toString();
        result.setLength(0);
        return back;
    }

    /**
     * 检查是否中文汉字.
     */
    public static boolean isChineseChar(char ch) {
        return (ch >= 0x4E00 && ch <= 0x9FA5);
    }

}
