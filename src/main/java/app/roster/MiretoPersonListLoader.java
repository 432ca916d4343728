/*
 * Loads one page of people, either for scheduling or for substitution, depending on the type the
 * callback reports. Type 1 queries by day and unit. Any other value queries the substitution
 * endpoint by staff, shift id and day. Both add page and pageSize. Results reach the callback's
 * onSuccess only when parsing gives a non-null list, and onFinish is passed on as it arrives.
 */
package app.roster;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import callback.RequestCallback;
import response.ErrorInfo;
import response.ListResponse;
import app.mireto.MiretoPerson;
import app.schedule.MiretoPersonListCallback;
import app.util.GsonUtil;
import app.util.JsonUtils;
import http.HttpRequest;
import sender.DefaultRequestSender;

/**
 * 参与排班/替班的人员列表
 */

public class MiretoPersonListLoader implements RequestCallback{
    public Context context;
    public MiretoPersonListCallback view;
    public DefaultRequestSender httpRequest = null;

    public MiretoPersonListLoader(Context context, MiretoPersonListCallback view) {
        this.context = context;
        this.view = view;
        httpRequest = new DefaultRequestSender(context, this);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
    }

    @Override
    public void onSuccess(String jsonString) {
        ListResponse<MiretoPerson> response = GsonUtil.fromJson(jsonString, new TypeToken<ListResponse<MiretoPerson>>(){}.getType());
        // A null response or a null result skips onSuccess, so the callback sees only onFinish.
        if (response != null && response.result != null) {
            view.onSuccess(response.result);
        }
    }

    @Override
    public void onFinish() {
        view.onFinish();
    }

    @Override
    public void send() {
        JSONObject jsonObject = new JSONObject();
        String url;
        // Any type other than 1 takes the substitution branch.
        if (view.getScheduleSelPeopleType() == 1) { // 1.排班
            JsonUtils.putSafely(jsonObject, "day", view.getScheduleSelPeopleDay());
            JsonUtils.putSafely(jsonObject, "belongUnitStruId", view.getBelongUnitStruId());
            url = "/NorviVia/MobileInterface/ios.mb?method=getMireToPersonList";
        } else { // 替班
            JsonUtils.putSafely(jsonObject, "staffId", view.getScheduleSelPeopleStaffId());
            JsonUtils.putSafely(jsonObject, "bcId", view.getScheduleSelPeopleBcId());
            // Substitution sends the day as miretoDay, while scheduling sends it as day.
            JsonUtils.putSafely(jsonObject, "miretoDay", view.getScheduleSelPeopleDay());
            url = "/NorviVia/MobileInterface/ios.mb?method=getTibanPersonList";
        }
        JsonUtils.putSafely(jsonObject, "page", view.getScheduleSelPeoplePage());
        JsonUtils.putSafely(jsonObject, "pageSize", view.getScheduleSelPeoplePageSize());
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder(url);
        builder.setBody(jsonObject.toString());
        httpRequest.send(builder);
    }
}
