package app.view;

import workflow.model.OvertimeDetail;

public interface OvertimeDetailView{

    String getOtId();

    void onFinish();
    void onSuccess(OvertimeDetail overtimeDetail);
}
