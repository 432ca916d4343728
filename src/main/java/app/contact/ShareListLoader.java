/*
 * Loads one page of a user's shared list and reports it through a ShareListCallback. The same
 * callback supplies the user id, page and page size for the request body. A parsed list goes to
 * onSuccess4ShareList. A null response or a null result is logged and routed through onFinish,
 * which calls onFinish4ShareList. onError is empty, so nothing reaches the callback from that
 * method.
 */
package app.contact;

import android.content.Context;

import app.contact2.ShareListCallback;
import app.log2.Logger;
import app.util.GsonUtil;
import app.util.JsonUtils;

import com.google.gson.reflect.TypeToken;

import http.HttpRequest.RequestBuilder;

import java.lang.reflect.Type;

import sender.DefaultRequestSender;

import org.json.JSONObject;

import callback.RequestCallback;

import response.ListResponse;
import response.ErrorInfo;

import dynamic.CustomerDynamic;

/**
 * 联系人动态分享列表
 */
public class ShareListLoader implements RequestCallback {

	public Context context;
	public ShareListCallback callback;
	
	public DefaultRequestSender requester = null;
	
	public ShareListLoader(Context context, ShareListCallback callback) {
		this.context = context;
		this.callback = callback;
		this.requester = new DefaultRequestSender(context, this);
	}
	
	@Override
	public void onFinish() {
		this.callback.onFinish4ShareList();
	}

	@Override
	public void onSuccess(String result) {
		Type type = new TypeToken<ListResponse<CustomerDynamic>>(){}.getType();
		ListResponse<CustomerDynamic> response = (ListResponse<CustomerDynamic>) GsonUtil.fromJson(result, type);
		
		// Both the response and its result must be non-null. An empty list still counts as success
		// and is passed on unchanged.
		if (response != null && response.result != null) {
			this.callback.onSuccess4ShareList(response.result);
		} else {
			Logger.debug("json parse is error.");
			// Reuses onFinish so the callback learns that this load ended without a list.
			onFinish();
		}
	}

	@Override
	public void onError(ErrorInfo error) {
	}

	@Override
	public void send() {
		final JSONObject data = new JSONObject();
		
		JsonUtils.putSafely(data, "userId", this.callback.getShareUserId());
		JsonUtils.putSafely(data, "page", this.callback.getSharePage());
		JsonUtils.putSafely(data, "pageSize", this.callback.getSharePageSize());

		RequestBuilder builder = new RequestBuilder(
				"/AcmeSuite/MobileInterface/ios.mb?method=getMyOwShareListWithAndroid");
		
		builder.setBody(data.toString());

		this.requester.send(builder);
	}

}
