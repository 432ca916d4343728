/*
 * Shows a WqbH5WebViewFragment as the activity's whole content, in portrait with a translucent
 * window. The launch intent's extras become the fragment's arguments. Activity results and back
 * presses go on to the fragment. The base class's startup tasks run only when the session holds a
 * user id.
 */
package com.dorlevik.mobilefieldwork.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorlevik.mobilefieldwork.ui.fragment.WqbH5WebViewFragment;

public class WqbH5WebViewActivity extends WqbBaseActivity {
    private WqbH5WebViewFragment webViewFragment = null;

    /**
     * 仅在存在用户标识时执行基类的初始化任务
     */
    @Override
    protected void initBaseTasks() {
        // TextUtils.isEmpty is true for both null and "", so without a logged-in user id none of
        // the base setup runs.
        if(!TextUtils.isEmpty(sessionManager.getUserId())){
            super.initBaseTasks();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // webViewFragment is only assigned in onCreate, so this forwarding depends on onCreate
        // having run first.
        webViewFragment.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web view's own page history; the activity closes only when
        // goBackInWebView returns false.
        if (!this.webViewFragment.goBackInWebView()) {
            super.onBackPressed(); // 不能再返回
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 固定竖屏
        webViewFragment=new WqbH5WebViewFragment();
        if(getIntent() != null && getIntent().getExtras() !=null){
            webViewFragment.setArguments(getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content,webViewFragment).commit();
    }
}
