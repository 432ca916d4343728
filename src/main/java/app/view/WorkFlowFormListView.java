/*
 * Supplies a page and page size as strings and receives a list of form list beans or a finish
 * call.
 */
package app.view;

import java.util.List;

import workflow.model.WorkFlowFormListBean;

public interface WorkFlowFormListView {

    String getWorkFlowFormListPage();
    String getWorkFlowFormListPageSize();

    void onSuccess(List<WorkFlowFormListBean> formListBeans);

    void onFinish();
}
