package com.dorlevik.mobilefieldwork.ui.base;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.honghai.ehr.R;

/**
 * 带标题栏的Activity基类：页面内容放在标题栏下面
 */
public class EHRTitleBarBaseActivity extends EHRBaseActivity {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public View titlebarView;
    public TextView titleTv;
    public TextView rightTv;
    public FrameLayout contentLayout;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.rs_base_titlebar_activity_layout);
        initTitlebar();
        LayoutInflater.from(this).inflate(layoutResID, contentLayout, true);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(R.layout.rs_base_titlebar_activity_layout);
        initTitlebar();
        contentLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void initTitlebar() {
        titlebarView = findViewById(R.id.rs_base_titlebar_view);
        titleTv = findViewById(R.id.rs_base_titlebar_content_tv);
        rightTv = findViewById(R.id.rs_base_titlebar_right_tv);
        contentLayout = findViewById(R.id.rs_base_content_layout);
        setTitlebarLeftOnClickListener(v -> onBackPressed());
        CharSequence title = getTitle();
        if (title != null) {
            titleTv.setText(title);
        }
    }

    public void setPageTitle(CharSequence title) {
        titleTv.setText(title);
    }

    public void setTitlebarLeftOnClickListener(View.OnClickListener listener) {
        findViewById(R.id.rs_base_titlebar_left_layout).setOnClickListener(listener);
    }

    public void setTitlebarRightOnClickListener(View.OnClickListener listener) {
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setOnClickListener(listener);
    }

    public void setTitlebarRightIconBackgroundResource(int resId) {
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setBackgroundResource(resId);
    }

    public void setTitlebarViewBackgroundColor(int colorResId) {
        titlebarView.setBackgroundColor(ContextCompat.getColor(this, colorResId));
    }

    public void runDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
