/*
 * Supplies a complaint id and receives a list of attendance complaints. Setters fill in the user
 * photo, title, operation time, department and applicant, and a finish call closes it.
 */
package app.view;

import java.util.ArrayList;

import workflow.model.AttendanceComplaintBean;

public interface ComplaintDetailView {
    String getComplaintId();

    void updateView(ArrayList<AttendanceComplaintBean> list);

    void setUserPhoto(String user_photo);

    void setKqComplaintTitle(String text);

    void setOperatTime(String operatTime);

    void setDeptName(String deptName);

    void setApplyStaff(String applyStaff);

    void onFinish();
}
