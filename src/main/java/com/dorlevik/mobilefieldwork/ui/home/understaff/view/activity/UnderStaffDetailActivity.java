/*
 * Shows one subordinate's detail page: photo, today's attendance, and menu rows for their daily
 * reports, weekly reports and contact card. The subordinate's OrgTreeNode arrives under EXTRA_DATA
 * and is read in initView. The callbacks that return the user id read that node, so onCreate runs
 * initView before loadData and loadLoginRecord send their requests. The message-count request
 * shows the loading dialog and onFinish4MsgNumMsg closes it, while the attendance reply fills
 * three labels from its first record. Taps build an Intent whose target and extra depend on the
 * tapped row.
 */
package com.dorlevik.mobilefieldwork.ui.home.understaff.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.ui.contacts.ContactDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.view.activity.WorkDailyListActivity;
import com.dorlevik.mobilefieldwork.ui.work.dailyweek.week.view.activity.WorkWeekListActivity;
import com.dorlevik.mobilefieldwork.view.SingleEditLayout;

import app.common.ImageLoader;
import app.message.task.MsgNumTask;
import app.util.DateUtils;
import app.util.GsonUtil;
import app.util.IntentKeys;
import app.util.ViewFinder;

import java.util.List;

import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptTreeAndUsersItemBean;
import model.OrgTreeNode;

import msg.MsgNumCallback;

import attendpresenter.AttendController;

import attendbean.AttendanceRecord;

import attendview.AttendQueryCallback;

import callback.RequestCallback;

import app.msg.CheckDutyItem;

import response.ListResponse;

/**
 * <p>
 * 功能模块：首页 - 下属（列表）- 下属个人详情
 */
public class UnderStaffDetailActivity extends WqbBaseActivity implements View.OnClickListener, MsgNumCallback, AttendQueryCallback {

    public ImageLoader imageLoader;

    public ImageView headImg;

    /**
     * 下属的信息
     */
    public OrgTreeNode user;
    /**
     * Message-count presenter; its finish callback is what closes the loading dialog opened in
     * loadData.
     */
    public RequestCallback workPresenter = null;
    // 考勤
    public RequestCallback attendancePresenter = null;

    public SingleEditLayout loginRecordLayout = null;
    public SingleEditLayout userInfoLayout = null;

    public View dailyLayout = null;
    public View weekLayout = null;


    public TextView attendanceDateTxt = null;
    public TextView attendanceSbTxt = null;
    public TextView attendanceXbTxt = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_understaff_detail_activity);

        // The presenters are built first but send nothing until loadData and loadLoginRecord run,
        // after initView has set user.
        workPresenter = new MsgNumTask(context, this);
        attendancePresenter = new AttendController(context, this);

        initView();
        initListener();

        loadData();
        loadLoginRecord();
    }

    /**
     * Stamps the current time as "yyyy-MM-dd HH:mm:ss" and names the subordinate as sender, so the
     * report list opened next receives that person's id and name.
     */
    public final CheckDutyItem buildRequestWithSender() {
        CheckDutyItem info = new CheckDutyItem();
        String date = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
        info.setCreateTime(date);
        info.setSenderUserId(user.user_id);
        info.setSenderUserName(user.user_name);
        return info;
    }

    public final void initListener() {
        userInfoLayout.setOnClickListener(this);
        dailyLayout.setOnClickListener(this);
        weekLayout.setOnClickListener(this);
    }

    public final void initView() {
        imageLoader = ImageLoader.getInstance(context);

        Bundle bundle = getIntent().getExtras();
        // Requires the launching Intent to carry an OrgTreeNode under EXTRA_DATA.
        user = (OrgTreeNode) bundle.get(IntentKeys.EXTRA_DATA);

        headImg = ViewFinder.find(this, R.id.under_staff_detail_head_img);
        loginRecordLayout = ViewFinder.find(this, R.id.under_staff_detail_login_record_sedt);
        userInfoLayout = ViewFinder.find(this, R.id.under_staff_detail_userinfo_sedt);

        dailyLayout = ViewFinder.find(this, R.id.under_staff_detail_daily_layout);
        weekLayout = ViewFinder.find(this, R.id.under_staff_detail_week_layout);

        attendanceSbTxt = ViewFinder.find(this, R.id.under_staff_detail_kq_sb_txt);
        attendanceXbTxt = ViewFinder.find(this, R.id.under_staff_detail_kq_xb_txt);
        attendanceDateTxt = ViewFinder.find(this, R.id.under_staff_detail_kq_date_txt);

        imageLoader.loadImage(headImg, user.userPhoto, user.user_name);

        bindMenuItem(dailyLayout, R.drawable.home_tab_icon_home_daily_paper, R.string.under_staff_detail_daily);
        bindMenuItem(weekLayout, R.drawable.home_tab_icon_affairs_ios, R.string.under_staff_detail_week);
    }

    /**
     * Both menu layouts contain children with the same ids, so this one helper fills the icon and
     * title of whichever layout it is given.
     */
    public final void bindMenuItem(View layout, int imgResId, int txtResId) {
        ImageView headImg = layout.findViewById(R.id.under_staff_detail_menu_head_igv);
        TextView titleTxt = layout.findViewById(R.id.under_staff_detail_menu_title_txt);
        headImg.setImageResource(imgResId);
        titleTxt.setText(txtResId);
    }

    public final void loadLoginRecord() {
        // Shows no loading dialog; only the message-count request in loadData shows one.
        attendancePresenter.send();
    }

    public final void loadData() {
        showLoadingDialog();
        workPresenter.send();
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();

        // The daily and weekly rows pass a CheckDutyItem naming the subordinate. The info row
        // passes a bean with only userId set. These three views are the only ones initListener
        // gives this listener.
        switch (view.getId()) {
            case R.id.under_staff_detail_daily_layout:
                intent.putExtra(IntentKeys.EXTRA_DATA, buildRequestWithSender());
                intent.setClass(context, WorkDailyListActivity.class);
                break;
            case R.id.under_staff_detail_userinfo_sedt:
                intent.setClass(context, ContactDetailActivity.class);
                OrgDeptTreeAndUsersItemBean item = new OrgDeptTreeAndUsersItemBean();
                item.userId = user.user_id;
                intent.putExtra(IntentKeys.EXTRA_DATA, item);
                break;
            case R.id.under_staff_detail_week_layout:
                intent.putExtra(IntentKeys.EXTRA_DATA, buildRequestWithSender());
                intent.setClass(context, WorkWeekListActivity.class);
                break;
        }

        startActivity(intent);
    }

    @Override
    public String getKqUserId() {
        return user.user_id;
    }

    @Override
    public void onSuccessByKq(String result) {
        // Parses the reply as a list of AttendanceRecord. A null parse, a null list or an empty
        // list leaves the labels unchanged; otherwise only the first record is shown.
        ListResponse<AttendanceRecord> response = GsonUtil.fromJson(result, new TypeToken<ListResponse<AttendanceRecord>>() {
        }.getType());
        if (response != null && response.result != null && response.result.size() > 0) {
            AttendanceRecord record = response.result.get(0);
            attendanceSbTxt.setText(record.getSbStatus1());
            attendanceXbTxt.setText(record.getXbStatus1());
            attendanceDateTxt.setText(record.getDate());
        }
    }

    @Override
    public void onFinishByKq() {
    }

    @Override
    public void onFinish4MsgNumMsg(String result) {
        dismissLoadingDialog();
    }

    @Override
    public String getUserId4MsgNumMsg() {
        return user.user_id;
    }

    /**
     * Start and end are both today's date, so the requested range covers a single day.
     */
    @Override
    public String getStartDate() {
        return DateUtils.formatNow("yyyy-MM-dd");
    }

    @Override
    public String getEndDate() {
        return DateUtils.formatNow("yyyy-MM-dd");
    }
}
