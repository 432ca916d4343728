package views;

/**
 * 巡检提交报告回调
 */
public interface PatrolReportView {
    String getTaskTitleId();

    String getSign();

    void onSuccessByReport(String responseJson);

    void onFinishByReport();
}
