/*
 * Loads one page of the work meeting list. send posts an empty keyword with the page and page size
 * from the WorkMeetingListView. onSuccess parses a ListResponse of MeetingListItem and passes its
 * result list to onFinish4WorkMeetingList, while onError sends null.
 */
package norvivia.request;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

import app.util.GsonUtil;
import app.util.JsonUtils;
import app.workbench.MeetingListItem;

import http.HttpRequest.RequestBuilder;

import sender.DefaultRequestSender;

import views.WorkMeetingListView;

import callback.RequestCallback;

import response.ErrorInfo;
import response.ListResponse;

/**
 * 工作会议-列表网络请求
 * 
 */
public class WorkMeetingListRequest implements RequestCallback {
	public Context context = null;
	public WorkMeetingListView listener = null;
	public DefaultRequestSender client = null;

	public WorkMeetingListRequest(Context context, WorkMeetingListView listener) {
		this.context = context;
		this.listener = listener;

		client = new DefaultRequestSender(context, this);
	}
	
	@Override
	public void send() {
		JSONObject jobj = new JSONObject();
		// meetingKeys is always sent as an empty string, so the view has no way to pass a keyword
		// through this request.
		JsonUtils.putSafely(jobj, "meetingKeys", "");
		JsonUtils.putSafely(jobj, "page", listener.getPage4WorkMeetingList());
		JsonUtils.putSafely(jobj, "pageSize", listener.getPageSize4WorkMeetingList());

		String url = "/NorviVia/MobileInterface/ios.mb?method=getMeetingList";
		RequestBuilder builder = new RequestBuilder(url);
		builder.setBody(jobj.toString());

		client.send(builder);
	}

	@Override
	public void onError(ErrorInfo errorInfo) {
		listener.onFinish4WorkMeetingList(null);
	}

	@Override
	public void onSuccess(String responseJson) {
		// The TypeToken keeps MeetingListItem as the list element type, so Gson fills in real
		// items.
		Type objType = new TypeToken<ListResponse<MeetingListItem>>(){}.getType();
		ListResponse<MeetingListItem> listResponse = GsonUtil.fromJson(responseJson, objType);

		// A null parse result and a missing result list both reach the view as null, matching
		// onError.
		List<MeetingListItem> data = (null == listResponse) ? null : listResponse.result;
		listener.onFinish4WorkMeetingList(data);
	}

	@Override
	public void onFinish() {
	}
}
