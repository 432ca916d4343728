package com.dorlevik.mobilefieldwork.ui.module.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.honghai.ehr.R;

import app.localization.LocalizedStrings;

/**
 * 日历的星期标题行：七列等分，周一开始（与排班日历的月视图一致）
 */
public class CalendarWeekLabelLayout extends LinearLayout {

    public CalendarWeekLabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String[] weekNames = getResources().getStringArray(R.array.calendar_week_string_value);
        for (int i = 0; i < weekNames.length; i++) {
            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setText(LocalizedStrings.translateValue(weekNames[(i + 1) % weekNames.length]));
            addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
