/*
 * Supplies a search type, search text, search key, state and page as strings. It receives a list
 * of workflow process info or finish.
 */
package app.view;

import java.util.List;

import workflow.model.WorkflowProcessInfo;

public interface StateListView {

    String getSearchType();
    String getSearchText();
    String getSearchKey();
    String getState();
    String  getPage();

    void onSuccess(List<WorkflowProcessInfo> formBeanList);

    void onFinish();
}
