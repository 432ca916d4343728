/*
 * Submits a trip application with a workflow through the addTravelWithWorkFlow method and returns
 * the created TripApplication to the AddTravelView. send copies the title, the from and to
 * addresses with their coordinate pairs, and the start and end times into one flat JSON body. The
 * DefaultRequestSender built in the constructor calls back into this instance. onSuccess forwards
 * a parsed, non-null result to onSuccessByAddTravel, and onFinish is relayed as
 * onFinishByAddTravel.
 */
package app.presenter.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

import app.util.GsonUtil;
import app.util.JsonUtils;
import app.view.AddTravelView;
import http.HttpRequest.RequestBuilder;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;
import workflow.model.TripApplication;

public class AddTravelRequest implements RequestCallback {
    public Context context;
    public AddTravelView listener;

    public DefaultRequestSender request = null;

    public AddTravelRequest(Context context, AddTravelView listener) {
        this.context = context;
        this.listener = listener;
        request = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        JSONObject params = new JSONObject();
        JsonUtils.putSafely(params, "tripTitle", listener.getTripTitle());
        JsonUtils.putSafely(params, "tripFromAddr", listener.getTripFromAddr());
        JsonUtils.putSafely(params, "tripToAddr", listener.getTripToAddr());
        JsonUtils.putSafely(params, "startTime", listener.getStartTime());
        // Coordinates come from the view's fromLongitude, fromLatitude, toLongitude and toLatitude
        // methods and are sent as four separate fields, not as point objects.
        JsonUtils.putSafely(params, "fromLongitude", listener.fromLongitude());
        JsonUtils.putSafely(params, "fromLatitude", listener.fromLatitude());
        JsonUtils.putSafely(params, "toLongitude", listener.toLongitude());
        JsonUtils.putSafely(params, "toLatitude", listener.toLatitude());
        JsonUtils.putSafely(params, "endTime", listener.getEndTime());
        RequestBuilder rb = new RequestBuilder(
                "/DorlevikPlatform/MobileInterface/ios.mb?method=addTravelWithWorkFlow");
        rb.setBody(params.toString());
        request.send(rb);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {

    }

    @Override
    public void onFinish() {
        listener.onFinishByAddTravel();
    }

    @Override
    public void onSuccess(String response) {
        Type type = new TypeToken<ErrorInfo<TripApplication>>() {
        }.getType();
        ErrorInfo<TripApplication> result = GsonUtil.fromJson(response, type);
        // A null parse result or an empty result field leaves onSuccessByAddTravel uncalled.
        if (result == null || result.result == null) {
            return;
        }

        listener.onSuccessByAddTravel(result.result);
    }
}
