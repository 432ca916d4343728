/*
 * Fetches the notice menu list. The parsed items, or null, go to the NoticeMenuListener.
 */
package app.notice2;

import android.content.Context;

import app.notice.NoticeMenuItem;
import sender.DefaultRequestSender;
import app.util.GsonUtil;

import com.google.gson.reflect.TypeToken;

import http.HttpRequest.RequestBuilder;

import java.lang.reflect.Type;

import notice.NoticeMenuListener;

import callback.RequestCallback;
import request.RequestSender;

import response.ErrorInfo;
import response.ListResponse;

/**
 * 通知菜单
 */
public class NoticeMenuRequest implements RequestCallback {

	public Context context;
	public NoticeMenuListener view;
	
	public RequestSender client = null;
	
	public NoticeMenuRequest(Context context, NoticeMenuListener view) {
		this.context = context;
		this.view = view;
		this.client = new DefaultRequestSender(context, this);
	}
	
	@Override
	public void onFinish() {
	}

	@Override
	public void onSuccess(String result) {
		Type type = new TypeToken<ListResponse<NoticeMenuItem>>(){}.getType();
		ListResponse<NoticeMenuItem> response = (ListResponse<NoticeMenuItem>) GsonUtil.fromJson(result, type);
		
		// A null from parsing and a failed request both give the listener null, so it cannot tell
		// them apart.
		this.view.onFinish4NoticeMenuList(response == null ? null : response.result);
	}

	@Override
	public void onError(ErrorInfo error) {
		this.view.onFinish4NoticeMenuList(null);
	}

	@Override
	public void send() {
		RequestBuilder builder = new RequestBuilder(
				"/AcmeSuite/MobileInterface/ios.mb?method=getNoticeMenuList");

		// No body is set; the method name in the path is the whole request.
		this.client.send(builder);
	}
}
