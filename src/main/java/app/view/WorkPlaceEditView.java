package app.view;

/**
 * 工作地点保存（新增、更新）请求回调
 */
public interface WorkPlaceEditView {

    String getWorkPlaceId4WorkAdjustPlaceEdit();

    String getWorkPlaceName4WorkAdjustPlaceEdit();

    String getWorkColor4WorkAdjustPlaceEdit();

    void onFinish4WorkAdjustPlaceEdit(boolean isSuccess);
}
