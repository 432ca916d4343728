package user;

import java.io.Serializable;

/**
 * 组织人员（人员选择列表项）
 */
public class UserBean implements Serializable {

    public String userId;
    public String staffId;
    public String userName;
    public String userPhoto;
    public String deptName;
    // 姓名拼音，用于分组头部
    public String pinyinStr;
    public boolean isSelected = false;
}
