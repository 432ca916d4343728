/*
 * Supplies a search type, search key and page as strings and receives a list of work item info or
 * a finish call.
 */
package app.view;

import java.util.List;

import workflow.model.WorkItemInfo;

public interface GroupListView  {

    String getSearchType();
    String getSearchKey();  //查询key

    String  getPage();

    void onSuccess(List<WorkItemInfo> formBeanList);

    void onFinish();
}
