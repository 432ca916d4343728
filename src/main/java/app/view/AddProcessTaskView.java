/*
 * Supplies a version, process definition id, package id, form URL, business key and title. It
 * receives the created workflow task or a finish call.
 */
package app.view;

import workflow.model.WorkflowTaskBean;

public interface AddProcessTaskView {

    String getVersion();

    String getDefProcessId();

    String getPackageId();

    String getFormUrl();

    String getBusinessKey();

    String getLeaveTitle();

    void onSuccessByAddProcessTask(WorkflowTaskBean workflowTaskBean);

    void onFinishByAddProcessTask();
}
