/*
 * Saves one schedule entry. When the callback has a pbId it edits that entry; otherwise it creates
 * a temporary one. An edit adds pbId and type to the body and uses the update endpoint, while a
 * create uses the insert-temp endpoint. The other fields are shared, and the result is reported to
 * onFinish4MiretoEdit as true or false.
 */
package app.roster;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import callback.RequestCallback;
import response.ErrorInfo;
import app.schedule.MiretoEditCallback;
import app.util.JsonUtils;
import http.HttpRequest;
import sender.DefaultRequestSender;

/**
 * 安排调整---保存当前对排班数据的调整
 */

public class MiretoSaver implements RequestCallback{
    public Context context;
    public MiretoEditCallback view;
    public DefaultRequestSender httpRequest = null;

    public MiretoSaver(Context context, MiretoEditCallback view) {
        this.context = context;
        this.view = view;
        httpRequest = new DefaultRequestSender(context, this);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // Only the result is reported; the error detail is dropped.
        view.onFinish4MiretoEdit(false);
    }

    @Override
    public void onSuccess(String jsonString) {
        view.onFinish4MiretoEdit(true);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void send() {
        JSONObject jsonObject = new JSONObject();
        String url;
        // getPbId4MiretoEdit is called twice, for the check and for the body; both calls must
        // return the same value for the endpoint and the payload to match.
        if (!TextUtils.isEmpty(view.getPbId4MiretoEdit())) {  // 编辑
            JsonUtils.putSafely(jsonObject, "pbId", view.getPbId4MiretoEdit());
            // type is sent only when editing.
            JsonUtils.putSafely(jsonObject, "type", view.getType4MiretoEdit());
            url = "/NorviVia/MobileInterface/ios.mb?method=updateMiretoInfo";
        } else { // 新建
            url = "/NorviVia/MobileInterface/ios.mb?method=insertMiretoTempInfo";
        }
        JsonUtils.putSafely(jsonObject, "staffId", view.getStaffId4MiretoEdit());
        JsonUtils.putSafely(jsonObject, "bcId", view.getBcIdMiretoEdit());
        JsonUtils.putSafely(jsonObject, "startTime", view.getStartTime4MiretoEdit());
        JsonUtils.putSafely(jsonObject, "endTime", view.getEndTime4MiretoEdit());
        JsonUtils.putSafely(jsonObject, "miretoDay", view.getMiretoDay4MiretoEdit());
        JsonUtils.putSafely(jsonObject, "workPlaceId", view.getWorkPlaceId4MiretoEdit());
        JsonUtils.putSafely(jsonObject, "workPlaceName", view.getWorkPlaceName4MiretoEdit());
        JsonUtils.putSafely(jsonObject, "restTime", view.getRestTime4MiretoEdit());
        JsonUtils.putSafely(jsonObject, "remark", view.getRemark4MiretoEdit());
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder(url);
        builder.setBody(jsonObject.toString());
        httpRequest.send(builder);
    }
}
