/*
 * Edits a to-do schedule entry. The views are filled from the bean passed in, and user input is
 * returned through the getScheduleX methods that the base edit activity reads. Saving goes through
 * a ScheduleFinishTask. The start time sits behind getRemindTimestamp and setRemindTimestamp,
 * while the end time is kept here in remindTimestamp, and each date picker checks one against the
 * other. Reminder methods are held as a comma-separated code string, changed through
 * RemindSelectionPopup, and drawn as icons by refreshRemindView.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.rssdk.view.slideswitch.Switch;

import java.util.Calendar;
import java.util.List;

import app.dialog2.DatePickerDialog;
import app.schedule.ScheduleFinishTask;
import app.schedule.ScheduleSaveTask;
import app.schedule.model.ScheduleInfoBean;
import app.schedule.util.RemindUtils;
import app.util.DateUtils;
import app.util.SpannableUtils;
import app.util.ViewFinder;

import user.UserBean;

import popup.RemindItem;
import popup.RemindSelectionPopup;

/**
 * 功能：待办事宜编辑
 */
public class CrmScheduleAffairEditActiviay extends CrmScheduleBaseEditActivity implements RemindSelectionPopup.SelectionListener {

    public TextView handlerView = null;
    public TextView startTimeView = null;
    public TextView endTimeView = null;
    public TextView remindView = null;
    public EditText titleEdit = null;
    public EditText planEdit = null;
    public EditText resultEdit = null;
    public Switch stateSwitch = null;

    // 远程是 多个值以逗号分割
    public String remindMethods;
    public RemindSelectionPopup selectionPopup = null;
    /**
     * State code sent on save. It starts as "1", and the switch listener sets it to "3" while the
     * switch is on and back to "1" when it is off, the same codes the detail screen reads.
     */
    public String stateValue = "1";
    // 结束时间
    public long remindTimestamp = 0;

    @Override
    public void onDetailLoaded(UserBean user) {
        super.onDetailLoaded(user);
        handlerView.setText(user.userName);
    }

    @Override
    public ScheduleInfoBean buildScheduleInfoBean() {
        ScheduleInfoBean info = getScheduleInfoBean();
        if (info == null) {
            info = new ScheduleInfoBean();
        }

        info.result = getScheduleResult();
        info.remindMothed = getScheduleRemindMothed();
        info.endTime = getScheduleEndTime();
        return info;

    }

    @Override
    public ScheduleSaveTask createPresenter() {
        // The declared return type is ScheduleSaveTask, so the base class drives this
        // ScheduleFinishTask through that type. This activity is passed for both arguments.
        return new ScheduleFinishTask(this, this);
    }

    @Override
    public void initViews() {

        handlerView = ViewFinder.findWithClick(this, R.id.crm_schedule_affair_handler_tv, this);
        startTimeView = ViewFinder.findWithClick(this, R.id.crm_schedule_affair_stime_tv, this);
        endTimeView = ViewFinder.findWithClick(this, R.id.crm_schedule_affair_etime_tv, this);
        remindView = ViewFinder.findWithClick(this, R.id.crm_schedule_affair_remindmothed_tv, this);
        titleEdit = ViewFinder.find(this, R.id.crm_schedule_affair_title_edit);
        planEdit = ViewFinder.find(this, R.id.crm_schedule_affair_plan_edit);
        resultEdit = ViewFinder.find(this, R.id.crm_schedule_affair_result_edit);
        stateSwitch = ViewFinder.find(this, R.id.crm_schedule_affair_state_switch);
        stateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                stateValue = isChecked ? "3" : "1";
            }
        });
        selectionPopup = new RemindSelectionPopup(this);
        selectionPopup.setSelectionListener(this);
        selectionPopup.setItems(RemindUtils.buildRemindList(this));
        // "0" is the default, so an entry with no stored methods shows one phone icon.
        remindMethods = "0";
        // The end time comes from the bean's endTime text, parsed with the same seconds pattern
        // that getScheduleEndTime writes. When there is no bean or no text, or the value stays 0,
        // the value from getRemindTimestamp is used instead.
        if (getScheduleInfoBean() != null && !TextUtils.isEmpty(getScheduleInfoBean().endTime)) {
            remindTimestamp = DateUtils.parseToMillis(getScheduleInfoBean().endTime, "yyyy-MM-dd HH:mm:ss");
        }
        if (0L == remindTimestamp) {
            remindTimestamp = getRemindTimestamp();
        }

        handlerView.setText(getScheduleHandler());
        startTimeView.setText(getScheduleStartTime());
        endTimeView.setText(getScheduleEndTime());
        if (getScheduleInfoBean() != null) {
            stateSwitch.setChecked("3".equals(getScheduleInfoBean().state));
            titleEdit.setText(getScheduleInfoBean().title);
            planEdit.setText(getScheduleInfoBean().plan);
            resultEdit.setText(getScheduleInfoBean().result);
            if (getScheduleInfoBean().remindMothed != null) {
                remindMethods = getScheduleInfoBean().remindMothed;
            }
        }
        // Runs last so the icons reflect the bean's remindMothed when it is present, and the "0"
        // default otherwise.
        refreshRemindView();

    }

    @Override
    public int getLayoutId() {
        return R.layout.crm_schedule_affair_activity;
    }

    @Override
    public View getRelateLocationView() {
        return ViewFinder.find(this, R.id.crm_schedule_affair_relate_location_layout);
    }

    @Override
    public View getRelateCustomerView() {
        return ViewFinder.find(this, R.id.crm_schedule_affair_relate_customer_layout);
    }

    @Override
    public View getRelateBusinessView() {
        return ViewFinder.find(this, R.id.crm_schedule_affair_relate_business_layout);
    }

    public final void refreshRemindView() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Uses the same icon mapping as the detail screen: "1" is wechat, "2" is email, and
        // anything else is phone. remindMethods must be non-null here, and initViews and the popup
        // callback only ever assign non-null values.
        String[] mothArr = remindMethods.split(",");
        for (int i = 0; i < mothArr.length; i++) {
            Drawable drawable = getResources().getDrawable(R.drawable.work_crm_schedule_phone);
            if ("1".equals(mothArr[i])) {
                drawable = getResources().getDrawable(R.drawable.work_crm_schedule_wechat);
            } else if ("2".equals(mothArr[i])) {
                drawable = getResources().getDrawable(R.drawable.work_crm_schedule_email);
            }
            // ImageSpan needs bounds to draw, so each icon is 64 by 64 pixels, followed by three
            // spaces as a gap.
            drawable.setBounds(0, 0, 64, 64);
            SpannableUtils.append(builder, " ", new ImageSpan(drawable));
            SpannableUtils.append(builder, "   ");
        }

        remindView.setText(builder);
    }


    @Override
    public String getScheduleEndTime() {
        // Formatting to seconds matches the parse pattern in initViews, so a stored end time keeps
        // the same text through a load and save.
        return DateUtils.formatMillis(remindTimestamp, "yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public String getSchedulePlan() {
        return planEdit.getText().toString().trim();
    }

    @Override
    public String getScheduleRemindMothed() {
        return remindMethods;
    }

    @Override
    public String getScheduleResult() {
        return resultEdit.getText().toString().trim();
    }

    @Override
    public String getScheduleScheduleType() {
        // Every entry saved from this screen gets the AFFAIR type code.
        return String.valueOf(ScheduleInfoBean.ScheduleType.AFFAIR.getValue());
    }

    @Override
    public String getScheduleState() {
        return stateValue;
    }

    @Override
    public String getScheduleTitle() {
        return titleEdit.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        // The base class handles its clicks first. The ids below are the ones bound to this
        // listener in initViews.
        super.onClick(v);
        if (v.getId() == R.id.crm_schedule_affair_handler_tv) {
            openUserSelector();
        } else if (v.getId() == R.id.crm_schedule_affair_stime_tv) {
            DatePickerDialog dlg = new DatePickerDialog(this, 1048575L, new DatePickerDialog.DateSelectListener() {
                @Override
                public void onDateSelected(long timeMills, int year, int month, int day, int hour, int minute) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    // The picker reports a 1-based month while Calendar months start at 0, so a
                    // picked month 3 is stored as 2. Seconds and milliseconds are not cleared and
                    // keep the current clock's values.
                    calendar.set(Calendar.MONTH, month - 1);
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    calendar.set(Calendar.MINUTE, minute);
                    // A start later than the end time is rejected with a toast. An equal value is
                    // accepted and stored through setRemindTimestamp, and the start text is
                    // updated.
                    if (calendar.getTimeInMillis() > remindTimestamp) {
                        showToastRes(R.string.wqb_end_date_illegal);
                    } else {
                        setRemindTimestamp(calendar.getTimeInMillis());
                        startTimeView.setText(DateUtils.formatMillis(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss"));
                    }
                }
            });
            // Preselects the picker at the current start time.
            dlg.setTime(getRemindTimestamp());
        } else if (v.getId() == R.id.crm_schedule_affair_etime_tv) {
            DatePickerDialog dlg = new DatePickerDialog(this, 1048575L, new DatePickerDialog.DateSelectListener() {
                @Override
                public void onDateSelected(long timeMills, int year, int month, int day, int hour, int minute) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month - 1);
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    calendar.set(Calendar.MINUTE, minute);
                    long selectTime = calendar.getTimeInMillis();
                    // The end time mirrors the start check: it must not be earlier than
                    // getRemindTimestamp, and equal values pass. Only then is remindTimestamp,
                    // which getScheduleEndTime formats, updated.
                    if (getRemindTimestamp() > selectTime) {
                        showToastRes(R.string.wqb_end_date_illegal);
                    } else {
                        remindTimestamp = calendar.getTimeInMillis();
                        endTimeView.setText(DateUtils.formatMillis(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss"));
                    }

                }
            });
            dlg.setTime(remindTimestamp);
        } else if (v.getId() == R.id.crm_schedule_affair_remindmothed_tv) {
            selectionPopup.show(getWindow().getDecorView());
        }
    }

    @Override
    public void onSelectionPopupWindowItemSeletction(RemindSelectionPopup popup, List<RemindItem> selectedData) {
        // An empty or null selection leaves the previous methods in place, so this callback never
        // sets an empty string.
        if (selectedData == null || selectedData.size() == 0) {
            return;
        }

        StringBuffer buffer = new StringBuffer();
        for (RemindItem item : selectedData) {
            buffer.append(item.remindMothed);
            buffer.append(",");
        }
        // Removes the trailing comma. Items whose remindMothed are 1 and 2 build "1,2,", and
        // lastIndexOf cuts this to "1,2".
        remindMethods = buffer.substring(0, buffer.lastIndexOf(","));
        refreshRemindView();
    }
}
