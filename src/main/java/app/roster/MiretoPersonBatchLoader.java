package app.roster;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import api.RequestCallback;
import app.model.ErrorInfo;
import app.model.ListResponse;
import app.mireto.MiretoBatch;
import app.schedule.MireToView;
import app.util.GsonUtil;
import app.util.JsonUtils;
import http.HttpRequest;
import net.DefaultRequestSender;

/**
 * 排班人员批量上报---接口：获取待排班人员列表
 */

public class MiretoPersonBatchLoader implements RequestCallback{
    public Context context;
    public MireToView view;
    public DefaultRequestSender httpRequest = null;

    public MiretoPersonBatchLoader(Context context, MireToView view) {
        this.context = context;
        this.view = view;
        httpRequest = new DefaultRequestSender(context, this);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        view.onFinish4MiretoBatchList(null);
    }

    @Override
    public void onSuccess(String jsonString) {
        ListResponse<MiretoBatch> response = GsonUtil.fromJson(jsonString, new TypeToken<ListResponse<MiretoBatch>>(){}.getType());
        view.onFinish4MiretoBatchList(response == null? null : response.result);
    }

    @Override
    public void onFinish() {}

    @Override
    public void sendRequest() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.putSafely(jsonObject, "belongUnitStruId", view.getBelongUnitStruId());
        JsonUtils.putSafely(jsonObject, "day", view.getDay());
        JsonUtils.putSafely(jsonObject, "page", view.getPage());
        JsonUtils.putSafely(jsonObject, "pageSize", view.getPageSize());
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/NorviVia/MobileInterface/ios.mb?method=getMireToPersonListBatch");
        builder.setBody(jsonObject.toString());
        httpRequest.execute(builder);
    }
}
