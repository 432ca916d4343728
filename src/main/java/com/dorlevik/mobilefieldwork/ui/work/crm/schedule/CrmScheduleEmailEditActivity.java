/*
 * Lets the user create or edit an email schedule entry with receiver, time, title, plan, result
 * and a done switch, saved through a ScheduleOutcomeTask. initViews binds the views, prefills them
 * from the base class's bean when one exists, and wires the switch to the state field. checkInput
 * requires a non-blank title and result. The getSchedule* overrides read the edits and fields back
 * at save time.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule;

import app.schedule.ScheduleSaveTask;
import app.schedule.ScheduleOutcomeTask;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.rssdk.view.slideswitch.Switch;

import java.util.Calendar;

import app.util.DateUtils;
import app.util.ViewFinder;

import app.dialog2.DatePickerDialog;

import app.schedule.model.ScheduleInfoBean;

/**
 * 功能：email
 */
public class CrmScheduleEmailEditActivity extends CrmScheduleBaseEditActivity {

    /**
     * Shows getScheduleHandler's value; tapping it opens the base class's user selector.
     */
    public TextView receiverView = null;
    public TextView timeView = null;
    public EditText titleEdit = null,
            planEdit = null, resultEdit = null;
    /**
     * 是否完成
     */
    public Switch stateSwitch = null;

    /**
     * Holds "3" (done) or "1" (not done), written only by the switch listener. It is null until
     * that listener has run.
     */
    public String state;

    @Override
    public ScheduleSaveTask createPresenter() {
        // Each save of this screen goes through a ScheduleOutcomeTask.
        return new ScheduleOutcomeTask(this, this);
    }

    @Override
    public ScheduleInfoBean buildScheduleInfoBean() {
        ScheduleInfoBean sb = getScheduleInfoBean();
        if (sb == null)
            sb = new ScheduleInfoBean();
        return sb;
    }

    @Override
    public void initViews() {
        receiverView = ViewFinder.findViewWithClick(this, R.id.crm_schedule_email_receiver_tv, this);
        timeView = ViewFinder.findViewWithClick(this, R.id.crm_schedule_email_time_tv, this);
        titleEdit = ViewFinder.findView(this, R.id.crm_schedule_email_title_edit);
        planEdit = (EditText) ViewFinder.findView(this, R.id.crm_schedule_calllog_edit_plan_edit);
        resultEdit = (EditText) ViewFinder.findView(this, R.id.crm_schedule_email_result_edit);
        stateSwitch = ViewFinder.findView(this, R.id.crm_schedule_email_state_switch);
        stateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // "3" 已完成, "1" 未完成
                state = isChecked ? "3" : "1";
            }
        });
        receiverView.setText(getScheduleHandler());
        timeView.setText(getScheduleStartTime());
        // Edit mode: the edits and the switch are prefilled from the stored entry.
        if (getScheduleInfoBean() != null) {
            titleEdit.setText(getScheduleInfoBean().title);
            planEdit.setText(getScheduleInfoBean().plan);
            resultEdit.setText(getScheduleInfoBean().result);
            stateSwitch.setChecked("3".equals(getScheduleInfoBean().state));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.crm_schedule_email_activity;
    }

    @Override
    public View getRelateCustomerView() {
        return ViewFinder.findView(this, R.id.crm_schedule_relate_customer_layout);
    }

    @Override
    public View getRelateBusinessView() {
        return ViewFinder.findView(this, R.id.crm_schedule_relate_business_layout);
    }

    @Override
    public boolean checkInput() {
        if (TextUtils.isEmpty(getScheduleTitle())) {
            showToastRes(R.string.crm_schedule_input_title_hint);
            return false;
        } else if (TextUtils.isEmpty(getScheduleResult())) {
            showToastRes(R.string.crm_schedule_input_plan_hint);
            return false;
        } else
            return true;
    }

    @Override
    public String getSchedulePlan() {
        return planEdit.getText().toString().trim();
    }

    @Override
    public String getScheduleResult() {
        return resultEdit.getText().toString().trim();
    }

    @Override
    public String getScheduleScheduleType() {
        // The schedule type is always the EMAIL value, sent as its decimal string.
        return String.valueOf(ScheduleInfoBean.ScheduleType.EMAIL.getValue());
    }

    @Override
    public String getScheduleState() {
        // Returns null if the switch listener has never run.
        return state;
    }

    @Override
    public String getScheduleTitle() {
        return titleEdit.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.crm_schedule_email_receiver_tv) {
            openUserSelector();
        } else if (v.getId() == R.id.crm_schedule_email_time_tv) {
            // Same conversion as on the other edit screens: the picker month is one-based, so it
            // is decreased by one for Calendar.MONTH, and seconds and milliseconds come from the
            // current time.
            DatePickerDialog ddp = new DatePickerDialog(this, 1048575L, new DatePickerDialog.DateSelectListener() {
                @Override
                public void onDateSelected(long timestamp, int year, int monthOfYear, int dayOfMonth, int hour, int minute) {
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.YEAR, year);
                    cal.set(Calendar.MONTH, monthOfYear - 1);
                    cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    cal.set(Calendar.HOUR_OF_DAY, hour);
                    cal.set(Calendar.MINUTE, minute);
                    setRemindTimestamp(cal.getTimeInMillis());
                    timeView.setText(DateUtils.formatMillis(cal.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss"));
                }
            });
            // Presets the picker with the timestamp last stored through setRemindTimestamp.
            ddp.setTime(getRemindTimestamp());
        }
    }
}
