/*
 * Requests the full city list with an empty JSON body and passes the raw response string to a
 * StringResultView without parsing it. The DefaultRequestSender built in the constructor calls
 * back into this object, and onFinish forwards to the view.
 */
package app.presenter.impl;

import android.content.Context;

import org.json.JSONObject;

import http.HttpRequest;

import app.view.StringResultView;

import sender.DefaultRequestSender;

import callback.RequestCallback;

import response.ErrorInfo;

public class CityListRequest implements RequestCallback {
    public DefaultRequestSender request= null;
    public Context              context;
    public StringResultView view;

    public CityListRequest(Context context, StringResultView view) {
        this.context = context;
        this.view    = view;
        this.request = new DefaultRequestSender(this.context, this);
    }

    @Override
    public void send() {
        // An empty object still goes out as the body text {}.
        JSONObject resultsObj = new JSONObject();

        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getAllCity");
        builder.setBody(resultsObj.toString());
        request.send(builder);
    }

    @Override
    public void onError(ErrorInfo error) {
    }

    @Override
    public void onFinish() {
        view.onFinish();
    }

    @Override
    public void onSuccess(String responseString) {
        // The view gets the string exactly as received, including an empty one.
        view.onSuccess(responseString);
    }

}
