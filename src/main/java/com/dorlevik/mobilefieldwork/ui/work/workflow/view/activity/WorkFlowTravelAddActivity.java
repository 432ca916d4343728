package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.view.SingleEditLayout;

import app.common.ActivityNavigator;
import app.common.DateFormatter;
import app.common.DateUtils;
import app.dialog2.DatePickerDialog;
import app.localization.LocalizedStrings;
import app.presenter.impl.AddTravelRequest;
import app.util.IntentKeys;
import app.util.ViewFinder;
import app.view.AddTravelView;
import callback.RequestCallback;
import workflow.model.TripApplication;

/**
 * 出差申请: 出发地, 目的地(城市列表选择), 开始/结束时间, 事由; 提交即发起流程
 */
public class WorkFlowTravelAddActivity extends WqbBaseActivity implements AddTravelView {

    public EditText contentEdit = null;
    public SingleEditLayout startPlaceLayout = null;
    public SingleEditLayout endPlaceLayout = null;
    public SingleEditLayout startTimeLayout = null;
    public SingleEditLayout endTimeLayout = null;

    public RequestCallback presenter = null;

    public SingleEditLayout.OnSelectListener onSelectListener = new SingleEditLayout.OnSelectListener() {
        @Override
        public void onSelect(EditText editText) {
            // 选择出发地/目的地
            if (editText == startPlaceLayout.getContentEditText() || editText == endPlaceLayout.getContentEditText()) {
                startActivityForResult(new Intent(context, CityListActivity.class),
                        editText == startPlaceLayout.getContentEditText() ? 1 : 2);
            }
            // 选择开始时间/结束时间
            else {
                final SingleEditLayout timeLayout = editText == startTimeLayout.getContentEditText() ? startTimeLayout : endTimeLayout;
                new DatePickerDialog(WorkFlowTravelAddActivity.this,
                        new DatePickerDialog.DateSelectListener() {
                            @Override
                            public void onDateSelected(long ms, int year, int month,
                                                       int day, int hour, int minute) {
                                timeLayout.setContent(DateFormatter.formatDate(year, month, day) + " "
                                        + DateUtils.formatTime(hour, minute, 0));
                            }
                        }).setTime(app.util.DateUtils.parseToMillis(timeLayout.getContent(),
                        "yyyy-MM-dd HH:mm:ss"));
            }
        }
    };

    public final void initView() {
        contentEdit = ViewFinder.findView(this, R.id.work_flow_travel_add_content_edit);
        startPlaceLayout = ViewFinder.findView(this, R.id.work_flow_travel_add_splace_sedit);
        endPlaceLayout = ViewFinder.findView(this, R.id.work_flow_travel_add_eplace_sedit);
        startTimeLayout = ViewFinder.findView(this, R.id.work_flow_travel_add_stime_sedit);
        endTimeLayout = ViewFinder.findView(this, R.id.work_flow_travel_add_etime_sedit);

        String today = app.util.DateUtils.formatNow("yyyy-MM-dd");
        startTimeLayout.setContent(today + " 09:00:00");
        endTimeLayout.setContent(today + " 18:00:00");

        startPlaceLayout.setOnSelectListener(onSelectListener);
        endPlaceLayout.setOnSelectListener(onSelectListener);
        startTimeLayout.setOnSelectListener(onSelectListener);
        endTimeLayout.setOnSelectListener(onSelectListener);
    }

    /**
     * 选择完城市后刷新页面
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && (requestCode == 1 || requestCode == 2)) {
            (requestCode == 1 ? startPlaceLayout : endPlaceLayout).setContent(data.getStringExtra(IntentKeys.EXTRA_DATA));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_flow_travel_add_activity);
        presenter = new AddTravelRequest(this, this);
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.actionbar_save, menu);
        menu.findItem(R.id.menu_id_save).setTitle(LocalizedStrings.getResourceText(R.string.rs_base_submit));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_id_save && checkInput()) {
            showLoadingDialog();
            presenter.send();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 输入内容检查
     */
    public final boolean checkInput() {
        if (TextUtils.isEmpty(contentEdit.getText())) {
            showToastRes(R.string.work_flow_travel_add_content_null);
            return false;
        } else if (TextUtils.isEmpty(startPlaceLayout.getText()) || TextUtils.isEmpty(endPlaceLayout.getText())) {
            showToastRes(R.string.work_flow_travel_add_place_null);
            return false;
        } else if (!DateUtils.isBefore(startTimeLayout.getContent(), endTimeLayout.getContent(), "yyyy-MM-dd HH:mm:ss")) {
            showToast(LocalizedStrings.getResourceText(R.string.work_flow_leave_add_time_error));
            return false;
        }
        return true;
    }

    @Override
    public String getEndTime() {
        return endTimeLayout.getContent();
    }

    @Override
    public String getStartTime() {
        return startTimeLayout.getContent();
    }

    @Override
    public String getTripTitle() {
        return contentEdit.getText().toString();
    }

    @Override
    public String getTripFromAddr() {
        return startPlaceLayout.getContent();
    }

    @Override
    public String getTripToAddr() {
        return endPlaceLayout.getContent();
    }

    @Override
    public String fromLatitude() {
        return "";
    }

    @Override
    public String fromLongitude() {
        return "";
    }

    @Override
    public String toLatitude() {
        return "";
    }

    @Override
    public String toLongitude() {
        return "";
    }

    /**
     * 出差申请及其流程已提交
     */
    @Override
    public void onSuccessByAddTravel(TripApplication tripApplication) {
        ActivityNavigator.goBackToList(context);
        finish();
    }

    @Override
    public void onFinishByAddTravel() {
        dismissLoadingDialog();
    }
}
