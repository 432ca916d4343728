package checkview;

import app.workbench.CheckDutyInfo;

/**
 * 围栏签到详情的回调
 */
public interface CheckDetailView {
    String getCheckDetailId4CheckDutyDetail();

    void onFinish4CheckDutyDetail(CheckDutyInfo info);
}
