/*
 * Supplies file ids, a title, a result text and a list of leave dates. It receives the created
 * leave record or a finish call.
 */
package app.view;

import java.util.ArrayList;

import workflow.model.LeaveDate;
import workflow.model.LeaveRecord;

public interface AddLeaveView {

    String getFileIds();

    String getLeaveTitle();

    String getLeaveResult();

    ArrayList<LeaveDate> getLeaveDateList();

    void onSuccessByAddLeave(LeaveRecord leaveRecord);

    void onFinishByAddLeave();

}
