package app.view;

/**
 * 注册-完善信息
 */
public interface InfoView {
    String getMobile();

    String getAuthCode();

    String getCompany();

    void onInfoResult(boolean isSuccess);
}
