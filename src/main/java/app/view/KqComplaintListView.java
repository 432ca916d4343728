/*
 * Supplies four status strings, a title, a note, a count id and a work day, plus an int page and
 * page size. It receives a list of attendance complaints, the result of adding one, or a finish
 * call.
 */
package app.view;

import java.util.List;

import workflow.model.AttendanceComplaintBean;
import workflow.model.ComplaintResult;

public interface KqComplaintListView {
    String getCdStatus();

    String getKqStatus();

    String getZtStatus();

    String getYtStatus();

    String getKqComplaintTitle();

    String getNote();

    String getCountId();

    String getWorkDay();

    int getPage();

    int getWFAttendComplaintPageSize();

    void onSuccess(List<AttendanceComplaintBean> complaintBean);
    void onFinish();
    void onSuccessByAddKqComplaint(ComplaintResult result);

}
