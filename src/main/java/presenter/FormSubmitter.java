package presenter;

import android.content.Context;

import com.dorlevik.mobilefieldwork.http.HttpHelper;

import app.affair.AffairView;
import app.transfer.TransferCallback;
import http.HttpError;
import http.HttpRequest;
import response.ErrorInfo;

/**
 * 待办发布表单提交
 */
public class FormSubmitter {
    public static final String URL_ADD_AFFAIR = "/DorlevikPlatform/MobileInterface/ios.mb?method=addAffair";

    private final Context context;
    private final AffairView view;

    public FormSubmitter(Context context, AffairView view) {
        this.context = context;
        this.view = view;
    }

    public void submit() {
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder(URL_ADD_AFFAIR);
        builder.addParam("sendUserId", view.getSendUserId());
        builder.addParam("deptStruId", view.getDeptStruId());
        builder.addParam("toUserId", view.getToUserId());
        builder.addParam("title", view.getAffairTitle());
        builder.addParam("affairFile", view.getAffairFile());
        builder.addParam("filenames", view.getFilenames());
        builder.addParam("doTime", view.getDoTime());
        builder.addParam("content", view.getContent());
        builder.addParam("affairType", view.getAffairType());
        builder.addParam("weightLevel", view.getWeightLevel());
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
