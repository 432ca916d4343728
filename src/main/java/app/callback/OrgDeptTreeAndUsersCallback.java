/*
 * Callback that supplies a unit id and a parent flag as strings, and receives the unit's
 * department tree root with its users.
 */
package app.callback;

import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptTreeAndUsersBean;

public interface OrgDeptTreeAndUsersCallback {
    String getStruId4OrgDeptTreeAndUsers();

    String isGetParent4OrgDeptTreeAndUsers();
    /**
     * 获取完单位下的机构根节点与对应的用户
     *
     * @param orgBean 单位树根节点与当前单位下的用户
     */
    void onFinishForOrgDeptTreeAndUsers(OrgDeptTreeAndUsersBean orgBean);
}
