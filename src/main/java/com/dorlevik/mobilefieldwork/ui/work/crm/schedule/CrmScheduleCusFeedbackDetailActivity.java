package com.dorlevik.mobilefieldwork.ui.work.crm.schedule;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.rssdk.view.slideswitch.Switch;

import app.crm.schedule.CrmScheduleMenuHelper;

import app.schedule.model.ScheduleInfoBean;
import app.util.SpannableUtils;
import app.util.ViewFinder;
import menu.CrmScheduleMenuItem;

/**
 * 功能：客户反馈详情
 */
public class CrmScheduleCusFeedbackDetailActivity extends CrmScheduleBaseDetailActivity {

    public TextView titleView = null, handlerView = null, planView = null;
    public TextView timeView = null;
    public TextView remindMethodView = null;
    public TextView affairTypeView = null;
    // 重要程度,上/中/下
    public TextView levelTopView = null, levelMidView = null, levelLowView = null;
    public Switch stateSwitch = null;

    @Override
    public void initViews() {
        titleView = ViewFinder.findView(this, R.id.crm_schedule_cus_feedback_detail_title_tv);
        handlerView = ViewFinder.findView(this, R.id.crm_schedule_cus_feedback_detail_handler_tv);
        planView = ViewFinder.findView(this, R.id.crm_schedule_cus_feedback_detail_plan_tv);
        timeView = ViewFinder.findView(this, R.id.crm_schedule_cus_feedback_detail_time_tv);
        remindMethodView = ViewFinder.findView(this, R.id.crm_schedule_cus_feedback_detail_remindmothed_tv);
        affairTypeView = ViewFinder.findView(this, R.id.crm_schedule_cus_feedback_affairtype_tv);
        levelTopView = ViewFinder.findView(this, R.id.crm_schedule_cus_feedback_level_top_tv);
        levelMidView = ViewFinder.findView(this, R.id.crm_schedule_cus_feedback_level_mid_tv);
        levelLowView = ViewFinder.findView(this, R.id.crm_schedule_cus_feedback_level_low_tv);
        stateSwitch = ViewFinder.findView(this, R.id.crm_schedule_cus_feedback_state_switch);
        stateSwitch.setClickable(false);
        bindScheduleInfo(getScheduleInfoBean());
    }

    @Override
    public int getLayoutId() {
        return R.layout.crm_schedule_cus_feedback_detail_activity;
    }

    @Override
    public android.view.View getLocationLayout() {
        return ViewFinder.find(this, R.id.crm_schedule_cus_feedback_relate_location_layout);
    }

    @Override
    public android.view.View getCustomerLayout() {
        return ViewFinder.find(this, R.id.crm_schedule_cus_feedback_relate_customer_layout);
    }

    @Override
    public android.view.View getBusinessLayout() {
        return ViewFinder.find(this, R.id.crm_schedule_cus_feedback_relate_business_layout);
    }

    @Override
    public void onScheduleDetailFinish(ScheduleInfoBean scheduleInfoBean) {
        super.onScheduleDetailFinish(scheduleInfoBean);
        bindScheduleInfo(getScheduleInfoBean());
    }

    public final void bindScheduleInfo(ScheduleInfoBean schedule) {
        titleView.setText(schedule.title);
        handlerView.setText(schedule.handler);
        planView.setText(schedule.plan);
        timeView.setText(schedule.startTime);
        stateSwitch.setChecked("3".equals(schedule.state));
        // 重要程度: 3 上, 2 中, 1 下
        levelTopView.setVisibility("3".equals(schedule.weightLevel) ? View.VISIBLE : View.GONE);
        levelMidView.setVisibility("2".equals(schedule.weightLevel) ? View.VISIBLE : View.GONE);
        levelLowView.setVisibility("1".equals(schedule.weightLevel) ? View.VISIBLE : View.GONE);
        for (CrmScheduleMenuItem item : CrmScheduleMenuHelper.getFeedbackItems(this)) {
            if (String.valueOf(item.type).equals(schedule.affairType)) affairTypeView.setText(item.title);
        }
        if (!TextUtils.isEmpty(schedule.remindMothed)) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            String[] remindMoths = schedule.remindMothed.split(",");
            for (int i = 0; i < remindMoths.length; i++) {
                // 1: 微信, 2: 邮件, 其它: 电话
                Drawable drawable = getResources().getDrawable(R.drawable.work_crm_schedule_phone);
                if ("1".equals(remindMoths[i]))
                    drawable = getResources().getDrawable(R.drawable.work_crm_schedule_wechat);
                else if ("2".equals(remindMoths[i]))
                    drawable = getResources().getDrawable(R.drawable.work_crm_schedule_email);
                drawable.setBounds(0, 0, 64, 64);
                SpannableUtils.append(ssb, " ", new ImageSpan(drawable));
                SpannableUtils.append(ssb, "   ");
            }
            remindMethodView.setText(ssb);
        }
    }
}
