package app.view;

/**
 * 员工月度排班统计回调（工作日/休息日天数）
 */
public interface MiretoDataProvider {
    String getStaffId4MiretoStatistics();

    String getMonth4MiretoStatistics();

    void onFinish4MiretoStatistics(String workDays, String restDays);
}
