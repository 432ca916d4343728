package approvalpresenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import app.audit.DocumentListItem;
import app.util.GsonUtil;
import approvalview.ApprovalListView;
import callback.RequestCallback;
import http.HttpRequest;
import response.ErrorInfo;
import response.ListResponse;
import sender.DefaultRequestSender;

/**
 * 公文审批列表请求
 */
public class ApprovalListPresenter implements RequestCallback {
    public Context context;
    public ApprovalListView view;
    public DefaultRequestSender sender = null;

    public ApprovalListPresenter(Context context, ApprovalListView view) {
        this.context = context;
        this.view = view;
        this.sender = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getDocumentList");
        builder.addParam("type", String.valueOf(view.getCurType()));
        builder.addParam("page", view.getPage());
        builder.addParam("pageSize", view.getPageSizeText());
        builder.addParam("searchText", view.getSearchText());
        sender.send(builder);
    }

    @Override
    public void onSuccess(String result) {
        ListResponse<DocumentListItem> response = GsonUtil.fromJson(result, new TypeToken<ListResponse<DocumentListItem>>() {
        }.getType());
        view.updateView(response == null ? null : response.result);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        view.updateView(null);
    }

    @Override
    public void onFinish() {
    }
}
