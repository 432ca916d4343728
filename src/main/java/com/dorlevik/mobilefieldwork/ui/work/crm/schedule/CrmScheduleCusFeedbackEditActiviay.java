/*
 * Lets the user create or edit a customer-feedback schedule entry on top of
 * CrmScheduleBaseEditActivity. initViews binds the handler, copier, time, reminder, affair-type
 * and weight-level views and sends their clicks to onClick. Clicks open a user selector, a date
 * picker or one of two popups. Their callbacks (onDetailLoaded, onPopupWindowItemClick,
 * onSelectionPopupWindowItemSeletction) write the choice into fields such as selectedUser,
 * affairType, weightLevel and remindMethod, which the getSchedule* overrides and
 * buildScheduleInfoBean read back for the CustomerFeedbackTask presenter. selectingHandler must be
 * set before openUserSelector so that the loaded user lands in the right field.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule;

import app.schedule.ScheduleSaveTask;
import app.schedule.CustomerFeedbackTask;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.honghai.ehr.R;

import java.util.Calendar;
import java.util.List;

import app.util.DateUtils;
import app.util.ViewFinder;
import app.util.SpannableUtils;

import app.dialog2.DatePickerDialog;

import app.crm.schedule.CrmScheduleMenuHelper;
import app.schedule.util.RemindUtils;
import app.schedule.model.ScheduleInfoBean;

import user.UserBean;

import popup.SchedulePopupView;
import popup.SchedulePopupController;
import popup.SelectionPopup;
import popup.RemindItem;
import menu.CrmScheduleMenuItem;

import upload.UploadResult;

/**
 * 功能：客户反馈
 *
 */
public class CrmScheduleCusFeedbackEditActiviay extends CrmScheduleBaseEditActivity implements
        SchedulePopupView.SchedulePopupListener, SelectionPopup.SelectionListener {

    // 经办人/抄送人
    public TextView handlerView = null;
    /**
     * Shows the name of selectedUser, the copier whose userId getScheduleToUserId returns.
     */
    public TextView copierView = null;
    /**
     * 时间
     */
    public TextView timeView = null;
    /**
     * 提醒方式
     */
    public TextView remindMethodView = null;
    /**
     * 事务类型
     */
    public TextView affairTypeView = null;
    /**
     * 标题/计划
     */
    public EditText titleEdit = null, planEdit = null;
    /**
     * 重要程度,上/中/下
     */
    public TextView levelTopView = null, levelMidView = null, levelLowView = null;

    /**
     * Multi-select list built by RemindUtils.buildRemindList; its selection callback rebuilds
     * remindMethod from the chosen items' codes.
     */
    public SelectionPopup remindMethodPopup = null;
    /**
     * Holds the menu items from CrmScheduleMenuHelper.getFeedbackItems; the picked item's type
     * becomes affairType and its title is shown in affairTypeView.
     */
    public SchedulePopupController affairTypePopup = null;

    /**
     * Copier picked through the user selector; it stays null until one is chosen, so
     * getScheduleToUserId then returns null.
     */
    public UserBean selectedUser = null;
    /**
     * onClick sets this just before openUserSelector, and onDetailLoaded reads it: true stores the
     * user as handler, false keeps it as the copier.
     */
    public boolean selectingHandler = false;//是否在选择经办人

    /**
     * Sent unchanged by getScheduleAffairType until an item in affairTypePopup replaces it with
     * that item's type as a string.
     */
    public String affairType = "2";
    // 重要程度: 3 上, 2 中, 1 下
    public String weightLevel = "3";

    /**
     * Each save of this screen goes through a CustomerFeedbackTask, given this activity in both
     * constructor arguments.
     */
    @Override
    public ScheduleSaveTask createPresenter() {
        return new CustomerFeedbackTask(this, this);
    }

    @Override
    public ScheduleInfoBean buildScheduleInfoBean() {
        ScheduleInfoBean infoBean = getScheduleInfoBean();
        if (infoBean == null)
            infoBean = new ScheduleInfoBean();

        infoBean.weightLevel = getScheduleWeightLevel();
        infoBean.affairType = getScheduleAffairType();
        return infoBean;
    }

    /**
     * The popups are built before the reminder text is set because that step reads the first item
     * of affairTypePopup's adapter. refreshRemindMethodIcons runs last, so its icon row replaces
     * that text.
     */
    @Override
    public void initViews() {
        // handler/copier
        handlerView = ViewFinder.findViewWithClick(this, R.id.crm_schedule_cus_feedback_handler_tv, this);
        copierView = ViewFinder.findViewWithClick(this, R.id.crm_schedule_cus_feedback_copier_tv, this);
        // time
        timeView = ViewFinder.findViewWithClick(this, R.id.crm_schedule_cus_feedback_time_tv, this);
        remindMethodView = ViewFinder.findViewWithClick(this, R.id.crm_schedule_cus_feedback_remindmothed_tv, this);
        affairTypeView = ViewFinder.findViewWithClick(this, R.id.crm_schedule_cus_feedback_affairtype_tv, this);
        // level
        levelTopView = ViewFinder.findViewWithClick(this, R.id.crm_schedule_cus_feedback_level_top_tv, this);
        // The explicit casts here and on the plan edit match what the uncast calls above infer
        // from the field types.
        levelMidView = (TextView) ViewFinder.findViewWithClick(this, R.id.crm_schedule_cus_feedback_level_mid_tv, this);
        levelLowView = (TextView) ViewFinder.findViewWithClick(this, R.id.crm_schedule_cus_feedback_level_low_tv, this);
        // title/plan
        titleEdit = ViewFinder.findView(this, R.id.crm_schedule_cus_feedback_title_edit);
        planEdit = (EditText) ViewFinder.findView(this, R.id.crm_schedule_cus_feedback_plan_edit);

        affairTypePopup = new SchedulePopupController(this);
        affairTypePopup.setListener(this);
        affairTypePopup.setItems(CrmScheduleMenuHelper.getFeedbackItems(this));

        remindMethodPopup = new SelectionPopup(this);
        remindMethodPopup.setSelectionListener(this);
        remindMethodPopup.setItems(RemindUtils.buildRemindList(this));

        // "0" matches neither "1" nor "2" in refreshRemindMethodIcons, so a new entry shows a
        // single phone icon.
        remindMethod = "0";
        remindMethodView.setText(((CrmScheduleMenuItem) affairTypePopup.getAdapter().getItem(0)).title);
        // 设置默认值
        handlerView.setText(this.getScheduleHandler());
        timeView.setText(this.getScheduleStartTime());
        // When editing, the stored reminder codes replace the "0" default before the icons are
        // drawn.
        if (getScheduleInfoBean() != null) {
            remindMethod = getScheduleInfoBean().remindMothed;
        }
        refreshRemindMethodIcons();
    }

    @Override
    public int getLayoutId() {
        return R.layout.crm_schedule_cus_feedback_activity;
    }

    @Override
    public View getRelateCustomerView() {
        return ViewFinder.findView(this, R.id.crm_schedule_cus_feedback_relate_customer_layout);
    }

    @Override
    public View getRelateBusinessView() {
        return ViewFinder.findView(this, R.id.crm_schedule_cus_feedback_relate_business_layout);
    }

    @Override
    public View getRelateLocationView() {
        return ViewFinder.findView(this, R.id.crm_schedule_cus_feedback_relate_location_layout);
    }

    /**
     * Handler path: the name and staffId go into the base class through its setters, and the name
     * is shown. Copier path: the whole bean is kept so getScheduleToUserId can later read its
     * userId.
     */
    @Override
    public void onDetailLoaded(UserBean userBean) {
        if (selectingHandler) {
            setScheduleHandlerStr(userBean.userName);
            setScheduleHandlerIdStr(userBean.staffId);
            handlerView.setText(userBean.userName);
        } else {
            selectedUser = userBean;
            copierView.setText(userBean.userName);
        }
    }

    /**
     * bgColor is applied as the text colour, and srcId is set as the background resource, which
     * callers pass as either a shape drawable or a colour.
     */
    public final void setLevelStyle(TextView tv, int bgColor, int srcId) {
        tv.setTextColor(getResources().getColor(bgColor));
        tv.setBackgroundResource(srcId);
    }

    /**
     * Splits remindMethod on commas and draws one icon per code: "1" WeChat, "2" email, anything
     * else phone. For example "1,2,0" gives WeChat, email, phone. Each icon is an ImageSpan over
     * one space, followed by three plain spaces as a gap.
     */
    public final void refreshRemindMethodIcons() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        String[] remindMoths = remindMethod.split(",");
        for (int i = 0; i < remindMoths.length; i++) {
            // 1: 微信, 2: 邮件, 其它: 电话
            Drawable drawable = getResources().getDrawable(R.drawable.work_crm_schedule_phone);
            if ("1".equals(remindMoths[i]))
                drawable = getResources().getDrawable(R.drawable.work_crm_schedule_wechat);
            else if ("2".equals(remindMoths[i]))
                drawable = getResources().getDrawable(R.drawable.work_crm_schedule_email);
            // An ImageSpan draws the drawable inside its bounds, so each icon is fixed at 64 by 64
            // pixels whatever its intrinsic size.
            drawable.setBounds(0, 0, 64, 64);
            SpannableUtils.append(ssb, " ", new ImageSpan(drawable));
            SpannableUtils.append(ssb, "   ");
        }
        remindMethodView.setText(ssb);
    }

    @Override
    public String getScheduleAffairFile() {
        return getScheduleFileId();
    }

    @Override
    public String getScheduleAffairType() {
        return affairType;
    }

    @Override
    public String getScheduleFileNames() {
        return fileNames;
    }

    @Override
    public String getSchedulePlan() {
        return planEdit.getText().toString().trim();
    }

    @Override
    public String getScheduleRemindMothed() {
        return remindMethod;
    }

    /**
     * The schedule type is always the REMIND value, sent as its decimal string.
     */
    @Override
    public String getScheduleScheduleType() {
        return String.valueOf(ScheduleInfoBean.ScheduleType.REMIND.getValue());
    }

    @Override
    public String getScheduleTitle() {
        return titleEdit.getText().toString().trim();
    }

    @Override
    public String getScheduleToUserId() {
        return selectedUser == null ? null : selectedUser.userId;
    }

    @Override
    public String getScheduleWeightLevel() {
        return weightLevel;
    }

    /**
     * Name of the most recently uploaded file, returned by getScheduleFileNames; it is null before
     * any upload succeeds.
     */
    public String fileNames;

    @Override
    public void onFileUploadSuccess(UploadResult uploadResult) {
        // super runs first so the base class handles the upload result before the name is kept
        // here.
        super.onFileUploadSuccess(uploadResult);
        // 设置文件names
        this.fileNames = uploadResult.fileName;
    }

    /**
     * super runs first so views owned by the base class keep their own click handling; the ids
     * below are then compared one at a time.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.crm_schedule_cus_feedback_handler_tv) {// 经办人
            selectingHandler = true;
            openUserSelector();
        } else if (view.getId() == R.id.crm_schedule_cus_feedback_copier_tv) {// 抄送人
            selectingHandler = false;
            openUserSelector();
        } else if (view.getId() == R.id.crm_schedule_cus_feedback_time_tv) {// 时间
            // The listener rebuilds the time from the picker fields on a Calendar that starts at
            // the current instant, so seconds and milliseconds keep the current time's values.
            DatePickerDialog ddp = new DatePickerDialog(this, 1048575L,
                    new DatePickerDialog.DateSelectListener() {
                        @Override
                        public void onDateSelected(long timestamp, int year, int monthOfYear, int dayOfMonth, int hour, int minute) {
                            Calendar cal = Calendar.getInstance();
                            cal.set(Calendar.YEAR, year);
                            // Calendar.MONTH counts from zero while the picker month counts from
                            // one, so a picked 3 becomes index 2, which is March.
                            cal.set(Calendar.MONTH, monthOfYear - 1);
                            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            cal.set(Calendar.HOUR_OF_DAY, hour);
                            cal.set(Calendar.MINUTE, minute);
                            // The millisecond value is stored in the base class, and the same
                            // value is shown formatted, e.g. 2024-03-05 14:30:xx.
                            setRemindTimestamp(cal.getTimeInMillis());
                            timeView.setText(DateUtils.formatMillis(cal.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss"));
                        }
                    });
            // Presets the picker with the timestamp last stored through setRemindTimestamp.
            ddp.setTime(getRemindTimestamp());
        } else if (view.getId() == R.id.crm_schedule_cus_feedback_affairtype_tv) {// 类型
            affairTypePopup.show(getWindow().getDecorView());
        } else if (view.getId() == R.id.crm_schedule_cus_feedback_level_top_tv) {// 上
            weightLevel = "3";
            setLevelStyle(levelTopView, R.color.rs_white, R.drawable.shape_crm_schedule_cus_feedback_level_left_bg);
            setLevelStyle(levelMidView, R.color.colorPrimaryDark, R.color.rs_transparent);
            setLevelStyle(levelLowView, R.color.colorPrimaryDark, R.color.rs_transparent);
        } else if (view.getId() == R.id.crm_schedule_cus_feedback_level_mid_tv) {// 中
            weightLevel = "2";
            setLevelStyle(levelTopView, R.color.colorPrimaryDark, R.color.rs_transparent);
            setLevelStyle(levelMidView, R.color.rs_white, R.color.colorPrimaryDark);
            setLevelStyle(levelLowView, R.color.colorPrimaryDark, R.color.rs_transparent);
        } else if (view.getId() == R.id.crm_schedule_cus_feedback_level_low_tv) {// 低
            weightLevel = "1";
            setLevelStyle(levelTopView, R.color.colorPrimaryDark, R.color.rs_transparent);
            setLevelStyle(levelMidView, R.color.colorPrimaryDark, R.color.rs_transparent);
            setLevelStyle(levelLowView, R.color.rs_white, R.drawable.shape_crm_schedule_cus_feedback_level_right_bg);
        } else if (view.getId() == R.id.crm_schedule_cus_feedback_remindmothed_tv) {// 提醒方式
            remindMethodPopup.show(getWindow().getDecorView());
        }
    }

    @Override
    public void onPopupWindowItemClick(SchedulePopupView popupView, int position) {
        // The menu item's type is turned into a string by concatenation, so an int type 5 gives
        // "5".
        affairType = "" + ((CrmScheduleMenuItem) affairTypePopup.getAdapter().getItem(position)).type;
        affairTypeView.setText(((CrmScheduleMenuItem) affairTypePopup.getAdapter().getItem(position)).title);
    }

    /**
     * Comma-separated reminder codes, shared by refreshRemindMethodIcons and
     * getScheduleRemindMothed.
     */
    public String remindMethod;

    @Override
    public void onSelectionPopupWindowItemSeletction(SelectionPopup selectionPopup, List<RemindItem> remindList) {
        // A null or empty selection is ignored, so the previous remindMethod and its icons stay.
        if (remindList != null && remindList.size() != 0) {
            StringBuffer buffer = new StringBuffer();
            for (RemindItem item : remindList) {
                buffer.append(item.remindMothed).append(",");
            }
            // Drops the trailing comma: items with codes 1 and 2 build "1,2," and become "1,2".
            remindMethod = buffer.substring(0, buffer.lastIndexOf(","));
            refreshRemindMethodIcons();
        }
    }
}
