/*
 * Carries one IM contact as private String fields with getters and setters, plus two client-side
 * fields: a pinyin string and a selected flag. Setters store values as given and getters return
 * them as stored, so null passes through untouched. isSelected starts false, and the pinyin field
 * changes only when a caller sets it.
 */
package com.dorlevik.mobilefieldwork.ui.msg.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

public class MsgIMContactsUserBean implements RsJsonTag {

    public String getBelongUnitOrgName() {
        return belongUnitOrgName;
    }

    public String getChatId() {
        return chatId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Returns whatever pinyin text a caller last set. Nothing here derives it from userName, so it
     * is null until setPinyinStr runs.
     */
    public String getPinyinStr() {
        return pinyinStr;
    }

    public String getPostOrgName() {
        return postOrgName;
    }

    public String getStaffId() {
        return staffId;
    }

    /**
     * Returns userId, which is distinct from staffId and chatId. The three are separate fields,
     * and nothing here keeps them consistent with each other.
     */
    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    /**
     * The accessor pair for eMail is named geteMail and seteMail, keeping the field's lowercase
     * first letter, so callers must use those exact names.
     */
    public String geteMail() {
        return eMail;
    }

    public void setBelongUnitOrgName(String belongUnitOrgName) {
        this.belongUnitOrgName = belongUnitOrgName;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPinyinStr(String pinyinStr) {
        this.pinyinStr = pinyinStr;
    }

    public void setPostOrgName(String postOrgName) {
        this.postOrgName = postOrgName;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void seteMail(String eMail) {
        this.eMail = eMail;
    }

    /**
     * Sets the client-side selection flag that isSelected reads back.
     */
    public void setIsSelected(boolean isSelected){
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**用户ID*/
    private String userId;
    /**员工ID*/
    private String staffId;
    /**用户头像名*/
    private String userPhoto;
    /**手机*/
    private String mobile;
    /**职位*/
    private String postOrgName;
    /**所属公司*/
    private String belongUnitOrgName;
    /**邮箱*/
    private String eMail;
    /**用户名*/
    private String userName;
    /**部门*/
    private String deptName;
    /**人员聊天ID标识*/
    private String chatId;

    //自定义字段
    /**拼音合集字符串*/
    private String pinyinStr;
    /**是否已被选中*/
    private boolean isSelected = false;

    /**
     * Prints all twelve fields in declaration order, with isSelected unquoted and every String in
     * single quotes.
     */
    @Override
    public String toString() {
        return "MsgIMContactsUserBean{" +
                "userId='" + userId + '\'' +
                ", staffId='" + staffId + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
                ", mobile='" + mobile + '\'' +
                ", postOrgName='" + postOrgName + '\'' +
                ", belongUnitOrgName='" + belongUnitOrgName + '\'' +
                ", eMail='" + eMail + '\'' +
                ", userName='" + userName + '\'' +
                ", deptName='" + deptName + '\'' +
                ", chatId='" + chatId + '\'' +
                ", pinyinStr='" + pinyinStr + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
