/*
 * Shows an email schedule entry read-only. initViews binds the title, handler, plan, result and
 * time views and a state switch, then fills them from the bean held by
 * CrmScheduleBaseDetailActivity. onScheduleDetailFinish fills them again after the base class has
 * handled a finished detail load, so the screen shows the newest data.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule;

import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.rssdk.view.slideswitch.Switch;

import app.util.ViewFinder;

import app.schedule.model.ScheduleInfoBean;

/**
 * 功能：email详情
 *
 */
public class CrmScheduleEmailDetailActivity extends CrmScheduleBaseDetailActivity {
    public TextView titleView = null, handlerView = null, planView = null, resultView = null;
    public TextView timeView = null;
    public Switch stateSwitch = null;

    @Override
    public void initViews() {
        titleView = ViewFinder.findView(this, R.id.crm_schedule_email_detail_title_tv);
        handlerView = (TextView) ViewFinder.findView(this, R.id.crm_schedule_email_detail_handler_tv);

        planView = (TextView) ViewFinder.findView(this, R.id.crm_schedule_email_detail_plan_tv);
        resultView = (TextView) ViewFinder.findView(this, R.id.crm_schedule_email_detail_result_tv);

        timeView = ViewFinder.findView(this, R.id.crm_schedule_email_detail_time_tv);

        stateSwitch = ViewFinder.findView(this, R.id.crm_schedule_email_state_switch);
        // The switch is made unclickable so it only shows the state.
        stateSwitch.setClickable(false);
        bindScheduleInfo(getScheduleInfoBean());
    }

    @Override
    public int getLayoutId() {
        return R.layout.crm_schedule_email_detail_activity;
    }

    @Override
    public void onScheduleDetailFinish(ScheduleInfoBean scheduleInfoBean) {
        super.onScheduleDetailFinish(scheduleInfoBean);

        // Rebinds from the base class's bean after super has processed the loaded detail.
        bindScheduleInfo(getScheduleInfoBean());
    }

    /**
     * Copies each text field from schedule as it is; the switch is on only when the state is "3",
     * the completed value.
     */
    public final void bindScheduleInfo(ScheduleInfoBean schedule) {
        titleView.setText(schedule.title);
        handlerView.setText(schedule.handler);
        planView.setText(schedule.plan);
        resultView.setText(schedule.result);
        timeView.setText(schedule.startTime);
        // 状态 "3" 表示已完成
        stateSwitch.setChecked("3".equals(getScheduleInfoBean().state));
    }
}
