/*
 * Shows a to-do schedule entry as read-only. The base detail activity reads the bean from the
 * intent before it calls initViews, which fills every field from that bean. When the detail
 * request returns, the base class stores the new bean and this class binds the views again.
 * Reminder methods are drawn as a row of icons instead of text.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.rssdk.view.slideswitch.Switch;

import app.schedule.model.ScheduleInfoBean;
import app.util.SpannableUtils;
import app.util.ViewFinder;

/**
 * 功能：待办事宜详情
 */
public class CrmScheduleAffairDetailActiviay extends CrmScheduleBaseDetailActivity {


    public TextView titleView = null;
    public TextView handlerView = null;
    public TextView planView = null;
    public TextView resultView = null;
    public TextView startTimeView = null;
    public TextView endTimeView = null;
    public TextView remindView = null;
    public Switch stateSwitch = null;

    @Override
    public void initViews() {
        titleView = ViewFinder.find(this, R.id.crm_schedule_affair_detail_title_tv);
        handlerView = ViewFinder.find(this, R.id.crm_schedule_affair_detail_handler_tv);
        planView = ViewFinder.find(this, R.id.crm_schedule_affair_detail_plan_tv);
        resultView = ViewFinder.find(this, R.id.crm_schedule_affair_detail_result_tv);
        startTimeView = ViewFinder.find(this, R.id.crm_schedule_affair_detail_stime_tv);
        endTimeView = ViewFinder.find(this, R.id.crm_schedule_affair_detail_etime_tv);
        remindView = ViewFinder.find(this, R.id.crm_schedule_affair_detail_remindmothed_tv);
        stateSwitch = ViewFinder.find(this, R.id.crm_schedule_affair_detail_state_switch);
        // The switch only reflects the stored state, and taps are ignored, so this screen cannot
        // change it.
        stateSwitch.setClickable(false);

        bindScheduleInfo(getScheduleInfoBean());
    }

    @Override
    public int getLayoutId() {
        return R.layout.crm_schedule_affair_detail_activity;
    }

    /**
     * Expects a non-null bean. The switch is on only when state is exactly "3". The reminder row
     * is left as it was when remindMothed is empty.
     */
    public final void bindScheduleInfo(ScheduleInfoBean info) {
        titleView.setText(info.title);
        handlerView.setText(info.handler);
        planView.setText(info.plan);
        resultView.setText(info.result);
        startTimeView.setText(info.startTime);
        endTimeView.setText(info.endTime);
        stateSwitch.setChecked("3".equals(info.state));

        if (!TextUtils.isEmpty(info.remindMothed)) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Each comma-separated code becomes one icon. "1" gives the wechat image, "2" the
            // email image, and any other code keeps the phone image loaded first, so "0,2" shows
            // phone then email.
            String[] mothArr = info.remindMothed.split(",");
            for (int i = 0; i < mothArr.length; i++) {
                Drawable drawable = getResources().getDrawable(R.drawable.work_crm_schedule_phone);
                if ("1".equals(mothArr[i])) {
                    drawable = getResources().getDrawable(R.drawable.work_crm_schedule_wechat);
                } else if ("2".equals(mothArr[i])) {
                    drawable = getResources().getDrawable(R.drawable.work_crm_schedule_email);
                }
                // ImageSpan draws nothing without bounds, so each icon is fixed at 64 by 64
                // pixels. The single space is the character the image replaces, and the three
                // spaces after it separate the icons.
                drawable.setBounds(0, 0, 64, 64);
                SpannableUtils.append(builder, " ", new ImageSpan(drawable));
                SpannableUtils.append(builder, "   ");
            }

            remindView.setText(builder);
        }
    }

    @Override
    public void onScheduleDetailFinish(ScheduleInfoBean bean) {
        // super dismisses the loading dialog and stores a non-null result. Binding again here
        // therefore uses the fresh bean, or the old one when the request returned null.
        super.onScheduleDetailFinish(bean);
        bindScheduleInfo(getScheduleInfoBean());
    }
}
