package app.view;

import java.util.List;

import workflow.model.TaskGroupInfo;

public interface TitledGroupListView {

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
    void onSuccess(List<TaskGroupInfo> taskGroupList);

    /**
     * finish titled group list view
     */
    void onFinish();
}
