package app.schedule;

/**
 * 新增/修改班次规则请求回调
 */
public interface BanciRuleEditCallback {

    String getBanciId4WorkAdjustBanciEdit();

    String getBanciName4WorkAdjustBanciEdit();

    String getStartTime4WorkAdjustBanciEdit();

    String getEndTime4WorkAdjustBanciEdit();

    String getWorkPlaceId4WorkAdjustBanciEdit();

    String getRestTime4WorkAdjustBanciEdit();

    String getRemark4WorkAdjustBanciEdit();

    String getBcColor4WorkAdjustBanciEdit();

    void onFinish4WorkAdjustBanciEdit(boolean isSuccess);
}
