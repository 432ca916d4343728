/*
 * Supplies an overtime id and receives the overtime detail or a finish call.
 */
package app.view;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowOvertimeDetailBean;

public interface OvertimeDetailView{

    String getOtId();

    void onFinish();
    void onSuccess(WorkFlowOvertimeDetailBean overtimeDetail);
}
