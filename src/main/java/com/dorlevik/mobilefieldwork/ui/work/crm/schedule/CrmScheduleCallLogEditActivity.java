package com.dorlevik.mobilefieldwork.ui.work.crm.schedule;

import android.Manifest;
import android.database.Cursor;
import android.provider.CallLog;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.fragment.CrmScheduleCallLogListFragment;
import com.dorlevik.rssdk.view.slideswitch.Switch;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.dialog2.DatePickerDialog;
import app.schedule.ScheduleResultTask;
import app.schedule.ScheduleSaveTask;
import app.schedule.model.CallLogBean;
import app.schedule.model.ScheduleInfoBean;
import app.util.DateUtils;
import app.util.ViewFinder;
import crm.bean.CustomerInfo;
import user.UserBean;

/**
 * 功能：通话记录编辑
 */
public class CrmScheduleCallLogEditActivity extends CrmScheduleBaseEditActivity {

    public TextView receiverView = null;    // 分配至
    public TextView timeView = null;        // 进行时间
    public EditText titleEdit = null;       // 标题
    public EditText planEdit = null;        // 计划
    public EditText resultEdit = null;      // 通话结果
    public LinearLayout stateLayout = null;
    public Switch stateSwitch = null;
    public View callLogLayout = null;       // 通话记录列表

    // "3" 已完成, "1" 未完成
    public String state = "1";

    @Override
    public ScheduleSaveTask createPresenter() {
        return new ScheduleResultTask(this, this);
    }

    @Override
    public ScheduleInfoBean buildScheduleInfoBean() {
        ScheduleInfoBean info = getScheduleInfoBean();
        if (info == null) {
            info = new ScheduleInfoBean();
        }
        info.result = getScheduleResult();
        return info;
    }

    @Override
    public void initViews() {
        receiverView = ViewFinder.findViewWithClick(this, R.id.crm_schedule_calllog_edit_receiver_tv, this);
        timeView = ViewFinder.findViewWithClick(this, R.id.crm_schedule_calllog_edit_time_tv, this);
        titleEdit = ViewFinder.findView(this, R.id.crm_schedule_calllog_edit_title_edit);
        planEdit = ViewFinder.findView(this, R.id.crm_schedule_calllog_edit_plan_edit);
        resultEdit = ViewFinder.findView(this, R.id.crm_schedule_calllog_edit_result_edit);
        stateLayout = ViewFinder.findView(this, R.id.crm_schedule_calllog_state_layout);
        stateSwitch = ViewFinder.findView(this, R.id.crm_schedule_calllog_state_switch);
        stateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                state = isChecked ? "3" : "1";
            }
        });

        receiverView.setText(getScheduleHandler());
        timeView.setText(getScheduleStartTime());
        if (getScheduleInfoBean() != null) {
            titleEdit.setText(getScheduleInfoBean().title);
            planEdit.setText(getScheduleInfoBean().plan);
            resultEdit.setText(getScheduleInfoBean().result);
            stateSwitch.setChecked("3".equals(getScheduleInfoBean().state));
            stateLayout.setVisibility(View.VISIBLE);
        } else {
            stateLayout.setVisibility(View.GONE);
        }
        if (getIntent() != null) {
            setRelateCustomer((CustomerInfo) getIntent().getSerializableExtra("cusinfo"));
        }

        // 新建：先列出手机的通话记录，点选一条后带其时间与联系人打开编辑
        callLogLayout = ViewFinder.findView(this, R.id.crm_schedule_calllog_list_flayout);
        if (getScheduleInfoBean() == null && !getIntent().hasExtra("scheduleType")) {
            callLogLayout.setVisibility(View.VISIBLE);
            ((ViewGroup) callLogLayout.getParent()).getChildAt(0).setVisibility(View.GONE);    // 表单
            if (checkAndRequestPermissions(new String[]{Manifest.permission.READ_CALL_LOG}, 1002)) {
                showCallLogs();
            }
        }
    }

    @Override
    public void onPermissionResult(int requestCode, boolean isGranted) {
        super.onPermissionResult(requestCode, isGranted);
        if (1002 == requestCode && isGranted) {
            showCallLogs();
        }
    }

    /**
     * 手机的通话记录（最近的在前）
     */
    public final void showCallLogs() {
        List<CallLogBean> callLogs = new ArrayList<>();
        Cursor cursor = getContentResolver().query(CallLog.Calls.CONTENT_URI, new String[]{CallLog.Calls.CACHED_NAME,
                CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DATE}, null, null, CallLog.Calls.DEFAULT_SORT_ORDER);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                CallLogBean bean = new CallLogBean();
                bean.name = cursor.getString(0);
                bean.phoneNum = cursor.getString(1);
                bean.callType = cursor.getInt(2);
                bean.callTimestamp = cursor.getLong(3);
                bean.callTimeStr = DateUtils.formatMillis(bean.callTimestamp, "MM-dd HH:mm:ss");
                callLogs.add(bean);
            }
            cursor.close();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.crm_schedule_calllog_list_flayout,
                CrmScheduleCallLogListFragment.newInstance(getRemindTimestamp(), callLogs)).commitAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // 通话记录列表时不保存
        menu.findItem(R.id.menu_id_save).setVisible(null == callLogLayout || callLogLayout.getVisibility() != View.VISIBLE);
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.crm_schedule_calllog_edit_activity;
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
    public void onDetailLoaded(UserBean userBean) {
        super.onDetailLoaded(userBean);
        receiverView.setText(userBean.userName);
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
    public String getScheduleState() {
        return state;
    }

    @Override
    public String getScheduleScheduleType() {
        return String.valueOf(ScheduleInfoBean.ScheduleType.CALL.getValue());
    }

    @Override
    public String getScheduleTitle() {
        return titleEdit.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.crm_schedule_calllog_edit_receiver_tv) {
            openUserSelector();
        } else if (v.getId() == R.id.crm_schedule_calllog_edit_time_tv) {
            DatePickerDialog dlg = new DatePickerDialog(this, 1048575L, new DatePickerDialog.DateSelectListener() {
                @Override
                public void onDateSelected(long timestamp, int year, int month, int day, int hour, int minute) {
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.YEAR, year);
                    cal.set(Calendar.MONTH, month - 1);
                    cal.set(Calendar.DAY_OF_MONTH, day);
                    cal.set(Calendar.HOUR_OF_DAY, hour);
                    cal.set(Calendar.MINUTE, minute);
                    setRemindTimestamp(cal.getTimeInMillis());
                    timeView.setText(DateUtils.formatMillis(cal.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss"));
                }
            });
            dlg.setTime(getRemindTimestamp());
        }
    }
}
