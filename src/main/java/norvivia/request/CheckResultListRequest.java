/*
 * Loads one page of manual fence results. send posts the page number from the CheckResultView
 * together with a fixed page size, and the callbacks hand the view a List of CheckResult, or null.
 */
package norvivia.request;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

import app.util.GsonUtil;
import app.util.JsonUtils;
import app.workbench.CheckResult;

import http.HttpRequest.RequestBuilder;

import sender.DefaultRequestSender;

import views.CheckResultView;

import callback.RequestCallback;

import response.ErrorInfo;
import response.ListResponse;

/**
 * 管理人员-回复管理-回复-列表
 * 
 */
public class CheckResultListRequest implements RequestCallback {
	public Context context = null;
	public CheckResultView listener = null;
	public DefaultRequestSender client = null;

	public CheckResultListRequest(Context context, CheckResultView listener) {
		this.context = context;
		this.listener = listener;

		client = new DefaultRequestSender(context, this);
	}
	
	@Override
	public void send() {
		JSONObject jobj = new JSONObject();
		JsonUtils.putSafely(jobj, "page", listener.getPageNum4CheckResult());
		// The page size is fixed at ten and sent as the string "10", so the view cannot change it.
		JsonUtils.putSafely(jobj, "pageSize", "10");

		String url = "/DorlevikPlatform/MobileInterface/ios.mb?method=getManualFenceList";
		RequestBuilder builder = new RequestBuilder(url);
		builder.setBody(jobj.toString());

		client.send(builder);
	}

	@Override
	public void onError(ErrorInfo errorInfo) {
		listener.onFinish4CheckResult(null);
	}

	@Override
	public void onSuccess(String responseJson) {
		Type objType = new TypeToken<ListResponse<CheckResult>>(){}.getType();
		ListResponse<CheckResult> errorInfo = GsonUtil.fromJson(responseJson, objType);

		// A null parse result and a response without a result field both reach the view as null,
		// the same value onError sends.
		List<CheckResult> data = (null == errorInfo) ? null : errorInfo.result;
		listener.onFinish4CheckResult(data);
	}

    @Override
	public void onFinish() {
	}
}
