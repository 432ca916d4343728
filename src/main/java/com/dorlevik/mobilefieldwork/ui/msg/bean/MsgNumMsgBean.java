/*
 * Holds a set of pending and unread counters plus a login time as private fields, exposed through
 * getters only. With no setters or constructor, the fields can change only through reflection, so
 * any counter the filling step leaves untouched stays 0 and loginTime stays null. Callers reading
 * the getters get 0 both for a true zero and for a missing value.
 */
package com.dorlevik.mobilefieldwork.ui.msg.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

public class MsgNumMsgBean implements RsJsonTag {
    /**
     * Getters return the raw int with no clamping, so a negative value in the source data comes
     * through as negative.
     */
    public int getAffairNum() {
        return affairNum;
    }

    public int getApproveNum() {
        return approveNum;
    }

    public int getDailyNum() {
        return dailyNum;
    }

    public int getDocumentNum() {
        return documentNum;
    }

    /**
     * Returns the field under its own spelling, jxWaittingNum, which any name-based mapping must
     * match exactly.
     */
    public int getJxWaittingNum() {
        return jxWaittingNum;
    }

    public int getKqFenceNum() {
        return kqFenceNum;
    }

    public int getLeaveApprovalNum() {
        return leaveApprovalNum;
    }

    /**
     * The only String getter here; it returns loginTime as stored, without parsing it into a date
     * type.
     */
    public String getLoginTime() {
        return loginTime;
    }

    public int getNewCustNum() {
        return newCustNum;
    }

    public int getOvertimeApprovalNum() {
        return overtimeApprovalNum;
    }

    public int getTravelApprovalNum() {
        return travelApprovalNum;
    }

    /**
     * Like every counter getter, this returns 0 when the field was never filled.
     */
    public int getUnreadKqRemindNum() {
        return unreadKqRemindNum;
    }

    public int getUnreadMessagesNum() {
        return unreadMessagesNum;
    }

    public int getUnreadNoticeNum() {
        return unreadNoticeNum;
    }

    public int getVisitNum() {
        return visitNum;
    }

    public int getWeeklyNum() {
        return weeklyNum;
    }

    public int getWorkFlowNum() {
        return workFlowNum;
    }

    public int getWorkFlowToReadNum() {
        return workFlowToReadNum;
    }

    public int getWriteDailyNum() {
        return writeDailyNum;
    }

    public int getWriteWeeklyNum() {
        return writeWeeklyNum;
    }

    /**未处理流程文件数*/
    private int workFlowNum;
    /**流程未读数*/
    private int workFlowToReadNum;
    /**系统消息未读数*/
    private int unreadMessagesNum;
    /**系统公告未读数*/
    private int unreadNoticeNum;
    /**考勤通知未读数*/
    private int unreadKqRemindNum;
    /**交心待处理任务*/
    private int jxWaittingNum;
    /**系统待处理事务数*/
    private int affairNum;
    /**审批数*/
    private int approveNum;
    /**系统日志未读数量*/
    private int dailyNum;
    /**文档未处理数量*/
    private int documentNum;
    /**考勤围栏异常*/
    private int kqFenceNum;
    /**请假未处理数量*/
    private int leaveApprovalNum;
    /**新增客户数量*/
    private int newCustNum;
    /**加班未处理数量*/
    private int overtimeApprovalNum;
    /**出差未处理数量*/
    private int travelApprovalNum;
    /**来访未处理数量*/
    private int visitNum;
    /**系统周志未读数量*/
    private int weeklyNum;
    /**日志未写天数*/
    private int writeDailyNum;
    /**周志未写周数*/
    private int writeWeeklyNum;


    /**
     * Holds a login time as text with no stated format; it is the single field that is not a
     * counter.
     */
    private String loginTime;

    /**
     * Prints the nineteen counters unquoted in declaration order, then loginTime last in single
     * quotes.
     */
    @Override
    public String toString() {
        return "MsgNumMsgBean{" +
                "workFlowNum=" + workFlowNum +
                ", workFlowToReadNum=" + workFlowToReadNum +
                ", unreadMessagesNum=" + unreadMessagesNum +
                ", unreadNoticeNum=" + unreadNoticeNum +
                ", unreadKqRemindNum=" + unreadKqRemindNum +
                ", jxWaittingNum=" + jxWaittingNum +
                ", affairNum=" + affairNum +
                ", approveNum=" + approveNum +
                ", dailyNum=" + dailyNum +
                ", documentNum=" + documentNum +
                ", kqFenceNum=" + kqFenceNum +
                ", leaveApprovalNum=" + leaveApprovalNum +
                ", newCustNum=" + newCustNum +
                ", overtimeApprovalNum=" + overtimeApprovalNum +
                ", travelApprovalNum=" + travelApprovalNum +
                ", visitNum=" + visitNum +
                ", weeklyNum=" + weeklyNum +
                ", writeDailyNum=" + writeDailyNum +
                ", writeWeeklyNum=" + writeWeeklyNum +
                ", loginTime='" + loginTime + '\'' +
                '}';
    }
}
