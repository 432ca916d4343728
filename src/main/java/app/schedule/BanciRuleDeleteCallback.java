package app.schedule;

/**
 * 删除班次规则请求回调
 */
public interface BanciRuleDeleteCallback {

    String getBanciId4WorkAdjustBanciDel();

    void onFinish4WorkAdjustBanciDel(boolean isSuccess);
}
