/*
 * Lets the user create or edit a follow-up log entry with a title, plan and done state, saved
 * through a ScheduleStateTask. initViews prefills from the base class's bean and shows the state
 * row only in that edit case. It then links the customer passed in the intent under "cusinfo". The
 * switch listener keeps state in step, and the getters trim the edits at save time.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule;

import app.schedule.ScheduleSaveTask;
import app.schedule.ScheduleStateTask;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.honghai.ehr.R;
import com.dorlevik.rssdk.view.slideswitch.Switch;

import app.util.ViewFinder;

import crm.bean.CustomerInfo;

import app.schedule.model.ScheduleInfoBean;

/**
 * 功能：跟进日志
 * 
 */
public class CrmScheduleRemarkEditActivity extends CrmScheduleBaseEditActivity {

	public EditText titleEdit = null, planEdit = null;
	/**
	 * Made visible only when an existing entry is being edited, so a new entry keeps the state the
	 * field starts with.
	 */
	public LinearLayout stateLayout = null;
	public Switch stateSwitch = null;
	
	// "3" 已完成, "1" 未完成
	public String state = "1";

	@Override
    public ScheduleSaveTask createPresenter() {
		// Each save of this screen goes through a ScheduleStateTask.
		return new ScheduleStateTask(this, this);
	}
	
    @Override
    public ScheduleInfoBean buildScheduleInfoBean() {
        // Returns the loaded bean unchanged, or a new empty one for a new entry.
        ScheduleInfoBean sb = getScheduleInfoBean();
        if (sb == null) 
            sb = new ScheduleInfoBean();
        return sb;
    }

	@Override
	public void initViews() {
		titleEdit = ViewFinder.findView(this, R.id.crm_schedule_remark_title_edt);
		planEdit = (EditText) ViewFinder.findView(this, R.id.crm_schedule_remark_plan_edit);
        stateLayout = ViewFinder.findView(this, R.id.crm_schedule_remark_state_layout);
		stateSwitch = ViewFinder.findView(this, R.id.crm_schedule_remark_state_switch);
		stateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means "3" (done) and unchecked means "1" (not done).
                state = isChecked ? "3" : "1";
			}
		});
        // Edit mode: the edits and the switch are prefilled, and the state row is shown.
        if (getScheduleInfoBean() != null) {
            titleEdit.setText(getScheduleInfoBean().title);
            planEdit.setText(getScheduleInfoBean().plan);
            stateSwitch.setChecked("3".equals(getScheduleInfoBean().state));
            stateLayout.setVisibility(View.VISIBLE);
        }
        
        if (getIntent() != null) {
            Intent intent = getIntent();
            // getSerializableExtra returns null when there is no "cusinfo" extra, and that null is
            // passed to setRelateCustomer as well.
            setRelateCustomer((CustomerInfo) intent.getSerializableExtra("cusinfo"));
        }
	}

	@Override
	public int getLayoutId() {
		return R.layout.crm_schedule_remark_activity;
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
	public String getSchedulePlan() {
		return planEdit.getText().toString().trim();
	}
	
	@Override
	public String getScheduleState() {
		// Stays "1" unless the switch has been checked.
		return state;
	}
	
	@Override
	public String getScheduleScheduleType() {
		// The schedule type is always the REMARK value, sent as its decimal string.
		return String.valueOf(ScheduleInfoBean.ScheduleType.REMARK.getValue());
	}

	@Override
	public String getScheduleTitle() {
		return titleEdit.getText().toString().trim();
	}
}
