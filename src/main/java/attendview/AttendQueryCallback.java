package attendview;

/**
 * 人员近期考勤查询回调
 */
public interface AttendQueryCallback {
    String getKqUserId();

    String getStartDate();

    String getEndDate();

    void onSuccessByKq(String result);

    void onFinishByKq();
}
