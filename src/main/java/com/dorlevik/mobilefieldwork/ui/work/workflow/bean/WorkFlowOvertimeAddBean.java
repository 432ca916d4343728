/*
 * Collects the fields of an overtime request and turns them into a String-to-String parameter map
 * through toMap, with setters to fill it and getters to read it back. The setters store values as
 * given, and every getter replaces null with the empty string. toMap reads the fields directly
 * while toString goes through the getters, so an unset field is null in the map but empty text in
 * the string. The map leaves out otId, so only getOtId and toString expose it.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

/**
 * All state is in the private fields below. Nothing is final and no constructor is declared, so a
 * new instance starts with every field null.
 */
public class WorkFlowOvertimeAddBean implements RsJsonTag {
    /**
     * 加班ID
     */
    private String otId;
    /**
     * 用户ID
     */
    private String userId;
    /**
     * 审批人ID
     */
    private String handlerPerson;
    /**
     * 审批人名字
     */
    private String handlerPersonName;
    /**
     * 审批人部门
     */
    private String handlePersonDeptName;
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
     * 申请人部门名称
     */
    private String applicantDeptname;
    /**
     * 申请时间
     */
    private String applyTime;
    /**
     * 加班日期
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
     * 考勤班次ID
     */
    private String shiftid;
    /**
     * 操作人
     */
    private String recordPerson;
    /**
     * 加班状态
     */
    private String status;
    /**
     * 操作姓名
     */
    private String recordName;
    /**
     * 操作时间
     */
    private String recordTime;
    /**
     * 机构ID
     */
    private String orgId;
    /**
     * 抄送人ID
     */
    private String chaoSongUserId;
    /**
     * 加班类型
     */
    private String workOvertimeType;
    /**
     * 抄送人姓名
     */
    private String chaoSongUserName;

    /**
     * Builds a new HashMap on each call with 22 entries, one for every field except otId. The keys
     * are separate string literals that match the field names exactly, such as handlerPerson
     * beside handlePersonDeptName and the lower-case n in applicantDeptname, so renaming a field
     * does not rename its key. Values come straight from the fields, so an unset field becomes a
     * null value under its key rather than a missing key; HashMap accepts null values.
     */
    public Map<String, String> toMap() {
        Map<String, String> params = new HashMap<>();
        // Example: after setUserId("u1") and no other setter, the map holds 22 keys, with userId
        // mapped to u1 and the other 21 mapped to null.
        params.put("userId", userId);//用户ID
        params.put("handlerPerson", handlerPerson);//审批人ID
        params.put("handlerPersonName", handlerPersonName);//审批人名字
        params.put("handlePersonDeptName", handlePersonDeptName);//审批人部门
        params.put("title", title);//加班主题
        params.put("applicant", applicant);//申请人
        params.put("applicantId", applicantId);//申请人ID
        params.put("applicantDeptname", applicantDeptname);//申请人部门名称
        params.put("applyTime", applyTime);//申请时间
        params.put("otDate", otDate);//加班日期
        params.put("starttime", starttime);//加班开始时间
        params.put("endtime", endtime);//加班结束时间
        params.put("otLong", otLong);//加班时长
        params.put("shiftid", shiftid);//考勤班次ID
        params.put("recordPerson", recordPerson);//操作人
        params.put("status", status);//加班状态
        params.put("recordName", recordName);//操作姓名
        params.put("recordTime", recordTime);//操作时间
        params.put("orgId", orgId);//机构ID
        params.put("chaoSongUserId", chaoSongUserId);//抄送人ID
        params.put("workOvertimeType", workOvertimeType);//加班类型
        params.put("chaoSongUserName", chaoSongUserName);//抄送人姓名
        return params;
    }

    @Override
    public String toString() {
        // Each field becomes a segment made of a space, an opening brace, the quoted key, a colon
        // and an opening quote, followed directly by the value. For example, otId A1 and userId
        // null start the text as  {"otid":"A1 {"userId":" . The key for otId is written otid, and
        // because the values come from the getters, nulls appear as nothing.
        return new StringBuffer().append(" {\"otid\":\"").append(getOtId())
                .append(" {\"userId\":\"").append(getUserId())
                .append(" {\"handlerPerson\":\"").append(getHandlerPerson())
                .append(" {\"handlerPersonName\":\"").append(getHandlerPersonName())
                .append(" {\"handlePersonDeptName\":\"").append(getHandlePersonDeptName())
                .append(" {\"title\":\"").append(getTitle())
                .append(" {\"applicant\":\"").append(getApplicant())
                .append(" {\"applicantId\":\"").append(getApplicantId())
                .append(" {\"applicantDeptname\":\"").append(getApplicantDeptname())
                .append(" {\"applyTime\":\"").append(getApplyTime())
                .append(" {\"otDate\":\"").append(getOtDate())
                .append(" {\"starttime\":\"").append(getStarttime())
                .append(" {\"endtime\":\"").append(getEndtime())
                .append(" {\"otLong\":\"").append(getOtLong())
                .append(" {\"shiftid\":\"").append(getShiftid())
                .append(" {\"recordPerson\":\"").append(getRecordPerson())
                .append(" {\"status\":\"").append(getStatus())
                .append(" {\"recordName\":\"").append(getRecordName())
                .append(" {\"recordTime\":\"").append(getRecordTime())
                .append(" {\"orgId\":\"").append(getOrgId())
                .append(" {\"chaoSongUserId\":\"").append(getChaoSongUserId())
                .append(" {\"workOvertimeType\":\"").append(getWorkOvertimeType())
                .append(" {\"chaoSongUserName\":\"").append(getChaoSongUserName())
                .toString();
    }

    /**
     * Each getter returns the empty string in place of null, so a field that was set to null or
     * never set reads back as an empty string and callers need no null check.
     */
    public String getApplicant() {
        return applicant == null ? "" : applicant;
    }

    public String getApplicantDeptname() {
        return applicantDeptname == null ? "" : applicantDeptname;
    }

    public String getApplicantId() {
        return applicantId == null ? "" : applicantId;
    }

    public String getApplyTime() {
        return applyTime == null ? "" : applyTime;
    }

    /**
     * chaoSongUserId and chaoSongUserName are set separately, and nothing here keeps the two in
     * step.
     */
    public String getChaoSongUserId() {
        return chaoSongUserId == null ? "" : chaoSongUserId;
    }

    public String getChaoSongUserName() {
        return chaoSongUserName == null ? "" : chaoSongUserName;
    }

    public String getEndtime() {
        return endtime == null ? "" : endtime;
    }

    public String getHandlePersonDeptName() {
        return handlePersonDeptName == null ? "" : handlePersonDeptName;
    }

    public String getHandlerPerson() {
        return handlerPerson == null ? "" : handlerPerson;
    }

    public String getHandlerPersonName() {
        return handlerPersonName == null ? "" : handlerPersonName;
    }

    public String getOrgId() {
        return orgId == null ? "" : orgId;
    }

    public String getOtDate() {
        return otDate == null ? "" : otDate;
    }

    /**
     * Because toMap leaves out otId, this getter and toString are the only ways the value leaves
     * the object.
     */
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

    public String getRecordTime() {
        return recordTime == null ? "" : recordTime;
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

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getWorkOvertimeType() {
        return workOvertimeType == null ? "" : workOvertimeType;
    }

    /**
     * Setters store the argument as given, null included. Only the getters mask null, so a null
     * passed here still reaches toMap as a null value.
     */
    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public void setApplicantDeptname(String applicantDeptname) {
        this.applicantDeptname = applicantDeptname;
    }

    public void setApplicantId(String applicantId) {
        this.applicantId = applicantId;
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

    public void setHandlePersonDeptName(String handlePersonDeptName) {
        this.handlePersonDeptName = handlePersonDeptName;
    }

    public void setHandlerPerson(String handlerPerson) {
        this.handlerPerson = handlerPerson;
    }

    public void setHandlerPersonName(String handlerPersonName) {
        this.handlerPersonName = handlerPersonName;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOtDate(String otDate) {
        this.otDate = otDate;
    }

    /**
     * The parameter is spelled otid, so the assignment reaches the field otId without a this
     * prefix.
     */
    public void setOtId(String otid) {
        otId = otid;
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

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWorkOvertimeType(String workOvertimeType) {
        this.workOvertimeType = workOvertimeType;
    }
}
