package app.view;

import java.util.List;

import workflow.model.ApproveUser;
import workflow.model.TaskJumpBean;

public interface ApproveTaskView {

    /**
     * 请求成功执行后 刷新页面展示数据
     */
    void onSuccess(List<ApproveUser> userInfos);

    /**
     * Takes no argument, unlike ApproveInfoView.onError.
     */
    void onError();
    /**
     * return approve task id
     */
    String getApproveTaskId();

    /**
     * Returns a String, not a boolean, despite the is prefix.
     */
    String isThrough();

    TaskJumpBean getIntentJumpBean();
    /**
     * finish approve task view
     */
    void onFinish();
}
