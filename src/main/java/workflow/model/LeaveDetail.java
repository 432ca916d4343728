/*
 * Carries the details of one leave request as public string fields, together with a list of
 * handling records and a list of attached LeaveFile objects. Fields are read and written directly,
 * with no getters, defaults or checks, so any of them may be null. Because the class is
 * Serializable, serializing it also needs every list element to be serializable; handleList is
 * typed Object, so one element that is not serializable makes serialization throw
 * NotSerializableException.
 */
package workflow.model;

import java.io.Serializable;
import java.util.List;

/**
 * 请假详情
 */

public class LeaveDetail  implements Serializable{

    /**
     * 申请人姓名
     */
    public String applyStaffName;

    /**
     * 请假类型
     */
    public String leaveType;

    /**
     * 请假天数
     */
    public String totalDays;

    /**
     * 请假主键ID
     */
    public String leaveId;

    /**
     * 申请时间
     */
    public String applyTime;

    /**
     * 是否有领导
     */
    public String hasLeader;

    /**
     * 处理记录id
     */
    public String handleId;

    /**
     * 请假开始时间
     */
    public String startTime;

    /**
     * 请假结束时间
     */
    public String endTime;

    /**
     * 请假结果
     */
    public String leaveResult;

    /**
     * 请假标题
     */
    public String leaveTitle;

    /**
     * 记录类型
     */
    public String recordType;
    /**
     * 申请人id
     */
    public String applyStaffId;

    /**
     * 申请人头像
     */
    public String applyStaffPhoto;
    /**
     * 申请人部门名称
     */
    public String applyStaffDeptName;
    /**
     * 申请人请假状态
     */
    public String status;

    /**
     * 处理记录列表
     */
    public List<Object> handleList;

    /**
     * 请假流程申请文件对象
     */
    public List<LeaveFile> fileList;

    @Override
    public String toString() {
        // String concatenation turns a null field into the text null inside the quotes, for
        // example leaveType='null'. Each list prints through its own toString, so fileList shows
        // every LeaveFile in its WorkFlowLeaveDetailFileBean{...} form, and a null list prints as
        // null. The WorkFlowLeaveDetailBean prefix is a fixed literal and does not follow the
        // class name.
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
