/*
 * Request bean for creating an affair. Setters fill eleven string fields, toMap turns them into a
 * parameter map keyed by field name, and the getters return an empty string for any field left
 * unset. toMap reads the fields directly, so unset fields appear in the map as null values, while
 * toString goes through the getters and prints them as empty text.
 */
package com.dorlevik.mobilefieldwork.ui.home.affair.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

/** 新增事务 - 提交内容对象Bean **/
public class AffairAddInfoBean implements RsJsonTag {
    /** 当前用户id */
    private String userId;
    /** 转发人ID **/
    private String sendUserId;
    /** 转发部门id **/
    private String deptStruId;
    /** 转发到用户id **/
    private String toUserId;
    /** 事务标题 **/
    private String title;
    /** 事务附件id **/
    private String affairFile;
    /** 事务附件名 **/
    private String filenames;
    /** 事务完成日期 **/
    private String doTime;
    /** 内容 **/
    private String content;
    /**事务类型**/
    private String affairType;
    /**事务重要等级**/
    private String weightLevel;

    /**
     * Builds a new HashMap on each call, with one entry for each of the eleven fields even when
     * the value is null. Callers can't rely on missing keys to skip empty parameters.
     */
    public Map<String, String> toMap() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("sendUserId", sendUserId);
        params.put("deptStruId", deptStruId);
        params.put("toUserId", toUserId);
        params.put("title", title);
        params.put("affairFile", affairFile);
        params.put("filenames", filenames);
        params.put("doTime", doTime);
        params.put("content", content);
        params.put("affairType", affairType);
        params.put("weightLevel", weightLevel);
        return params;
    }

    @Override
    public String toString() {
        // Writes the eleven name and value pairs in a fixed order through the getters, so an unset
        // title prints as empty rather than as null.
        StringBuffer sb = new StringBuffer();
        sb.append(" {\"userId\":\"").append(getUserId());
        sb.append(" {\"sendUserId\":\"").append(getSendUserId());
        sb.append(" {\"deptStruId\":\"").append(getDeptStruId());
        sb.append(" {\"toUserId\":\"").append(getToUserId());
        sb.append(" {\"title\":\"").append(getTitle());
        sb.append(" {\"affairFile\":\"").append(getAffairFile());
        sb.append(" {\"filenames\":\"").append(getFilenames());
        sb.append(" {\"doTime\":\"").append(getDoTime());
        sb.append(" {\"content\":\"").append(getContent());
        sb.append(" {\"affairType\":\"").append(getAffairType());
        sb.append(" {\"weightLevel\":\"").append(getWeightLevel());
        return sb.toString();
    }

    /**
     * Each getter in this class maps a null field to "", so callers need no null check.
     */
    public String getAffairFile() {
        return affairFile == null ? "" : affairFile;
    }

    public String getAffairType() {
        return affairType == null ? "":affairType;
    }

    public String getContent() {
        return content == null ? "":content;
    }

    public String getDeptStruId() {
        return deptStruId == null ? "":deptStruId;
    }

    public String getDoTime() {
        return doTime == null ? "":doTime;
    }

    public String getFilenames() {
        return filenames == null ? "":filenames;
    }

    public String getSendUserId() {
        return sendUserId == null ? "":sendUserId;
    }

    public String getTitle() {
        return title == null ? "":title;
    }

    public String getToUserId() {
        return toUserId == null ? "":toUserId;
    }

    public String getUserId() {
        return userId == null ? "":userId;
    }

    public String getWeightLevel() {
        return weightLevel == null ? "":weightLevel;
    }

    /**
     * Setters store values unchanged, including null, and the empty-string default applies only
     * when reading through a getter.
     */
    public void setAffairFile(String affairFile) {
        this.affairFile = affairFile;
    }

    public void setAffairType(String affairType) {
        this.affairType = affairType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDeptStruId(String deptStruId) {
        this.deptStruId = deptStruId;
    }

    public void setDoTime(String doTime) {
        this.doTime = doTime;
    }

    public void setFilenames(String filenames) {
        this.filenames = filenames;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWeightLevel(String weightLevel) {
        this.weightLevel = weightLevel;
    }
}
