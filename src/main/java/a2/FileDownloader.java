package a2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dorlevik.mobilefieldwork.http.HttpHelper;
import com.dorlevik.rssdk.bean.RsBaseField;

import app.transfer.TransferCallback;
import app.transfer.TransferListener;
import http.HttpError;
import http.HttpRequest;
import response.ErrorInfo;

/**
 * 后台（无界面）的接口请求与文件下载
 */
public class FileDownloader {

    /**
     * 下载文件到 filePath
     */
    public static void download(Context context, HttpRequest.RequestBuilder builder, String filePath, final DownloadCallback callback) {
        HttpHelper.sendRequestToPath(context, builder, filePath, new TransferListener() {
            @Override
            public void onError(HttpError error) {
                callback.onError(error);
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize, String progressStr) {
                callback.onProgress(totalSize, bytesWritten, progressStr);
            }

            @Override
            public void onSuccess(String retStr) {
                callback.onSuccess(retStr);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }

    /**
     * 接口请求：返回 state 为 "1" 时回调 onSuccess，否则 onError
     */
    public static void request(Context context, HttpRequest.RequestBuilder builder, final NetworkResultListener listener) {
        HttpHelper.postWithCallback(context, builder, new TransferCallback() {
            @Override
            public void onError(@NonNull ErrorInfo<HttpError> error) {
                RsBaseField field = new RsBaseField();
                field.state = error.state;
                field.meg = error.meg;
                listener.onError(field);
            }

            @Override
            public void onSuccess(@NonNull String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        });
    }
}
