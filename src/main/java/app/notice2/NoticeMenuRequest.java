package app.notice2;

import android.content.Context;

import app.notice.NoticeMenuItem;
import app.request.RequestDispatcher;
import app.util.GsonUtil;

import com.google.gson.reflect.TypeToken;

import app.net.HttpRequest.RequestBuilder;

import java.lang.reflect.Type;

import notice.NoticeMenuListener;

import app.http.RequestCallback;
import app.http.RequestSender;

import app.response.ErrorInfo;
import app.response.ListResponse;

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
		this.client = new RequestDispatcher(context, this);
	}
	
	@Override
	public void onFinish() {
	}

	@Override
	public void onSuccess(String result) {
		Type type = new TypeToken<ListResponse<NoticeMenuItem>>(){}.getType();
		ListResponse<NoticeMenuItem> response = (ListResponse<NoticeMenuItem>) GsonUtil.fromJson(result, type);
		
		this.view.onFinish4NoticeMenuList(response == null ? null : response.result);
	}

	@Override
	public void onError(ErrorInfo error) {
		this.view.onFinish4NoticeMenuList(null);
	}

	@Override
	public void load() {
		RequestBuilder builder = new RequestBuilder(
				"/AcmeSuite/MobileInterface/ios.mb?method=getNoticeMenuList");

		this.client.send(builder);
	}
}
