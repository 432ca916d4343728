package views;

import org.json.JSONArray;

/**
 * 提交巡检结果请求回调
 */
public interface PatrolTaskUploadView {

    String getTaskTitleId4PatrolTaskUpload();

    String getSign4PatrolTaskUpload();

    /**
     * 修改过的巡检内容
     */
    JSONArray getParamArray4PatrolTaskUpload();

    void onSuccess4PatrolTaskUpload(boolean success);
}
