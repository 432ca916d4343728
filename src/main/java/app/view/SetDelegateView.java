/*
 * Supplies package and process ids, a type, a delegate id, a time range, a description, an int
 * model type, a process name and the target user's id and name. It receives the edited delegate
 * item, the new id string after an add, or a finish call.
 */
package app.view;

import workflow.model.DelegateSetItem;

public interface SetDelegateView {

    String getPackageId();

    String getDefProcessId();

    String getType();

    String getDelegateId();

    String getStartTime();

    String getEndTime();

    String getDescription();

    int getCurModelType();

    String getProcessName();

    String getToUserId();

    String getToUserName();
    void onSuccessByEditSetDelegate(DelegateSetItem item);

    void onSuccessByAddSetDelegate(String id);

    void onFinish();
}
