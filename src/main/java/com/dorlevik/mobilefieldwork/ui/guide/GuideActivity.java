package com.dorlevik.mobilefieldwork.ui.guide;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.localization.LocalizedStrings;

/**
 * 引导页：首次安装时展示，点击进入后继续启动流程
 */
public class GuideActivity extends GuideBaseActivity {
    public static final String EXTRA_FROM_LAUNCH = "fromLaunch";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean fromLaunch = getIntent().getBooleanExtra(EXTRA_FROM_LAUNCH, false);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);

        TextView titleTv = new TextView(this);
        titleTv.setText(LocalizedStrings.translateValue("移动外勤"));
        titleTv.setTextSize(24);
        titleTv.setGravity(Gravity.CENTER);
        layout.addView(titleTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button enterBtn = new Button(this);
        enterBtn.setText(LocalizedStrings.translateValue("立即体验"));
        enterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromLaunch) {
                    checkLoginAndProceed();
                } else {
                    finish();
                }
            }
        });
        layout.addView(enterBtn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
    }
}
