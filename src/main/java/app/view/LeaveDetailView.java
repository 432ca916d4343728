/*
 * Supplies a leave id and receives the full leave detail. Setters fill in the applicant's photo,
 * name and department, the start, end and apply times, total days, leave type, result and attached
 * files, and there is also a finish call.
 */
package app.view;

import java.util.List;

import workflow.model.LeaveDetail;
import workflow.model.LeaveFile;

public interface LeaveDetailView  {

    String getLeaveId();

    void onSuccess(LeaveDetail leaveDetail);

    void onFinish();

    void setApplyStaffPhoto(String userPhoto);

    void setApplyStaffName(String userName);

    void setApplyStaffDeptName(String deptName);

    void setStartTime(String startTime);

    void setEndTime(String endTime);

    void setApplyTime(String apply_time);

    void setTotalDays(String totalDays);

    void setLeaveType(String leaveType);

    void setLeaveResult(String leaveResult);

    void setFileList(List<LeaveFile> fileList);
}
