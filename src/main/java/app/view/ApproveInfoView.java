package app.view;

import java.util.List;

import response.ErrorInfo;
import workflow.model.ApproveSaveInfo;
import workflow.model.ApproveUser;
import workflow.model.TaskJumpBean;

public interface ApproveInfoView  {

    /**
     *  提交审批成功
     */
    void onApproveProcessTaskSuccess(String result);

    /**
     * 发起转交 转交给他人
     */
    void onSaveWeTaskSuccess();

    /**
     * 发起退回 退回给他人
     */
    void onSendBackWeTaskSuccess();

    /**
     * 发起退回 退回给发起人(重新申请)
     */
    void onSendBackToCreateTaskSuccess();

    /**
     * 发起抄送 抄送给他人
     */
    void onSendCCWeTaskSuccess();

    /**
     * BeiAn has its own success and finish pair, unlike the other actions above.
     */
    void onBeiAnSuccess();
    void onBeiAnFinish();

    /**
     * 保存审批意见成功
     */
    void onSaveApproveInfoSuccess(ApproveSaveInfo saveInfo);

    /**
     * This is the only error callback for every action here, and it carries an ErrorInfo.
     */
    void onError(ErrorInfo errorInfo);

    /**
     * return task id
     */
    String getApproveTaskId();

    /**
     * return form id
     */
    String getFormId();

    /**
     * return is through
     */
    String isThrough();

    /**
     * return remark
     */
    String getRemark();

    /**
     * return has attach
     */
    String hasAttach();

    /**
     * return copy user ids
     */
    String getCopyUserIds();

    /**
     * return copy user names
     */
    String getCopyUserNames();

    /**
     * The BeiAn type id is a String, like the other request inputs.
     */
    String getBeiAnTypeId();

    /**
     * Approvers come as a list, while copy users come as joined Strings.
     */
    List<ApproveUser> getApproveUserList();

    /**
     * 任务跳转还是审批
     */
    TaskJumpBean getIntentJumpBean();
}
