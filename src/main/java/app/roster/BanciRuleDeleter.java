/*
 * Sends a delete request for one shift rule and reports the result as a boolean. send reads the
 * rule id from the callback, builds the JSON body and posts it through DefaultRequestSender, which
 * calls onSuccess or onError on this object. The response body is ignored.
 */
package app.roster;

import android.content.Context;

import org.json.JSONObject;

import callback.RequestCallback;
import response.ErrorInfo;
import app.schedule.BanciRuleDeleteCallback;
import app.util.JsonUtils;
import http.HttpRequest;
import sender.DefaultRequestSender;

/**
 * 排班规则---接口：删除班次规则信息
 */

public class BanciRuleDeleter implements RequestCallback{
    public Context context;
    public BanciRuleDeleteCallback view;
    /**
     * Created in the constructor with this object as its callback, so responses come back to this
     * instance.
     */
    public DefaultRequestSender httpRequest = null;

    public BanciRuleDeleter(Context context, BanciRuleDeleteCallback view) {
        this.context = context;
        this.view = view;
        httpRequest = new DefaultRequestSender(context, this);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // Any failure reports false; onSuccess reports true whatever the response contains.
        view.onFinish4WorkAdjustBanciDel(false);
    }

    @Override
    public void onSuccess(String jsonString) {
        view.onFinish4WorkAdjustBanciDel(true);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void send() {
        JSONObject jsonObject = new JSONObject();
        // The id is read from the view again on every send.
        JsonUtils.putSafely(jsonObject, "bcId", view.getBanciId4WorkAdjustBanciDel());
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/NorviVia/MobileInterface/ios.mb?method=deleteBanciRuleInfo");
        builder.setBody(jsonObject.toString());
        httpRequest.send(builder);
    }
}
