package com.dorlevik.mobilefieldwork.ui.module.org.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 组织节点：下级部门、部门人员与上级组织
 */
public class OrgDeptTreeAndUsersBean implements Serializable {
    public String struId;
    public String struName;
    public String deptId;
    public String parentStruId;
    public String struTreeCode;
    public String struType;
    public String inUse;
    public int allUniqueUserCount;
    public int allUserCount;
    public int userCount;
    public boolean canShow;
    public List<OrgDeptTreeAndUsersBean> subList;
    public List<OrgDeptTreeAndUsersItemBean> userList;
    public List<OrgDeptTreeAndUsersBean> parentList;
    public OrgDeptTreeAndUsersBean parentBean;
}
