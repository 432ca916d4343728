package app.view;

import java.util.List;

import workflow.model.WorkflowTask;

/**
 * Same shape as the other titled list views; only the list type differs, here WorkflowTask.
 */
public interface TitledListView  {

    /**
     * return title
     */
    String getTitle();

    /**
     * return search key
     */
    String getSearchKey();

    /**
     * return page
     */
    String  getPage();

    /**
     * 请求成功执行后 刷新页面展示数据
     */
    void onSuccess(List<WorkflowTask> formBeanList);

    /**
     * finish titled list view
     */
    void onFinish();
}
