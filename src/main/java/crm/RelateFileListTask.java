/*
 * Lists the files related to a record, identified by relateDataId and relateType from the
 * callback, by posting to getCustomerFileList. onSuccess parses a ListResponse of RelateFile and
 * forwards its result, while onError forwards null; both go through onFinishByCrmRelateFileList.
 * onFinish is empty.
 */
package crm;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import app.crm.callback.CrmRelateFileListCallback;
import app.util.GsonUtil;
import app.util.JsonUtils;

import http.HttpRequest;

import sender.DefaultRequestSender;

import callback.RequestCallback;
import request.RequestSender;

import response.ErrorInfo;
import response.ListResponse;

import crm.bean.RelateFile;

public class RelateFileListTask implements RequestCallback {
    public RequestSender request = null;
    public Context context;
    public CrmRelateFileListCallback callback;

    public RelateFileListTask(Context context, CrmRelateFileListCallback callback) {
        this.context = context;
        this.callback = callback;
        this.request = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        org.json.JSONObject params = new org.json.JSONObject();
        JsonUtils.putSafely(params, "relateDataId", callback.getCrmRelateFileRelateDataId());
        JsonUtils.putSafely(params, "relateType", callback.getCrmRelateFileRelateType());
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/AppServer/MobileInterface/ios.mb?method=getCustomerFileList");
        builder.setBody(params.toString());
        request.send(builder);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // This null is the same value onSuccess passes for an unparsable body, so the two cases
        // look alike to the callback.
        callback.onFinishByCrmRelateFileList(null);
    }

    @Override
    public void onFinish() {

    }


    @Override
    public void onSuccess(String response) {
        // The TypeToken keeps RelateFile at runtime for Gson. A null parse or a null result list
        // both reach the callback as null.
        ListResponse<RelateFile> itemRes = (ListResponse<RelateFile>) GsonUtil.fromJson(response, new TypeToken<ListResponse<RelateFile>>() {
        }.getType());
        callback.onFinishByCrmRelateFileList(itemRes == null ? null : itemRes.result);
    }
}
