/*
 * Saves a work place's name and colour, taken from the WorkPlaceEditView. The presence of a place
 * ID picks between the update and insert server methods. Both paths send the same name and colour
 * fields. The outcome reaches onFinish4WorkAdjustPlaceEdit only as true or false, depending on
 * whether onSuccess or onError runs.
 */
package app.roster;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import http.HttpRequest;
import app.util.JsonUtils;
import app.view.WorkPlaceEditView;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;

/**
 * 工作地点保存操作请求帮助类
 *
 */
public class WorkPlaceSaveRequest implements RequestCallback {
	public WorkPlaceEditView callback = null;
	public DefaultRequestSender sender = null;
	public Context context;

	public WorkPlaceSaveRequest(Context context, WorkPlaceEditView callback) {
		this.context = context;
		this.callback = callback;
		this.sender = new DefaultRequestSender(context, this);
	}
	@Override
	public void send() {
		JSONObject json = new JSONObject();
		String url;
		String placeId = callback.getWorkPlaceId4WorkAdjustPlaceEdit();
		// 有地点ID则更新，否则新增
		if(!TextUtils.isEmpty(placeId)){
			// TextUtils.isEmpty treats null and "" alike, so either one leads to an insert with no
			// workPlaceId key. Only a non-empty ID selects the update method, and that ID is then
			// sent in the body.
			JsonUtils.putSafely(json, "workPlaceId", placeId);
			url = "/NorviVia/MobileInterface/ios.mb?method=updateWorkPlaceInfo";
		}else{
			url = "/NorviVia/MobileInterface/ios.mb?method=insertWorkPlaceInfo";
		}
		JsonUtils.putSafely(json, "workPlaceName", callback.getWorkPlaceName4WorkAdjustPlaceEdit());
		JsonUtils.putSafely(json, "workPlaceColor", callback.getWorkColor4WorkAdjustPlaceEdit());
		
		HttpRequest.RequestBuilder request = new HttpRequest.RequestBuilder(url);
		request.setBody(json.toString());
		sender.send(request);
	}

	@Override
	public void onError(ErrorInfo error) {
		callback.onFinish4WorkAdjustPlaceEdit(false);
	}

	@Override
	public void onFinish() {
		
	}

	@Override
	public void onSuccess(String response) {
		callback.onFinish4WorkAdjustPlaceEdit(true);
	}
}
