/*
 * Searches customer relations by field and type, one page at a time, for a
 * CrmRelateSearchCallback. send() reads the user id, search field, type, page and page size from
 * the listener and posts them. The reply is parsed into ListResponse<RelateSearch>, and its list
 * is delivered through onSearchSuccess. Completion goes to onSearchFinish.
 */
package crm;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

import response.ErrorInfo;
import response.ListResponse;
import app.crm.callback.CrmRelateSearchCallback;
import app.log2.Logger;
import sender.DefaultRequestSender;
import http.HttpRequest;
import callback.RequestCallback;
import request.RequestSender;
import app.util.GsonUtil;
import app.util.JsonUtils;
import crm.bean.RelateSearch;

/**
 * 搜索客户关联列表
 * */
public class CustomerRelateSearchLoader implements RequestCallback {

	public Context context;
	public RequestSender request = null;
	public CrmRelateSearchCallback listener = null;

	public CustomerRelateSearchLoader(Context mContext,
			CrmRelateSearchCallback callback) {
		this.context = mContext;
		this.listener = callback;
		request = new DefaultRequestSender(mContext, this);
	}

	@Override
	public void send() {

		JSONObject obj = new JSONObject();
		JsonUtils.putSafely(obj, "userId", listener.getCurrentUserId());
		JsonUtils.putSafely(obj, "relateField", listener.getRelateField());
		JsonUtils.putSafely(obj, "type", listener.getType());
		// Paging values are read fresh on each send(). To fetch the next page, the listener's page
		// value must change before send() is called again.
		JsonUtils.putSafely(obj, "page", listener.getWorkCrmRelateSearchPage());
		JsonUtils.putSafely(obj, "pageSize",
				listener.getWorkCrmRelateSearchPageSize());
		HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder(
				"/SamplePortal/MobileInterface/ios.mb?method=searchCustomerRelateList");
		builder.setBody(obj.toString());
		request.send(builder);
		Logger.debug("startHttpRequest = " + obj.toString());
	}

	@Override
	public void onError(ErrorInfo error) {
		// Errors are only logged; the listener receives no failure signal here.
		Logger.debug("onError = " + error.toString());
	}

	@Override
	public void onFinish() {
		// Completion is routed to onSearchFinish rather than a generic onFinish method.
		listener.onSearchFinish();
	}

	@Override
	public void onSuccess(String response) {
		Logger.debug("onCrmContactListSuccess = " + response);
		// The TypeToken keeps the RelateSearch element type, so the list holds RelateSearch
		// objects.
		Type type = new TypeToken<ListResponse<RelateSearch>>() {
		}.getType();
		ListResponse<RelateSearch> customerList = (ListResponse<RelateSearch>) GsonUtil
				.fromJson(response, type);
		// onSearchSuccess runs only when both the parsed envelope and its result list are
		// non-null.
		if (null != customerList) {
			List<RelateSearch> scheduleList = customerList.result;
			if (null != scheduleList) {
				listener.onSearchSuccess(scheduleList);
			}
		}
	}
}
