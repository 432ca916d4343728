package app.view;

import java.util.List;

import workflow.model.WorkItemInfo2;

/**
 * Same shape as the other titled list views; only the list type differs, here WorkItemInfo2.
 */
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
    void onSuccess(List<WorkItemInfo2> taskGroupList);

    /**
     * finish titled group list view
     */
    void onFinish();
}
