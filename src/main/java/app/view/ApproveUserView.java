/*
 * Supplies a process id and receives lists of task info keyed by string, or a finish call.
 */
package app.view;

import java.util.List;
import java.util.Map;

import workflow.model.TaskInfo;

public interface ApproveUserView  {

    /**
     * return process id
     */
    String getProcessId();

    void onSuccessByApproveUser(Map<String, List<TaskInfo>> taskMessage);

    void onFinishByApproveUser();
}
