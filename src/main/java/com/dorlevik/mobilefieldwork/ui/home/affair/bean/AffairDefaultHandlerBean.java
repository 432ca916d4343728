/*
 * Bean for a default handler of a pending affair, with ten string fields for identity, contact and
 * organization details. Getters turn null into an empty string, and toMap flattens the raw fields
 * into a parameter map. toString prints the same fields through the getters.
 */
package com.dorlevik.mobilefieldwork.ui.home.affair.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

/**
 * 待办详情 - 待办默认处理人
 */

public class AffairDefaultHandlerBean implements RsJsonTag {
    /**
     * All ten fields share one declaration. eMail keeps its lower-case leading e, and its
     * accessors are getEMail and setEMail while its map key is "eMail".
     */
    private String userId, staffId, userPhoto, mobile, postOrgName, belongUnitOrgName, eMail, userName, deptName, chatId;

    /**
     * Puts the raw fields, so a field never set becomes a null value under its key rather than an
     * empty string.
     */
    public Map<String, String> toMap() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("staffId", staffId);
        params.put("userPhoto", userPhoto);
        params.put("mobile", mobile);
        params.put("postOrgName", postOrgName);
        params.put("belongUnitOrgName", belongUnitOrgName);
        params.put("eMail", eMail);
        params.put("userName", userName);
        params.put("deptName", deptName);
        params.put("chatId", chatId);
        return params;
    }

    @Override
    public String toString() {
        // Uses the getters, so null fields print as empty text, in the same order as toMap.
        StringBuffer sb = new StringBuffer();
        sb.append(" {\"userId\":\"").append(getUserId());
        sb.append(" {\"staffId\":\"").append(getStaffId());
        sb.append(" {\"userPhoto\":\"").append(getUserPhoto());
        sb.append(" {\"mobile\":\"").append(getMobile());
        sb.append(" {\"postOrgName\":\"").append(getPostOrgName());
        sb.append(" {\"belongUnitOrgName\":\"").append(getBelongUnitOrgName());
        sb.append(" {\"eMail\":\"").append(getEMail());
        sb.append(" {\"userName\":\"").append(getUserName());
        sb.append(" {\"deptName\":\"").append(getDeptName());
        sb.append(" {\"chatId\":\"").append(getChatId());
        return sb.toString();
    }

    /**
     * Every getter here falls back to "" for null.
     */
    public String getBelongUnitOrgName() {
        return belongUnitOrgName == null ? "" : belongUnitOrgName;
    }

    public String getChatId() {
        return chatId == null ? "" : chatId;
    }

    public String getDeptName() {
        return deptName == null ? "" : deptName;
    }

    public String getEMail() {
        return eMail == null ? "" :eMail;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public String getPostOrgName() {
        return postOrgName == null ? "" : postOrgName;
    }

    public String getStaffId() {
        return staffId == null ? "" :staffId;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public String getUserPhoto() {
        return userPhoto == null ? "" : userPhoto;
    }

    /**
     * Setters keep whatever they receive, null included.
     */
    public void setBelongUnitOrgName(String belongUnitOrgName) {
        this.belongUnitOrgName = belongUnitOrgName;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setEMail(String eMail) {
        this.eMail = eMail;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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
}
