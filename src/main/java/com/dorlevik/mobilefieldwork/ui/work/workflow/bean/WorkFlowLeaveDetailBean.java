/*
 * Holds the detail of one leave request in public mutable fields, with its approval steps and
 * attachments nested as lists of WorkFlowLeaveDetailHandleBean and WorkFlowLeaveDetailFileBean.
 * Its only logic is toString, so callers read and write the fields directly, and nothing here
 * checks them or gives them defaults.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.List;

public class WorkFlowLeaveDetailBean implements RsJsonTag {
    //申请人
    public String applyStaffName;
    //请假类型
    public String leaveType;
    //总天数
    public String totalDays;
    //请假ID
    public String leaveId;
    //申请时间
    public String applyTime;
    //是否直接上级处理
    public String hasLeader;
    //处理ID
    public String handleId;
    //开始时间
    public String startTime;
    //结束时间
    public String endTime;
    /**
     * Unlike its neighbours, this field has no label, and inside this class only toString reads
     * it.
     */
    public String leaveResult;
    //请假主题
    public String leaveTitle;
    //RECORD_TYPE
    public String recordType;
    //申请人ID
    public String applyStaffId;
    //申请人头像
    public String applyStaffPhoto;
    //申请人部门
    public String applyStaffDeptName;
    //审批详情
    public List<WorkFlowLeaveDetailHandleBean> handleList;
    //附件
    public List<WorkFlowLeaveDetailFileBean> fileList;
    //请假状态
    public String status;

    /**
     * Prints the fields in declaration order, except that status comes before the two lists and
     * fileList comes before handleList. A null field prints as null. Each list prints through its
     * own toString, which for the usual List types shows the nested beans' toString output inside
     * brackets.
     */
    @Override
    public String toString() {
        return "WorkFlowLeaveDetailBean{" +
                "applyStaffName='" + applyStaffName + '\'' +
                ", leaveType='" + leaveType + '\'' +
                ", totalDays='" + totalDays + '\'' +
                ", leaveId='" + leaveId + '\'' +
                ", applyTime='" + applyTime + '\'' +
                ", hasLeader='" + hasLeader + '\'' +
                ", handleId='" + handleId + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", leaveResult='" + leaveResult + '\'' +
                ", leaveTitle='" + leaveTitle + '\'' +
                ", recordType='" + recordType + '\'' +
                ", applyStaffId='" + applyStaffId + '\'' +
                ", applyStaffPhoto='" + applyStaffPhoto + '\'' +
                ", applyStaffDeptName='" + applyStaffDeptName + '\'' +
                ", status='" + status + '\'' +
                ", fileList=" + fileList +
                ", handleList=" + handleList +
                '}';
    }
}
