/*
 * Holds one overtime filing detail record as fifteen private string fields, each with a getter and
 * a setter, marked with the SDK's RsJsonTag interface. Every getter except getStaffId turns null
 * into an empty string, and all setters store values as given.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 工作流->加班备案明细
 */
public class WFOverTimeDetailBeiAnBean implements RsJsonTag {

    private String char1;
    private String char2;
    private String detailId;
    /**
     * 结束时间
     */
    private String endTime;
    /**
     * 小时
     */
    private String finalHours;
    private String note;
    private String num1;
    private String num2;
    /**
     * 备案时间
     */
    private String otDate;
    private String otId;
    /**
     * 小时
     */
    private String otLong;
    private String staffId;
    private String staffName;
    /**
     * 开始时间
     */
    private String startTime;
    /**
     * 加班类型
     */
    private String workOvertimeType;

    /**
     * Like the other null-safe getters, an unset field reads as an empty string, which cannot be
     * told apart from one set to an empty string.
     */
    public String getChar1() {
        return null == char1 ? "" : char1;
    }

    public String getChar2() {
        return null == char2 ? "" : char2;
    }

    public String getDetailId() {
        return null == detailId ? "" : detailId;
    }

    public String getEndTime() {
        return null == endTime ? "" : endTime;
    }

    /**
     * finalHours and otLong are both kept as separate strings; nothing here converts, compares or
     * checks them as numbers.
     */
    public String getFinalHours() {
        return null == finalHours ? "" : finalHours;
    }

    public String getNote() {
        return null == note ? "" : note;
    }

    public String getNum1() {
        return null == num1 ? "" : num1;
    }

    public String getNum2() {
        return null == num2 ? "" : num2;
    }

    public String getOtDate() {
        return null == otDate ? "" : otDate;
    }

    public String getOtId() {
        return null == otId ? "" : otId;
    }

    public String getOtLong() {
        return null == otLong ? "" : otLong;
    }

    /**
     * Unlike every other getter here, returns the field as stored, so it gives null when staffId
     * was never set, and callers must check for null before using it.
     */
    public String getStaffId() {
        return staffId;
    }

    public String getStaffName() {
        return null == staffName ? "" : staffName;
    }

    public String getStartTime() {
        return null == startTime ? "" : startTime;
    }

    public String getWorkOvertimeType() {
        return null == workOvertimeType ? "" : workOvertimeType;
    }

    public void setChar1(String char1) {
        this.char1 = char1;
    }

    public void setChar2(String char2) {
        this.char2 = char2;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFinalHours(String finalHours) {
        this.finalHours = finalHours;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNum1(String num1) {
        this.num1 = num1;
    }

    public void setNum2(String num2) {
        this.num2 = num2;
    }

    public void setOtDate(String otDate) {
        this.otDate = otDate;
    }

    public void setOtId(String otId) {
        this.otId = otId;
    }

    public void setOtLong(String otLong) {
        this.otLong = otLong;
    }

    /**
     * Stores the value as given, null included; because getStaffId has no fallback, a null stored
     * here reaches callers unchanged.
     */
    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Like every setter in this class, it does no validation, so any string, empty or null, is
     * kept as given.
     */
    public void setWorkOvertimeType(String workOvertimeType) {
        this.workOvertimeType = workOvertimeType;
    }
}
