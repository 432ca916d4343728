package presenter;

import android.content.Context;

import com.dorlevik.mobilefieldwork.http.HttpHelper;

import app.affair.AffairDetailView;
import app.transfer.TransferCallback;
import http.HttpError;
import http.HttpRequest;
import response.ErrorInfo;

/**
 * 待办处理提交（处理意见、状态、转交人、附件）
 */
public class AffairManageSubmitter {
    public static final String URL_MANAGE_AFFAIR = "/DorlevikPlatform/MobileInterface/ios.mb?method=addAffairDetail";

    private final Context context;
    private final AffairDetailView view;

    public AffairManageSubmitter(Context context, AffairDetailView view) {
        this.context = context;
        this.view = view;
    }

    public void submit() {
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder(URL_MANAGE_AFFAIR);
        builder.addParam("affairId", view.getAffairId());
        builder.addParam("affairBody", view.getAffairBody());
        builder.addParam("affairProcess", view.getAffairProcess());
        builder.addParam("manageToUserId", view.getManageToUserId());
        builder.addParam("affairDetailFile", view.getAffairDetailFile());
        builder.addParam("filenames", view.getFilenames());
        HttpHelper.postWithCallback(context, builder, new TransferCallback() {
            @Override
            public void onSuccess(String data) {
                view.updateView(data);
            }

            @Override
            public void onError(ErrorInfo<HttpError> error) {
                view.updateView("{\"state\":0}");
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
