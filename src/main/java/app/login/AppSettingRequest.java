package app.login;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dorlevik.mobilefieldwork.http.HttpHelper;

import app.transfer.TransferCallback;
import http.HttpError;
import http.HttpRequest;
import response.ErrorInfo;
import sync.RemoteLoader;

/**
 * 查询应用配置（可指定域名，用于检测域名是否可用）
 */
public class AppSettingRequest {
    private static final String PATH = "/DorlevikPlatform/appSetting/getAppSetting.mb";

    public final Context context;
    public final RemoteLoader loader;

    public AppSettingRequest(Context context, RemoteLoader loader) {
        this.context = context;
        this.loader = loader;
    }

    public void execute() {
        request(null);
    }

    public void request() {
        request(null);
    }

    /**
     * @param domain 指定域名，为空时使用当前域名
     */
    public void request(String domain) {
        String url = domain == null || domain.isEmpty() ? PATH : domain.replaceAll("/+$", "") + PATH;
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder(url);
        HttpHelper.postWithCallback(context, builder, new TransferCallback() {
            @Override
            public void onError(@NonNull ErrorInfo<HttpError> error) {
                loader.requestData(null, error);
            }

            @Override
            public void onSuccess(@NonNull String result) {
                loader.requestData(result, null);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
