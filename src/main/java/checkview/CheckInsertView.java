package checkview;

/**
 * 提交围栏签到的回调
 */
public interface CheckInsertView {
    String getCheckDetailId4CheckDutyInsert();

    String getAddress4CheckDutyInsert();

    String getLongitude4CheckDutyInsert();

    String getLatitude4CheckDutyInsert();

    String getReplyImage4CheckDutyInsert();

    void onFinish4CheckDutyInsert(boolean success);
}
