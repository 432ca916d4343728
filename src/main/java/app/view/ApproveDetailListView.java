package app.view;

import java.util.List;

import workflow.model.TaskApproveDetail;

/**
 * Callback names carry a suffix, so they stay distinct in a class implementing several views.
 */
public interface ApproveDetailListView  {

    /**
     * return process id
     */
    String getProcessId();

    /**
     * 请求成功执行后 刷新页面展示数据
     */
    void onApproveDetailListSuccess(List<TaskApproveDetail> taskDetails);

    /**
     * finish approve detail list view
     */
    void onApproveDetailListFinish();
}
