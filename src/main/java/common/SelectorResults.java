package common;

import android.content.Intent;

/**
 * 选人页面返回结果：选中人员的姓名、ID（逗号分隔）
 */
public class SelectorResults {
    public static final String KEY_NAMES = "select_names";
    public static final String KEY_IDS = "select_ids";

    /**
     * @return [0] 姓名，[1] ID
     */
    public static String[] getSelectedIds(Intent data) {
        return new String[]{data.getStringExtra(KEY_NAMES), data.getStringExtra(KEY_IDS)};
    }
}
