/*
 * Holds one leave date entry. Type, start, end and day count are set through the only constructor,
 * and the other fields are filled afterwards through setters. Getters turn null into an empty
 * string, while getDateListString joins the four constructor fields into one comma-separated line.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 工作流->请假明细
 */
public class WFLeaveDateListBean implements RsJsonTag {
    private String leaveType;//类型
    private String startTime;
    private String endTime;
    private String leaveDays;//请假日

    private String leaveDateId;//请假主键
    private String leaveId;//请假ID
    private String note;//说明
    /**
     * num1, num2, char1 and char2 are plain string slots with null-safe getters and simple
     * setters; nothing here gives them a meaning.
     */
    private String num1;
    private String num2;
    private String char1;
    private String char2;
    private String txHours;//补休小时

    /**
     * 必传参数
     */
    public WFLeaveDateListBean(String leaveType, String startTime, String endTime, String leaveDays) {
        // Since this is the only constructor, every instance starts with these four values and the
        // other eight fields null; the four can still be changed later through their setters.
        this.leaveType = leaveType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.leaveDays = leaveDays;
    }

    public String getChar1() {
        return null == char1 ? "" : char1;
    }

    public String getChar2() {
        return null == char2 ? "" : char2;
    }

    /**
     * Reads the fields directly, not through the getters, so a null field appears as the text
     * null. For example, type A, start S, end E and days 2 give A,S,E,2, and a null end gives
     * A,S,null,2. The order is fixed as type, start, end, days.
     */
    public String getDateListString() {
        return leaveType + "," + startTime + "," + endTime + "," + leaveDays;
    }

    public String getEndTime() {
        return null == endTime ? "" : endTime;
    }

    public String getLeaveDateId() {
        return null == leaveDateId ? "" : leaveDateId;
    }

    public String getLeaveDays() {
        return null == leaveDays ? "" : leaveDays;
    }

    public String getLeaveId() {
        return null == leaveId ? "" : leaveId;
    }

    public String getLeaveType() {
        return null == leaveType ? "" : leaveType;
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

    public String getStartTime() {
        return null == startTime ? "" : startTime;
    }

    public String getTxHours() {
        return null == txHours ? "" : txHours;
    }

    public void setChar1(String char1) {
        this.char1 = char1;
    }

    public void setChar2(String char2) {
        this.char2 = char2;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLeaveDateId(String leaveDateId) {
        this.leaveDateId = leaveDateId;
    }

    public void setLeaveDays(String leaveDays) {
        this.leaveDays = leaveDays;
    }

    public void setLeaveId(String leaveId) {
        this.leaveId = leaveId;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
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

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTxHours(String txHours) {
        this.txHours = txHours;
    }
}
