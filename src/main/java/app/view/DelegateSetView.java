/*
 * Supplies an int type, a search key and a page string, and receives workflow tasks or finish.
 */
package app.view;

import java.util.List;

import workflow.model.WorkFlowTask;

public interface DelegateSetView {
    int getCurType();
    String getSearchKey();
    String getPage();
    void onSuccess(List<WorkFlowTask> formBeanList);
    void onFinish();
}
