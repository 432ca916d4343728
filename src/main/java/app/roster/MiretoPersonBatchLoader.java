/*
 * Fetches the shift batches, with their people, for the callback's day and the session's unit, and
 * passes the list to updateBcList. send posts the query. onSuccess parses a ListResponse of
 * MiretoBatch, and onError passes null.
 */
package app.roster;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import callback.RequestCallback;
import response.ErrorInfo;
import response.ListResponse;
import app.mireto.MiretoBatch;
import contract.PaiBanView;
import session.UserSession;
import app.util.GsonUtil;
import app.util.JsonUtils;
import http.HttpRequest;
import sender.DefaultRequestSender;

/**
 * 排班人员批量上报---接口：获取待排班人员列表
 */

public class MiretoPersonBatchLoader implements RequestCallback{
    public Context context;
    public PaiBanView view;
    public DefaultRequestSender httpRequest = null;

    public MiretoPersonBatchLoader(Context context, PaiBanView view) {
        this.context = context;
        this.view = view;
        httpRequest = new DefaultRequestSender(context, this);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // Null on failure; onSuccess also passes null when parsing gives no response.
        view.updateBcList(null);
    }

    @Override
    public void onSuccess(String jsonString) {
        // The TypeToken subclass keeps the generic element type MiretoBatch at run time so that
        // items are built as batches.
        ListResponse<MiretoBatch> response = GsonUtil.fromJson(jsonString, new TypeToken<ListResponse<MiretoBatch>>(){}.getType());
        view.updateBcList(response == null? null : response.result);
    }

    @Override
    public void onFinish() {}

    @Override
    public void send() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.putSafely(jsonObject, "belongUnitStruId", UserSession.getInstance(context).getBelongUnitStruId());
        JsonUtils.putSafely(jsonObject, "day", view.getDateString());
        // Always asks for page 1, with the page size taken from getRequestCode.
        JsonUtils.putSafely(jsonObject, "page", 1);
        JsonUtils.putSafely(jsonObject, "pageSize", view.getRequestCode());
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/NorviVia/MobileInterface/ios.mb?method=getMireToPersonListBatch");
        builder.setBody(jsonObject.toString());
        httpRequest.send(builder);
    }
}
