/*
 * Shows a visit schedule entry as read-only. initViews finds the views, sets the state switch from
 * the bean's state and calls bindDetail. bindDetail runs again in onScheduleDetailFinish so that
 * the views pick up the bean the base class refreshed.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.rssdk.view.slideswitch.Switch;

import app.util.ViewFinder;
import app.util.SpannableUtils;

import app.schedule.model.ScheduleInfoBean;

public class CrmScheduleVisitDetailActivity extends CrmScheduleBaseDetailActivity {
    public TextView crm_schedule_visit_detail_title_tv = null;
    public TextView crm_schedule_visit_detail_handler_tv = null;
    public TextView crm_schedule_visit_detail_plan_tv = null;
    public TextView crm_schedule_visit_detail_result_tv = null;
    public TextView crm_schedule_visit_detail_time_tv = null;
    public TextView crm_schedule_visit_detail_remindmothed_tv = null;
    public Switch crm_schedule_visit_state_switch = null;

    @Override
    public int getLayoutId() {
        return R.layout.crm_schedule_visit_detail_activity;
    }

    @Override
    public void initViews() {
        crm_schedule_visit_detail_title_tv = ViewFinder.findView(this, R.id.crm_schedule_visit_detail_title_tv);
        crm_schedule_visit_detail_handler_tv = ViewFinder.findView(this, R.id.crm_schedule_visit_detail_handler_tv);
        crm_schedule_visit_detail_plan_tv = ViewFinder.findView(this, R.id.crm_schedule_visit_detail_plan_tv);
        crm_schedule_visit_detail_result_tv = ViewFinder.findView(this, R.id.crm_schedule_visit_detail_result_tv);
        crm_schedule_visit_detail_time_tv = ViewFinder.findView(this, R.id.crm_schedule_visit_detail_time_tv);
        crm_schedule_visit_detail_remindmothed_tv = ViewFinder.findView(this, R.id.crm_schedule_visit_detail_remindmothed_tv);
        crm_schedule_visit_state_switch = ViewFinder.findView(this, R.id.crm_schedule_visit_state_switch);
        // The switch only displays the stored state and cannot be toggled here.
        crm_schedule_visit_state_switch.setClickable(false);

        // getScheduleInfoBean() is dereferenced without a check, so a bean must already be
        // available when initViews runs.
        crm_schedule_visit_state_switch.setChecked("3".equals(getScheduleInfoBean().state));
        bindDetail(getScheduleInfoBean());
    }

    /**
     * Copies the text fields straight into their views and rebuilds the reminder icons the same
     * way the edit screens do: "1" and "2" choose their own drawables, and any other code keeps
     * the first one loaded.
     */
    public final void bindDetail(ScheduleInfoBean bean) {
        crm_schedule_visit_detail_title_tv.setText(bean.title);
        crm_schedule_visit_detail_handler_tv.setText(bean.handler);
        crm_schedule_visit_detail_plan_tv.setText(bean.plan);
        crm_schedule_visit_detail_result_tv.setText(bean.result);
        crm_schedule_visit_detail_time_tv.setText(bean.startTime);

        // Reads the state from getScheduleInfoBean() and not from the bean parameter; both point
        // to the same object when this is called from onScheduleDetailFinish.
        crm_schedule_visit_state_switch.setChecked("3".equals(getScheduleInfoBean().state));
        // When the bean has no reminder methods, the icon view is left with whatever text it
        // already had.
        if (!TextUtils.isEmpty(bean.remindMothed)) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String[] remindIcons = bean.remindMothed.split(",");
            for (int i = 0; i < remindIcons.length; i++) {
                Drawable iconDrawable = getResources().getDrawable(R.drawable.work_crm_schedule_phone);
                if ("1".equals(remindIcons[i])) {
                    // 微信
                    iconDrawable = getResources().getDrawable(R.drawable.work_crm_schedule_wechat);
                } else if ("2".equals(remindIcons[i])) {
                    // 邮件
                    iconDrawable = getResources().getDrawable(R.drawable.work_crm_schedule_email);
                }
                // Each icon is drawn in a fixed 64 by 64 pixel box, followed by three spaces that
                // separate it from the next one.
                iconDrawable.setBounds(0, 0, 64, 64);
                SpannableUtils.append(builder, " ", new ImageSpan(iconDrawable));
                SpannableUtils.append(builder, "   ");
            }
            crm_schedule_visit_detail_remindmothed_tv.setText(builder);
        }
    }

    @Override
    public void onScheduleDetailFinish(ScheduleInfoBean bean) {
        // The base call comes first so that getScheduleInfoBean() returns the refreshed detail
        // before the views are rebound.
        super.onScheduleDetailFinish(bean);
        bindDetail(getScheduleInfoBean());
    }
}
