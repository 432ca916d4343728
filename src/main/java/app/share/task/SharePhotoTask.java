/*
 * Posts a share built from the view's content, location fields and optional photo URL, then
 * reports success or failure through the view's onShareFinish. The request sender created in the
 * constructor calls back into onSuccess or onError once the request completes.
 */
package app.share.task;

import android.content.Context;
import android.text.TextUtils;

import app.common.DateFormatter;

import app.util.JsonUtils;

import org.json.JSONObject;

import http.HttpRequest;
import app.share.view.ShareView;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;

public class SharePhotoTask implements RequestCallback {
	public Context context;
	public DefaultRequestSender requester = null;
	public ShareView shareView;

	public SharePhotoTask(Context context, ShareView shareView) {
		this.context = context;
		this.shareView = shareView;
		requester = new DefaultRequestSender(context, this);
	}

	@Override
	public void send() {
		JSONObject params = new JSONObject();
		JsonUtils.putSafely(params, "shareContent", shareView.getShareContent());
		JsonUtils.putSafely(params, "shareLocType", shareView.getShareLocType());
		JsonUtils.putSafely(params, "shareLongitude", shareView.getShareLongitude());
		JsonUtils.putSafely(params, "shareLatitude", shareView.getShareLatitude());
		JsonUtils.putSafely(params, "shareAddr", shareView.getShareAddr());
		// Both fields depend on the photo URL: a null or empty URL gives type "0" with an empty
		// sharePhoto, while any other URL gives type "2" and sends that URL.
		JsonUtils.putSafely(params, "shareContentType", TextUtils.isEmpty(shareView.getSharePhotoUrl()) ? "0" : "2");
		JsonUtils.putSafely(params, "sharePhoto", TextUtils.isEmpty(shareView.getSharePhotoUrl()) ? "" : shareView.getSharePhotoUrl());
		// Fixed to "0" for every share sent by this task.
		JsonUtils.putSafely(params, "shareType", "0");
		JsonUtils.putSafely(params, "mobileType", DateFormatter.getMobileType(context));

		HttpRequest.RequestBuilder request = new HttpRequest.RequestBuilder("/ExamplePortal/MobileInterface/ios.mb?method=photosToShareV1");
		request.setBody(params.toString());
		requester.send(request);
	}

	@Override
	public void onSuccess(String jsonStr) {
		shareView.onShareFinish(true);
	}

	@Override
	public void onError(ErrorInfo error) {
		shareView.onShareFinish(false);
	}

	@Override
	public void onFinish() {

	}

}
