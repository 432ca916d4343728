/*
 * Hosts a WebView that loads either a URL or an HTML string taken from the fragment arguments.
 * onViewCreated builds hostUrl, applies settings and clients, and, on a fresh start, waits for one
 * CookieHeartbeat result before onWebCookieResult loads the page; otherwise it restores saved
 * WebView state. Page requests for microphone or camera go through WebChromeClientImpl, which
 * grants at once when the runtime permissions are held or parks the request in
 * pendingPermissionRequest until onPermissionResult answers for code 2003. onPause saves state
 * into savedWebState and pauses timers, onResume resumes them, and onDestroy tears the WebView
 * down and nulls it.
 */
package com.dorlevik.mobilefieldwork.ui.web.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.work.attend.fragment.AttendBaseLocationFragment;

import app.common.AppConfig;
import app.common.AppUrls;
import app.common.UrlUtils;
import app.common.UserAgentUtils;
import app.localization.LocalizedStrings;
import app.log2.Logger;
import app.session.CookieHeartbeat;
import app.util.IntentKeys;

import webview.DefaultWebChromeClient;
import webview.JsBridgeWebViewClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 【H5 web页面（fragment）】
 */
public class H5BaseWebViewFragment extends AttendBaseLocationFragment {

    public ProgressBar progressBar = null;
    public WebView webView = null;
    /**
     * The final URL with its params for URL mode, or the raw HTML text for other load types; empty
     * when no url argument is given.
     */
    public String hostUrl = null;

    /**
     * The latest page permission request still waiting for a runtime-permission answer; a newer
     * request replaces it.
     */
    public PermissionRequest pendingPermissionRequest;
    /**
     * Filled in each onPause; when it is non-null as the view is recreated, onViewCreated restores
     * from it and skips the heartbeat load.
     */
    public Bundle savedWebState;
    public LinearLayout titleLayout = null;
    public TextView titleBackView = null;
    public boolean showTitle = false;

    @Override
    public int getScanSpan() {
        return 0;
    }

    @Override
    public void onRestoreViewState(Bundle savedInstanceState) {
        Logger.debug("restoreState", "[web] onRsRestoreState.");
        super.onRestoreViewState(savedInstanceState);
        if (webView != null) {
            webView.restoreState(savedInstanceState);
        }
    }

    @Override
    public void onSaveViewState(Bundle outState) {
        Logger.debug("restoreState", "[web] onRsSaveState.");
        super.onSaveViewState(outState);
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    @Override
    public void onPermissionResult(int lastRequestCode, boolean hasPermission) {
        super.onPermissionResult(lastRequestCode, hasPermission);
        // 2003 matches the code grantOrRequestPermissions passes to hasPermissions, so only
        // answers to page media requests reach the WebView.
        if(lastRequestCode == 2003) {
            try{
                Logger.debug("页面请求的权限结果： $hasPermission");
                if (pendingPermissionRequest != null) {
                    if (hasPermission) {
                        Logger.debug("页面请求的权限，已授予.....");
                        // Grants every resource the page originally asked for, not only the mapped
                        // ones.
                        pendingPermissionRequest.grant(pendingPermissionRequest.getResources());
                    } else {
                        Logger.debug("页面请求的权限，已拒绝.....");
                        pendingPermissionRequest.deny();
                    }
                }
            }catch (Exception e){
                // Any exception from grant or deny is logged and swallowed so the permission
                // callback always completes.
                Logger.error("[webview] 页面权限请求结果回调异常.", e);
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_* attributes are not applied from XML.
        return inflater.inflate(R.layout.wqb_h5_webview_activity, null);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Order matters: stop loading, detach both clients so no callbacks reach this
            // fragment, destroy, then null the field so a late heartbeat result in
            // onWebCookieResult stops at its null check.
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers affects JS timers of every WebView in the process, not only this one, and
        // onResume undoes it.
        webView.pauseTimers();
        webView.onPause();
        // A new Bundle each time, so the stored state is always from the latest pause.
        savedWebState = new Bundle();
        webView.saveState(savedWebState);
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.resumeTimers();
        webView.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressBar = view.findViewById(R.id.web_view_progress_bar);
        webView = view.findViewById(R.id.web_view);

        // Default title is the localized rs_base_closed text; the title argument overrides it.
        String title = LocalizedStrings.getResourceText(R.string.rs_base_closed);
        IntentKeys.WebArgKeys.WebLoadType type = null;
        StringBuilder sb = new StringBuilder();
        if (getArguments() != null) {
            // When arguments exist the title bar defaults to shown; with no arguments at all
            // showTitle stays false.
            showTitle = getArguments().getBoolean(AppConfig.WebKeys.isShowTitle, true);
            title = getArguments().getString(AppConfig.WebKeys.title, title);
            type = (IntentKeys.WebArgKeys.WebLoadType) getArguments().getSerializable(AppConfig.WebKeys.loadingMode);
            // A missing loading mode means URL mode.
            if (null == type) {
                type = IntentKeys.WebArgKeys.WebLoadType.URL;
            }

            String urlLink = getArguments().getString(AppConfig.WebKeys.url, "");
            if (!TextUtils.isEmpty(urlLink)) {
                if (IntentKeys.WebArgKeys.WebLoadType.URL == type) {
                    String url1 = UrlUtils.resolveUrl(urlLink);
                    sb.append(url1);
                    String params = getArguments().getString(AppConfig.WebKeys.params, "");
                    if (!TextUtils.isEmpty(params)) {
                        if (!params.startsWith("?") && !params.startsWith("&")) {
                            sb.append(url1.contains("?") ? "&" : "?");
                        }
                        sb.append(params);
                    }
                } else {
                    // Non-URL modes take the argument verbatim, which for DATA mode is the HTML
                    // text.
                    sb.append(urlLink);
                }
            }
        }
        titleLayout = view.findViewById(R.id.webview_title_layout);
        titleLayout.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        titleBackView = view.findViewById(R.id.webview_title_back_tv);
        titleBackView.setText(title);
        titleBackView.setOnClickListener(this::onBackClick);

        hostUrl = sb.toString();

        String domainHostStr;
        if (IntentKeys.WebArgKeys.WebLoadType.URL == type) {
            int len = hostUrl.indexOf("?");
            domainHostStr = (-1 != len) ? hostUrl.substring(0, len) : hostUrl;
        } else {
            domainHostStr = AppUrls.baseUrl;// 非URL数据
        }
        Logger.debug("[web cookie] domainHostStr = " + domainHostStr);

        // 初始化页面配置（js/css等）
        configWebSettings();

        configWebClients();

        // Both states are null only on a fresh start; the local copy is needed because type is
        // reassigned above and cannot be captured by the lambda directly.
        if (null == savedWebState && null == savedInstanceState) {
            // 执行心跳
            IntentKeys.WebArgKeys.WebLoadType loadType = type;
            CookieHeartbeat.Companion.getInstance().subscribeOnce(result -> onWebCookieResult(loadType, result));
        } else {
            Logger.debug("restoreState", "[web] null != savedInstanceState || null != savedWebState.");
            // Framework-saved state takes priority over the copy taken in onPause.
            webView.restoreState(null != savedInstanceState ? savedInstanceState : savedWebState);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Restores again from framework state once the view hierarchy state is back, using the
        // same bundle onSaveViewState filled.
        if (null != savedInstanceState) {
            Logger.debug("restoreState", "[web] onViewStateRestored. null != savedInstanceState.");
            if (null != webView) {
                webView.restoreState(savedInstanceState);
            }
        } else {
            Logger.debug("restoreState", "[web] onViewStateRestored. null == savedInstanceState.");
        }
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    private void onWebCookieResult(IntentKeys.WebArgKeys.WebLoadType type, boolean result) {
        Logger.debug("[web cookie] result = " + result + ", mHostUrl = " + hostUrl);
        // The heartbeat can answer after onDestroy has nulled webView; the boolean result is only
        // logged, so the page loads whether the heartbeat succeeded or not.
        if (null == webView) {
            return;
        }

        if (IntentKeys.WebArgKeys.WebLoadType.DATA == type) {
            // The HTML gets the app base URL as its origin, so relative links and cookies resolve
            // against that host.
            loadDataHtml(AppUrls.baseUrl, hostUrl);
        } else {
            Logger.debug("restoreState", "[web] null == savedInstanceState.");
            Map<String, String> requestHeaders = new HashMap<>();
            // The vwork header is sent only with URL loads, not with DATA loads.
            requestHeaders.put("vwork", "vwork");
            loadUrlWithHeaders(hostUrl, requestHeaders);
        }
    }

    /**
     * 打开连接
     */
    public void loadDataHtml(String baseUrl, String html) {
        // The null history URL means the page records no history entry of its own.
        webView.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);
    }

    public void loadUrlWithHeaders(String url, Map<String, String> headers) {
        webView.loadUrl(url, headers);
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * 配置混合开发所需的 js css 等设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void configWebSettings() {
        WebSettings webSettings = webView.getSettings();

        String userAgent = webSettings.getUserAgentString();
        // The app's agent is appended after a space to the default one; a null default leaves a
        // leading space.
        userAgent = ((userAgent == null) ? "" : userAgent) + " " + UserAgentUtils.getUserAgent();
        webSettings.setUserAgentString(userAgent);
        Logger.debug("userAgentString = " + userAgent);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);// 启用或禁用DOM存储API
        webSettings.setDatabaseEnabled(true);// 启用或禁用在WebView应用数据库存储API
        webSettings.setGeolocationEnabled(true);
        webSettings.setSaveFormData(true);// 设置为支持保存表单数据
        webSettings.setUseWideViewPort(true);// 是否支持HTML的“viewport”标签或使用宽视角
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 设置布局方式
        webSettings.setJavaScriptEnabled(true);// 是否允许运行JS
        webSettings.setSupportMultipleWindows(false);// 是否允许多窗口体现
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 是否允许JS打开的NewWindow()打开窗口
        webSettings.setAllowContentAccess(true);
        // File access is off on all three settings, while content URIs stay allowed through
        // setAllowContentAccess.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLoadsImagesAutomatically(true);// 自动加载图片
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setSupportZoom(true);  //支持缩放
        webSettings.setBuiltInZoomControls(true);  //按钮缩放
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        webSettings.setDefaultTextEncodingName("UTF-8");//设置编码格式
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Compatibility mode lets an HTTPS page load some HTTP subresources such as images.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    public class JsBridge implements Serializable {
    }

    // ----------------------------------------------------------------------

    /**
     * js回调方法
     */
    public class WebChromeClientImpl extends DefaultWebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // 100 hides the bar; any lower value shows it again if hidden and updates the
            // progress.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, final String message, JsResult jsResult) {
            // Confirming at once means a JS alert never blocks the page, and the text appears as a
            // toast instead; returning true tells WebView the alert was handled.
            jsResult.confirm();
            showToast(message);
            return true;
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // A null request also clears any parked request, so a later permission result acts on
            // nothing.
            if (request == null) {
                Logger.debug("页面请求的权限为空.....");
                pendingPermissionRequest = null;
                return;
            }
            try {
                Logger.debug("页面请求的权限：" + Arrays.toString(request.getResources()));
                ArrayList<String> permList = new ArrayList<>();
                // Only audio and video capture are mapped, to RECORD_AUDIO and CAMERA; other
                // resources are ignored, and a request with neither goes to the superclass.
                for (String s : request.getResources()) {
                    if ("android.webkit.resource.AUDIO_CAPTURE".equals(s)) {
                        permList.add("android.permission.RECORD_AUDIO");
                    } else if ("android.webkit.resource.VIDEO_CAPTURE".equals(s)) {
                        permList.add("android.permission.CAMERA");
                    }
                }
                if (permList.isEmpty()) {
                    super.onPermissionRequest(request);
                } else {
                    // Posted with zero delay so the permission check runs after this WebView
                    // callback returns.
                    postDelayedRunnable(() -> {
                        grantOrRequestPermissions(permList, request);
                    }, 0L);
                }
            } catch (Exception e) {
                Logger.error("[webview] 页面权限申请异常.", e);
            }
        }

        private void grantOrRequestPermissions(ArrayList<String> permList, PermissionRequest request) {
            String[] strings = new String[permList.size()];
            for (int i1 = 0; i1 < permList.size(); i1++) {
                strings[i1] = permList.get(i1);
            }
            // When hasPermissions returns false the request is parked so onPermissionResult can
            // grant or deny it once the answer for code 2003 arrives.
            if (hasPermissions(strings, 2003)) {
                Logger.debug("页面请求的权限，已有权限.....");
                request.grant(request.getResources());
            } else {
                Logger.debug("页面请求的权限，发起请求.....");
                pendingPermissionRequest = request;
            }
        }
    }

    /**
     * 设置 WebViewClient、WebChromeClient 及 js 接口
     */
    @SuppressLint("JavascriptInterface")
    public final void configWebClients() {
        // Called from onViewCreated after configWebSettings and before any load, so the first page
        // already sees the bridge and both clients.
        webView.setWebViewClient(new JsBridgeWebViewClient());
        webView.setWebChromeClient(new WebChromeClientImpl());
        webView.addJavascriptInterface(new JsBridge(), "vwork");
    }

}
