/*
 * Holds one person's account, department, role, image and login details in private fields, with
 * two long timestamps. Unlike WorkCrmCustInfoBean, its getters return each stored value as is. A
 * String field never set therefore comes back null, and the two long fields come back 0. Fields
 * are reached only through getter and setter pairs, which do nothing beyond plain assignment and
 * return.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 首页消息分享人详情bean
 */
public class WorkCrmSharePeopleBean implements RsJsonTag {
    private String userId;
    private String password;
    private String userName;
    private String userCode;
    private String userPost;
    private String mobile;
    private String deptId;
    private String deptName;
    private String role;
    private String imageUrl;
    private String staffId;
    private String signature;
    private String token;
    private String companyLogo;
    private String rootId;
    private String leaderRole;
    /**
     * staffDeptIds is a single String, and nothing here splits it or checks its format.
     */
    private String staffDeptIds;
    /**
     * Both timestamps are primitive longs, so an unset value reads as 0 rather than null. This
     * class does not fix their unit.
     */
    private long loginTime;
    private long wxTime;

    /**
     * Each getter returns the field directly, so callers must handle null for every String field.
     */
    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLeaderRole() {
        return leaderRole;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Returns the password field exactly as stored; this class never transforms or clears it.
     */
    public String getPassword() {
        return password;
    }

    public String getRole() {
        return role;
    }

    public String getRootId() {
        return rootId;
    }

    public String getSignature() {
        return signature;
    }

    public String getStaffDeptIds() {
        return staffDeptIds;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getToken() {
        return token;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPost() {
        return userPost;
    }

    public long getWxTime() {
        return wxTime;
    }

    /**
     * Each setter assigns the argument directly, so null is accepted here and later returned by
     * the matching getter.
     */
    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLeaderRole(String leaderRole) {
        this.leaderRole = leaderRole;
    }

    /**
     * Accepts any long, including 0 or negative values, with no range check.
     */
    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStaffDeptIds(String staffDeptIds) {
        this.staffDeptIds = staffDeptIds;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPost(String userPost) {
        this.userPost = userPost;
    }

    public void setWxTime(long wxTime) {
        this.wxTime = wxTime;
    }

    @Override
    public String toString() {
        // Lists all 19 fields in declaration order, with the Strings in single quotes and the two
        // longs unquoted, for example loginTime=0 when unset. Password and token are included in
        // full, so the resulting text contains them wherever it is printed.
        return "WorkCrmSharePeopleBean{" +
                "userId='" + userId + '\'' +
                ", password='" + password + '\'' +
                ", userName='" + userName + '\'' +
                ", userCode='" + userCode + '\'' +
                ", userPost='" + userPost + '\'' +
                ", mobile='" + mobile + '\'' +
                ", deptId='" + deptId + '\'' +
                ", deptName='" + deptName + '\'' +
                ", role='" + role + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", staffId='" + staffId + '\'' +
                ", signature='" + signature + '\'' +
                ", token='" + token + '\'' +
                ", companyLogo='" + companyLogo + '\'' +
                ", rootId='" + rootId + '\'' +
                ", leaderRole='" + leaderRole + '\'' +
                ", staffDeptIds='" + staffDeptIds + '\'' +
                ", loginTime=" + loginTime +
                ", wxTime=" + wxTime +
                '}';
    }
}
