package app.schedule;

/**
 * 排班调整保存请求回调
 */
public interface MiretoEditCallback {

    String getPbId4MiretoEdit();

    String getType4MiretoEdit();

    String getStaffId4MiretoEdit();

    String getBcIdMiretoEdit();

    String getStartTime4MiretoEdit();

    String getEndTime4MiretoEdit();

    String getMiretoDay4MiretoEdit();

    String getWorkPlaceId4MiretoEdit();

    String getWorkPlaceName4MiretoEdit();

    String getRestTime4MiretoEdit();

    String getRemark4MiretoEdit();

    void onFinish4MiretoEdit(boolean isSuccess);
}
