/*
 * Sends one of two notice calls, chosen by the view's getCurRequestType(). With value 1 it fetches
 * a notice's detail by id. Any other value posts a reply with affairId and affairBody. onSuccess
 * reads the same value again to decide whether to parse the body into NoticeDetail or hand the raw
 * string to the view. That value must therefore stay the same between send() and the response.
 */
package app.notice2;

import android.content.Context;

import app.notice.NoticeDetail;
import sender.DefaultRequestSender;
import app.util.GsonUtil;
import app.util.JsonUtils;

import com.google.gson.reflect.TypeToken;

import http.HttpRequest.RequestBuilder;

import java.lang.reflect.Type;

import notice.ReplyView;

import callback.RequestCallback;
import request.RequestSender;

import response.ErrorInfo;

import org.json.JSONObject;

/**
 * 通知detail请求
 */
@Deprecated
public class NoticeDetailRequest implements RequestCallback {

	public Context context;
	public ReplyView view;
	
	public RequestSender client = null;
	
	public NoticeDetailRequest(Context context, ReplyView view) {
		this.context = context;
		this.view = view;
		this.client = new DefaultRequestSender(context, this);
	}
	
	@Override
	public void onFinish() {
	}

	@Override
	public void onSuccess(String result) {
		if ( this.view.getCurRequestType() == 1 ){
			Type type = new TypeToken<ErrorInfo<NoticeDetail>>(){}.getType();
			ErrorInfo<NoticeDetail> response = (ErrorInfo<NoticeDetail>) GsonUtil.fromJson(result, type);
			
			this.view.updateView(response.result);
		}else {
			// For a reply, the view receives the unparsed response text.
			this.view.updateView(result);
		}
		
	}

	@Override
	public void onError(ErrorInfo error) {
		// An error passes an empty string to the same String form of updateView that reply results
		// use.
		this.view.updateView("");
	}

	@Override
	public void send() {
		JSONObject data = new JSONObject();
		
		RequestBuilder builder = null;
		// Example: type 1 sends {"id": …} to getGgNoticeListInfo; type 0 or 2 sends affairId and
		// affairBody to noticeReply.
		if ( this.view.getCurRequestType() == 1 ){
			JsonUtils.putSafely(data, "id", this.view.getNoticeId());
			builder = new RequestBuilder(
					"/AcmeSuite/MobileInterface/ios.mb?method=getGgNoticeListInfo");
		}else {
			JsonUtils.putSafely(data, "affairId", this.view.getNoticeId());
			JsonUtils.putSafely(data, "affairBody", this.view.getReplyBody());
			builder = new RequestBuilder(
					"/AcmeSuite/MobileInterface/ios.mb?method=noticeReply");
		}
		
		builder.setBody(data.toString());
		this.client.send(builder);
	}
}
