package com.dorlevik.mobilefieldwork.ui.module.org.bean;

import java.io.Serializable;

/**
 * 通讯录人员（组织下的用户）
 */
public class OrgDeptTreeAndUsersItemBean implements Serializable {
    public String userId;
    public String userName;
    public String userPhoto;
    public String deptName;
    public String postName;
    public String mobile;
    public String ptStaffStruId;
    public String struId;
    public String isOnJob;
    public String isDeptPrincipal;
    public String changeId;
    public String beginDate;
    public String endDate;
    public String postStruId;
    /** 列表中的显示类型，1为人员 */
    public int localViewTpye = 1;
}
