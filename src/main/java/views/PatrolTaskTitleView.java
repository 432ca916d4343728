package views;

/**
 * 巡检任务详情请求回调
 */
public interface PatrolTaskTitleView {

    String getTaskTitleId();

    void onSuccessByGetDetail(String jsonStr);

    void onFinishByGetDetail();
}
