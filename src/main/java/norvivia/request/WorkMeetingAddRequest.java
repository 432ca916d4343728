/*
 * Saves a work meeting. send takes the whole MeetingListItem from the WorkMeetingAddView, chooses
 * the insert or update method from its meetingId, and posts the bean serialized by Gson.
 * onFinish4WorkMeetingAdd then gets true or false.
 */
package norvivia.request;

import android.content.Context;
import android.text.TextUtils;

import app.util.GsonUtil;
import app.workbench.MeetingListItem;

import http.HttpRequest.RequestBuilder;

import sender.DefaultRequestSender;

import views.WorkMeetingAddView;

import callback.RequestCallback;

import response.ErrorInfo;

/**
 * 网络请求
 * 提交-工作会议-编辑
 * 
 */
public class WorkMeetingAddRequest implements RequestCallback {
	public Context context = null;
	public WorkMeetingAddView listener = null;
	public DefaultRequestSender client = null;

	public WorkMeetingAddRequest(Context context, WorkMeetingAddView listener) {
		this.context = context;
		this.listener = listener;

		client = new DefaultRequestSender(context, this);
	}
	
	@Override
	public void send() {
		MeetingListItem bean = listener.getMeetingListItem4WorkMeetingAdd();
		// Without a bean nothing is sent, and the view gets false at once through notifyFailure.
		if(bean==null) {
			notifyFailure();
			return;
		}
		String url = "/NorviVia/MobileInterface/ios.mb?method=";
		// TextUtils.isEmpty is true for both null and "", so a meeting without an id is inserted,
		// while a bean with an id such as "12" is updated.
		if(TextUtils.isEmpty(bean.meetingId)){
			url += "insertMeetingInfo";
		}else{
			url += "updateMeetingInfo";
		}

		RequestBuilder builder = new RequestBuilder(url);
		builder.setBody(GsonUtil.toJson(bean));
		client.send(builder);
	}

	public void notifyFailure() {
		listener.onFinish4WorkMeetingAdd(false);
	}

	@Override
	public void onError(ErrorInfo errorInfo) {
		listener.onFinish4WorkMeetingAdd(false);
	}

	@Override
	public void onSuccess(String responseJson) {
		listener.onFinish4WorkMeetingAdd(true);
	}

    @Override
	public void onFinish() {
	}
}
