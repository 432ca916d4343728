/*
 * Loads one page of work places. The page and page size come from the WorkPlaceListView. The reply
 * is deserialized into a ListResponse of WorkPlace, and its result list is passed to
 * onFinish4AdjustPlaceList. An error passes null through the same method, so the view handles both
 * outcomes in one place.
 */
package app.roster;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import http.HttpRequest;
import app.mireto.WorkPlace;
import app.util.GsonUtil;
import app.util.JsonUtils;
import app.view.WorkPlaceListView;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;
import response.ListResponse;

/**
 * 工作地点列表操作请求帮助类
 *
 */
public class WorkPlaceListRequest implements RequestCallback {

	public WorkPlaceListView callback = null;
	public DefaultRequestSender sender = null;
	public Context context;

	public WorkPlaceListRequest(Context context, WorkPlaceListView callback) {
		this.context = context;
		this.callback = callback;
		this.sender = new DefaultRequestSender(context, this);
	}
	@Override
	public void send() {
		JSONObject json = new JSONObject();
		JsonUtils.putSafely(json, "page", callback.getPage4AdjustPlaceList());
		JsonUtils.putSafely(json, "pageSize", callback.getPageSize4AdjustPlaceList());
		HttpRequest.RequestBuilder request = new HttpRequest.RequestBuilder("/NorviVia/MobileInterface/ios.mb?method=getWorkPlaceList");
		request.setBody(json.toString());
		sender.send(request);
	}

	@Override
	public void onError(ErrorInfo error) {
		callback.onFinish4AdjustPlaceList(null);
	}

	@Override
	public void onFinish() {
		
	}

	@Override
	public void onSuccess(String response) {
		// The TypeToken keeps the WorkPlace element type that erasure would drop. If Gson returns
		// null, the view receives null exactly as for a request failure.
		ListResponse<WorkPlace> result = (ListResponse<WorkPlace>) GsonUtil.fromJson(response, new TypeToken<ListResponse<WorkPlace>>() {}.getType());
		callback.onFinish4AdjustPlaceList(result == null ? null : result.result);
	}
}
