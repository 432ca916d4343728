package common;

import android.content.Intent;

import app.util.IntentKeys;

/**
 * 选人页面返回结果：选中人员的姓名、ID（逗号分隔）
 */
public class SelectorResults {

    /**
     * 选人页面（OrgSelectionUserActivity）返回 IntentKeys.EXTRA_DATA: String[]{姓名, 部门, 岗位机构id, 用户id}
     * @return [0] 姓名，[1] ID
     */
    public static String[] getSelectedIds(Intent data) {
        String[] fields = data.getStringArrayExtra(IntentKeys.EXTRA_DATA);
        return new String[]{fields[0], fields[3]};
    }
}
