/*
 * Static request helper that adds the app's shared parameters, headers, signature, cookies and
 * default timeout to a `RequestBuilder`, then builds it and enqueues it on the `HttpClient`
 * singleton. Each request type wraps the caller's callback in its own adapter. Get, post, upload
 * and put go through `buildRequestParams`. `sendRequestToPath` applies a smaller set of its own,
 * with no body changes and no signing. Defaults differ: 30000 ms for ordinary requests and 300000
 * ms for put and download.
 */
package com.dorlevik.mobilefieldwork.http;

import download.HttpClient;
import http.HttpRequest;
import http.HttpRequest.RequestBuilder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.honghai.ehr.R;

import app.log2.Logger;

import app.transfer.DownloadCallback;
import app.transfer.DownloadRequestCallback;
import app.transfer.GetCallback;
import app.transfer.PostCallback;
import app.transfer.TransferCallback;
import app.transfer.TransferListener;
import app.transfer.UploadCallback;
import app.transfer.UploadRequestCallback;

import app.common.AppSessionManager;
import app.common.UrlUtils;
import app.common.UserAgentUtils;

import app.session.CookieHeartbeat;

import app.localization.LocaleManager;
import app.localization.LocalizedStrings;

import app.util.FileUtils;
import app.util.JsonUtils;

import session.UserSession;

import response.ErrorInfo;

import http.HttpError;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 移动外勤App网络请求管理器
 */
public class HttpHelper {
    /**
     * 添加公共参数后发送请求
     */
    public static void getWithCallback(Context context, RequestBuilder requestBuilder, TransferCallback responseCallback) {
        // The builder is mutated in place before `build()`, so the built request carries the
        // common params.
        addCommonParams(context, requestBuilder);
        HttpRequest req = requestBuilder.build();
        HttpClient.getInstance().enqueueRequest(req, new GetCallback(context, responseCallback));
    }

    /**
     * 添加公共参数后发送请求
     */
    public static void postWithCallback(Context context, RequestBuilder requestBuilder, TransferCallback responseCallback) {
        addCommonParams(context, requestBuilder);
        HttpRequest req = requestBuilder.build();
        HttpClient.getInstance().enqueueRequest(req, new PostCallback(context, responseCallback));
    }

    /**
     * 其他请求（文件操作为主）的核心
     */
    public static void uploadWithCallback(Context context, RequestBuilder requestBuilder, TransferCallback responseCallback) {
        addCommonParams(context, requestBuilder);

        HttpRequest req = requestBuilder.build();
        // Same path as post, but the response is handled by the upload-request adapter.
        HttpClient.getInstance().enqueueRequest(req, new UploadRequestCallback(context, responseCallback));
    }

    /**
     * 文件下载
     */
    public static void downloadWithCallback(Context context, RequestBuilder requestBuilder, TransferCallback responseCallback) {
        addCommonParams(context, requestBuilder);
        HttpRequest req = requestBuilder.build();
        HttpClient.getInstance().enqueueRequest(req, new DownloadRequestCallback(context, responseCallback));
    }

    /**
     * 实现文件上传功能
     */
    public static void putWithCallback(Context pContext, RequestBuilder pRequest, TransferListener pCallBack) {
        // The 300000 ms (five minute) default is set before `addCommonParams`, whose 30000 ms
        // default applies only to non-positive values and so does not replace it.
        if (pRequest.getTimeout() <= 0L) {
            pRequest.setTimeout(300000L);
        }

        addCommonParams(pContext, pRequest);

        HttpRequest req = pRequest.build();
        HttpClient.getInstance().enqueueUpload(req, new UploadCallback(pContext, pCallBack));
    }

    /**
     * 文件下载
     */
    public static void sendRequest(Context pContext, RequestBuilder pRequest, TransferListener pCallback) {
        // Downloads into the app's cache directory.
        sendRequestToPath(pContext, pRequest, FileUtils.getCacheDir(pContext).getAbsolutePath(), pCallback);
    }

    /**
     * 文件下载
     */
    public static void sendRequestToPath(Context pContext, RequestBuilder pRequest, String filePath, TransferListener pCallback) {
        // Uses the file-URL resolver rather than the `resolveUrl` used by `buildRequestParams`.
        pRequest.setUrl(UrlUtils.resolveFileUrl(pRequest.getUrl()));

        // 增加userId
        AppSessionManager sessionManager = AppSessionManager.Companion.getInstance();
        final UserSession user = sessionManager.getOaUser();
        // Builds the request only to inspect its params. `userId` is added only when absent and
        // the OA user has a non-empty id.
        if (pRequest.build().getParams().get("userId") == null && !TextUtils.isEmpty(user.getUserId())) {
            pRequest.addParam("userId", user.getUserId());
        }

        // 增加自定义User-Agent
        pRequest.addHeader("User-Agent", UserAgentUtils.INSTANCE.getUserAgent());
        pRequest.addHeader("Csrf-Token", "RP");

        // Only a negative timeout is replaced here, with 300000 ms.
        if (pRequest.getTimeout() < 0L) {
            pRequest.setTimeout(300000L);
        }

        // 添加 Cookie
        ArrayList<String> cookies = CookieHeartbeat.Companion.getInstance().getCookieList();
        // Each stored cookie is added as a separate Cookie header.
        if (cookies.size() > 0) {
            for (String cookie : cookies) {
                pRequest.addHeader("Cookie", cookie);
            }
        }

        HttpRequest req = pRequest.build();
        // 处理文件下载使用的filePath
        HttpClient.getInstance().enqueueDownload(req, filePath, new DownloadCallback(pContext, pCallback));
    }

    /**
     * 构建通用错误返回对象
     */
    public static ErrorInfo<HttpError> createErrorResponse(Context pContext) {
        // Generic failure object: localized unknown-error message, with state "0" and status code
        // -1.
        ErrorInfo<HttpError> returnData = new ErrorInfo<>();
        returnData.meg = LocalizedStrings.getResourceString(R.string.http_error_unknow, "http_error_unknow");
        returnData.state = "0";
        returnData.statusCode = -1;
        return returnData;
    }

    /**
     * 添加公共参数
     */
    public static RequestBuilder addCommonParams(Context pContext, RequestBuilder pRequest) {
        // No signing URL is passed, so signing receives null.
        return buildRequestParams(pContext, pRequest, null);
    }

    /**
     * 构建请求通用参数
     *
     * @param pSignUrl 用于签名的请求地址，可为 null
     */
    public static RequestBuilder buildRequestParams(Context pContext, RequestBuilder requestBuilder, String pSignUrl) {
        requestBuilder.setUrl(UrlUtils.resolveUrl(requestBuilder.getUrl()));

        // 增加userId
        AppSessionManager sessionManager = AppSessionManager.Companion.getInstance();
        String userId = sessionManager.getUserId();
        // Adds `userId` as a query param only when the caller set none and the session has one.
        if (requestBuilder.getParams().get("userId") == null && !TextUtils.isEmpty(userId)) {
            requestBuilder.addParam("userId", userId);
        }

        // 添加params_shitname
        if (TextUtils.isEmpty(requestBuilder.getBody())) {
            // An empty body becomes "{}" so that parsing below yields an object to fill.
            requestBuilder.setBody(new JSONObject().toString());
        }
        JSONObject paramsObject = JsonUtils.parseJsonSafely(requestBuilder.getBody());
        // The body's `userId` is filled only when missing, so a caller-supplied value wins.
        if (TextUtils.isEmpty(paramsObject.optString("userId")) && !TextUtils.isEmpty(userId)) {
            JsonUtils.putSafely(paramsObject, "userId", userId);
        }
        // Device info goes into both the body JSON and the query params. For example, model "Pixel
        // 7" becomes "android-Pixel 7".
        JsonUtils.putSafely(paramsObject, "mobileModel", "android-" + Build.MODEL);
        JsonUtils.putSafely(paramsObject, "mobileBrand", Build.BRAND);
        requestBuilder.addParam("mobileModel", "android-" + Build.MODEL);
        requestBuilder.addParam("mobileBrand", Build.BRAND);
        String lang = LocaleManager.Companion.getInstance().getStoredLocale();
        JsonUtils.putSafely(paramsObject, "lang", lang);
        requestBuilder.addParam("lang", lang);
        try {
            // The whole enriched body is URL-encoded into one param. For example, {"lang":"en"}
            // becomes %7B%22lang%22%3A%22en%22%7D.
            requestBuilder.addParam("params_shitname", URLEncoder.encode(paramsObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, the raw JSON is sent instead and the error is logged.
            requestBuilder.addParam("params_shitname", paramsObject.toString());
            Logger.error("[MHttp] URLEncoder error", e);
        }

        // 增加自定义User-Agent
        requestBuilder.addHeader("User-Agent", UserAgentUtils.INSTANCE.getUserAgent());
        requestBuilder.addHeader("Csrf-Token", "RP");

        // 数据签名处理
        RequestSigner.Companion.sign(requestBuilder, pSignUrl);

        // 30000 ms applies only when no positive timeout was set.
        if (requestBuilder.getTimeout() <= 0L) {
            requestBuilder.setTimeout(30000L);
        }
        // 添加 Cookie
        ArrayList<String> cookies = CookieHeartbeat.Companion.getInstance().getCookieList();
        if (cookies.size() > 0) {
            for (String cookie : cookies) {
                requestBuilder.addHeader("Cookie", cookie);
            }
        }
        return requestBuilder;
    }

    /**
     * 取消请求
     */
    public static void cancelRequest(Context pContext, Object pTag) {
        // Cancels queued or running requests that carry this tag.
        HttpClient.getInstance().cancelByTag(pTag);
    }
}
