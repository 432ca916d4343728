/*
 * Shows the detail page of a splash ad in a WebView. onCreate inflates the layout, initView sets
 * up the WebView and its progress bar, and then the URL from the intent's EXTRA_DATA extra is
 * resolved through UrlUtils and loaded. Links clicked inside the page open in the same WebView,
 * and the progress bar is hidden once a load reports 100 percent.
 */
package com.dorlevik.mobilefieldwork.ui.splash;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;

import app.common.UrlUtils;

import app.util.IntentKeys;

/**
 * 闪屏广告——详情界面
 */
public class SplashADDetailActivity extends WqbBaseActivity {
    private WebView webView = null;
    private ProgressBar progressBar = null;

    private void initView() {
        progressBar = findViewById(R.id.splash_detail_progressbar);

        webView = findViewById(R.id.splash_detail_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        // Every load goes to the network and ignores the WebView cache, so the ad page is always
        // fetched fresh.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //  设置是否自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //  自适应屏幕大小
        webSettings.setLoadWithOverviewMode(true);

        // Both clients are set before any URL is loaded, so the first page load already uses them.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //activity内跳转处理
                view.loadUrl(url);
                // Loading the URL here and returning true keeps the navigation inside this WebView
                // instead of handing the link to another app.
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                //  全屏再返回
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is only hidden at exactly 100; progress values below that leave it as it
                // is.
                if (100 == newProgress) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
            }
        });
    }

    @Override
    public void checkState() {
        // The base-class state check runs only when the current user has a non-empty id; otherwise
        // this screen skips it.
        if (!TextUtils.isEmpty(currentUser.getUserId())) {
            super.checkState();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_detail_activity);

        // initView must run first so that webView is assigned before the URL is loaded.
        initView();
        if (getIntent() != null) {
            String url = getIntent().getStringExtra(IntentKeys.EXTRA_DATA);
            // A missing or empty extra leaves the WebView blank; nothing is loaded.
            if (!TextUtils.isEmpty(url) && webView != null) {
                url = UrlUtils.resolveUrl(url);
                webView.loadUrl(url);
            }
        }
    }
}
