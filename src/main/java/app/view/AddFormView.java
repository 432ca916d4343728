/*
 * Supplies form content, title, process type, process definition id, version and file ids. It
 * receives the resulting task message or a finish call.
 */
package app.view;

import workflow.model.TaskMessage;

/**
 * 发起申请
 */
public interface AddFormView  {

    String getContent();

    String getFormTitle();

    String getProcessType();

    String getDefProcessId();

    String getVersion();

    String getFileIds();

    void onSuccess(TaskMessage taskMessage);

    void onFinish();
}
