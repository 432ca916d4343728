/*
 * Fetches one contact's details from the server and returns them through a ContactDetailCallback.
 * The callback plays two parts: send() reads the request values from it, and onSuccess and onError
 * give it the parsed ContactDetailBean, or null. The constructor builds the DefaultRequestSender
 * with this object as its RequestCallback, so that sender routes its results to the methods here.
 */
package app.contact;

import android.content.Context;
import android.text.TextUtils;

import app.contact2.ContactDetailCallback;
import app.util.GsonUtil;
import app.util.JsonUtils;

import com.google.gson.reflect.TypeToken;

import http.HttpRequest.RequestBuilder;

import com.dorlevik.mobilefieldwork.ui.contacts.bean.ContactDetailBean;

import sender.DefaultRequestSender;

import java.lang.reflect.Type;

import org.json.JSONObject;

import callback.RequestCallback;

import response.ErrorInfo;

public class ContactDetailLoader implements RequestCallback {
	
	public Context context;
	public ContactDetailCallback callback;
	
	public DefaultRequestSender requester = null;
	
	public ContactDetailLoader(Context context, ContactDetailCallback callback) {
		this.context = context;
		this.callback = callback;
		this.requester = new DefaultRequestSender(context, this);
	}
	
	/**
	 * Left empty, so the callback hears only from onSuccess and onError.
	 */
	@Override
	public void onFinish() {
	}

	@Override
	public void onSuccess(String result) {
		Type type = new TypeToken<ErrorInfo<ContactDetailBean>>(){}.getType();

		ErrorInfo<ContactDetailBean> info = (ErrorInfo<ContactDetailBean>) GsonUtil.fromJson(result, type);
		
		// If parsing returns null, the callback gets null, the same value that onError passes.
		this.callback.onFinish4ContactDetailBean(info == null ? null : info.result);
	}

	@Override
	public void onError(ErrorInfo error) {
		this.callback.onFinish4ContactDetailBean(null);
	}

	@Override
	public void send() {
		final JSONObject data = new JSONObject();
		
		// otherUserId is put unconditionally. The two keys below are added only when the callback
		// returns a non-empty string, so the server may see one, two or three keys.
		JsonUtils.putSafely(data, "otherUserId", this.callback.getOtherUserId4ContactDetail());
		
		String staffStruId = this.callback.getStaffStruId4ContactDetail();
		if (!TextUtils.isEmpty(staffStruId)) {
			JsonUtils.putSafely(data, "ptStaffStruId", staffStruId);
		}
		
		String changeId = this.callback.getChangeId4ContactDetail();
		if (!TextUtils.isEmpty(changeId)) {
			JsonUtils.putSafely(data, "changeId", changeId);
		}

		RequestBuilder builder = new RequestBuilder(
				"/AcmeSuite/MobileInterface/ios.mb?method=getUserDetailInfo");
		
		builder.setBody(data.toString());
		
		this.requester.send(builder);
	}

}
