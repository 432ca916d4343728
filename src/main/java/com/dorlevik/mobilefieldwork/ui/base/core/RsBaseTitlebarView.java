package com.dorlevik.mobilefieldwork.ui.base.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honghai.ehr.R;

/**
 * 通用标题栏：左侧返回区、中间标题、右侧文字按钮（子视图由布局给出）
 */
public class RsBaseTitlebarView extends RelativeLayout {

    public RsBaseTitlebarView(Context context) {
        super(context);
    }

    public RsBaseTitlebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RsBaseTitlebarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTitlebarLeftOnClickListener(View.OnClickListener listener) {
        View left = findViewById(R.id.rs_base_titlebar_left_layout);
        if (left != null) {
            left.setOnClickListener(listener);
        }
    }

    public void setTitlebarTitleText(CharSequence title) {
        TextView titleTv = findViewById(R.id.rs_base_titlebar_content_tv);
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }
}
