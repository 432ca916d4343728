package views;

import java.util.List;

import app.workbench.PatrolTaskBean;

/**
 * 巡检-列表回调
 */
public interface PatrolTaskListView {
    String getIPatrolTaskListSubUserId();

    String getIPatrolTaskListPage();

    String getIPatrolTaskListPageSize();

    /** "1" 巡更填写, "2" 巡更结果 */
    String getIPatrolTaskListCurType();

    void onSuccessByPatrolTaskList(List<PatrolTaskBean> list);

    void onFinishByPatrolTaskList();
}
