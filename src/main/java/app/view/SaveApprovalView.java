/*
 * Supplies target user ids and names, a through flag, a remark, an attachment flag and a task id,
 * all as strings. It receives a string result or finish.
 */
package app.view;

public interface SaveApprovalView  {

    String getToUserIds();

    String getToUserNames();

    String getIsThrough();

    String getRemark();

    String getHasAttach();

    String getApprovalTaskId();

    void onSuccessBySaveApproval(String approvalResult);

    void onFinishBySaveApproval();
}
