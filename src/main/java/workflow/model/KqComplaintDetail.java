package workflow.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 考勤投诉详情
 */
public class KqComplaintDetail implements Serializable {
    private String applyStaff;          // 申请人
    private String applyStaffDeptName;  // 申请人部门
    private String userPhoto;           // 申请人头像
    private String title;               // 投诉说明
    private String operatTime;          // 申请时间
    private ArrayList<AttendanceComplaintBean> ycData; // 投诉的考勤异常

    public String getApplyStaff() {
        return applyStaff == null ? "" : applyStaff;
    }

    public String getApplyStaffDeptName() {
        return applyStaffDeptName == null ? "" : applyStaffDeptName;
    }

    public String getUserPhoto() {
        return userPhoto == null ? "" : userPhoto;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getOperatTime() {
        return operatTime == null ? "" : operatTime;
    }

    public ArrayList<AttendanceComplaintBean> getYcData() {
        return ycData == null ? new ArrayList<AttendanceComplaintBean>() : ycData;
    }
}
