/*
 * Supplies a form id, page and page size as strings and receives a list of process definitions or
 * a finish call.
 */
package app.view;

import java.util.List;

import workflow.model.ProcessDefinitionBean;

public interface WorkFlowProcessListView {

    String getWorkFlowProcessListFormId();
    String getWorkFlowProcessListPage();
    String getWorkFlowProcessListPageSize();

    void onSuccess(List<ProcessDefinitionBean> processDefinitionBeanList);

    void onFinish();
}
