package attendance.dialog;

import app.attend.bean.AttendKqInit;

/**
 * 考勤打卡页面：供打卡控制器读取定位、考勤配置，并回调打卡结果
 */
public interface AttendanceView {

    int fetchMockGpsCount();

    String fetchCurrentAddress();

    String fetchAreacode();

    double fetchCurrentLongitude();

    double fetchCurrentLatitude();

    AttendKqInit fetchKqInit();

    int fetchLocationType();

    int fetchScene();

    boolean isNeedPhoto();

    boolean isTimeSynced();

    boolean fetchIsInChinaValue();

    String fetchExtraText();

    String getLocationNameValue();

    String getLocationAddressValue();

    void onDakaSuccess(String resultStatus, String msgStr, String filePath);

    void onDakaFail(String msgStr, String filePath);

    void onDakaError(String msgStr);
}
