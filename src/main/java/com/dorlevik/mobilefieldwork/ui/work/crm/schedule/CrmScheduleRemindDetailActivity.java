/*
 * Shows a reminder or to-do entry read-only: title, handler, plan, a done switch, and a row of
 * reminder-channel icons. bindScheduleInfo fills these views from the base class's bean in
 * initViews, and again after onScheduleDetailFinish lets the base class handle the loaded detail.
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

/**
 * 功能：提醒/待办详情
 * 
 */
public class CrmScheduleRemindDetailActivity extends CrmScheduleBaseDetailActivity {

	public TextView titleView = null, handlerView = null, planView = null;
	public TextView remindMethodView = null;
	public Switch stateSwitch = null;

	@Override
	public void initViews() {
		titleView = ViewFinder.findView(this, R.id.crm_schedule_remind_detail_title_tv);
		handlerView = (TextView) ViewFinder.findView(this, R.id.crm_schedule_remind_detail_handler_tv);
		planView = (TextView) ViewFinder.findView(this, R.id.crm_schedule_remind_detail_plan_tv);
		remindMethodView = ViewFinder.findView(this, R.id.crm_schedule_remind_detail_remindmothed_tv);

		stateSwitch = ViewFinder.findView(this, R.id.crm_schedule_remind_state_switch);
		// The switch is made unclickable so it only shows the state.
		stateSwitch.setClickable(false);
		
		bindScheduleInfo(getScheduleInfoBean());
	}

	@Override
	public int getLayoutId() {
		return R.layout.crm_schedule_remind_detail_activity;
	}

	@Override
	public void onScheduleDetailFinish(ScheduleInfoBean scheduleInfoBean) {
		super.onScheduleDetailFinish(scheduleInfoBean);
		
		bindScheduleInfo(getScheduleInfoBean());
	}
	
	/**
	 * Text fields are copied as they are, and the switch is on only for state "3". The icon row is
	 * rebuilt only when remindMothed is non-empty; otherwise remindMethodView is left untouched.
	 */
	public final void bindScheduleInfo(ScheduleInfoBean schedule) {
		titleView.setText(schedule.title);
		handlerView.setText(schedule.handler);
		planView.setText(schedule.plan);
		// 状态 "3" 表示已完成
		stateSwitch.setChecked("3".equals(getScheduleInfoBean().state));
		if (!TextUtils.isEmpty(schedule.remindMothed)) {
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			// Each comma-separated code maps to one icon: "1" WeChat, "2" email, any other phone.
			// For example "2,1" shows email then WeChat, and "2,,1" adds a phone icon for the
			// empty middle code.
			String[] remindMoths = schedule.remindMothed.split(",");
			for (int i = 0; i < remindMoths.length; i++) {
				// 1: 微信, 2: 邮件, 其它: 电话
				Drawable drawable = getResources().getDrawable(R.drawable.work_crm_schedule_phone);
				if ("1".equals(remindMoths[i]))
					drawable = getResources().getDrawable(R.drawable.work_crm_schedule_wechat);
				else if ("2".equals(remindMoths[i]))
					drawable = getResources().getDrawable(R.drawable.work_crm_schedule_email);
				// An ImageSpan draws the drawable inside its bounds, so each icon is 64 by 64
				// pixels, followed by three spaces as a gap.
				drawable.setBounds(0, 0, 64, 64);
				SpannableUtils.append(ssb, " ", new ImageSpan(drawable));
				SpannableUtils.append(ssb, "   ");
			}
			remindMethodView.setText(ssb);
		}
	}
}
