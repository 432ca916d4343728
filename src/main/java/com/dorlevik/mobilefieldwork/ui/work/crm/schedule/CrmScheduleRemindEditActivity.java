/*
 * Edits or creates a reminder schedule entry. initViews finds the widgets, wires the state switch
 * and the reminder-method popup, then calls initView, which fills the form from
 * getScheduleInfoBean() when one exists and falls back to defaults when it does not. The chosen
 * reminder methods live in mRemindMothed as a comma-separated code string that both the popup
 * callback and initView write and showRemindIcons renders as icons. On save, the presenter from
 * createPresenter reads the form back through the getSchedule* overrides and
 * buildScheduleInfoBean.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule;

import app.schedule.ScheduleRemindTask;
import app.schedule.ScheduleSaveTask;
import app.schedule.model.ScheduleInfoBean;
import app.schedule.util.RemindUtils;
import app.dialog2.DatePickerDialog;
import app.util.DateUtils;
import app.util.SpannableUtils;
import app.util.ViewFinder;
import popup.RemindItem;
import popup.RemindSelectionPopup;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.rssdk.view.slideswitch.Switch;

import java.util.Calendar;
import java.util.List;

import user.UserBean;

public class CrmScheduleRemindEditActivity extends CrmScheduleBaseEditActivity
        implements RemindSelectionPopup.SelectionListener {
    public TextView crm_schedule_remind_time_tv = null;
    public TextView crm_schedule_remind_hander_tv = null;
    public TextView crm_schedule_remind_type_tv = null;
    public EditText crm_schedule_remind_title_edit = null;
    public EditText crm_schedule_remind_plan_edit = null;
    public LinearLayout crm_schedule_remind_state_layout = null;
    public Switch crm_schedule_remind_state_switch = null;

    /**
     * Comma-separated reminder codes such as "1,2"; initView resets it to "0" for a new entry and
     * copies it from the loaded bean when editing.
     */
    public String mRemindMothed;
    /**
     * Holds "3" while the state switch is on and "1" otherwise; getScheduleState hands it back
     * unchanged.
     */
    public String mRemindState;
    public RemindSelectionPopup mRemindPopupWindow = null;

    @Override
    public ScheduleSaveTask createPresenter() {
        return new ScheduleRemindTask(this, this);
    }

    @Override
    public void initViews() {
        crm_schedule_remind_hander_tv = ViewFinder.findViewWithClick(CrmScheduleRemindEditActivity.this,
                R.id.crm_schedule_remind_hander_tv, this);
        crm_schedule_remind_time_tv = ViewFinder.findViewWithClick(CrmScheduleRemindEditActivity.this,
                R.id.crm_schedule_remind_time_tv, this);
        crm_schedule_remind_type_tv = ViewFinder.findViewWithClick(CrmScheduleRemindEditActivity.this,
                R.id.crm_schedule_remind_type_tv, this);
        crm_schedule_remind_title_edit = ViewFinder.findView(CrmScheduleRemindEditActivity.this, R.id.crm_schedule_remind_title_edit);
        crm_schedule_remind_plan_edit = ViewFinder.findView(CrmScheduleRemindEditActivity.this, R.id.crm_schedule_remind_plan_edit);
        crm_schedule_remind_state_layout = ViewFinder.findView(CrmScheduleRemindEditActivity.this, R.id.crm_schedule_remind_state_layout);
        crm_schedule_remind_state_switch = ViewFinder.findView(CrmScheduleRemindEditActivity.this, R.id.crm_schedule_remind_state_switch);
        // Keeps mRemindState in step with every later toggle of the switch.
        crm_schedule_remind_state_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mRemindState = b ? "3" : "1";
            }
        });

        // The popup is built once here and reused on every tap of the type view, with its items
        // supplied by RemindUtils and the user's choice coming back through
        // onSelectionPopupWindowItemSeletction.
        mRemindPopupWindow = new RemindSelectionPopup(this);
        mRemindPopupWindow.setSelectionListener(this);
        mRemindPopupWindow.setItems(RemindUtils.buildRemindList(this));
        // Must run last, because initView writes into every view found above.
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.crm_schedule_remind_activity;
    }

    @Override
    public void onDetailLoaded(UserBean userBean) {
        super.onDetailLoaded(userBean);
        // Runs after the base handling and replaces the handler text with the loaded user's name.
        crm_schedule_remind_hander_tv.setText(userBean.userName);
    }

    @Override
    public ScheduleInfoBean buildScheduleInfoBean() {
        ScheduleInfoBean remindBean = getScheduleInfoBean();
        if (remindBean == null) {
            remindBean = new ScheduleInfoBean();
        }

        remindBean.remindMothed = getScheduleRemindMothed();
        return remindBean;
    }

    @Override
    public View getRelateBusinessView() {
        return ViewFinder.findView(CrmScheduleRemindEditActivity.this, R.id.crm_schedule_remind_relate_business_layout);
    }

    @Override
    public View getRelateCustomerView() {
        return ViewFinder.findView(CrmScheduleRemindEditActivity.this, R.id.crm_schedule_remind_relate_customer_layout);
    }

    @Override
    public View getRelateLocationView() {
        return ViewFinder.findView(CrmScheduleRemindEditActivity.this, R.id.crm_schedule_remind_relate_location_layout);
    }

    /**
     * Turns each code in mRemindMothed into an inline icon. For example, "1,2" yields two
     * ImageSpans, and a code other than "1" or "2", such as the default "0", keeps the drawable
     * loaded first.
     */
    public final void showRemindIcons() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String[] remindIcons = mRemindMothed.split(",");
        for (int i = 0; i < remindIcons.length; i++) {
            Drawable iconDrawable = getResources().getDrawable(R.drawable.work_crm_schedule_phone);
            if ("1".equals(remindIcons[i])) {
                // 微信
                iconDrawable = getResources().getDrawable(R.drawable.work_crm_schedule_wechat);
            } else if ("2".equals(remindIcons[i])) {
                // 邮件
                iconDrawable = getResources().getDrawable(R.drawable.work_crm_schedule_email);
            }

            // ImageSpan draws at the drawable's bounds, so each icon is given a fixed 64 by 64
            // pixel box here.
            iconDrawable.setBounds(0, 0, 64, 64);
            // The single space carries the image, and the three plain spaces that follow separate
            // it from the next icon.
            SpannableUtils.append(builder, " ", new ImageSpan(iconDrawable));
            SpannableUtils.append(builder, "   ");
        }
        crm_schedule_remind_type_tv.setText(builder);
    }

    @Override
    public String getSchedulePlan() {
        return crm_schedule_remind_plan_edit.getText().toString();
    }

    @Override
    public String getScheduleRemindMothed() {
        return mRemindMothed;
    }

    @Override
    public String getScheduleScheduleType() {
        // Tags the saved entry as the REMIND schedule type, passed on as the enum's numeric value
        // in string form.
        return String.valueOf(ScheduleInfoBean.ScheduleType.REMIND.getValue());
    }

    @Override
    public String getScheduleState() {
        return mRemindState;
    }

    @Override
    public String getScheduleTitle() {
        return crm_schedule_remind_title_edit.getText().toString();
    }

    /**
     * Fills the form from the existing bean in edit mode, or leaves the defaults "0" and "1" in
     * place for a new entry.
     */
    public final void initView() {
        mRemindMothed = "0";
        mRemindState = "1";

        if (getScheduleInfoBean() != null) {
            crm_schedule_remind_state_switch.setChecked("3".equals(getScheduleInfoBean().state));
            // Sets the state directly from the bean, so it matches the stored value whether or not
            // the switch listener fires.
            mRemindState = "3".equals(getScheduleInfoBean().state) ? "3" : "1";
            crm_schedule_remind_title_edit.setText(getScheduleInfoBean().title);
            crm_schedule_remind_plan_edit.setText(getScheduleInfoBean().plan);
            mRemindMothed = getScheduleInfoBean().remindMothed;
        }

        // The state toggle is shown only when an existing entry is being edited.
        crm_schedule_remind_state_layout.setVisibility(getScheduleInfoBean() == null ? View.GONE : View.VISIBLE);
        crm_schedule_remind_time_tv.setText(getScheduleStartTime());
        crm_schedule_remind_hander_tv.setText(getScheduleHandler());
        showRemindIcons();
    }

    @Override
    public void onClick(View view) {
        // Lets the base activity handle its own clickable views before the ids below are checked.
        super.onClick(view);
        int viewId = view.getId();

        if (viewId == R.id.crm_schedule_remind_hander_tv) {
            // 选择工作对接人
            openUserSelector();
        } else if (viewId == R.id.crm_schedule_remind_time_tv) {
            // 提醒时间控件选择
            DatePickerDialog datePickerDialog = new DatePickerDialog(CrmScheduleRemindEditActivity.this,
                    1048575L,
                    new DatePickerDialog.DateSelectListener() {
                        @Override
                        public void onDateSelected(long startTime, int year, int month, int day, int hour, int minute) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.YEAR, year);
                            // Calendar.MONTH counts from zero, so a picked month of 3 is stored as
                            // 2, which is March.
                            calendar.set(Calendar.MONTH, month - 1);
                            calendar.set(Calendar.DAY_OF_MONTH, day);
                            calendar.set(Calendar.HOUR_OF_DAY, hour);
                            // Seconds and milliseconds are not set, so they carry over from
                            // Calendar.getInstance().
                            calendar.set(Calendar.MINUTE, minute);
                            // Stores the chosen time in the base activity first, then shows it
                            // formatted to the second.
                            setRemindTimestamp(calendar.getTimeInMillis());
                            crm_schedule_remind_time_tv.setText(DateUtils.formatMillis(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss"));
                        }
                    });
            // Seeds the picker with the current reminder timestamp held by the base activity.
            datePickerDialog.setTime(getRemindTimestamp());
        } else if (viewId == R.id.crm_schedule_remind_type_tv) {
            // 提醒方式
            mRemindPopupWindow.show(getWindow().getDecorView());
        }
    }

    @Override
    public void onSelectionPopupWindowItemSeletction(RemindSelectionPopup popup, List<RemindItem> list) {
        // A null or empty selection returns early and keeps the previous methods.
        if (list == null || list.size() == 0) {
            return;
        }

        StringBuffer remindMothedBuffer = new StringBuffer();

        for (RemindItem item : list) {
            remindMothedBuffer.append(item.remindMothed).append(",");
        }
        // Drops the trailing comma, so items with codes 1 and 2 build "1,2," and end as "1,2".
        mRemindMothed = remindMothedBuffer.substring(0, remindMothedBuffer.lastIndexOf(","));
        showRemindIcons();
    }
}
