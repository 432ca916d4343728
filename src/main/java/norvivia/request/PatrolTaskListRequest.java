/*
 * Loads a page of patrol tasks for a sub-user. send posts subUserId, page and pageSize from the
 * PatrolTaskListView to one of two list methods, chosen by the view's current type. onSuccess
 * passes the parsed PatrolTaskBean list on, and onFinish forwards the end notice to
 * onFinishByPatrolTaskList.
 */
package norvivia.request;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.lang.reflect.Type;

import app.util.GsonUtil;
import app.util.JsonUtils;
import app.workbench.PatrolTaskBean;

import http.HttpRequest.RequestBuilder;

import sender.DefaultRequestSender;

import views.PatrolTaskListView;

import callback.RequestCallback;

import response.ErrorInfo;
import response.ListResponse;

/**
 * 巡检-列表网络请求
 * 
 */
public class PatrolTaskListRequest implements RequestCallback {
	public Context context = null;
	public PatrolTaskListView listener = null;
	public DefaultRequestSender client = null;

	public PatrolTaskListRequest(Context context, PatrolTaskListView listener) {
		this.context = context;
		this.listener = listener;
		
		client = new DefaultRequestSender(context, this);
	}

	@Override
	public void send() {
		JSONObject jobj = new JSONObject();
		JsonUtils.putSafely(jobj, "subUserId", listener.getIPatrolTaskListSubUserId());
		JsonUtils.putSafely(jobj, "page", listener.getIPatrolTaskListPage());
		JsonUtils.putSafely(jobj, "pageSize", listener.getIPatrolTaskListPageSize());

		String url = "";
		// The type is compared as a string: "1" selects the task title list and "2" the result
		// list. The view's getter is called again for the second check.
		if("1".equals(listener.getIPatrolTaskListCurType())){
			url = "/NorviVia/MobileInterface/ios.mb?method=getPatrolTaskTitleList";
		}else if("2".equals(listener.getIPatrolTaskListCurType())){
			url = "/NorviVia/MobileInterface/ios.mb?method=getPatrolTaskTitleResultList";
		}
		RequestBuilder builder = new RequestBuilder(url);
		builder.setBody(jobj.toString());

		client.send(builder);
	}

	@Override
	public void onError(ErrorInfo errorInfo) {

	}

	@Override
	public void onSuccess(String responseJson) {
		Type objType = new TypeToken<ListResponse<PatrolTaskBean>>(){}.getType();
		ListResponse<PatrolTaskBean> listResponse = (ListResponse<PatrolTaskBean>) GsonUtil.fromJson(responseJson, objType);
		// With no parsed response or no result list, the method returns without calling
		// onSuccessByPatrolTaskList, so the view's list is left untouched.
		if(listResponse == null || listResponse.result == null) {
			return;
		}
		listener.onSuccessByPatrolTaskList(listResponse.result);
	}

    @Override
	public void onFinish() {
		listener.onFinishByPatrolTaskList();
	}
}
