/*
 * Holds the detail of one overtime record in private fields, with getters, setters, a parameter
 * map built by toMap, a text form from toString and a list of WFOverTimeDetailBeiAnBean records.
 * Most getters turn null into the empty string, but getApplicantPhoto, getUserPhoto and
 * getKqOvertimeDetailList return the field as stored, which may be null. toMap and toString cover
 * the same 21 fields and leave out both photos and the list, which only their own getters expose.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * No constructor is declared, so every field, the list included, starts null until a setter runs.
 */
public class WorkFlowOvertimeDetailBean implements RsJsonTag {

    /**
     * 加班id
     */
    private String otId;
    /**
     * 加班主题
     */
    private String title;
    /**
     * 申请人
     */
    private String applicant;
    /**
     * 申请人ID
     */
    private String applicantId;
    /**
     * 申请人部门
     */
    private String applicantDeptName;
    /**
     * 申请人头像
     */
    private String applicantPhoto;
    /**
     * 申请时间
     */
    private String applyTime;
    /**
     * 个人头像
     */
    private String userPhoto;
    /**
     * 加班时间
     */
    private String otDate;
    /**
     * 加班开始时间
     */
    private String starttime;
    /**
     * 加班结束时间
     */
    private String endtime;
    /**
     * 加班时长
     */
    private String otLong;
    /**
     * 考勤班次
     */
    private String shiftid;
    /**
     * 加班状态
     */
    private String status;
    /**
     * 操作人ID
     */
    private String recordPerson;
    /**
     * 操作人
     */
    private String recordName;
    /**
     * 机构ID
     */
    private String orgId;
    /**
     * 加班类型
     */
    private String workOvertimeType;
    /**
     * 抄送人ID
     */
    private String chaoSongUserId;
    /**
     * 抄送人姓名
     */
    private String chaoSongUserName;
    /**
     * varchar1, varchar2 and handlePersonId have no label. They are set and read only through
     * their accessors and appear in toMap and toString after chaoSongUserName.
     */
    private String varchar1;
    private String varchar2;
    private String handlePersonId;
    /**
     * This is the only field that is not a String, and neither toMap nor toString includes it.
     */
    private List<WFOverTimeDetailBeiAnBean> kqOvertimeDetailList;

    /**
     * Builds a new HashMap on each call with 21 entries. Unlike WorkFlowOvertimeAddBean.toMap, it
     * includes otId, and the department key is applicantDeptName with a capital N where that class
     * uses applicantDeptname. Values are read from the fields rather than the getters, so an unset
     * field gives a null value under its key. For example, a bean with only title set yields 21
     * keys: title holds its text and the other 20 hold null.
     */
    public Map<String, String> toMap() {
        Map<String, String> params = new HashMap<>();
        params.put("otId", otId);//加班id
        params.put("title", title);//加班主题
        params.put("applicant", applicant);//申请人
        params.put("applicantId", applicantId);//申请人ID
        params.put("applicantDeptName", applicantDeptName);//申请人部门
        params.put("applyTime", applyTime);//申请时间
        params.put("otDate", otDate);//加班时间
        params.put("starttime", starttime);//加班开始时间
        params.put("endtime", endtime);//加班结束时间
        params.put("otLong", otLong);//加班时长
        params.put("shiftid", shiftid);//考勤班次
        params.put("status", status);//加班状态
        params.put("recordPerson", recordPerson);//操作人ID
        params.put("recordName", recordName);//操作人
        params.put("orgId", orgId);//机构ID
        params.put("workOvertimeType", workOvertimeType);//加班类型
        params.put("chaoSongUserId", chaoSongUserId);//抄送人ID
        params.put("chaoSongUserName", chaoSongUserName);//抄送人姓名
        params.put("varchar1", varchar1);
        params.put("varchar2", varchar2);
        params.put("handlePersonId", handlePersonId);
        return params;
    }

    @Override
    public String toString() {
        // Uses the getters, so nulls print as empty text. Each segment starts with a space, a
        // brace and the quoted key, then runs straight into the value, so otId 7 followed by a
        // null title starts the text as  {"otId":"7 {"title":" .
        return new StringBuffer().
                append(" {\"otId\":\"").append(getOtId()).
                append(" {\"title\":\"").append(getTitle()).
                append(" {\"applicant\":\"").append(getApplicant()).
                append(" {\"applicantId\":\"").append(getApplicantId()).
                append(" {\"applicantDeptName\":\"").append(getApplicantDeptName()).
                append(" {\"applyTime\":\"").append(getApplyTime()).
                append(" {\"otDate\":\"").append(getOtDate()).
                append(" {\"starttime\":\"").append(getStarttime()).
                append(" {\"endtime\":\"").append(getEndtime()).
                append(" {\"otLong\":\"").append(getOtLong()).
                append(" {\"shiftid\":\"").append(getShiftid()).
                append(" {\"status\":\"").append(getStatus()).
                append(" {\"recordPerson\":\"").append(getRecordPerson()).
                append(" {\"recordName\":\"").append(getRecordName()).
                append(" {\"orgId\":\"").append(getOrgId()).
                append(" {\"workOvertimeType\":\"").append(getWorkOvertimeType()).
                append(" {\"chaoSongUserId\":\"").append(getChaoSongUserId()).
                append(" {\"chaoSongUserName\":\"").append(getChaoSongUserName()).
                append(" {\"varchar1\":\"").append(getVarchar1()).
                append(" {\"varchar2\":\"").append(getVarchar2()).
                append(" {\"handlePersonId\":\"").append(getHandlePersonId()).
                toString();
    }

    public String getApplicant() {
        return applicant == null ? "" : applicant;
    }

    public String getApplicantDeptName() {
        return applicantDeptName == null ? "" : applicantDeptName;
    }

    public String getApplicantId() {
        return applicantId == null ? "" : applicantId;
    }

    /**
     * Returns the field as stored, so unlike most getters here this one may return null.
     */
    public String getApplicantPhoto() {
        return applicantPhoto;
    }

    public String getApplyTime() {
        return applyTime == null ? "" : applyTime;
    }

    public String getChaoSongUserId() {
        return chaoSongUserId == null ? "" : chaoSongUserId;
    }

    public String getChaoSongUserName() {
        return chaoSongUserName == null ? "" : chaoSongUserName;
    }

    public String getEndtime() {
        return endtime == null ? "" : endtime;
    }

    public String getHandlePersonId() {
        return handlePersonId == null ? "" : handlePersonId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this bean; it
     * is null unless a list has been set.
     */
    public List<WFOverTimeDetailBeiAnBean> getKqOvertimeDetailList() {
        return kqOvertimeDetailList;
    }

    public String getOrgId() {
        return orgId == null ? "" : orgId;
    }

    public String getOtDate() {
        return otDate == null ? "" : otDate;
    }

    public String getOtId() {
        return otId == null ? "" : otId;
    }

    public String getOtLong() {
        return otLong == null ? "" : otLong;
    }

    public String getRecordName() {
        return recordName == null ? "" : recordName;
    }

    public String getRecordPerson() {
        return recordPerson == null ? "" : recordPerson;
    }

    public String getShiftid() {
        return shiftid == null ? "" : shiftid;
    }

    public String getStarttime() {
        return starttime == null ? "" : starttime;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    /**
     * Like getApplicantPhoto, this returns the raw field and may return null.
     */
    public String getUserPhoto() {
        return userPhoto;
    }

    /**
     * Returns the empty string for null, as every String getter here does except the two photo
     * getters.
     */
    public String getVarchar1() {
        return varchar1 == null ? "" : varchar1;
    }

    public String getVarchar2() {
        return varchar2 == null ? "" : varchar2;
    }

    public String getWorkOvertimeType() {
        return workOvertimeType == null ? "" : workOvertimeType;
    }

    /**
     * Setters store the value unchanged, null included; toMap then passes a null through, while
     * the masking getters turn it into an empty string.
     */
    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public void setApplicantDeptName(String applicantDeptName) {
        this.applicantDeptName = applicantDeptName;
    }

    public void setApplicantId(String applicantId) {
        this.applicantId = applicantId;
    }

    public void setApplicantPhoto(String applicantPhoto) {
        this.applicantPhoto = applicantPhoto;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setChaoSongUserId(String chaoSongUserId) {
        this.chaoSongUserId = chaoSongUserId;
    }

    public void setChaoSongUserName(String chaoSongUserName) {
        this.chaoSongUserName = chaoSongUserName;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setHandlePersonId(String handlePersonId) {
        this.handlePersonId = handlePersonId;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getKqOvertimeDetailList.
     */
    public void setKqOvertimeDetailList(List<WFOverTimeDetailBeiAnBean> kqOvertimeDetailList) {
        this.kqOvertimeDetailList = kqOvertimeDetailList;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOtDate(String otDate) {
        this.otDate = otDate;
    }

    /**
     * Unlike the matching setter in WorkFlowOvertimeAddBean, the parameter here has the same name
     * as the field, so this is needed to reach the field.
     */
    public void setOtId(String otId) {
        this.otId = otId;
    }

    public void setOtLong(String otLong) {
        this.otLong = otLong;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public void setRecordPerson(String recordPerson) {
        this.recordPerson = recordPerson;
    }

    public void setShiftid(String shiftid) {
        this.shiftid = shiftid;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setVarchar1(String varchar1) {
        this.varchar1 = varchar1;
    }

    public void setVarchar2(String varchar2) {
        this.varchar2 = varchar2;
    }

    public void setWorkOvertimeType(String workOvertimeType) {
        this.workOvertimeType = workOvertimeType;
    }
}
