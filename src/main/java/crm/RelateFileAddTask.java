/*
 * Sends a file's location, id and name, together with customer, contact and business details, to
 * the insertOaRelatetoInfo method. send builds the body from three optional groups the callback
 * supplies: file info, customer info and business info. A group is skipped whenever its getter
 * returns null. onSuccess reports true and onError false through onFinishByCrmRelateFileAdd, and
 * onFinish does nothing.
 */
package crm;

import android.content.Context;

import app.crm.callback.CrmRelateFileAddCallback;
import app.util.JsonUtils;

import http.HttpRequest;

import sender.DefaultRequestSender;

import callback.RequestCallback;
import request.RequestSender;

import response.ErrorInfo;

public class RelateFileAddTask implements RequestCallback {
    public RequestSender request = null;
    public Context context;
    public CrmRelateFileAddCallback callback;

    public RelateFileAddTask(Context context, CrmRelateFileAddCallback callback) {
        this.context = context;
        this.callback = callback;
        this.request = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        org.json.JSONObject params = new org.json.JSONObject();

        // Each group getter is called once for the null check and again for every field, so it
        // must return the same object each time.
        if (callback.getAddCrmRelateFileInfo() != null) {
            // Bean field names differ from the body keys: savePath is sent as fileUrl, fileId as
            // uploadFileId, and fileName as fileNames.
            JsonUtils.putSafely(params, "fileUrl", callback.getAddCrmRelateFileInfo().savePath);
            JsonUtils.putSafely(params, "uploadFileId", callback.getAddCrmRelateFileInfo().fileId);
            JsonUtils.putSafely(params, "fileNames", callback.getAddCrmRelateFileInfo().fileName);
        }

        if (callback.getAddCrmRelateFileCusInfo() != null) {
            JsonUtils.putSafely(params, "customerId", callback.getAddCrmRelateFileCusInfo().customerId);
            JsonUtils.putSafely(params, "customerName", callback.getAddCrmRelateFileCusInfo().customerName);
            JsonUtils.putSafely(params, "contacterId", callback.getAddCrmRelateFileCusInfo().contacterId);
            JsonUtils.putSafely(params, "contacterName", callback.getAddCrmRelateFileCusInfo().contacterName);
            JsonUtils.putSafely(params, "contacterPhone", callback.getAddCrmRelateFileCusInfo().contacterPhone);
        }

        // For example, with only the file and customer groups set, the body holds the three file
        // keys and the five customer keys, and no businessId.
        if (callback.getAddCrmRelateFileBusInfo() != null) {
            JsonUtils.putSafely(params, "businessId", callback.getAddCrmRelateFileBusInfo().businessId);
            // The business bean's opportunity field is sent under the key businessName.
            JsonUtils.putSafely(params, "businessName", callback.getAddCrmRelateFileBusInfo().opportunity);
        }

        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/AppServer/MobileInterface/ios.mb?method=insertOaRelatetoInfo");
        builder.setBody(params.toString());
        request.send(builder);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        callback.onFinishByCrmRelateFileAdd(false);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(String response) {
        callback.onFinishByCrmRelateFileAdd(true);
    }
}
