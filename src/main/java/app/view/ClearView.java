/*
 * Supplies a clear id and receives a leave apply detail or a finish call.
 */
package app.view;

import workflow.model.LeaveApplyDetail;

public interface ClearView  {

    String getClearId();

    void onSuccess(LeaveApplyDetail leaveApplyDetail);

    void onFinish();

}
