/*
 * Shows a follow-up log entry read-only with its title, plan and a done switch. It binds once in
 * initViews from the base class's bean, and again in onScheduleDetailFinish after the base class
 * has handled the loaded detail.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule;

import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.rssdk.view.slideswitch.Switch;

import app.util.ViewFinder;

import app.schedule.model.ScheduleInfoBean;

/**
 * 功能：跟进日志详情
 *
 */
public class CrmScheduleRemarkDetailActivity extends CrmScheduleBaseDetailActivity {

    public TextView titleView = null, planView = null;
    public Switch stateSwitch = null;

    @Override
    public void initViews() {
        titleView = ViewFinder.findView(this, R.id.crm_schedule_remark_detail_title_tv);
        planView = (TextView) ViewFinder.findView(this, R.id.crm_schedule_remark_detail_plan_tv);

        stateSwitch = ViewFinder.findView(this, R.id.crm_schedule_remark_state_switch);
        // The switch is made unclickable so it only shows the state.
        stateSwitch.setClickable(false);
        bindScheduleInfo(getScheduleInfoBean());
    }

    @Override
    public int getLayoutId() {
        return R.layout.crm_schedule_remark_detail_activity;
    }

    @Override
    public void onScheduleDetailFinish(ScheduleInfoBean scheduleInfoBean) {
        super.onScheduleDetailFinish(scheduleInfoBean);

        bindScheduleInfo(getScheduleInfoBean());
    }

    /**
     * Title and plan are copied as they are; the switch is on only for state "3".
     */
    public final void bindScheduleInfo(ScheduleInfoBean schedule) {
        titleView.setText(schedule.title);
        planView.setText(schedule.plan);
        // 状态 "3" 表示已完成
        stateSwitch.setChecked("3".equals(getScheduleInfoBean().state));
    }
}
