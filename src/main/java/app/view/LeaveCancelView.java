/*
 * Supplies leave dates, an applicant id, total days, a leave id and whether the cancel button was
 * clicked. It receives the cancel application or a finish call.
 */
package app.view;

import java.util.List;

import workflow.model.LeaveCancelApply;
import workflow.model.LeaveDate;

public interface LeaveCancelView {

    List<LeaveDate> getKqLeaveDateStr();

    String getApplyStaffId();

    String getTotalDays();

    String getLeaveId();

    boolean isClickCancleBtn();

    void onSuccessByAddLeaveCance(LeaveCancelApply leaveCancelApply);

    void onFinishByAddLeaveCance();
}
