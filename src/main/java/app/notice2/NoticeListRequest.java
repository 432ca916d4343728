/*
 * Requests one page of notices and shows the parsed list through a NoticeDetailView. The view
 * supplies every request value and receives the result. The view gets null either when parsing
 * returns null or when the request fails, through onError.
 */
package app.notice2;

import android.content.Context;
import android.text.TextUtils;

import app.notice.NoticeListItem;
import sender.DefaultRequestSender;
import app.util.GsonUtil;
import app.util.JsonUtils;

import com.google.gson.reflect.TypeToken;

import http.HttpRequest.RequestBuilder;

import java.lang.reflect.Type;

import notice.NoticeDetailView;

import org.json.JSONObject;

import callback.RequestCallback;
import request.RequestSender;

import response.ErrorInfo;
import response.ListResponse;

/************************公告列表网络访问****************************/
public class NoticeListRequest implements RequestCallback {

	public Context context;
	public NoticeDetailView view;
	
	public RequestSender client = null;
	
	public NoticeListRequest(Context context, NoticeDetailView view) {
		this.context = context;
		this.view = view;
		this.client = new DefaultRequestSender(context, this);
	}
	
	@Override
	public void onFinish() {
	}

	@Override
	public void onSuccess(String result) {
		Type type = new TypeToken<ListResponse<NoticeListItem>>(){}.getType();
		ListResponse<NoticeListItem> response = (ListResponse<NoticeListItem>) GsonUtil.fromJson(result,type);
		this.view.showMenuList(response == null ? null : response.result);
	}

	@Override
	public void onError(ErrorInfo error) {
		this.view.showMenuList(null);
	}

	@Override
	public void send() {
		JSONObject data = new JSONObject();
		
		// title is added only when non-empty, so an empty filter leaves the key out entirely.
		if(!TextUtils.isEmpty(this.view.getNoticeAuthor()))
		{
			JsonUtils.putSafely(data, "title", this.view.getNoticeAuthor());
		}
		// Getter names do not match the keys they fill. getNoticeAuthor supplies title,
		// getNoticeTitle supplies page, getNoticeDate supplies pageSize and getNoticeContent
		// supplies type.
		JsonUtils.putSafely(data, "page", this.view.getNoticeTitle());
		JsonUtils.putSafely(data, "pageSize", this.view.getNoticeDate());
		JsonUtils.putSafely(data, "type", this.view.getNoticeContent());
		
		RequestBuilder builder = new RequestBuilder(
				"/AcmeSuite/MobileInterface/ios.mb?method=getGgNoticeList");
		
		builder.setBody(data.toString());
		this.client.send(builder);
	}
}
