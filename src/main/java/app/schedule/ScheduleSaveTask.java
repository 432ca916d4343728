/*
 * Submits a schedule form to the server and reports the saved id back to the form. Subclasses
 * supply their own keys through buildParams; submit then adds the shared schedule fields and the
 * related customer, contact and business items, and picks the insert or update URL. The response
 * comes back to onSuccess or onError through the sender built in the constructor, and both end in
 * one onScheduleFinish call on the same form, with a bean or null.
 */
package app.schedule;

import android.content.Context;
import android.text.TextUtils;

import sender.DefaultRequestSender;
import http.HttpRequest;
import callback.RequestCallback;
import response.ErrorInfo;
import app.schedule.model.ScheduleInfoBean;
import app.schedule.model.ScheduleRelateBean;
import app.schedule2.ScheduleFormView;
import app.util.GsonUtil;
import app.util.JsonUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public abstract class ScheduleSaveTask implements RequestCallback {

  public DefaultRequestSender request = null;
  public ScheduleFormView scheduleBean;//表单信息类

  public Context context;

  public ScheduleSaveTask(Context context, ScheduleFormView bean) {
    this.context = context;
    this.scheduleBean = bean;
    request = new DefaultRequestSender(context, this);
  }

  @Override
  public void send() {
    // send always submits as an insert; an edit goes through only when a caller invokes
    // submit(true) itself.
    submit(false);
  }

  // true: update an existing schedule, false: insert a new one
  public String getUrl(boolean isForEdit) {
    return isForEdit ?
      "/DorlevikPlatform/MobileInterface/ios.mb?method=updateScheduleInfo" :
      "/DorlevikPlatform/MobileInterface/ios.mb?method=insertRemindInfo";
  }

  public ScheduleFormView getScheduleBean() {
    return scheduleBean;
  }

  /**
   * May return null; submit replaces that with an empty object, so a subclass that adds nothing
   * still sends the shared fields.
   */
  public abstract JSONObject buildParams();

  // Insert sends the related items as flat fields, edit sends them as a JSON list
  public final JSONObject fillRelateInfo(JSONObject jsonObject, boolean isForEdit) {
    ScheduleRelateBean customer = scheduleBean.getCustomerRelateBean();
    ScheduleRelateBean contact = scheduleBean.getContactRelateBean();
    ScheduleRelateBean business = scheduleBean.getBusinessRelateBean();
    if (!isForEdit) {
      if (customer != null) {
        JsonUtils.putSafely(jsonObject, "customerId", customer.relateDataId);
        JsonUtils.putSafely(jsonObject, "customerName", customer.relateDataName);
        // contacterId is taken from the customer item's operatorId, not from the contact item, so
        // it is sent even when no contact is chosen.
        JsonUtils.putSafely(jsonObject, "contacterId", customer.operatorId);
      }
      if (contact != null) {
        JsonUtils.putSafely(jsonObject, "contacterName", contact.relateDataName);
        // char1 holds the phone for the contact item but the state for the business item below, so
        // what each char field means depends on which item it belongs to.
        JsonUtils.putSafely(jsonObject, "contacterPhone", contact.char1);
      }
      if (business != null) {
        JsonUtils.putSafely(jsonObject, "businessId", business.relateDataId);
        JsonUtils.putSafely(jsonObject, "businessName", business.relateDataName);
        JsonUtils.putSafely(jsonObject, "businessState", business.char1);
        JsonUtils.putSafely(jsonObject, "stateName", business.char2);
      }
    }
    else {
      List<ScheduleRelateBean> relateList = new ArrayList<>();
      if (customer != null) relateList.add(customer);
      if (contact != null) relateList.add(contact);
      if (business != null) relateList.add(business);
      // Items appear in the order customer, contact, business, each only when present; with all
      // three null an empty list is still sent.
      JsonUtils.putSafely(jsonObject, "relateList", GsonUtil.toJson(relateList));
    }
    return jsonObject;
  }

  public void submit(boolean isForEdit) {
    JSONObject data = buildParams();
    if (data == null) data = new JSONObject(); //避免空指针
    // TextUtils.isEmpty covers both null and "", so these five keys are left out rather than sent
    // blank; a new schedule with no id sends no scheduleId.
    if (!TextUtils.isEmpty(scheduleBean.getScheduleScheduleId())) {
      JsonUtils.putSafely(data, "scheduleId", scheduleBean.getScheduleScheduleId());
    }
    if (!TextUtils.isEmpty(scheduleBean.getScheduleFileId())) {
      JsonUtils.putSafely(data, "fileId", scheduleBean.getScheduleFileId());
    }
    if (!TextUtils.isEmpty(scheduleBean.getScheduleAddress())) {
      JsonUtils.putSafely(data, "address", scheduleBean.getScheduleAddress());
    }
    if (!TextUtils.isEmpty(scheduleBean.getScheduleLongitude())) {
      JsonUtils.putSafely(data, "longitude", scheduleBean.getScheduleLongitude());
    }
    if (!TextUtils.isEmpty(scheduleBean.getScheduleLatitude())) {
      JsonUtils.putSafely(data, "latitude", scheduleBean.getScheduleLatitude());
    }
    // These six are written whatever their value; none of the shown subclasses use these names, so
    // nothing buildParams adds is replaced.
    JsonUtils.putSafely(data, "handler", getScheduleBean().getScheduleHandler());
    JsonUtils.putSafely(data, "handlerId", getScheduleBean().getScheduleHandlerId());
    JsonUtils.putSafely(data, "scheduleType", getScheduleBean().getScheduleScheduleType());
    JsonUtils.putSafely(data, "title", getScheduleBean().getScheduleTitle());
    JsonUtils.putSafely(data, "plan", getScheduleBean().getSchedulePlan());
    JsonUtils.putSafely(data, "startTime", getScheduleBean().getScheduleStartTime());

    data = fillRelateInfo(data, isForEdit);
    HttpRequest.RequestBuilder params = new HttpRequest.RequestBuilder(getUrl(isForEdit));
    params.setBody(data.toString());
    request.send(params);
  }

  @Override
  public void onSuccess(String data) {
    JSONObject result = JsonUtils.parseJsonSafely(data);
    result = result.optJSONObject("result");
    if (result == null) {
      scheduleBean.onScheduleFinish(null);
      return;
    }
    // optString gives "" when the key is missing, so a reply with a result object but no
    // scheduleId still yields a non-null bean with an empty id.
    String scheduleId = result.optString("scheduleId");
    ScheduleInfoBean bean = new ScheduleInfoBean();
    bean.scheduleId = scheduleId;
    scheduleBean.onScheduleFinish(bean);
  }

  @Override
  public void onError(ErrorInfo error) {
    scheduleBean.onScheduleFinish(null);
  }

  @Override
  public void onFinish() {
  }
}
