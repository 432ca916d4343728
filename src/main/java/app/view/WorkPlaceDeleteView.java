package app.view;

/**
 * 工作地点删除请求回调
 */
public interface WorkPlaceDeleteView {

    String getPlaceId4WorkAdjustPlaceDel();

    void onFinish4WorkAdjustPlaceDel(boolean isSuccess);
}
