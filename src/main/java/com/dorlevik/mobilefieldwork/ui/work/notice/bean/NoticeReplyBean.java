/*
 * Holds one reply to a notice as a Serializable bean. NoticeDetailBean keeps a list of these.
 * Every getter turns a null field into an empty string, and every setter stores its argument
 * unchanged, so a field set to null reads back as "". This class does not override toString, so
 * printing a reply uses Object's default, the class name and a hash code, not the field values.
 */
package com.dorlevik.mobilefieldwork.ui.work.notice.bean;

import java.io.Serializable;

/**
 * 功能：
 * 1、公告、通知回复内容
 */
public class NoticeReplyBean implements Serializable {
    /**
     * The getter maps null to "", so a reply without a department shows as an empty label rather
     * than failing.
     */
    private String userDeptName;// 部门
    private String groupOaId;
    private String affairId;// 文章 id
    private String affairDetailId;
    private String userId;
    private String inputDate;// 回复时间
    private String belongUnitStruId;
    private String replyUserPhoto;
    private String userName;// 回复人姓名
    private String affairBody;// 回复内容

    public String getAffairBody() {
        // The reply text itself. When it is unset, the getter returns "", so an empty reply and a
        // missing one look the same to callers.
        return null == affairBody ? "" : affairBody;
    }

    public String getAffairDetailId() {
        return null == affairDetailId ? "" : affairDetailId;
    }

    public String getAffairId() {
        return null == affairId ? "" : affairId;
    }

    public String getBelongUnitStruId() {
        return null == belongUnitStruId ? "" : belongUnitStruId;
    }

    public String getGroupOaId() {
        return null == groupOaId ? "" : groupOaId;
    }

    public String getInputDate() {
        // Returns the reply time as the stored string, with no parsing or formatting, or "" when
        // it is unset.
        return null == inputDate ? "" : inputDate;
    }

    public String getReplyUserPhoto() {
        // Returns "" when no photo path was set, so callers choosing a default avatar must test
        // for an empty string, not for null.
        return null == replyUserPhoto ? "" : replyUserPhoto;
    }

    public String getUserDeptName() {
        return null == userDeptName ? "" : userDeptName;
    }

    public String getUserId() {
        return null == userId ? "" : userId;
    }

    public String getUserName() {
        return null == userName ? "" : userName;
    }

    public void setAffairBody(String affairBody) {
        this.affairBody = affairBody;
    }

    public void setAffairDetailId(String affairDetailId) {
        this.affairDetailId = affairDetailId;
    }

    public void setAffairId(String affairId) {
        this.affairId = affairId;
    }

    public void setBelongUnitStruId(String belongUnitStruId) {
        this.belongUnitStruId = belongUnitStruId;
    }

    public void setGroupOaId(String groupOaId) {
        this.groupOaId = groupOaId;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public void setReplyUserPhoto(String replyUserPhoto) {
        this.replyUserPhoto = replyUserPhoto;
    }

    public void setUserDeptName(String userDeptName) {
        this.userDeptName = userDeptName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        // Stores the name unchanged. Passing null here makes getUserName return "".
        this.userName = userName;
    }
}
